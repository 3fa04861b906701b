/*
 * Binds a list of Question objects to RecyclerView rows and stores what the user answers back into
 * each Question. The quiz type picks one layout for every row: a radio-button row for types 1, 2
 * and 9, otherwise a text-entry row. Each bind shows the question, scales its text by the saved
 * text-size factor, and restores the user's answer from the question's current value. Two flags
 * shared by all rows steer each bind: reset clears the stored answer, and current, read only while
 * reset is false, shows the grading mark, the expected answer and the details. The flags are read
 * only while binding, so rows must be bound again before a new flag value shows.
 */
package com.dalvolia.ielts.reading.part.quiz;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.R;
import com.dalvolia.ielts.reading.model.Question;
import com.dalvolia.ielts.reading.settings.SharedPreferencesManager;

import java.util.List;

public class QuizRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, which counts as an empty list.
     */
    private List<Question> mItemList;
    private final Activity mContext;
    /**
     * Fixed for the adapter's life, so every row is of the same kind.
     */
    private int type;
    /**
     * View-type codes returned by getItemViewType and matched when holders are created and bound.
     */
    private final int EDIT = 0;
    private final int RADIO = 1;

    /**
     * When true and reset is false, each bind shows whether the question was left unanswered,
     * answered right or answered wrong.
     */
    private boolean current = false;
    /**
     * Stays set until setReset(false), so every row bound meanwhile has its stored answer cleared,
     * including rows scrolled into view later.
     */
    private boolean reset = false;

    public QuizRecyclerAdapter(List<Question> itemList, int type, Activity context) {
        mItemList = itemList;
        mContext = context;
        this.type = type;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isReset() {
        return reset;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    /**
     * Only the reference is swapped; nothing here tells the RecyclerView, so rows keep their old
     * content until they are bound again.
     */
    public void setItemList(List<Question> itemList) {
        mItemList = itemList;
    }

    /**
     * Any view type other than EDIT or RADIO gives null, but getItemViewType returns only those
     * two.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case EDIT:
                view = inflater.inflate(R.layout.quiz_recycler_edit, parent, false);
                return new QuizRecyclerEditItemViewHolder(view);
            case RADIO:
                view = inflater.inflate(R.layout.quiz_recycler_radio, parent, false);
                return new QuizRecyclerRadioItemViewHolder(view);
            default:
                return null;
        }
    }

    /**
     * The casts match because onCreateViewHolder built the holder for the same view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case EDIT:
                configureViewHolderEdit((QuizRecyclerEditItemViewHolder) holder, position);
                break;
            case RADIO:
                configureViewHolderRadio((QuizRecyclerRadioItemViewHolder) holder, position);
                break;
            default:
        }
    }

    public int getBasicItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public int getItemCount() {
        return getBasicItemCount();
    }

    /**
     * The position is ignored, since the kind of row depends only on the adapter's quiz type.
     */
    @Override
    public int getItemViewType(int position) {
        // Quiz types 1, 2 and 9 are answered by choosing an option; all others by typing.
        if (type == 1 || type == 2 || type == 9) {
            return RADIO;
        }
        return EDIT;
    }

    /**
     * Binds a typed-answer row, in this order: scale the text, hide old marks, apply the reset or
     * grading flag, fill the field from the stored answer, then attach the listener that saves new
     * input.
     */
    private void configureViewHolderEdit(final QuizRecyclerEditItemViewHolder vh, int position) {
        final Question item = mItemList.get(position);
        vh.getQuestion().setText(item.getText());

        // The factor scales the view's size before any scaling. For example, 40px × 1.25 = 50px.
        float textSize = SharedPreferencesManager.getTextSize(mContext);
        vh.getDetail().setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize(vh.getDetail()) * textSize);
        vh.getAnswer().setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize(vh.getAnswer()) * textSize);
        vh.getQuestion().setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize(vh.getQuestion()) * textSize);

        // Marks of an earlier bind of this row are hidden; grading below shows this question's.
        vh.getDone().setVisibility(View.GONE);
        vh.getAnswer().setVisibility(View.GONE);
        vh.getDetail().setVisibility(View.GONE);
        // Clearing here also empties the field below, because the stored answer is now empty.
        if (isReset()) {
            item.setCurrent("");
        } else if (isCurrent()) {
            // Unanswered is checked before right, so an empty answer gets the help mark and the
            // expected answer keeps the colour set by an earlier bind.
            if (item.isUnanswered()) {
                vh.getDone().setVisibility(View.VISIBLE);
                vh.getDone().setImageResource(R.drawable.help_circle_outline);
            } else if (item.isRight()) {
                vh.getDone().setVisibility(View.VISIBLE);
                vh.getDone().setImageResource(R.drawable.check_circle_outline);
                vh.getAnswer().setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                vh.getDone().setVisibility(View.VISIBLE);
                vh.getDone().setImageResource(R.drawable.close_circle_outline);
                vh.getAnswer().setTextColor(mContext.getResources().getColor(R.color.colorTTS));
            }

            // The expected answer and the details each stay hidden when blank or only spaces.
            if (item.getAnswer() != null && !item.getAnswer().trim().isEmpty()) {
                vh.getAnswer().setText(item.getAnswer());
                vh.getAnswer().setVisibility(View.VISIBLE);
            }
            if (item.getDetails() != null && !item.getDetails().trim().isEmpty()) {
                vh.getDetail().setText(item.getDetails());
                vh.getDetail().setVisibility(View.VISIBLE);
            }
        }

        // A blank stored answer empties the field, so no earlier text stays to be saved again.
        if (item.getCurrent() != null && !item.getCurrent().trim().isEmpty()) {
            vh.getText().setText(item.getCurrent());
        } else {
            vh.getText().setText("");
        }

        // A new listener replaces the one from the row's earlier bind, so input is saved to this
        // row's question and not to one shown before. The text is stored only when focus leaves
        // the field, so text still being typed is not yet in the question.
        vh.getText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    item.setCurrent(((EditText) view).getText().toString());
                }
            }
        });
    }

    /**
     * Binds a multiple-choice row. The stored answer and the expected answer are both 1-based
     * option numbers kept as strings.
     */
    private void configureViewHolderRadio(final QuizRecyclerRadioItemViewHolder vh, int position) {
        final Question item = mItemList.get(position);
        vh.getQuestion().setText(item.getText());

        float textSize = SharedPreferencesManager.getTextSize(mContext);
        vh.getQuestion().setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize(vh.getQuestion()) * textSize);
        vh.getAnswer().setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize(vh.getAnswer()) * textSize);
        vh.getDetail().setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize(vh.getDetail()) * textSize);

        // An earlier choice in this row is cleared while no question listens.
        vh.getRadioGroup().setOnCheckedChangeListener(null);
        vh.getRadioGroup().clearCheck();
        // The choice is stored as the checked button's 1-based position among the group's
        // children, e.g. the third child gives 2 + 1 = 3, stored as "3".
        vh.getRadioGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int index = group.indexOfChild(group.findViewById(checkedId)) + 1;
                item.setCurrent(index + "");
            }
        });

        // Only the first five options get a button. Any extra options, and any button this
        // question has no option for, are not shown.
        for (int i = 0; i < vh.getRadioGroup().getChildCount(); i++) {
            vh.getRadioGroup().getChildAt(i).setVisibility(View.GONE);
        }
        // With three options, for example, the first three buttons get text and are shown, and the
        // fourth and fifth stay hidden from the loop above.
        for (int i = 0; i < item.getOptions().size(); i++) {
            if (i == 0) {
                vh.getOption1().setText(item.getOptions().get(i));
                vh.getOption1().setVisibility(View.VISIBLE);
                vh.getOption1().setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize(vh.getOption1()) * textSize);
            } else if (i == 1) {
                vh.getOption2().setText(item.getOptions().get(i));
                vh.getOption2().setVisibility(View.VISIBLE);
                vh.getOption2().setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize(vh.getOption2()) * textSize);
            } else if (i == 2) {
                vh.getOption3().setText(item.getOptions().get(i));
                vh.getOption3().setVisibility(View.VISIBLE);
                vh.getOption3().setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize(vh.getOption3()) * textSize);
            } else if (i == 3) {
                vh.getOption4().setText(item.getOptions().get(i));
                vh.getOption4().setVisibility(View.VISIBLE);
                vh.getOption4().setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize(vh.getOption4()) * textSize);
            } else if (i == 4) {
                vh.getOption5().setText(item.getOptions().get(i));
                vh.getOption5().setVisibility(View.VISIBLE);
                vh.getOption5().setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize(vh.getOption5()) * textSize);
            }
        }

        // Marks of an earlier bind of this row are hidden; grading below shows this question's.
        vh.getDone().setVisibility(View.GONE);
        vh.getAnswer().setVisibility(View.GONE);
        vh.getDetail().setVisibility(View.GONE);
        // Clearing the stored answer here also means no button is checked further down.
        if (isReset()) {
            item.setCurrent("");
        } else if (isCurrent()) {
            if (item.isUnanswered()) {
                vh.getDone().setVisibility(View.VISIBLE);
                vh.getDone().setImageResource(R.drawable.help_circle_outline);
            } else if (item.isRight()) {
                vh.getDone().setVisibility(View.VISIBLE);
                vh.getDone().setImageResource(R.drawable.check_circle_outline);
                vh.getAnswer().setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                vh.getDone().setVisibility(View.VISIBLE);
                vh.getDone().setImageResource(R.drawable.close_circle_outline);
                vh.getAnswer().setTextColor(mContext.getResources().getColor(R.color.colorTTS));
            }

            // The stored answer is a 1-based option number, e.g. "2" shows options.get(1), the
            // second option's text.
            if (item.getAnswer() != null && !item.getAnswer().trim().isEmpty()) {
                vh.getAnswer().setText(item.getOptions().get(Integer.valueOf(item.getAnswer()) - 1));
                vh.getAnswer().setVisibility(View.VISIBLE);
            }
            if (item.getDetails() != null && !item.getDetails().trim().isEmpty()) {
                vh.getDetail().setText(item.getDetails());
                vh.getDetail().setVisibility(View.VISIBLE);
            }
        }

        // A stored "3" gives index 2 and checks the third button, which also calls the new
        // listener and stores "3" again. Any number outside 1 to 5 checks nothing.
        if (item.getCurrent() != null && !item.getCurrent().trim().isEmpty()) {
            int index = Integer.parseInt(item.getCurrent()) - 1;
            if (index == 0) {
                vh.getOption1().setChecked(true);
            } else if (index == 1) {
                vh.getOption2().setChecked(true);
            } else if (index == 2) {
                vh.getOption3().setChecked(true);
            } else if (index == 3) {
                vh.getOption4().setChecked(true);
            } else if (index == 4) {
                vh.getOption5().setChecked(true);
            }
        }
    }

    /**
     * The size the view was inflated with, kept in its tag on the first bind, so that binding the
     * row again does not scale an already scaled size.
     */
    private static float baseTextSize(TextView view) {
        // The view's tag serves as the cache, so the first call records the inflated size and
        // later calls return it unchanged.
        if (view.getTag() == null) {
            view.setTag(view.getTextSize());
        }
        // The cast requires the tag to hold only this Float.
        return (Float) view.getTag();
    }
}
