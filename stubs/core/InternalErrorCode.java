// Stand-in for the ad SDK's internal error codes (not the real SDK); the numbers are this stand-in's own.
package core;

public enum InternalErrorCode {
    INTERNAL_ERROR(1000, "Internal error"),
    NO_ADAPTER_ON_LOAD(1001, "No adapter available on load"),
    LOAD_CALLED_WHILE_SHOWING_AD(1002, "Load called while showing an ad"),
    INTERSTITIAL_CONTROLLER_IS_NULL(1003, "Interstitial controller is null");

    private final int errorCode;
    private final String errorMessage;

    InternalErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
