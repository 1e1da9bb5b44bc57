// Stand-in for the WindMill ad SDK (see WindMillAd): a load's error.
package com.windmill.sdk;

public class WindMillError {
    private final int mErrorCode;
    private final String mMessage;

    public WindMillError(int errorCode, String message) {
        mErrorCode = errorCode;
        mMessage = message;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "WindMillError{code=" + mErrorCode + ", message=" + mMessage + "}";
    }
}
