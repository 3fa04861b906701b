/*
 * Binds a mixed list in which String entries are headers and Part entries are rows.
 * getItemViewType separates the two, so each kind gets its own layout and recycled views never
 * cross kinds. Tapping a part row starts PartActivity with that part's id.
 */
package com.dalvolia.ielts.reading.part;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.R;
import com.dalvolia.ielts.reading.model.Part;

import java.util.List;

/**
 * Binds the practice list: each String is a question-type header, each Part a row that opens its
 * quiz when tapped.
 */
public class SectionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 0;
    private static final int PART = 1;

    private final List<Object> mItemList;
    public final Activity mContext;

    public SectionRecyclerAdapter(List<Object> items, Activity context) {
        mItemList = items;
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a Part, the String headers included, counts as a header.
        return mItemList.get(position) instanceof Part ? PART : HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == PART ? R.layout.section_recycler_item : R.layout.section_recycler_header;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // Both layouts are a bare TextView (cast below), so the holder needs no view lookups.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mItemList.get(position);
        TextView textView = (TextView) holder.itemView;
        // Header views are recycled only for headers, so they never carry a click listener.
        if (!(item instanceof Part)) {
            textView.setText(String.valueOf(item));
            return;
        }
        final Part part = (Part) item;
        textView.setText(part.getDesc());
        // Set on every bind, so a recycled row drops the listener of the part it showed before.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PartActivity.class);
                intent.putExtra(PartActivity.EXTRA_PART_ID, part.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mItemList == null ? 0 : mItemList.size();
    }
}
