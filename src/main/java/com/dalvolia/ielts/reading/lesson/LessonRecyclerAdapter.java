/*
 * Binds a list of Lesson rows to RecyclerView items and turns taps on each row into actions.
 * onCreateViewHolder inflates the row layout and wraps it through
 * LessonRecyclerItemViewHolder.newInstance. onBindViewHolder fills the texts and icon opacity from
 * the Lesson, then attaches three listeners: the row opens LessonPagerActivity, and the pin and
 * done icons each toggle a flag in both the database and the in-memory Lesson. The listeners hold
 * the same Lesson objects as the list, so a toggle changes the list entry itself.
 */
package com.dalvolia.ielts.reading.lesson;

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
import com.dalvolia.ielts.reading.model.Lesson;

import java.util.List;

public class LessonRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * An Activity rather than a plain Context because the row click needs startActivityForResult;
     * it is also used for toasts and the database helper.
     */
    public final Activity mContext;
    private List<Lesson> mItemList;

    public LessonRecyclerAdapter(List<Lesson> items, Activity activity){
        this.mItemList = items;
        this.mContext = activity;
    }

    /**
     * Swaps the list reference only; RecyclerView shows the new rows after the caller issues a
     * notify call.
     */
    public void setItemList(List<Lesson> items){
        this.mItemList = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.lesson_recycler_item, parent, false);

        return LessonRecyclerItemViewHolder.newInstance(context, view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates
        // LessonRecyclerItemViewHolder.
        final LessonRecyclerItemViewHolder lessonRecyclerItemViewHolder = (LessonRecyclerItemViewHolder)holder;
        final Lesson lesson = mItemList.get(position);

        lessonRecyclerItemViewHolder.setLessonContent(lesson.getContent());
        lessonRecyclerItemViewHolder.setLessonTitle(lesson.getTitle());
        lessonRecyclerItemViewHolder.setVisibleDone(lesson.isDone());
        lessonRecyclerItemViewHolder.setVisiblePin(lesson.isPin());

        // Listeners are set again on every bind so that a recycled holder acts on the lesson now
        // bound, not the one bound before.
        lessonRecyclerItemViewHolder.mLessonClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pagerIntent = new Intent(mContext, LessonPagerActivity.class);
                pagerIntent.putExtra("lessonintent.LESSON_ID", lesson.getId());

                // The LESSON module value (1) is the request code, so the activity's result
                // callback can tell this result apart from others.
                mContext.startActivityForResult(pagerIntent, ApplicationModules.LESSON.getValue());
            }
        });

        lessonRecyclerItemViewHolder.mLessonPinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lesson.isPin()){
                    Toast.makeText(mContext, "Item is removed from Pin list", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "Item is added to Pin list", Toast.LENGTH_SHORT).show();
                }

                // The branch reads the flag before the flip below: a pinned lesson (true) deletes
                // its pin row, then the flag becomes false and the icon dims to 0.3 alpha.
                if(lesson.isPin()){
                    DataBaseHelper.getInstance(mContext).deletePin(lesson.getId(), ApplicationModules.LESSON.getValue());
                } else {
                    DataBaseHelper.getInstance(mContext).insertPin(lesson.getId(), ApplicationModules.LESSON.getValue());
                }
                lesson.setPin(!lesson.isPin());
                lessonRecyclerItemViewHolder.setVisiblePin(lesson.isPin());
            }
        });

        lessonRecyclerItemViewHolder.mLessonDoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lesson.isDone()){
                    Toast.makeText(mContext, "Item is removed from Done list", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "Item is added to Done list", Toast.LENGTH_SHORT).show();
                }

                if(lesson.isDone()){
                    DataBaseHelper.getInstance(mContext).deleteDone(lesson.getId(), ApplicationModules.LESSON.getValue());
                } else {
                    DataBaseHelper.getInstance(mContext).insertDone(lesson.getId(), ApplicationModules.LESSON.getValue());
                }
                lesson.setDone(!lesson.isDone());
                lessonRecyclerItemViewHolder.setVisibleDone(lesson.isDone());
            }
        });
    }

    /**
     * A null list counts as zero rows, so the adapter can be built before any data arrives.
     */
    public int getBasicItemCount(){
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public int getItemCount() {
        return getBasicItemCount();
    }
}
