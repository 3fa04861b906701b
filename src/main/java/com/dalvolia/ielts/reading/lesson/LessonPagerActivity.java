/*
 * Loads one lesson by the id passed in the intent and fills the title, content and source views.
 * The done and pin menu actions flip the lesson's flag, write it through LessonList at once, and
 * refresh the menu so the icon follows the new state.
 */
package com.dalvolia.ielts.reading.lesson;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvolia.ielts.reading.R;
import com.dalvolia.ielts.reading.model.Lesson;
import com.dalvolia.ielts.reading.model.LessonList;

/**
 * Shows one lesson, with done and pin actions that are saved as they are toggled.
 */
public class LessonPagerActivity extends AppCompatActivity {

    /**
     * Callers put the lesson id under this key. LessonListFragment and the history list start this
     * screen with it.
     */
    public static final String EXTRA_LESSON_ID = "lessonintent.LESSON_ID";

    private Lesson mLesson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // An intent without the extra asks for id 0.
        mLesson = LessonList.get(this).getLesson(getIntent().getIntExtra(EXTRA_LESSON_ID, 0));
        setTitle(mLesson.getTitle());
        ((TextView) findViewById(R.id.lesson_view_title)).setText(mLesson.getTitle());
        ((TextView) findViewById(R.id.lesson_view_content)).setText(mLesson.getContent());
        ((TextView) findViewById(R.id.lesson_view_source)).setText(mLesson.getSource());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lesson, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu, so the icons always show the flags as they are
        // now.
        menu.findItem(R.id.action_done_lesson).setIcon(mLesson.isDone()
                ? R.drawable.ic_check_circle_white_24dp : R.drawable.ic_check_circle_outline_white_24dp);
        menu.findItem(R.id.action_pin_lesson).setIcon(mLesson.isPin()
                ? R.drawable.ic_pin_white_24dp : R.drawable.ic_pin_off_white_24dp);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_done_lesson) {
            // The message is chosen before the flip, so it reads the old state: a lesson that was
            // done gets "removed".
            Toast.makeText(this, mLesson.isDone() ? "Item is removed from Done list"
                    : "Item is added to Done list", Toast.LENGTH_SHORT).show();
            mLesson.setDone(!mLesson.isDone());
            // The flag is set first, because LessonList inserts or deletes the row according to
            // its current value.
            LessonList.get(this).updateLessonDone(mLesson);
            invalidateOptionsMenu();
        } else if (id == R.id.action_pin_lesson) {
            Toast.makeText(this, mLesson.isPin() ? "Item is removed from Pin list"
                    : "Item is added to Pin list", Toast.LENGTH_SHORT).show();
            mLesson.setPin(!mLesson.isPin());
            LessonList.get(this).updateLessonPin(mLesson);
            invalidateOptionsMenu();
        } else if (id == android.R.id.home) {
            // Up only finishes, which returns to whatever screen started this one.
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
