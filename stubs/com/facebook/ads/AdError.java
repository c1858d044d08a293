// Stand-in for the ad SDK's AdError (not the real SDK): public error code and message.
package com.facebook.ads;

import core.InternalAdFailure;
import core.InternalErrorCode;

public class AdError {
    public static final AdError INTERNAL_ERROR = new AdError(InternalErrorCode.INTERNAL_ERROR.getErrorCode(), InternalErrorCode.INTERNAL_ERROR.getErrorMessage());
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** Null converts to INTERNAL_ERROR. */
    public static AdError fromInternal(InternalAdFailure failure) {
        if (failure == null) {
            return INTERNAL_ERROR;
        }
        return new AdError(failure.getCode().getErrorCode(), failure.getMessage());
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
