/*
 * Covers the samples screen opened from the main menu: its rows' status tags, done and pin icons,
 * and back navigation. It also covers the sample pager with its spinner, menu actions and
 * font-size dialog, and the text-to-speech player that colours the sentence being read.
 * openSamples swaps SampleListFragment into the main container and returns its RecyclerView, which
 * the first two tests start from. Stored history is checked through LessonTest.items as "id/part"
 * strings.
 */
package com.dalvolia.ielts.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvolia.ielts.reading.database.DataBaseHelper;
import com.dalvolia.ielts.reading.sample.SampleFragment;
import com.dalvolia.ielts.reading.sample.SampleListFragment;
import com.dalvolia.ielts.reading.sample.SamplePagerActivity;
import com.dalvolia.ielts.reading.settings.SharedPreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SampleTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void theMenuOpensTheSamplesWithTheirTagsAndTheirIconsSave() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView samples = openSamples(main);
        // Three samples: the first has no tag, the second " popular " and the third " new ", whose
        // background is the update tag colour.
        assertEquals(3, samples.getChildCount());
        assertEquals("Reading Section 1", text(samples.getChildAt(0), R.id.sample_title));
        assertEquals("", text(samples.getChildAt(0), R.id.graph_new));
        assertEquals(" popular ", text(samples.getChildAt(1), R.id.graph_new));
        TextView tagNew = samples.getChildAt(2).findViewById(R.id.graph_new);
        assertEquals(" new ", tagNew.getText().toString());
        // The tag background is expected to be a plain ColorDrawable.
        assertEquals(main.getResources().getColor(R.color.colorTagUpdate), ((ColorDrawable) tagNew.getBackground()).getColor());

        // The first row maps to item 3 and the third row to item 1, both with part 3, so row order
        // is not id order.
        samples.getChildAt(0).findViewById(R.id.sample_done).performClick();
        samples.getChildAt(2).findViewById(R.id.sample_pin).performClick();
        assertEquals(List.of("3/3"), LessonTest.items(DataBaseHelper.getInstance(main).getDones()));
        assertEquals(List.of("1/3"), LessonTest.items(DataBaseHelper.getInstance(main).getPins()));

        // The row of the "new" sample, recycled for the sample without a status, shows no tag.
        RecyclerView.ViewHolder recycled = samples.getChildViewHolder(samples.getChildAt(2));
        // Rebinding the "new" row's holder to position 0 must clear both the tag's text and its
        // background.
        samples.getAdapter().bindViewHolder(recycled, 0);
        assertEquals("", text(recycled.itemView, R.id.graph_new));
        assertNull(recycled.itemView.findViewById(R.id.graph_new).getBackground());

        // Back leaves the samples list, and the dashboard with its Practice tab shows again.
        main.onBackPressed();
        TestSupport.idle();
        assertTrue(TestSupport.texts(main.findViewById(R.id.fragment_container)).contains("Practice"));
    }

    @Test
    public void aRowOpensItsSampleWithSpinnerMenuFontSizeAndNoAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second row's sample opens with the spinner at position 1 and is stored as item 2,
        // part 3.
        openSamples(main).getChildAt(1).findViewById(R.id.sample_click).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SamplePagerActivity pager = Robolectric.buildActivity(SamplePagerActivity.class, intent).setup().get();
        TestSupport.idle();

        Spinner spinner = pager.findViewById(R.id.spinner_sample);
        assertEquals(1, spinner.getSelectedItemPosition());
        assertTrue(sampleTitle(pager).startsWith("An advert asks for staff"));
        assertEquals(View.GONE, pager.findViewById(R.id.adViewSample).getVisibility());

        shadowOf(pager).clickMenuItem(R.id.action_done_sample);
        shadowOf(pager).clickMenuItem(R.id.action_pin_sample);
        assertEquals(List.of("2/3"), LessonTest.items(DataBaseHelper.getInstance(pager).getDones()));
        assertEquals(List.of("2/3"), LessonTest.items(DataBaseHelper.getInstance(pager).getPins()));

        // The content's size is read before the font dialog; picking its third entry must store 2
        // and make the text about 1.2 times larger, within half a pixel.
        float medium = ((TextView) pager.findViewById(R.id.sample_content)).getTextSize();
        TextToSpeech firstEngine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(pager).clickMenuItem(R.id.action_text_size_sample);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Font Size", dialog.getTitleView().getText().toString());
        // The dialog's list is measured and laid out by hand so that its rows exist as children to
        // click.
        dialog.getRecyclerView().measure(0, 0);
        dialog.getRecyclerView().layout(0, 0, 500, 500);
        dialog.getRecyclerView().getChildAt(2).performClick();
        TestSupport.idle();
        assertEquals(2, SharedPreferencesManager.getTextSizeValue(pager));
        assertEquals(medium * 1.2f, ((TextView) pager.findViewById(R.id.sample_content)).getTextSize(), 0.5f);
        // The rebuilt view speaks through a new engine; the first one is freed.
        assertNotSame(firstEngine, ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertTrue(shadowOf(firstEngine).isShutdown());

        // Choosing spinner entry 0 switches the pager to the other sample.
        spinner.setSelection(0);
        TestSupport.idle();
        assertTrue(sampleTitle(pager).startsWith("A timetable shows buses"));
    }

    @Test
    public void playSpeaksAndColoursSentenceBySentenceAndCloseHidesThePlayer() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SamplePagerActivity.class)
                .putExtra(SampleFragment.EXTRA_Sample_ID, 3);
        SamplePagerActivity pager = Robolectric.buildActivity(SamplePagerActivity.class, intent).setup().get();
        TestSupport.idle();
        SampleFragment fragment = (SampleFragment) pager.getSupportFragmentManager().findFragmentById(R.id.container_sample);
        // The last created engine is the shadow that records what the fragment speaks.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());

        // Play speaks the first sentence and colours one span from the start of the text to that
        // sentence's length.
        fragment.play.performClick();
        TestSupport.idle();
        String first = "Buses leave the station every twenty minutes after nine";
        assertEquals(first, tts.getLastSpokenText());
        ForegroundColorSpan[] spans = ((Spannable) fragment.mContentText.getText()).getSpans(0, 1, ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(first.length(), ((Spannable) fragment.mContentText.getText()).getSpanEnd(spans[0]));

        // Calling onUtteranceCompleted by hand stands for the engine finishing. The next sentence
        // keeps its leading space, and the seek bar advances to 1.
        fragment.onUtteranceCompleted("utterSample");
        TestSupport.idle();
        assertEquals(" Before nine", tts.getLastSpokenText());
        assertEquals(1, fragment.seek.getProgress());

        // Close hides the player, stores false for the header preference and sets the stopped
        // flag.
        pager.findViewById(R.id.tts_close).performClick();
        assertEquals(View.GONE, fragment.frameLayoutParent.getVisibility());
        assertFalse(SharedPreferencesManager.getTTSHeaderValue(pager));
        assertTrue(fragment.stopped.get());
    }

    static RecyclerView openSamples(MainActivity main) {
        // Idling after the menu click lets the fragment swap finish before the container is looked
        // up.
        shadowOf(main).clickMenuItem(R.id.action_samples);
        TestSupport.idle();
        SampleListFragment list = (SampleListFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return (RecyclerView) list.getView();
    }

    private static String sampleTitle(SamplePagerActivity pager) {
        // The title text sits in expandable_text inside the sample_title view.
        return text(pager.findViewById(R.id.sample_title), R.id.expandable_text);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
