/*
 * Drives the lessons tab of the dashboard under Robolectric. It checks that the done and pin icons
 * on a lesson row, and the matching menu actions on the lesson screen, store history rows. Those
 * rows must still show, as icon alpha, in a new MainActivity or after the first one resumes. Each
 * test starts from cleared singletons, so the database helper is bound to this test's context. The
 * items helper turns stored History rows into "id/part" strings, which SampleTest also compares
 * against.
 */
package com.dalvolia.ielts.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.database.DataBaseHelper;
import com.dalvolia.ielts.reading.lesson.LessonListFragment;
import com.dalvolia.ielts.reading.lesson.LessonPagerActivity;
import com.dalvolia.ielts.reading.model.History;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void rowIconsToggleDoneAndPinAndStayAfterARestart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lessons = TestSupport.dashboardPage(main, LessonListFragment.class);
        assertTrue(TestSupport.texts(lessons).contains("Skimming and scanning"));

        // Child 1 is the second visible row; the expectations below show that its history key is
        // item 2, part 1.
        View row = lessons.getChildAt(1);
        row.findViewById(R.id.lesson_done).performClick();
        assertEquals("Item is added to Done list", ShadowToast.getTextOfLatestToast());
        // Pin is clicked twice so that it ends unpinned: the second click's toast reports a
        // removal, and the pin table ends empty while the done row stays.
        row.findViewById(R.id.lesson_pin).performClick();
        row.findViewById(R.id.lesson_pin).performClick();
        assertEquals("Item is removed from Pin list", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("2/1"), items(DataBaseHelper.getInstance(main).getDones()));
        assertEquals(List.of(), items(DataBaseHelper.getInstance(main).getPins()));

        // A new MainActivity rebuilds the list from the database, so these alphas come from stored
        // rows and not from the clicked views: 1 for a set flag, 0.3 for an unset one.
        View restarted = TestSupport.dashboardPage(Robolectric.buildActivity(MainActivity.class).setup().get(), LessonListFragment.class).getChildAt(1);
        assertEquals(1f, restarted.findViewById(R.id.lesson_done).getAlpha(), 0);
        assertEquals(0.3f, restarted.findViewById(R.id.lesson_pin).getAlpha(), 0);
    }

    @Test
    public void aTapOpensTheLessonWhoseActionsAreSavedAndShownOnReturn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The tap goes to the row's lesson_click area, not an icon, and is expected to start
        // LessonPagerActivity.
        TestSupport.dashboardPage(main, LessonListFragment.class).getChildAt(2).findViewById(R.id.lesson_click).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric only records the started intent, so it is replayed into a fresh
        // LessonPagerActivity by hand.
        LessonPagerActivity lesson = Robolectric.buildActivity(LessonPagerActivity.class, intent).setup().get();
        assertEquals("Completing sentences", ((TextView) lesson.findViewById(R.id.lesson_view_title)).getText().toString());
        assertEquals("Question types", ((TextView) lesson.findViewById(R.id.lesson_view_source)).getText().toString());

        // The menu actions store the same kind of key as the row icons: here item 3, part 1, in
        // both the done and the pin tables.
        shadowOf(lesson).clickMenuItem(R.id.action_done_lesson);
        shadowOf(lesson).clickMenuItem(R.id.action_pin_lesson);
        assertEquals(List.of("3/1"), items(DataBaseHelper.getInstance(lesson).getDones()));
        assertEquals(List.of("3/1"), items(DataBaseHelper.getInstance(lesson).getPins()));

        // The first activity is not rebuilt: pausing, resuming and draining the looper must be
        // enough for the third row's icons to show both flags at alpha 1.
        controller.pause().resume();
        TestSupport.idle();
        View row = TestSupport.dashboardPage(main, LessonListFragment.class).getChildAt(2);
        assertEquals(1f, row.findViewById(R.id.lesson_done).getAlpha(), 0);
        assertEquals(1f, row.findViewById(R.id.lesson_pin).getAlpha(), 0);
    }

    /**
     * Keeps list order, so equality checks both content and order; an empty history gives an empty
     * list.
     */
    static List<String> items(List<History> histories) {
        List<String> items = new ArrayList<>();
        for (History history : histories) {
            items.add(history.getItemId() + "/" + history.getItemPart());
        }
        return items;
    }
}
