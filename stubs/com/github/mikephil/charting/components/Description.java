// Stand-in for MPAndroidChart v3, which no registry here serves: only the members the app calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description label; the app only turns it off.
 */
public class Description {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
