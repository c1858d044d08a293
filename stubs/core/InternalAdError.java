// Stand-in for the ad SDK's internal error (not the real SDK): a code plus a message.
package core;

public class InternalAdError {
    private final InternalErrorCode code;
    private final String message;

    /** A null message falls back to the code's own message. */
    public InternalAdError(InternalErrorCode code, String message) {
        this.code = code;
        this.message = message != null ? message : code.getErrorMessage();
    }

    public InternalErrorCode getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
