package com.zalmenia.footballprediction.util;

/**
 * Exception thrown when something went wrong with in-app billing.
 * An IabException has an associated IabResult (an error).
 * To get the IAB result that caused this exception to be thrown,
 * call {@link #getResult()}.
 */
public class IabException extends Exception {
    /**
     * Set by every constructor; getResult returns it.
     */
    IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }
    /**
     * Builds a new IabResult from the code and message, with no cause attached.
     */
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    /**
     * r must not be null: its message is read to build the exception message, so a null r throws
     * NullPointerException.
     */
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IAB result (error) that this exception signals. */
    public IabResult getResult() { return mResult; }
}
