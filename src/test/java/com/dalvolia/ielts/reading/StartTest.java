/*
 * Checks what app start does with the database file. A fresh install gets a database at
 * DataBaseHelper.DB_VERSION and a dashboard with two tabs. A version-23 database is upgraded with
 * its done and pin rows kept and the lessons added. A copy that fails surfaces
 * FileNotFoundException through setup. installVersion23 writes the old file by hand before any
 * activity runs, and rows reads back the first column of a query.
 */
package com.dalvolia.ielts.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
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
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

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

        // The file is opened directly, read-only, so the test checks what is on disk and not what
        // the helper reports.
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

    @Test
    public void upgradeFromVersion23KeepsDoneAndPinRowsAndBringsTheNewContent() {
        Application app = RuntimeEnvironment.getApplication();
        File db = installVersion23(app);

        Robolectric.buildActivity(MainActivity.class).setup();

        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(DataBaseHelper.DB_VERSION, upgraded.getVersion());
        // Rows are compared as ordered lists, in insertion order. The old file had no lessons
        // table, so a count of 4 shows that new content arrived; the temporary DB_NAME_NEW file
        // must also be gone.
        assertEquals(List.of("2/1", "3/3"), rows(upgraded, "SELECT d_item_id || '/' || d_app_part FROM done"));
        assertEquals(List.of("4/1"), rows(upgraded, "SELECT p_item_id || '/' || p_app_part FROM pin"));
        assertEquals(List.of("4"), rows(upgraded, "SELECT count(*) FROM lessons"));
        upgraded.close();
        assertFalse(app.getDatabasePath(DataBaseHelper.DB_NAME_NEW).exists());
    }

    @Test
    public void anUpgradeWhoseCopyFailsStopsWithTheCopyError() {
        Application app = RuntimeEnvironment.getApplication();
        installVersion23(app);
        // The new database can't be written where a folder stands.
        app.getDatabasePath(DataBaseHelper.DB_NAME_NEW).mkdirs();

        // setup wraps the failure in a RuntimeException, so the loop unwraps it down to the root
        // cause.
        Throwable error = assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(MainActivity.class).setup());
        while (error.getCause() != null) {
            error = error.getCause();
        }
        // error.toString() is the message, so a failure shows which root cause was found instead.
        assertTrue(error.toString(), error instanceof FileNotFoundException);
    }

    private static File installVersion23(Application app) {
        File db = app.getDatabasePath(DataBaseHelper.DB_NAME);
        // The databases folder may not exist before the first open, so it is created first.
        db.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(db, null);
        // Only the done and pin tables are created, with the column names the upgrade is expected
        // to read.
        old.execSQL("CREATE TABLE done (d_id INTEGER PRIMARY KEY AUTOINCREMENT, d_item_id INTEGER, d_app_part INTEGER)");
        old.execSQL("CREATE TABLE pin (p_id INTEGER PRIMARY KEY AUTOINCREMENT, p_item_id INTEGER, p_app_part INTEGER)");
        old.execSQL("INSERT INTO done (d_item_id, d_app_part) VALUES (2, 1), (3, 3)");
        old.execSQL("INSERT INTO pin (p_item_id, p_app_part) VALUES (4, 1)");
        // Version 23 is below DB_VERSION, so the next start treats the file as one to upgrade.
        old.setVersion(23);
        old.close();
        return db;
    }

    /**
     * Each row's first column is read as a string, so count(*) comes back as "4".
     */
    private static List<String> rows(SQLiteDatabase database, String sql) {
        List<String> rows = new ArrayList<>();
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0));
        }
        cursor.close();
        return rows;
    }
}
