package awg.network;

/**
 * Adds no fields; any detail travels in the inherited payload.
 */
public final class ApiException$RequestDeleted extends ApiException {
}
