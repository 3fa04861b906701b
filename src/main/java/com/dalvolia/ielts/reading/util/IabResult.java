package com.dalvolia.ielts.reading.util;

/**
 * The outcome of a billing operation: its response code and message.
 */
public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
