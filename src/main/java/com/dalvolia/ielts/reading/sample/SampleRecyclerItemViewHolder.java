/*
 * Holds the views of one sample row behind setters the adapter calls while binding. newInstance
 * finds each child by id in the inflated row and passes it to the constructor; the tag setters
 * colour and fill one tag view, and the done and pin setters show state by opacity rather than
 * visibility.
 */
package com.dalvolia.ielts.reading.sample;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.R;

public class SampleRecyclerItemViewHolder extends RecyclerView.ViewHolder {

    private final TextView mSampleTitleView, mSampleContentView, mSampleTagView;
    /**
     * Public so the adapter can attach its click listeners straight to these views.
     */
    public final ViewGroup mSampleClickView;
    public final ImageView mSampleDoneView , mSamplePinView;
    /**
     * Used only to resolve the tag background colours.
     */
    private final Context mContext;
    public SampleRecyclerItemViewHolder(View view, TextView sampleTitleView, TextView sampleContentView, TextView sampleTagView, ViewGroup sampleClickView, ImageView sampleDoneView, ImageView samplePinView, Context context) {
        super(view);
        mSampleTitleView = sampleTitleView;
        mSampleClickView = sampleClickView;
        mSampleDoneView = sampleDoneView;
        mSampleContentView = sampleContentView;
        mSamplePinView = samplePinView;
        mSampleTagView = sampleTagView;
        mContext = context;
    }

    public static SampleRecyclerItemViewHolder newInstance(Context context,View parent) {

        TextView sampleTitleView = parent.findViewById(R.id.sample_title);
        TextView sampleContentView = parent.findViewById(R.id.sample_content);
        // The tag text lives in the view with id graph_new.
        TextView sampleTagView = parent.findViewById(R.id.graph_new);
        ViewGroup sampleClickView = parent.findViewById(R.id.sample_click);
        ImageView sampleDoneView = parent.findViewById(R.id.sample_done);
        ImageView samplePinView = parent.findViewById(R.id.sample_pin);

        return new SampleRecyclerItemViewHolder(parent, sampleTitleView, sampleContentView,sampleTagView, sampleClickView, sampleDoneView, samplePinView, context);


    }

    public void setSampleTitle(String text) {
        mSampleTitleView.setText(text);
    }

    public void setSampleTagNew(String text) {
        mSampleTagView.setBackgroundColor(mContext.getResources().getColor(R.color.colorTagUpdate));
        mSampleTagView.setText(text);
    }
    public void setSampleTagFeature(String text) {
        mSampleTagView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        mSampleTagView.setText(text);
    }

    public void clearSampleTag() {
        // Removing the background undoes the colour either tag setter applied, so a reused row
        // shows no leftover tag.
        mSampleTagView.setBackground(null);
        mSampleTagView.setText("");
    }

    public void setSampleContent(String text) {
        mSampleContentView.setText(text);
    }

    public void setVisibleDone(boolean visible) {
        // False dims the icon to 0.3 alpha instead of hiding it, so it stays visible and can be
        // tapped to toggle back.
        if (!visible) {
            mSampleDoneView.setAlpha(0.3f);
        }else {
            mSampleDoneView.setAlpha(1f);
        }
    }
    public void setVisiblePin(boolean visible) {
        if (!visible) {
            mSamplePinView.setAlpha(0.3f);
        }else {
            mSamplePinView.setAlpha(1f);
        }
    }


}
