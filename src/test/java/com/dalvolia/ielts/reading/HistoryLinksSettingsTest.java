/*
 * Robolectric tests that drive MainActivity and its screens through clicks and menu items. They
 * check what the done, pin, links and settings screens show and what they store through
 * DataBaseHelper and SharedPreferencesManager. Pending work is run with TestSupport.idle after
 * each action, before anything is asserted.
 */
package com.dalvolia.ielts.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.database.DataBaseHelper;
import com.dalvolia.ielts.reading.lesson.LessonPagerActivity;
import com.dalvolia.ielts.reading.model.ApplicationModules;
import com.dalvolia.ielts.reading.part.SectionListFragment;
import com.dalvolia.ielts.reading.sample.SampleFragment;
import com.dalvolia.ielts.reading.sample.SamplePagerActivity;
import com.dalvolia.ielts.reading.settings.SettingsActivity;
import com.dalvolia.ielts.reading.settings.SharedPreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryLinksSettingsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so no test starts from singletons left over by another.
        TestSupport.resetSingletons();
    }

    @Test
    public void doneListsMarkedItemsOpensThemAndDeletesThemUntilEmpty() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DataBaseHelper db = DataBaseHelper.getInstance(main);
        // One done lesson (id 2) and one done practice sample (id 1).
        db.insertDone(2, ApplicationModules.LESSON.getValue());
        db.insertDone(1, ApplicationModules.PRACTICE.getValue());

        RecyclerView done = openHistory(main, R.id.action_done);
        List<String> texts = TestSupport.texts(done);
        // Grouped by module: each header is followed by its items.
        assertEquals(List.of("Lesson", "True, False or Not Given", "Sample",
                "A notice says the swimming pool closes at 6 pm on Fridays. Is it open at 6.30 pm on a Friday?"), texts);

        // Child 0 carries the lesson entry, so tapping it starts LessonPagerActivity with id 2
        // under the lesson extra key.
        done.getChildAt(0).findViewById(R.id.history_click).performClick();
        Intent lesson = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonPagerActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(2, lesson.getIntExtra("lessonintent.LESSON_ID", 0));

        // After the lesson is deleted, only the sample's entry is left, in the form
        // LessonTest.items gives.
        done.getChildAt(0).findViewById(R.id.history_delete).performClick();
        TestSupport.idle();
        assertEquals(List.of("1/3"), LessonTest.items(db.getDones()));
        done.getChildAt(0).findViewById(R.id.history_delete).performClick();
        TestSupport.idle();
        // The second delete empties the table, and the list then shows its empty view.
        assertTrue(db.getDones().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.history_empty_view).getVisibility());
    }

    @Test
    public void pinAsksFirstWhenTheConfirmSettingIsOnAndItsCheckboxTurnsItOff() {
        // The controller is kept so that the activity can be recreated below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        DataBaseHelper.getInstance(controller.get()).insertPin(3, ApplicationModules.PRACTICE.getValue());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // One click flips the confirm setting, which this test then expects to be on.
        settings.findViewById(R.id.switch_confirm_dialog).performClick();

        openHistory(controller.get(), R.id.action_pin);
        // Turned: the list is kept, and now asks in the new screen.
        MainActivity main = controller.recreate().get();
        TestSupport.idle();
        RecyclerView pins = main.findViewById(R.id.recyclerViewHistories);
        pins.getChildAt(0).findViewById(R.id.history_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertSame(main, ((ContextWrapper) dialog.getContext()).getBaseContext());
        // Nothing is deleted while the dialog waits for an answer.
        assertEquals(1, DataBaseHelper.getInstance(main).getPins().size());
        ((CheckBox) dialog.findViewById(R.id.skip)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        assertTrue(DataBaseHelper.getInstance(main).getPins().isEmpty());
        assertFalse(SharedPreferencesManager.getConfirmDialogValue(main));
    }

    @Test
    public void linksOpenTheirAppStorePageOrAddress() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_links);
        TestSupport.idle();
        RecyclerView links = main.findViewById(R.id.recyclerView);
        // Four links, one for each entry of the resource arrays.
        assertEquals(4, links.getChildCount());

        // The first link's app is not installed under Robolectric, so openApp falls back to its
        // store page.
        links.getChildAt(0).findViewById(R.id.link_adress).performClick();
        Intent app = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("market://details?id=com.google.android.apps.translate", app.getDataString());

        // The second link is a web address and opens as one.
        links.getChildAt(1).findViewById(R.id.link_adress).performClick();
        assertEquals("https://www.ielts.org", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsAreSavedAndChangeWhatTheAppShows() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        SwitchCompat ttsHeader = settings.findViewById(R.id.switch_tts_header);
        // The TTS header setting is on by default.
        assertTrue(ttsHeader.isChecked());
        ttsHeader.performClick();
        settings.findViewById(R.id.switch_academic_general).performClick();
        settings.findViewById(R.id.switch_night_mode).performClick();
        // The change is already stored before the settings screen closes.
        assertFalse(SharedPreferencesManager.getTTSHeaderValue(main));

        // The Practice tab reads the module again when the user comes back.
        controller.pause().resume();
        assertTrue(TestSupport.texts(TestSupport.dashboardPage(main, SectionListFragment.class))
                .contains("Bees on the Rooftops: Questions 1-3"));

        Intent open = new Intent(main, SamplePagerActivity.class).putExtra(SampleFragment.EXTRA_Sample_ID, 4);
        SamplePagerActivity pager = Robolectric.buildActivity(SamplePagerActivity.class, open).setup().get();
        TestSupport.idle();
        // With the TTS header off, its frame is hidden.
        assertEquals(View.GONE, pager.findViewById(R.id.frameLayoutParentSample).getVisibility());
        int background = ((ColorDrawable) ((View) pager.findViewById(R.id.frameLayoutParentSample).getParent()).getBackground()).getColor();
        // Night mode is checked by the lowest byte of the background colour, its blue channel,
        // being below half.
        assertTrue("dark background", (background & 0xff) < 0x80);

        // Turning the header back on shows it again in a newly opened pager.
        ttsHeader.performClick();
        SamplePagerActivity again = Robolectric.buildActivity(SamplePagerActivity.class, open).setup().get();
        TestSupport.idle();
        assertEquals(View.VISIBLE, again.findViewById(R.id.frameLayoutParentSample).getVisibility());
    }

    /**
     * Opens a history list from the menu, runs pending work and returns its RecyclerView.
     */
    private static RecyclerView openHistory(MainActivity main, int item) {
        shadowOf(main).clickMenuItem(item);
        TestSupport.idle();
        return main.findViewById(R.id.recyclerViewHistories);
    }
}
