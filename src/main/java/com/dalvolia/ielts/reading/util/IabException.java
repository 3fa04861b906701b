/*
 * Checked exception carrying an IabResult; every constructor funnels into the one taking a result
 * and cause, which takes the message from the result, so the result must not be null.
 */
package com.dalvolia.ielts.reading.util;

public class IabException extends Exception {

    IabResult mResult;

    public IabException(IabResult r){
        this(r, null);
    }
    public IabException(int response, String message){
            this(new IabResult(response, message));
    }
    public IabException(IabResult r, Exception cause){
        super(r.getMessage(), cause);
        mResult = r;
    }

    public IabException(int response, String message, Exception cause){
        this( new IabResult(response, message), cause);
    }

    public IabResult getResult(){return  mResult;}
}
