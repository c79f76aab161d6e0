package awg.network;

/**
 * Adds no fields; callers tell it apart from other failures only by type.
 */
public final class ApiException$InvalidInviteCode extends ApiException {
}
