// Stand-in for MPAndroidChart v3, which no registry here serves: only the members the app calls.
package com.github.mikephil.charting.data;

/**
 * What a PieChart draws: one data set and how its values are written on the slices.
 */
public class PieData {
    private final PieDataSet mDataSet;
    private float mValueTextSize = 10f;
    private int mValueTextColor;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }
}
