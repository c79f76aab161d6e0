package awg.network;

/**
 * Distinguished only by its type; any detail travels in the inherited payload.
 */
public final class ApiException$KeyLimitExceeded extends ApiException {
}
