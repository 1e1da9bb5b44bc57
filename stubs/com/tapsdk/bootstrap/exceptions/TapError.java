// Stand-in for the TapTap sign-in SDK (see com.tapsdk.bootstrap.TapBootstrap).
package com.tapsdk.bootstrap.exceptions;

public class TapError extends Exception {
    public final int code;

    public TapError(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "TapError{code=" + code + ", message=" + getMessage() + "}";
    }
}
