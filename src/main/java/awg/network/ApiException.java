package awg.network;

public abstract class ApiException extends Exception {
    /**
     * Public and mutable. Nothing in these classes sets it, so it may be null.
     */
    public String payload;
}
