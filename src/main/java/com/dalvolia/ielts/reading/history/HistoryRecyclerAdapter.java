/*
 * Binds each History entry to a row: a title and image looked up through ApplicationModules from
 * the entry's part, its description, a click that opens the item, and a delete icon. Deleting
 * either asks first through a dialog or removes the row at once, depending on a stored preference
 * that the dialog's checkbox can switch off. removeItem updates the shared list and the
 * RecyclerView, then deletes from the Pin or Done store according to the entry's type. It then
 * shows a toast and calls back to HistoryListFragment, which owns the list and replaces it through
 * setItemList.
 */
package com.dalvolia.ielts.reading.history;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.R;
import com.dalvolia.ielts.reading.database.DataBaseHelper;
import com.dalvolia.ielts.reading.lesson.LessonPagerActivity;
import com.dalvolia.ielts.reading.model.ApplicationModules;
import com.dalvolia.ielts.reading.model.History;
import com.dalvolia.ielts.reading.sample.SamplePagerActivity;
import com.dalvolia.ielts.reading.settings.SharedPreferencesManager;

import java.util.ArrayList;

public class HistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<History> mItemList;
    /**
     * An Activity is needed to build dialogs and start activities for a result. The field is
     * public so the fragment can tell whether the adapter belongs to the current activity.
     */
    public final Activity mContext;
    /**
     * Must be set before any removal, because removeItem calls it unconditionally; the fragment
     * sets it on every updateUI.
     */
    private HistoryListFragment.Callback callback;

    public void setCallback(HistoryListFragment.Callback callback) {
        this.callback = callback;
    }

    /**
     * Does not notify the RecyclerView; the caller must call notifyDataSetChanged afterwards, as
     * updateUI does.
     */
    public void setItemList(ArrayList<History> itemList) {
        mItemList = itemList;
    }

    public HistoryRecyclerAdapter(ArrayList<History> itemList, Activity context) {
        mItemList = itemList;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.history_recycler_item, parent, false);
        return HistoryRecyclerItemViewHolder.newInstance(context, v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final HistoryRecyclerItemViewHolder hViewHolder = (HistoryRecyclerItemViewHolder) holder;
        final History history = mItemList.get(position);

        hViewHolder.
                setHistoryTitleString(ApplicationModules.valueOf(history.getItemPart()).getName());
        hViewHolder.
                setHistoryPartImage(ApplicationModules.valueOf(history.getItemPart()).getImage());
        hViewHolder.
                setHistoryDescString(history.getDesc());
        hViewHolder.
                mHistoryClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToItem(history);
            }
        });

        hViewHolder.mHistoryDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A new dialog and checkbox are built on each tap, so the checkbox always starts
                // unchecked.
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                View checkBoxView = LayoutInflater.from(mContext)
                        .inflate(R.layout.dialog_checkbox, null);
                final CheckBox checkBox = checkBoxView.findViewById(R.id.skip);
                alertDialog.setView(checkBoxView);

                alertDialog.setTitle("Attention");
                // The message depends on the entry's type; an entry of any other type gets a
                // dialog with only the title.
                if (history.getType() == ApplicationModules.PIN.getValue()) {
                    alertDialog.setMessage("Do you want to remove this item from Pin list?");
                } else if (history.getType() == ApplicationModules.DONE.getValue()) {
                    alertDialog.setMessage("Do you want to remove this item from Done list?");
                }

                alertDialog.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // A checked box turns confirmation off whichever button is
                                // pressed, so later deletes skip the dialog.
                                if (checkBox.isChecked()) {
                                    SharedPreferencesManager.setConfirmDialogValue(mContext, false);
                                }
                                // The position is the one captured at bind time. It stays correct
                                // because removeItem rebinds the rows after the removed one.
                                removeItem(position, history);
                            }
                        });

                alertDialog.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (checkBox.isChecked()) {
                                    SharedPreferencesManager.setConfirmDialogValue(mContext, false);
                                }
                            }
                        });

                // Showing Alert Message
                if (SharedPreferencesManager.getConfirmDialogValue(mContext)) {
                    alertDialog.show();
                } else {
                    // With confirmation off, the row is removed at once with no prompt.
                    removeItem(position, history);
                }
            }
        });
    }

    public void goToItem(History data) {
        Intent intent = null;
        // Only PRACTICE and LESSON parts map to an activity. Each passes the item id under an
        // extra key specific to its target activity.
        ApplicationModules moduleType = ApplicationModules.valueOf(data.getItemPart());
        if (moduleType == ApplicationModules.PRACTICE) {
            intent = new Intent(mContext, SamplePagerActivity.class);
            intent.putExtra("sampleintent.sample_ID", data.getItemId());
        } else if (moduleType == ApplicationModules.LESSON) {
            intent = new Intent(mContext, LessonPagerActivity.class);
            intent.putExtra("lessonintent.LESSON_ID", data.getItemId());
        }
        // The activity is started from the Activity itself, so the result arrives in that
        // activity's onActivityResult with DONE's value as the request code.
        mContext.startActivityForResult(intent, ApplicationModules.DONE.getValue());
    }

    public void removeItem(int position, History history) {
        // The list is changed before notifying, because the RecyclerView reads the new count
        // during the removal. For example, with 5 rows, removing position 2 leaves 4.
        // notifyItemRangeChanged(2, 4) then rebinds the rows now at 2 and 3, so their delete
        // listeners capture their new positions.
        mItemList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
        // The entry's type decides which store loses the record, matching the message shown in the
        // dialog.
        if (history.getType() == ApplicationModules.PIN.getValue()) {
            DataBaseHelper.getInstance(mContext)
                    .deletePin(history.getItemId(), history.getItemPart());
        } else if (history.getType() == ApplicationModules.DONE.getValue()) {
            DataBaseHelper.getInstance(mContext)
                    .deleteDone(history.getItemId(), history.getItemPart());
        }

        if (history.getType() == ApplicationModules.PIN.getValue()) {
            Toast.makeText(mContext, "Item is removed from Pin list", Toast.LENGTH_SHORT).show();
        } else if (history.getType() == ApplicationModules.DONE.getValue()) {
            Toast.makeText(mContext, "Item is removed from Done list", Toast.LENGTH_SHORT).show();
        }
        // Lets the fragment show the empty view if this removal emptied the list.
        callback.checkEmptyView();
    }

    public int getBasicItemCount() {
        // A null list counts as zero rows instead of failing.
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public int getItemCount() {
        return getBasicItemCount();
    }
}
