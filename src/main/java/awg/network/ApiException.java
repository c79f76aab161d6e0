package awg.network;

public abstract class ApiException extends Exception {
    /**
     * Public and mutable. Nothing in these classes sets it, so it may be null.
     */
    public String payload;

    /**
     * Adds no fields; callers tell it apart from other failures only by type.
     */
    public static final class InvalidInviteCode extends ApiException {
    }

    /**
     * Distinguished only by its type; any detail travels in the inherited payload.
     */
    public static final class KeyLimitExceeded extends ApiException {
    }

    /**
     * Adds no fields; any detail travels in the inherited payload.
     */
    public static final class RequestDeleted extends ApiException {
    }

    /**
     * The server asks for a newer app; payload holds the update link.
     */
    public static final class AppUpdateRequired extends ApiException {
    }

    /**
     * A 4xx answer whose reason is missing, unknown or not decodable.
     */
    public static final class Unknown extends ApiException {
    }

    /**
     * Maps the error section's reason to its type; a missing or unknown reason gives Unknown.
     */
    public static ApiException parse(String reason) {
        if (reason == null) {
            return new Unknown();
        }
        switch (reason) {
            case "app_update_required":
                return new AppUpdateRequired();
            case "key_limit_exceeded":
                return new KeyLimitExceeded();
            case "request_deleted":
                return new RequestDeleted();
            case "invalid_invite_code":
                return new InvalidInviteCode();
            default:
                return new Unknown();
        }
    }
}
