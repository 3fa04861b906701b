/*
 * Holds the views of one typed-answer quiz row, looked up once when the row is created, so the
 * adapter can fill them on every bind without searching the layout again.
 */
package com.dalvolia.ielts.reading.part.quiz;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.R;

public class QuizRecyclerEditItemViewHolder extends RecyclerView.ViewHolder {
    private TextView question;
    private LinearLayout layout;
    private EditText text;
    private TextView answer;
    private TextView detail;
    private ImageView done;

    /**
     * The ids come from the text-entry row layout that the adapter inflates for this holder.
     */
    public QuizRecyclerEditItemViewHolder(View itemView) {
        super(itemView);
        question = itemView.findViewById(R.id.quiz_question_edit);
        layout = itemView.findViewById(R.id.edit_layout);
        text = itemView.findViewById(R.id.quiz_edit_text);
        answer = itemView.findViewById(R.id.quiz_question_answer);
        detail = itemView.findViewById(R.id.quiz_question_detail);
        done = itemView.findViewById(R.id.edit_done);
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

    /**
     * After these setters, the getters return the given view rather than the one found in the
     * row's layout.
     */
    public void setAnswer(TextView answer) {
        this.answer = answer;
    }

    public void setDetail(TextView detail) {
        this.detail = detail;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public TextView getQuestion() {
        return question;
    }

    /**
     * Writes the text into the entry field, unlike getText, which returns the field itself.
     */
    public void setText(String text) {
        this.text.setText(text);
    }

    public void setQuestion(String text) {
        this.question.setText(text);
    }

    /**
     * Returns the view, not its content; the adapter sets the content and a focus listener on it.
     */
    public EditText getText() {
        return text;
    }
}
