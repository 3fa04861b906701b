package com.dalvolia.ielts.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.dalvolia.ielts.reading.database.DataBaseHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void firstStartCopiesTheDatabaseAndShowsTheDashboard() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();

        File db = activity.getDatabasePath(DataBaseHelper.DB_NAME);
        SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(DataBaseHelper.DB_VERSION, database.getVersion());
        database.close();

        assertEquals("IELTS Reading", activity.getSupportActionBar().getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Practice", tabs.getTabAt(0).getText().toString());
        assertEquals("Lessons", tabs.getTabAt(1).getText().toString());
        assertTrue(TestSupport.texts(activity.findViewById(R.id.container)).contains("True / False / Not Given"));
    }
}
