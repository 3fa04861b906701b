/*
 * Helpers shared by the test classes. resetSingletons nulls the app's static singleton fields by
 * reflection and empties LinkContent.ITEMS. idle drains the main looper. dashboardPage finds the
 * RecyclerView of one dashboard tab. texts gathers the text of visible TextViews depth first.
 */
package com.dalvolia.ielts.reading;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.database.DataBaseHelper;
import com.dalvolia.ielts.reading.links.LinkContent;
import com.dalvolia.ielts.reading.model.HistoryList;
import com.dalvolia.ielts.reading.model.LessonList;
import com.dalvolia.ielts.reading.model.PartList;
import com.dalvolia.ielts.reading.model.QuestionFilterList;
import com.dalvolia.ielts.reading.model.SampleList;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the tests: the app's singletons outlive a test inside one JVM, with the previous
 * test's Context, so each test starts by clearing them.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Each name must match the declared static field exactly, or getDeclaredField throws
     * NoSuchFieldException and setUp fails. ITEMS is emptied on its own because nulling the
     * instance field does not touch it.
     */
    public static void resetSingletons() throws Exception {
        clear(DataBaseHelper.class, "mInstance");
        clear(LessonList.class, "sLessonLab");
        clear(PartList.class, "sPartLab");
        clear(SampleList.class, "sSampleLab");
        clear(HistoryList.class, "sHistoryLab");
        clear(QuestionFilterList.class, "sQuestionFilterLab");
        clear(LinkContent.class, "instance");
        LinkContent.ITEMS.clear();
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A static field takes a null receiver, so the field is set to null.
        field.set(null, null);
    }

    public static void idle() {
        // Runs the tasks queued on the main looper, so fragment transactions and posted UI work
        // finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the dashboard's tab that the given fragment class shows. */
    public static RecyclerView dashboardPage(MainActivity activity, Class<? extends Fragment> type) {
        // Idling first lets the dashboard and its child tab fragments attach. Tabs are looked up
        // in the dashboard's child fragment manager, and a missing tab raises AssertionError
        // rather than returning null.
        idle();
        Fragment dashboard = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment page : dashboard.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return (RecyclerView) page.getView();
            }
        }
        throw new AssertionError("no tab of " + type);
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view is skipped together with all its children; a parent's text
        // comes before its children's, and Buttons and EditTexts count as TextViews.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
