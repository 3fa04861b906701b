// Stand-in for MPAndroidChart v3, which no registry here serves: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Draws its data as a pie: each entry a slice in its data set's colour, sized by its share of the
 * total, with its value (and label, unless turned off) written on it; an empty slice is left out.
 * No touch rotation or animation.
 */
public class PieChart extends View {
    private final Description mDescription = new Description();
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private PieData mData;
    /**
     * Stored but never read, so the chart never turns under touch, unlike MPAndroidChart, which
     * lets the user rotate it when this is on.
     */
    private boolean mRotationEnabled;
    private boolean mDrawSliceText = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setData(PieData data) {
        mData = data;
    }

    public PieData getData() {
        return mData;
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    /** Draws the chart at once: there is nothing to animate here. */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, whereas MPAndroidChart writes a no-data message.
        if (mData == null) {
            return;
        }
        PieDataSet dataSet = mData.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float total = 0;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mBounds.set(left, top, left + size, top + size);
        mTextPaint.setColor(mData.getValueTextColor());
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                mData.getValueTextSize(), getResources().getDisplayMetrics()));

        // Slices run clockwise from the top as a full pie, with no centre hole, legend or
        // description, unlike MPAndroidChart, whose pie has a hole by default.
        float angle = -90;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getValue();
            if (value <= 0) {
                continue;
            }
            float sweep = 360 * value / total;
            float space = sweep < 360 ? dataSet.getSliceSpace() : 0;
            mSlicePaint.setColor(dataSet.getColor(i));
            canvas.drawArc(mBounds, angle + space / 2, sweep - space, true, mSlicePaint);

            double middle = Math.toRadians(angle + sweep / 2);
            float x = mBounds.centerX() + (float) Math.cos(middle) * size / 3;
            float y = mBounds.centerY() + (float) Math.sin(middle) * size / 3;
            String text = String.valueOf((int) value);
            canvas.drawText(mDrawSliceText ? text + " " + entries.get(i).getLabel() : text, x, y, mTextPaint);
            angle += sweep;
        }
    }
}
