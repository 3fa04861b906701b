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
    private final Context mContent;

    public LessonRecyclerItemViewHolder(final View view, final TextView tTitle, final TextView tContent,
                                         final ViewGroup mClick, final ImageView mDone, final ImageView mPin, Context content) {
        super(view);

        this.mLessonTitleView = tTitle;
        this.mLessonClickView = mClick;

        this.mLessonDoneView = mDone;

        this.mLessonContentView = tContent;

        this.mLessonPinView = mPin;

        this.mContent = content;

    }

    public static LessonRecyclerItemViewHolder newInstance(Context content, final View view) {
        return new LessonRecyclerItemViewHolder(view,
                view.findViewById(R.id.lesson_title),
                view.findViewById(R.id.lesson_content),
                view.findViewById(R.id.lesson_click),
                view.findViewById(R.id.lesson_done),
                view.findViewById(R.id.lesson_pin),
                content
        );
    }

    public void setLessonTitle(String text){
        mLessonTitleView.setText(text);
    }

    public void setLessonContent(String text){
        mLessonContentView.setText(text);
    }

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
