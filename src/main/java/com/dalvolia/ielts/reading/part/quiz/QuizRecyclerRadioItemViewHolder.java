/*
 * Holds the views of one multiple-choice quiz row, looked up once when the row is created, so the
 * adapter can fill them on every bind. The row has five fixed option buttons in one radio group,
 * so at most five options can be shown. Getters hand out the views for the adapter to fill, and
 * setQuestion is the only setter, replacing the question view's reference.
 */
package com.dalvolia.ielts.reading.part.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.R;

public class QuizRecyclerRadioItemViewHolder extends RecyclerView.ViewHolder {
    private TextView question;
    /**
     * The adapter hides all of this group's children before showing one button per option. A
     * child's position in the group, plus one, is the option number stored as the user's answer.
     */
    private RadioGroup radioGroup;
    /**
     * Buttons in option order: option1 shows the first option and is checked when the stored
     * answer is "1".
     */
    private RadioButton option1;
    private RadioButton option2;
    private RadioButton option3;
    private RadioButton option4;
    private RadioButton option5;
    private TextView answer;
    private TextView detail;
    private LinearLayout layout;
    private ImageView done;

    /**
     * The ids come from the radio-button row layout that the adapter inflates for this holder.
     */
    public QuizRecyclerRadioItemViewHolder(View itemView) {
        super(itemView);
        question = itemView.findViewById(R.id.quiz_question_radio);
        radioGroup = itemView.findViewById(R.id.quiz_radio_text);
        option1 = itemView.findViewById(R.id.option1);
        option2 = itemView.findViewById(R.id.option2);
        option3 = itemView.findViewById(R.id.option3);
        option4 = itemView.findViewById(R.id.option4);
        option5 = itemView.findViewById(R.id.option5);
        answer = itemView.findViewById(R.id.quiz__answer);
        detail = itemView.findViewById(R.id.quiz__detail);
        layout = itemView.findViewById(R.id.radio_layout);
        done = itemView.findViewById(R.id.radio_done);
    }

    public ImageView getDone() {
        return done;
    }

    public TextView getDetail() {
        return detail;
    }

    public TextView getAnswer() {
        return answer;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public TextView getQuestion() {
        return question;
    }

    /**
     * Replaces only the reference, so getQuestion then returns the given view rather than the one
     * in the row's layout.
     */
    public void setQuestion(TextView question) {
        this.question = question;
    }

    public RadioButton getOption1() {
        return option1;
    }

    public RadioButton getOption2() {
        return option2;
    }

    public RadioButton getOption3() {
        return option3;
    }

    public RadioButton getOption4() {
        return option4;
    }

    public RadioButton getOption5() {
        return option5;
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }
}
