/*
 * Shows a list of reading samples in a RecyclerView and lets the user open, pin or mark each one
 * done. onBindViewHolder fills a row from the Sample at its position and attaches three click
 * listeners: open starts SamplePagerActivity for a result, while pin and done write through
 * DataBaseHelper and then flip the flag on the shared Sample, so each tap keeps the list and the
 * database in step.
 */
package com.dalvolia.ielts.reading.sample;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.R;
import com.dalvolia.ielts.reading.database.DataBaseHelper;
import com.dalvolia.ielts.reading.model.ApplicationModules;
import com.dalvolia.ielts.reading.model.Sample;

import java.util.List;

public class SampleRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are read from this list by position; a null list counts as empty in getBasicItemCount.
     */
    private List<Sample> mItemList = null;
    /**
     * Held as an Activity because the open listener needs startActivityForResult.
     */
    public final Activity mContext;

    public SampleRecyclerAdapter(List<Sample> items, Activity context ) {
        mItemList = items;
        mContext = context;
    }

    /**
     * Only swaps the reference and sends no change notification, so rows already on screen keep
     * their old data until they are rebound.
     */
    public void setItemList(List<Sample> items) {
        mItemList = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so layout params resolve.
        final View view = LayoutInflater.from(context).inflate(R.layout.sample_recycler_item, parent, false);
        return SampleRecyclerItemViewHolder.newInstance(context,view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        final SampleRecyclerItemViewHolder holder = (SampleRecyclerItemViewHolder) viewHolder;
        final Sample sample = mItemList.get(position);
        holder.setSampleContent(sample.getText());
        holder.setSampleTitle("Reading Section " + sample.getSection());
        // A null or blank status clears the tag of an earlier sample bound to this row.
        if (sample.getStatus() == null || sample.getStatus().trim().isEmpty()){
            holder.clearSampleTag();
        }else if (sample.getStatus().trim().equals("new")){
            // Status is trimmed for the test but padded untrimmed for display, e.g. "new" becomes
            // " new "; any other non-blank status gets the feature colour.
            holder.setSampleTagNew(" " + sample.getStatus() + " ");
        }else {
            holder.setSampleTagFeature(" " + sample.getStatus() + " ");
        }

        holder.setVisibleDone(sample.isDone());
        holder.setVisiblePin(sample.isPin());

        // setOnClickListener replaces the previous listener, so a recycled row acts on the sample
        // it is bound to now.
        holder.mSampleClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SamplePagerActivity.class);
                intent.putExtra("sampleintent.sample_ID", sample.getId());
                // The PRACTICE module value is the request code here and the module key for the
                // pin and done tables below.
                mContext.startActivityForResult(intent, ApplicationModules.PRACTICE.getValue());
            }
        });

        holder.mSamplePinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sample.isPin()){
                    Toast.makeText(mContext,"Item is removed from Pin list", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext,"Item is added to Pin list", Toast.LENGTH_SHORT).show();
                }
                // The toast and the database call both read the flag before it flips: a pinned
                // sample shows the removal message, calls deletePin, becomes unpinned, then dims
                // to 0.3 alpha.
                if (sample.isPin()) {
                    DataBaseHelper.getInstance(mContext).deletePin(sample.getId(), ApplicationModules.PRACTICE.getValue());
                } else {
                    DataBaseHelper.getInstance(mContext).insertPin(sample.getId(), ApplicationModules.PRACTICE.getValue());
                }
                sample.setPin(!sample.isPin());
                holder.setVisiblePin(sample.isPin());
            }
        });
        holder.mSampleDoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sample.isDone()){
                    Toast.makeText(mContext,"Item is removed from Done list", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext,"Item is added to Done list", Toast.LENGTH_SHORT).show();
                }
                if (sample.isDone()) {
                    DataBaseHelper.getInstance(mContext).deleteDone(sample.getId(), ApplicationModules.PRACTICE.getValue());
                } else {
                    DataBaseHelper.getInstance(mContext).insertDone(sample.getId(), ApplicationModules.PRACTICE.getValue());
                }
                // Same order as the pin toggle: database, then the in-memory flag, then the icon
                // alpha.
                sample.setDone(!sample.isDone());
                holder.setVisibleDone(sample.isDone());
            }
        });
    }

    public int getBasicItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public int getItemCount() {
        return getBasicItemCount();
    }

}
