/*
 * Holds the views of one history row, found once by id in newInstance so that binding only sets
 * text and images. The adapter fills the row through the three setters. It attaches its tap and
 * delete listeners directly to the public click and delete views.
 */
package com.dalvolia.ielts.reading.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.R;

public class HistoryRecyclerItemViewHolder extends RecyclerView.ViewHolder {

    private final Context mContext;
    private final TextView mHistoryContentView;
    public final ViewGroup mHistoryClickView;
    public final ImageView mHistoryDeleteView;
    public final ImageView mHistoryPartImageView;
    private final TextView mHistoryPartNameView;

    /**
     * Takes views that have already been looked up; newInstance is what finds them in the inflated
     * row.
     */
    public HistoryRecyclerItemViewHolder(final View view, TextView historyContentView,
                                         ViewGroup historyClickView, ImageView historyRemoveView,
                                         ImageView historyPartImage, TextView historyPartName,
                                         Context context) {
        super(view);
        mHistoryContentView = historyContentView;
        mHistoryClickView = historyClickView;
        mHistoryDeleteView = historyRemoveView;
        mHistoryPartImageView = historyPartImage;
        mHistoryPartNameView = historyPartName;
        mContext = context;
    }

    public static HistoryRecyclerItemViewHolder newInstance(Context context, View view) {
        // Each id must exist in the inflated row layout. Otherwise the lookup yields null, and the
        // setter or listener that uses that view fails when bound.
        TextView historyContentView = view.findViewById(R.id.history_item_desc);
        ViewGroup historyClickView = view.findViewById(R.id.history_click);
        ImageView historyRemoveView = view.findViewById(R.id.history_delete);
        ImageView historyPartImage = view.findViewById(R.id.history_item_image);
        TextView historyPartName = view.findViewById(R.id.history_item_part);
        return new HistoryRecyclerItemViewHolder(view, historyContentView, historyClickView,
                historyRemoveView, historyPartImage, historyPartName, context);
    }

    public void setHistoryDescString(String str) {
        mHistoryContentView.setText(str);
    }

    /**
     * The adapter passes the module's name here, so the "title" appears in the part-name text
     * view.
     */
    public void setHistoryTitleString(String str) {
        mHistoryPartNameView.setText(str);
    }

    /**
     * Expects a drawable resource id, such as the image the adapter gets from ApplicationModules.
     */
    public void setHistoryPartImage(int resId) {
        mHistoryPartImageView.setImageResource(resId);
    }
}
