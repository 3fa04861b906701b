/*
 * Holds the child views of one lesson row so that binding does not search the view tree each time.
 * newInstance finds the title, content, click area, done and pin views by id and passes them to
 * the constructor. The adapter then writes texts and flags through the setters and attaches
 * listeners to the public views directly. Done and pin are shown as the same icon at full or
 * dimmed opacity rather than being hidden.
 */
package com.dalvolia.ielts.reading.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.R;

public class LessonRecyclerItemViewHolder extends RecyclerView.ViewHolder {

    private final TextView mLessonTitleView;
    public final ViewGroup mLessonClickView;
    private final TextView mLessonContentView;
    public final ImageView mLessonPinView;
    public final ImageView mLessonDoneView;
    private final Context mContext;

    public LessonRecyclerItemViewHolder(final View view, final TextView titleView, final TextView contentView,
                                         final ViewGroup clickView, final ImageView doneView, final ImageView pinView, Context context) {
        super(view);

        this.mLessonTitleView = titleView;
        this.mLessonClickView = clickView;

        this.mLessonDoneView = doneView;

        this.mLessonContentView = contentView;

        this.mLessonPinView = pinView;

        this.mContext = context;

    }

    /**
     * findViewById gives null for an id the inflated layout lacks, and the setters would then
     * throw.
     */
    public static LessonRecyclerItemViewHolder newInstance(Context context, final View view) {
        return new LessonRecyclerItemViewHolder(view,
                view.findViewById(R.id.lesson_title),
                view.findViewById(R.id.lesson_content),
                view.findViewById(R.id.lesson_click),
                view.findViewById(R.id.lesson_done),
                view.findViewById(R.id.lesson_pin),
                context
        );
    }

    public void setLessonTitle(String text){
        mLessonTitleView.setText(text);
    }

    public void setLessonContent(String text){
        mLessonContentView.setText(text);
    }

    /**
     * false gives 0.3 alpha and true gives 1, so the icon stays visible and tappable in both
     * states.
     */
    public void setVisibleDone(boolean done) {
        if(!done){
            mLessonDoneView.setAlpha(0.3f);
        } else {
            mLessonDoneView.setAlpha(1f);
        }
    }

    public void setVisiblePin(boolean pin) {
        if(!pin){
            mLessonPinView.setAlpha(0.3f);
        } else {
            mLessonPinView.setAlpha(1f);
        }
    }
}
