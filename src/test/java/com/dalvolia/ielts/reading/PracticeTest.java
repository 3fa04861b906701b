/*
 * Exercises the practice side of the app. It covers the section list for the chosen module, the
 * quiz screen for typed and multiple-choice answers, its check and reset actions, text scaling,
 * row rebinding in QuizRecyclerAdapter, and how Utils.generateQuestion splits its columns. Most
 * tests go through openPart, which taps a listed part and starts PartActivity from the intent this
 * fires. Rows are then read through row(), and the pie of the result dialog through scores(),
 * after each menu click is followed by idle().
 */
package com.dalvolia.ielts.reading;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.answer.ResultFragment;
import com.dalvolia.ielts.reading.model.Question;
import com.dalvolia.ielts.reading.model.Utils;
import com.dalvolia.ielts.reading.part.PartActivity;
import com.dalvolia.ielts.reading.part.SectionListFragment;
import com.dalvolia.ielts.reading.part.quiz.QuizRecyclerAdapter;
import com.dalvolia.ielts.reading.settings.SharedPreferencesManager;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The 2000dp-tall screen lets every question of these short quizzes be laid out, since row()
 * depends on findViewHolderForAdapterPosition, which returns null for a position with no laid-out
 * row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PracticeTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void practiceTabListsTheChosenModuleUnderItsQuestionTypes() {
        // With the default module, each question-type header is followed by its parts in exactly
        // this order; texts() returns every visible TextView under the list.
        List<String> general = TestSupport.texts(TestSupport.dashboardPage(Robolectric.buildActivity(MainActivity.class).setup().get(), SectionListFragment.class));
        assertEquals(List.of("Short-Answer Questions", "A Library Notice: Questions 4-5",
                "Sentence Completion", "Starting a New Job: Questions 3-5",
                "True / False / Not Given", "A Library Notice: Questions 1-3",
                "Multiple Choice", "Starting a New Job: Questions 1-2"), general);

        // Once the preference is set, a newly built MainActivity lists academic parts and drops
        // the general ones.
        SharedPreferencesManager.setAcademicGeneralValue(RuntimeEnvironment.getApplication(), true);
        List<String> academic = TestSupport.texts(TestSupport.dashboardPage(Robolectric.buildActivity(MainActivity.class).setup().get(), SectionListFragment.class));
        assertTrue(academic.contains("Bees on the Rooftops: Questions 1-3"));
        assertFalse(academic.contains("A Library Notice: Questions 1-3"));
    }

    @Test
    public void typedAnswersAreMarkedAndScoredAndResetClearsThem() {
        // This part holds three typed questions, at positions 0 to 2.
        PartActivity quiz = openPart("Starting a New Job: Questions 3-5");
        assertEquals("Section 2: Starting a New Job", text(quiz, R.id.part_section_desc));
        RecyclerView questions = quiz.findViewById(R.id.part_questions);
        // Each answer is saved when its field loses focus; the last one when Check is pressed.
        type(questions, 0, " Second ");
        type(questions, 1, "four");

        // Idling after Check lets the result dialog show before scores() reads it.
        shadowOf(quiz).clickMenuItem(R.id.action_check);
        TestSupport.idle();

        // " Second " is scored right, "four" wrong and the third is left blank, so the pie reads 1
        // unanswered, 1 right, 1 wrong; the padded entry still counts as right.
        assertArrayEquals(new float[]{1, 1, 1}, scores(), 0);
        // The marks are a check for right, a cross for wrong and a help icon for an unanswered
        // question.
        assertEquals(R.drawable.check_circle_outline, mark(questions, 0, R.id.edit_done));
        assertEquals(R.drawable.close_circle_outline, mark(questions, 1, R.id.edit_done));
        assertEquals(R.drawable.help_circle_outline, mark(questions, 2, R.id.edit_done));
        // A wrongly answered row reveals the expected answer, "three".
        assertEquals("three", ((TextView) row(questions, 1).findViewById(R.id.quiz_question_answer)).getText().toString());

        // The first result dialog is dismissed here, so that the dialog scores() reads after the
        // next check is a new one.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(quiz).clickMenuItem(R.id.action_reset);
        TestSupport.idle();
        // Reset must empty all three fields and hide every mark.
        for (int i = 0; i < 3; i++) {
            assertEquals("", ((EditText) row(questions, i).findViewById(R.id.quiz_edit_text)).getText().toString());
            assertEquals(View.GONE, row(questions, i).findViewById(R.id.edit_done).getVisibility());
        }

        // After a reset new answers are kept and graded again.
        type(questions, 2, "two");
        shadowOf(quiz).clickMenuItem(R.id.action_check);
        TestSupport.idle();
        // Only the third question is answered after the reset: 2 unanswered, 1 right, 0 wrong, so
        // the cleared answers did not come back.
        assertArrayEquals(new float[]{2, 1, 0}, scores(), 0);
    }

    @Test
    public void aChosenOptionIsMarkedAndTheRightOptionShown() {
        // These two questions use radio rows.
        PartActivity quiz = openPart("Starting a New Job: Questions 1-2");
        RecyclerView questions = quiz.findViewById(R.id.part_questions);
        // Question 1 has three options: option3 reads "Reception" and the unused option4 is
        // hidden.
        RadioButton reception = row(questions, 0).findViewById(R.id.option3);
        assertEquals("Reception", reception.getText().toString());
        assertEquals(View.GONE, row(questions, 0).findViewById(R.id.option4).getVisibility());
        ((RadioButton) row(questions, 1).findViewById(R.id.option2)).performClick();
        reception.performClick();

        shadowOf(quiz).clickMenuItem(R.id.action_check);
        TestSupport.idle();

        // Both answered gives 0 unanswered, 1 right, 1 wrong, and the wrong row names the right
        // option's text.
        assertArrayEquals(new float[]{0, 1, 1}, scores(), 0);
        assertEquals(R.drawable.check_circle_outline, mark(questions, 0, R.id.radio_done));
        assertEquals(R.drawable.close_circle_outline, mark(questions, 1, R.id.radio_done));
        assertEquals("Protective boots", ((TextView) row(questions, 1).findViewById(R.id.quiz__answer)).getText().toString());
    }

    @Test
    public void largeTextIsScaledOnceHoweverOftenTheRowsAreGraded() {
        // The size preference is set before each quiz opens. The first row's text size is read
        // before Check and again after, and must not grow when grading rebinds the rows.
        SharedPreferencesManager.setTextSizeValue(RuntimeEnvironment.getApplication(), 2);
        String[] parts = {"Starting a New Job: Questions 3-5", "Starting a New Job: Questions 1-2"};
        int[] texts = {R.id.quiz_question_edit, R.id.option1};
        // The parts are paired with the view to measure: the typed question's text in the first
        // quiz, the first radio option in the second.
        for (int i = 0; i < parts.length; i++) {
            PartActivity quiz = openPart(parts[i]);
            TextView text = row(quiz.findViewById(R.id.part_questions), 0).findViewById(texts[i]);
            float large = text.getTextSize();
            shadowOf(quiz).clickMenuItem(R.id.action_check);
            TestSupport.idle();
            // parts[i] is the failure message, so a failure names the quiz that rescaled.
            assertEquals(parts[i], large, text.getTextSize(), 0);
        }
    }

    @Test
    public void aRecycledRowShowsOnlyTheQuestionItIsBoundTo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A detached RecyclerView serves only as the parent for createViewHolder. The adapter is
        // driven directly, so a single holder can be rebound to other positions.
        RecyclerView parent = new RecyclerView(main);
        parent.setLayoutManager(new LinearLayoutManager(main));
        // Q1 has options a|b|c and answer 3, and Q2 has d|e and answer 1; only one details line is
        // given.
        List<Question> choices = Utils.generateQuestion(1, "Q1\nQ2", "3\n1", "a|b|c\nd|e", "Because");
        QuizRecyclerAdapter radio = new QuizRecyclerAdapter(choices, 1, main);
        RecyclerView.ViewHolder row = radio.createViewHolder(parent, radio.getItemViewType(0));
        radio.bindViewHolder(row, 0);
        // Choosing option3 stores "3" as the question's current answer, as the check below on the
        // model shows.
        row.itemView.findViewById(R.id.option3).performClick();
        // In the graded state the rebound row shows its details.
        radio.setCurrent(true);
        radio.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.quiz__detail).getVisibility());

        // Bound to the next question: two options, no choice and no details of its own.
        radio.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.option3).getVisibility());
        assertEquals(-1, ((RadioGroup) row.itemView.findViewById(R.id.quiz_radio_text)).getCheckedRadioButtonId());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.quiz__detail).getVisibility());
        // The choice lives in the Question, not in the reused view, so rebinding the holder
        // elsewhere keeps it.
        assertEquals("3", choices.get(0).getCurrent());
        // Back in the ungraded state, rebinding hides the mark.
        radio.setCurrent(false);
        radio.bindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.radio_done).getVisibility());

        // The typed question starts with "old" as its current answer. After setReset(true) a
        // rebind must still show an empty field.
        List<Question> typed = Utils.generateQuestion(3, "Q1", "a", null, "");
        typed.get(0).setCurrent("old");
        QuizRecyclerAdapter edit = new QuizRecyclerAdapter(typed, 3, main);
        RecyclerView.ViewHolder field = edit.createViewHolder(parent, edit.getItemViewType(0));
        edit.bindViewHolder(field, 0);
        edit.setReset(true);
        edit.bindViewHolder(field, 0);
        assertEquals("", ((EditText) field.itemView.findViewById(R.id.quiz_edit_text)).getText().toString());
    }

    @Test
    public void generateQuestionSplitsTheColumnsByLine() {
        // With null options, each newline-separated line of text, answer and details becomes one
        // Question, and the options come back as an empty list, not null.
        ArrayList<Question> typed = Utils.generateQuestion(3, "One ____.\nTwo ____.", "a\nb", null, "da\ndb");
        assertEquals(2, typed.size());
        assertEquals("Two ____.", typed.get(1).getText());
        assertEquals("b", typed.get(1).getAnswer());
        assertEquals("db", typed.get(1).getDetails());
        assertTrue(typed.get(0).getOptions().isEmpty());

        // Here each options line belongs to its own question and is split on "|"; an empty details
        // string gives "" to every question.
        ArrayList<Question> ownOptions = Utils.generateQuestion(1, "Q1\nQ2", "2\n1", "a|b|c\nd|e", "");
        assertEquals(List.of("a", "b", "c"), ownOptions.get(0).getOptions());
        assertEquals(List.of("d", "e"), ownOptions.get(1).getOptions());
        assertEquals("", ownOptions.get(1).getDetails());

        // With 2 as the first argument, the single options line is applied to all three questions.
        ArrayList<Question> shared = Utils.generateQuestion(2, "S1\nS2\nS3", "1\n2\n3", "True|False|Not Given", "");
        for (Question question : shared) {
            assertEquals(List.of("True", "False", "Not Given"), question.getOptions());
        }
    }

    /** Taps the part as a user would and starts the quiz screen it asks for. */
    private static PartActivity openPart(String desc) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = TestSupport.dashboardPage(main, SectionListFragment.class);
        // Every row is cast to TextView, so the section list's children are expected to be bare
        // TextViews; each row whose text equals desc is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().equals(desc)) {
                row.performClick();
            }
        }
        // The intent from the click is replayed into a fresh PartActivity, and idle() lets its
        // posted work finish before the rows are read.
        Intent intent = shadowOf(main).getNextStartedActivity();
        PartActivity quiz = Robolectric.buildActivity(PartActivity.class, intent).setup().get();
        TestSupport.idle();
        return quiz;
    }

    private static View row(RecyclerView questions, int position) {
        return questions.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(RecyclerView questions, int position, String answer) {
        EditText field = row(questions, position).findViewById(R.id.quiz_edit_text);
        // Focusing this field first takes focus from the one typed before, which is what saves
        // that earlier answer.
        field.requestFocus();
        field.setText(answer);
    }

    private static int mark(RecyclerView questions, int position, int id) {
        ImageView done = row(questions, position).findViewById(id);
        // The mark must be visible. Its drawable is compared by the resource id it was created
        // from, so callers can match R.drawable constants.
        assertEquals(View.VISIBLE, done.getVisibility());
        return shadowOf(done.getDrawable()).getCreatedFromResId();
    }

    private static String text(PartActivity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /** The pie's values: unanswered, right, wrong. */
    private static float[] scores() {
        // The latest dialog is expected to be the ResultFragment; the isShowing check stops a
        // dismissed dialog from being read.
        ResultFragment result = (ResultFragment) ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        // Entries are returned in data-set order, which matches the order given in the comment
        // above.
        List<PieEntry> entries = ((PieChart) result.findViewById(R.id.idPieChart)).getData().getDataSet().getEntries();
        float[] values = new float[entries.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = entries.get(i).getValue();
        }
        return values;
    }
}
