// Stand-in for Google Mobile Ads, which no registry here serves and no ad network backs here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An ad slot. With no ad network to ask, every load fails with a network error, told to the
 * listener later on the main thread, as a real load would be.
 */
public class AdView extends FrameLayout {
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdListener mAdListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    /** Frees the slot: a load still under way tells no one. */
    public void destroy() {
        mAdListener = null;
    }

    public void loadAd(AdRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }
}
