// Stand-in for Google Mobile Ads, which no registry here serves and no ad network backs here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /** There is no ad service to start. */
    public static void initialize(Context context, String applicationCode) {
    }
}
