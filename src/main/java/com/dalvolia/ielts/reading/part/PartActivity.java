package com.dalvolia.ielts.reading.part;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.R;
import com.dalvolia.ielts.reading.answer.ResultFragment;
import com.dalvolia.ielts.reading.model.Part;
import com.dalvolia.ielts.reading.model.PartList;
import com.dalvolia.ielts.reading.model.Question;
import com.dalvolia.ielts.reading.part.quiz.QuizRecyclerAdapter;

/**
 * The quiz of one part: the section's passage, then the part's questions. Check grades every
 * answer and shows the score; Reset clears the answers.
 */
public class PartActivity extends AppCompatActivity {

    public static final String EXTRA_PART_ID = "partintent.PART_ID";

    private Part mPart;
    private RecyclerView mQuestionsView;
    private QuizRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mPart = PartList.get(this).getPart(getIntent().getIntExtra(EXTRA_PART_ID, 0));
        ((TextView) findViewById(R.id.part_section_desc)).setText(mPart.getPartDesc());
        ((TextView) findViewById(R.id.part_text)).setText(mPart.getPartText());
        ((TextView) findViewById(R.id.part_desc)).setText(mPart.getDesc());

        mQuestionsView = findViewById(R.id.part_questions);
        mQuestionsView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new QuizRecyclerAdapter(mPart.getQuestions(), mPart.getType(), this);
        mQuestionsView.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_part, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_check) {
            check();
        } else if (id == R.id.action_reset) {
            reset();
        } else if (id == android.R.id.home) {
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void check() {
        // A typed answer is saved when its field loses focus.
        View focused = getWindow().getDecorView().findFocus();
        if (focused != null) {
            focused.clearFocus();
        }

        // Counted by the rule the adapter marks the rows with: slot 0 empty, 1 right, 2 wrong.
        int[] counts = new int[3];
        for (Question question : mPart.getQuestions()) {
            if (question.isUnanswered()) {
                counts[0]++;
            } else if (question.isRight()) {
                counts[1]++;
            } else {
                counts[2]++;
            }
        }
        mAdapter.setCurrent(true);
        mAdapter.notifyDataSetChanged();

        ResultFragment result = new ResultFragment(this);
        result.setyValues(counts);
        result.show();
    }

    private void reset() {
        // New rows bind with reset on, which clears every answer; once they are laid out, reset
        // is turned off again so that new answers are kept.
        mAdapter.setCurrent(false);
        mAdapter.setReset(true);
        mQuestionsView.setAdapter(mAdapter);
        mQuestionsView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mQuestionsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mAdapter.setReset(false);
            }
        });
    }
}
