/*
 * Shows link items as rows of an underlined address and a description, themed for night mode and
 * scaled to the user's text size. A click on a row's address opens another app when the item has
 * an id, or else opens the address text as a web address through Utils. Text size scaling happens
 * once per view holder, when it is created.
 */
package com.dalvolia.ielts.reading.links;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.R;
import com.dalvolia.ielts.reading.app.Utils;
import com.dalvolia.ielts.reading.settings.SharedPreferencesManager;

import java.util.List;

public class LinkRecyclerViewAdapter extends RecyclerView.Adapter<LinkRecyclerViewAdapter.ViewHolder> {

    private final List<LinkContent.LINK> mValues;
    public final Context context;

    public LinkRecyclerViewAdapter(Context context, List<LinkContent.LINK> items) {
        this.mValues = items;
        this.context = context;
    }

    @Override
    public LinkRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        View view;

        // Night mode inflates through a wrapper with the dark style, so theme attributes in the
        // layout resolve to dark values; otherwise the parent's own context and theme are used.
        if (SharedPreferencesManager.getNightModeValue(context)) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.AppThemeDark);
            LayoutInflater localInflater = LayoutInflater.from(contextThemeWrapper);
            view = localInflater.inflate(R.layout.fragment_link, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_link, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LinkRecyclerViewAdapter.ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);

        // Html.fromHtml with a mode flag exists from API 24 (N); older versions only have the
        // one-argument form. Either way the u tags underline the content text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.mAddressView.setText(Html.fromHtml("<u>" + mValues.get(position).content + "</u>", Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.mAddressView.setText(Html.fromHtml("<u>" + mValues.get(position).content + "</u>"));
        }

        holder.mContentView.setText(mValues.get(position).details);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * A non-static inner class, so the click listener can reach the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mAddressView;
        public final TextView mContentView;
        public LinkContent.LINK mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            mAddressView = view.findViewById(R.id.link_adress);
            mAddressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An id points to an app; without one the shown text is opened as a web address.
                    if (mItem.getId() != null && ! mItem.getId().isEmpty()) {
                        Utils.openApp(context, mItem.getId());
                    } else {
                        Utils.openWebURL(context, mAddressView.getText().toString());
                    }
                }

            });
            mContentView = view.findViewById(R.id.link_desc);

            // getTextSize is in pixels, so the product is set back as pixels: 28px text with a
            // scale of 1.5 becomes 42px. Doing this in the constructor rather than on bind keeps a
            // recycled holder from being scaled again on each reuse.
            float scale = SharedPreferencesManager.getTextSize(context);
            mAddressView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (mAddressView.getTextSize() * scale));
            mContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (mContentView.getTextSize() * scale));
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
