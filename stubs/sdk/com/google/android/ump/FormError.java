// Stand-in for the User Messaging Platform (consent) SDK, which no registry serves: offline every request fails.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }

    public String getMessage() { return message; }

    /** Code 2 is ErrorCode.INTERNET_ERROR. */
    static FormError offline() {
        return new FormError(2, "No internet connection.");
    }
}
