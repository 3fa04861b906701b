/*
 * Gives the app one shared helper over a bundled SQLite file of reading lessons, samples and
 * questions, together with the user's pin and done marks. load() has to run before any query:
 * opening through SQLiteOpenHelper only raises a created or upgraded flag, and load then copies
 * the asset file into place, carrying the done and pin rows across on an upgrade. Each query or
 * write method opens mDatabase, runs one statement, turns the cursor rows into model objects and
 * closes the handle again, so no connection stays open between calls. Pin and done state is
 * attached to content rows through LEFT JOINs filtered by an ApplicationModules part code.
 */
package com.dalvolia.ielts.reading.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalvolia.ielts.reading.model.ApplicationModules;
import com.dalvolia.ielts.reading.model.History;
import com.dalvolia.ielts.reading.model.Lesson;
import com.dalvolia.ielts.reading.model.ModuleFilter;
import com.dalvolia.ielts.reading.model.Part;
import com.dalvolia.ielts.reading.model.QuestionFilter;
import com.dalvolia.ielts.reading.model.Sample;
import com.dalvolia.ielts.reading.model.Utils;
import com.dalvolia.ielts.reading.settings.SharedPreferencesManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

    public static final String DB_LOCATION = "/data/data/com.dalvolia.ielts.reading/databases/";
    public static final String DB_NAME = "ielts_reading.sqlite";
    /**
     * Temporary file that receives the fresh asset copy during an upgrade; once the user rows are
     * moved into it, it is renamed over DB_NAME.
     */
    public static final String DB_NAME_NEW = "ielts_reading.sqlite.new";
    public static final int DB_VERSION = 24;

    private static final String TABLE_MODULE_FILTER = "module_filters";
    private static final String TABLE_QUESTION_FILTER = "question_filters";
    private static final String TABLE_SECTION_FILTER = "section_filters";
    private static final String TABLE_LESSON = "lessons";
    private static final String TABLE_QUESTIONS = "questions";
    private static final String TABLE_DONE = "done";
    private static final String TABLE_PIN = "pin";
    private static final String TABLE_SECTION = "sections";
    private static final String TABLE_SECTION_QUESTIONS = "section_questions";

    private static final String COLUMN_MODULE_FILTER_ID = "rs_id";
    private static final String COLUMN_MODULE_FILTER_NAME = "rs_name";
    private static final String COLUMN_MODULE_FILTER_DESC = "rs_desc";
    private static final String COLUMN_MODULE_FILTER_IMAGE = "rs_image";

    private static final String COLUMN_QUESTION_FILTER_ID = "t_id";
    private static final String COLUMN_QUESTION_FILTER_NAME = "t_name";
    private static final String COLUMN_QUESTION_FILTER_DESC = "t_desc";
    private static final String COLUMN_QUESTION_FILTER_IMAGE = "t_image";

    private static final String COLUMN_SECTION_FILTER_ID = "s_id";
    private static final String COLUMN_SECTION_FILTER_NAME = "s_name";
    private static final String COLUMN_SECTION_FILTER_DESC = "s_desc";
    private static final String COLUMN_SECTION_FILTER_IMAGE = "s_image";

    private static final String COLUMN_LESSON_ID = "l_id";
    private static final String COLUMN_LESSON_TITLE = "l_title";
    private static final String COLUMN_LESSON_CONTENT = "l_content";
    private static final String COLUMN_LESSON_SOURCE = "l_source";
    private static final String COLUMN_LESSON_PRACTICE = "l_practice_id";

    private static final String COLUMN_QUESTIONS_ID = "q_id";
    private static final String COLUMN_QUESTIONS_TYPE = "q_type";
    private static final String COLUMN_QUESTIONS_DESC = "q_desc";
    private static final String COLUMN_QUESTIONS_QUESTIONS = "q_questions";
    private static final String COLUMN_QUESTIONS_ANSWERS = "q_answers";
    private static final String COLUMN_QUESTIONS_OPTIONS = "q_options";
    private static final String COLUMN_QUESTIONS_DETAILS = "q_details";
    private static final String COLUMN_QUESTIONS_COUNT = "q_count";
    private static final String COLUMN_QUESTIONS_IMAGE = "q_image";
    private static final String COLUMN_QUESTIONS_SCORES = "q_scores";


    private static final String COLUMN_DONE_ID = "d_id";
    private static final String COLUMN_DONE_ITEM_ID = "d_item_id";
    private static final String COLUMN_DONE_PART = "d_app_part";
    private static final String COLUMN_DONE_DESC = "d_desc";

    private static final String COLUMN_PIN_ID = "p_id";
    private static final String COLUMN_PIN_ITEM_ID = "p_item_id";
    private static final String COLUMN_PIN_PART = "p_app_part";
    private static final String COLUMN_PIN_DESC = "p_desc";

    private static final String COLUMN_SECTION_ID = "ss_id";
    private static final String COLUMN_SECTION_SECTION_ID = "ss_section_id";
    private static final String COLUMN_SECTION_MODULE_ID = "ss_module_id";
    private static final String COLUMN_SECTION_TEXT = "ss_text";
    private static final String COLUMN_SECTION_DESC = "ss_desc";

    private static final String COLUMN_SECTION_QUESTIONS_ID = "sq_id";
    private static final String COLUMN_SECTION_QUESTIONS_SECTION_ID = "sq_section_id";
    private static final String COLUMN_SECTION_QUESTIONS_QUESTION_ID = "sq_question_id";

    private static final String SELECT_MODULE_FILTER_TABLE = "SELECT * FROM module_filters";

    private static final String SELECT_QUESTION_FILTER_TABLE = "SELECT * FROM question_filters";

    /**
     * Both placeholders take the lesson part code. p_item_id and d_item_id come back NULL for a
     * lesson that has no pin or done row for that part.
     */
    private static final String SELECT_LESSON_TABLE = "SELECT * FROM lessons " +
            "LEFT JOIN (SELECT p_item_id FROM pin WHERE p_app_part =? ) ON p_item_id=lessons.l_id " +
            "LEFT JOIN (SELECT d_item_id FROM done WHERE d_app_part =? ) ON d_item_id=lessons.l_id";

    private static final String SELECT_LESSON_BY_ID_TABLE = "SELECT * FROM lessons " +
            "LEFT JOIN (SELECT p_item_id FROM pin WHERE p_app_part =? ) ON p_item_id=lessons.l_id " +
            "LEFT JOIN (SELECT d_item_id FROM done WHERE d_app_part =? ) ON d_item_id=lessons.l_id " +
            "WHERE l_id=?";

    /**
     * Parameters in order: pin part code, done part code, module id ("1" or "2"). Newest sample
     * ids come first.
     */
    private static final String SELECT_SAMPLE_TABLE = "SELECT * FROM samples " +
            "LEFT JOIN (SELECT p_item_id FROM pin WHERE p_app_part =? ) ON p_item_id=samples.sa_id " +
            "LEFT JOIN (SELECT d_item_id FROM done WHERE d_app_part =? ) ON d_item_id=samples.sa_id " +
            "where samples.sa_module=? " +
            "order by sa_id desc";

    /**
     * Parameters in order: pin part, done part, sample id, module id.
     */
    private static final String SELECT_SAMPLE_BY_ID_TABLE = "SELECT * FROM samples " +
            "LEFT JOIN (SELECT p_item_id FROM pin WHERE p_app_part =? ) ON p_item_id=samples.sa_id " +
            "LEFT JOIN (SELECT d_item_id FROM done WHERE d_app_part =? ) ON d_item_id=samples.sa_id " +
            "WHERE sa_id=? and sa_module=? " +
            "order by sa_id desc";


    /**
     * Links each question to its section through section_questions and to its type name through
     * question_filters. The WHERE test on s.ss_module_id drops questions with no section link,
     * because that column is NULL for them. Ordering by q_type keeps the rows of one type
     * together, which getPartListByType relies on for its headers.
     */
    private static final String SELECT_QUESTION_TABLE = "select * from questions q " +
            "left join section_questions sq on q.q_id=sq.sq_question_id " +
            "left join sections s on s.ss_id=sq.sq_section_id " +
            " left join question_filters on q.q_type = question_filters.t_id " +
            " LEFT JOIN (SELECT p_item_id FROM pin WHERE p_app_part =? ) ON p_item_id=q.q_id " +
            "LEFT JOIN (SELECT d_item_id FROM done WHERE d_app_part =? ) ON d_item_id=q.q_id " +
            "where s.ss_module_id=?  ORDER BY q_type DESC";

    /**
     * Parameters in order: pin part, done part, question id, module id.
     */
    String SELECT_PART_BY_ID_TABLE = "select * from questions q left join section_questions sq on q.q_id=sq.sq_question_id left join sections s \n" +
            "on s.ss_id=sq.sq_section_id left join question_filters qf on q.q_type=qf.t_id " +
            " LEFT JOIN (SELECT p_item_id FROM pin WHERE p_app_part =? ) ON p_item_id=q.q_id " +
            "LEFT JOIN (SELECT d_item_id FROM done WHERE d_app_part =? ) ON d_item_id=q.q_id " +
            "where q.q_id=? and s.ss_module_id=? ";

    /**
     * The first parameter is the lesson part and the second the practice part. A done row takes
     * the lesson title when its part matches the first, or the sample question when it matches the
     * second. Rows of any other part get a NULL d_desc.
     */
    private static final String SELECT_DONE_TABLE = "SELECT done.*, coalesce(lessons.l_title,samples.sa_question) AS d_desc FROM done " +
            "LEFT JOIN lessons ON d_item_id=lessons.l_id AND d_app_part = ?  " +
            "LEFT JOIN samples ON d_item_id=samples.sa_id AND d_app_part = ? ";

    private static final String SELECT_PIN_TABLE = "SELECT pin.*, coalesce(lessons.l_title,samples.sa_question) AS p_desc FROM pin " +
            "LEFT JOIN lessons ON p_item_id=lessons.l_id AND p_app_part = ?  " +
            "LEFT JOIN samples ON p_item_id=samples.sa_id AND p_app_part = ? ";

    /**
     * Attaching the new file lets plain INSERT ... SELECT statements copy rows between the two
     * files. SELECT * needs done and pin to have the same column count and order in both files,
     * and it copies the id columns as they are.
     */
    private static final String ATTACH_NEW = "ATTACH DATABASE ? AS 'new';";
    private static final String UPDATE_TABLE_DONE = "insert into new.done select * from done;";
    private static final String UPDATE_TABLE_PIN = "insert into new.pin select * from pin;";
    private static final String DETACH_NEW = "DETACH DATABASE 'new';";


    /**
     * One handle shared by every method. It is replaced by openDatabase and setDatabaseVersion and
     * closed at the end of each public call.
     */
    private SQLiteDatabase mDatabase;
    private static DataBaseHelper mInstance = null;

    private final Context mContext;
    /**
     * Both flags are raised by the helper callbacks while load calls getReadableDatabase, then
     * handled and reset by load in the same call.
     */
    private boolean mIsCreated = false;
    private boolean mIsUpgraded = false;

    private DataBaseHelper(final Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.mContext = context;
    }

    /**
     * Lazily creates the one instance under a class lock, so concurrent first calls cannot build
     * two helpers. Later calls return the same object whatever context they pass.
     */
    public static DataBaseHelper getInstance(Context context) {

        synchronized (DataBaseHelper.class) {
            if (mInstance == null) {
                mInstance = new DataBaseHelper(context);
            }
        }

        return mInstance;
    }


    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void load() {

        try {
            // getReadableDatabase runs onCreate when the file is missing, or onUpgrade when its
            // user_version is below DB_VERSION; either one only raises a flag. The handle is
            // closed straight away so the file can be overwritten below.
            mDatabase = getReadableDatabase();

            if (mDatabase != null) {
                mDatabase.close();
            }

            if (mIsCreated) {
                // Fresh install: the asset overwrites the empty file the helper just created, and
                // copyDatabase stamps its version.
                copyDatabase(mContext.getDatabasePath(DB_NAME).getPath());
                mIsCreated = false;
            }
            if (mIsUpgraded) {

                // The asset goes to the side file first so the old file, with the user's done and
                // pin rows, still exists to copy from.
                copyDatabase(mContext.getDatabasePath(DB_NAME_NEW).getPath());
                // copyDatabase leaves mDatabase closed, so this opens DB_NAME, the old file, as
                // the main database.
                openDatabase();
                mDatabase.execSQL(ATTACH_NEW, new Object[]{mContext.getDatabasePath(DB_NAME_NEW).getPath()});
                // Both inserts share one transaction, so either both tables are copied or neither
                // is.
                mDatabase.beginTransaction();

                mDatabase.execSQL(UPDATE_TABLE_DONE);
                mDatabase.execSQL(UPDATE_TABLE_PIN);

                mDatabase.setTransactionSuccessful();
                mDatabase.endTransaction();
                mDatabase.execSQL(DETACH_NEW);
                closeDatabase();
                // The old file is removed before the rename. The renamed file already carries
                // user_version DB_VERSION, so the next open reports neither create nor upgrade.
                mContext.deleteDatabase(DB_NAME);
                final File from = mContext.getDatabasePath(DB_NAME_NEW);
                final File to = mContext.getDatabasePath(DB_NAME);

                from.renameTo(to);
                mIsCreated = false;
                mIsUpgraded = false;
            }

            if (mDatabase != null && mDatabase.isOpen()) {
                mDatabase.close();
            }
        } catch (final Exception e) {
            // Ending an open transaction without setTransactionSuccessful rolls back the partial
            // copy before the exception is rethrown.
            if (mDatabase != null && mDatabase.isOpen() && mDatabase.inTransaction()) {
                mDatabase.endTransaction();
            }
            throw e;
        }
    }

    /**
     * Creates no tables; the schema and content arrive when load copies the asset over this file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        mIsCreated = true;
    }

    /**
     * Nothing is migrated inside the callback; load does the file swap after the helper has
     * finished opening.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            mIsUpgraded = true;
        }
    }


    /**
     * Open the database
     */
    public void openDatabase() {
        // Keeps an already open handle; otherwise opens read-write, which the insert and delete
        // methods need. The path comes from the context, not from DB_LOCATION.
        final String dbPath = mContext.getDatabasePath(DB_NAME).getPath();
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    /**
     * Close the database connection.
     */
    public void closeDatabase() {

        // mDatabase is still null if nothing has been opened yet, hence the check.
        if (mDatabase != null) mDatabase.close();

    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    public void copyDatabase(String dbPath) {
        // The source is always the asset named like DB_NAME; dbPath chooses only where it is
        // written. Bytes move in 1024-byte chunks: a 2500-byte asset is written as 1024, 1024 and
        // 452 bytes, then read returns -1 and the loop stops.
        InputStream databaseInput = null;
        OutputStream databaseOutput = null;
        try {

            databaseInput = mContext.getAssets().open("ielts_reading.sqlite");
            databaseOutput = new FileOutputStream(dbPath);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = databaseInput.read(buffer)) > 0) {
                databaseOutput.write(buffer, 0, length);
            }
            databaseOutput.flush();
            databaseOutput.close();
            databaseInput.close();
            Log.w("FeatureActivity", "DB copied");

        } catch (final Exception e) {
            e.printStackTrace();
            Log.v("alabalaaa", "sehvv varr");
            // A failed copy is removed, so the next start copies again, and the error goes on.
            SQLiteDatabase.deleteDatabase(new File(dbPath));
            throw new RuntimeException(e);
        }

        // The asset's own user_version may not equal DB_VERSION. Stamping it here keeps the helper
        // from reporting another create or upgrade on the next open.
        setDatabaseVersion(dbPath);
    }

    /**
     * Update the version of the database at dbPath
     */
    private void setDatabaseVersion(String dbPath) {
        // Opens the file at dbPath directly, not through the helper, so no callbacks run. If it
        // cannot be opened the exception is dropped and the version stays as it was; the handle is
        // closed either way.
        try {
            mDatabase = SQLiteDatabase.openDatabase(dbPath,
                    null, SQLiteDatabase.OPEN_READWRITE);
            mDatabase.execSQL("PRAGMA user_version = " + DB_VERSION);
        } catch (final SQLiteException e) {
            // database doesn't exist yet.
        } finally {
            if (mDatabase != null && mDatabase.isOpen()) {
                mDatabase.close();
            }
        }
    }

    /**
     * Reads only the id and name columns; an empty table gives an empty list.
     */
    public ArrayList<ModuleFilter> getModuleFilters() {
        final ArrayList<ModuleFilter> list = new ArrayList<>();
        openDatabase();
        final Cursor cursor = mDatabase.rawQuery(SELECT_MODULE_FILTER_TABLE, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                final ModuleFilter moduleFilter = new ModuleFilter(cursor.getInt(cursor.getColumnIndex(COLUMN_MODULE_FILTER_ID)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_MODULE_FILTER_NAME)));
                list.add(moduleFilter);
                cursor.moveToNext();
            }
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    public ArrayList<QuestionFilter> getQuestionFilters() {
        final ArrayList<QuestionFilter> list = new ArrayList<>();
        openDatabase();
        final Cursor cursor = mDatabase.rawQuery(SELECT_QUESTION_FILTER_TABLE, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                final QuestionFilter questionFilter = new QuestionFilter(cursor.getInt(cursor.getColumnIndex(COLUMN_QUESTION_FILTER_ID)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_QUESTION_FILTER_NAME)));
                list.add(questionFilter);
                cursor.moveToNext();
            }
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Builds a comma-separated list of bind markers, for example len 3 gives "?,?,?". The capacity
     * len * 2 - 1, here 5, is exactly that length. Zero or negative lengths throw instead of
     * returning an empty string.
     */
    public String makePlaceholders(int len) {
        if (len < 1) {
            // It will lead to an invalid query anyway ..
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    /**
     * The academic/general preference picks module "1" when true and "2" otherwise. Pin and done
     * are both matched on the PRACTICE part code.
     */
    public ArrayList<Sample> getSamples() {

        final ArrayList<Sample> list = new ArrayList<>();
        String moduleFilterId;
        openDatabase();
        boolean acadGeneral = SharedPreferencesManager.getAcademicGeneralValue(mContext);
        if (acadGeneral) {
            moduleFilterId = "1";
        } else {
            moduleFilterId = "2";
        }
        final Cursor cursor = mDatabase.rawQuery(SELECT_SAMPLE_TABLE, new String[]{String.valueOf(ApplicationModules.PRACTICE.getValue()),
                String.valueOf(ApplicationModules.PRACTICE.getValue()), moduleFilterId});
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                final Sample sample = new Sample();
                sample.setId(cursor.getInt(cursor.getColumnIndex("sa_id")));
                // The LEFT JOIN gives NULL for an unpinned sample; the cursor reads NULL as 0,
                // which becomes false.
                sample.setPin(cursor.getInt(cursor.getColumnIndex("p_item_id")) != 0);
                sample.setDone(cursor.getInt(cursor.getColumnIndex("d_item_id")) != 0);
                sample.setAnswerDetails(cursor.getString(cursor.getColumnIndex("sa_answer")));
                sample.setQuestions(cursor.getString(cursor.getColumnIndex("sa_question")));
                sample.setText(cursor.getString(cursor.getColumnIndex("sa_text")));
                sample.setModule(cursor.getInt(cursor.getColumnIndex("sa_module")));
                sample.setSection(cursor.getInt(cursor.getColumnIndex("sa_section")));
                sample.setStatus(cursor.getString(cursor.getColumnIndex("sa_details")));
                list.add(sample);
                cursor.moveToNext();
            }
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Both joins use the LESSON part code. The done and pin item ids are passed to Lesson as ints,
     * 0 when absent.
     */
    public ArrayList<Lesson> getLessons() {
        final ArrayList<Lesson> list = new ArrayList<>();
        openDatabase();
        final Cursor cursor = mDatabase.rawQuery(SELECT_LESSON_TABLE, new String[]{String.valueOf(ApplicationModules.LESSON.getValue()),
                String.valueOf(ApplicationModules.LESSON.getValue())});
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                final Lesson lesson = new Lesson(cursor.getInt(cursor.getColumnIndex(COLUMN_LESSON_ID)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_LESSON_TITLE)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_LESSON_CONTENT)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_LESSON_SOURCE)),
                        cursor.getInt(cursor.getColumnIndex(COLUMN_LESSON_PRACTICE)),
                        cursor.getInt(cursor.getColumnIndex(COLUMN_DONE_ITEM_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLUMN_PIN_ITEM_ID)));
                list.add(lesson);
                cursor.moveToNext();
            }
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Same column mapping as getSamples, for one sample id in the module chosen by the
     * academic/general preference.
     */
    public Sample getSample(final int itemId) {
        final Sample sample = new Sample();
        String acadGeneralQ;
        final boolean acadGeneral = SharedPreferencesManager.getAcademicGeneralValue(mContext);
        if (acadGeneral) {
            acadGeneralQ = "1";
        } else {
            acadGeneralQ = "2";
        }
        openDatabase();
        final Cursor cursor = mDatabase.rawQuery(SELECT_SAMPLE_BY_ID_TABLE, new String[]{String.valueOf(ApplicationModules.PRACTICE.getValue()),
                String.valueOf(ApplicationModules.PRACTICE.getValue()), String.valueOf(itemId), acadGeneralQ});
        cursor.moveToFirst();
        // Only the first row of the result is read.
        sample.setId(cursor.getInt(cursor.getColumnIndex("sa_id")));
        sample.setPin(cursor.getInt(cursor.getColumnIndex("p_item_id")) != 0);
        sample.setDone(cursor.getInt(cursor.getColumnIndex("d_item_id")) != 0);
        sample.setAnswerDetails(cursor.getString(cursor.getColumnIndex("sa_answer")));
        sample.setQuestions(cursor.getString(cursor.getColumnIndex("sa_question")));
        sample.setText(cursor.getString(cursor.getColumnIndex("sa_text")));
        sample.setModule(cursor.getInt(cursor.getColumnIndex("sa_module")));
        sample.setSection(cursor.getInt(cursor.getColumnIndex("sa_section")));
        sample.setStatus(cursor.getString(cursor.getColumnIndex("sa_details")));
        cursor.close();
        closeDatabase();
        return sample;
    }

    /**
     * Looks up one lesson by id with its pin and done ids, reading only the first row.
     */
    public Lesson getLesson(final int itemId) {
        final Lesson lesson;
        openDatabase();
        final Cursor cursor = mDatabase.rawQuery(SELECT_LESSON_BY_ID_TABLE, new String[]{String.valueOf(ApplicationModules.LESSON.getValue()),
                String.valueOf(ApplicationModules.LESSON.getValue()), String.valueOf(itemId)});
        cursor.moveToFirst();
        lesson = new Lesson(cursor.getInt(cursor.getColumnIndex(COLUMN_LESSON_ID)),
                cursor.getString(cursor.getColumnIndex(COLUMN_LESSON_TITLE)),
                cursor.getString(cursor.getColumnIndex(COLUMN_LESSON_CONTENT)),
                cursor.getString(cursor.getColumnIndex(COLUMN_LESSON_SOURCE)),
                cursor.getInt(cursor.getColumnIndex(COLUMN_LESSON_PRACTICE)),
                cursor.getInt(cursor.getColumnIndex(COLUMN_DONE_ITEM_ID)),
                cursor.getInt(cursor.getColumnIndex(COLUMN_PIN_ITEM_ID)));
        cursor.close();
        closeDatabase();
        return lesson;
    }

    /**
     * Returns a mixed list for sectioned display: a String type name as a header, followed by the
     * Part objects of that type. Example: rows of types 3, 3, 2 give [name of 3, part, part, name
     * of 2, part].
     */
    public ArrayList<Object> getPartListByType() {
        ArrayList<Object> result = new ArrayList<>();
        ArrayList<Integer> addedTypes = new ArrayList<>();
        String moduleFilterId;
        boolean acadGeneral = SharedPreferencesManager.getAcademicGeneralValue(mContext);
        if (acadGeneral) {
            moduleFilterId = "1";
        } else {
            moduleFilterId = "2";
        }
        openDatabase();
        final Cursor cursor = mDatabase.rawQuery(SELECT_QUESTION_TABLE, new String[]{String.valueOf(ApplicationModules.QUESTIONS.getValue()),
                String.valueOf(ApplicationModules.QUESTIONS.getValue()), moduleFilterId});
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Integer typeId = cursor.getInt(cursor.getColumnIndex(COLUMN_QUESTIONS_TYPE));
                // addedTypes keeps a header from being added twice even if a type's rows were not
                // consecutive.
                if (!addedTypes.contains(typeId)) {
                    result.add(cursor.getString(cursor.getColumnIndex(COLUMN_QUESTION_FILTER_NAME)));
                    addedTypes.add(typeId);
                }
                final int qId = cursor.getInt(cursor.getColumnIndex(COLUMN_QUESTIONS_ID));
                final int qtype = cursor.getInt(cursor.getColumnIndex(COLUMN_QUESTIONS_TYPE));
                final String qDesc = cursor.getString(cursor.getColumnIndex(COLUMN_QUESTIONS_DESC));
                final String qQuestion = cursor.getString(cursor.getColumnIndex(COLUMN_QUESTIONS_QUESTIONS));
                final String qAnswers = cursor.getString(cursor.getColumnIndex(COLUMN_QUESTIONS_ANSWERS));
                final String qOptions = cursor.getString(cursor.getColumnIndex(COLUMN_QUESTIONS_OPTIONS));
                final String qDetails = cursor.getString(cursor.getColumnIndex(COLUMN_QUESTIONS_DETAILS));
                final int qCount = cursor.getInt(cursor.getColumnIndex(COLUMN_QUESTIONS_COUNT));
                final Part genericPart = new Part();
                genericPart.setPin(cursor.getInt(cursor.getColumnIndex(COLUMN_PIN_ITEM_ID)) != 0);
                genericPart.setDone(cursor.getInt(cursor.getColumnIndex(COLUMN_DONE_ITEM_ID)) != 0);
                genericPart.setId(qId);
                genericPart.setType(qtype);
                genericPart.setDesc(qDesc);
                System.out.println(qId);
                genericPart.setQuestions(Utils.generateQuestion(qtype, qQuestion, qAnswers, qOptions, qDetails));
                // A part whose generated question list size differs from q_count is left out. The
                // cursor must advance before continue, or the loop would read the same row again
                // forever.
                if (genericPart.getQuestions().size() != qCount) {
                    System.err.println("ooooooupppps  " + qId);
                    cursor.moveToNext();
                    continue;
                }
                result.add(genericPart);
                cursor.moveToNext();
            }
        }
        cursor.close();
        closeDatabase();
        return result;
    }

    /**
     * Returns an empty Part with default values when the id has no row in the chosen module. Only
     * the first row is used, even if the question is linked to several sections.
     */
    public Part getPart(final int itemId) {
        final Part part;
        openDatabase();
        final Cursor cursor = mDatabase.rawQuery(SELECT_PART_BY_ID_TABLE, new String[]{String.valueOf(ApplicationModules.QUESTIONS.getValue()),
                String.valueOf(ApplicationModules.QUESTIONS.getValue()), String.valueOf(itemId),
                String.valueOf(SharedPreferencesManager.getAcademicGeneralValue(mContext) ? 1 : 2)});
        part = new Part();
        if (cursor.moveToFirst() && !cursor.isAfterLast()) {
            // Unlike the list query, this also fills the section's passage text and description
            // for the reading screen.
            final String partDesc = cursor.getString(cursor.getColumnIndex(COLUMN_SECTION_DESC));
            final String partText = cursor.getString(cursor.getColumnIndex(COLUMN_SECTION_TEXT));
            part.setPartDesc(partDesc);
            part.setPartText(partText);
            final int qId = cursor.getInt(cursor.getColumnIndex(COLUMN_QUESTIONS_ID));
            final int qtype = cursor.getInt(cursor.getColumnIndex(COLUMN_QUESTIONS_TYPE));
            final String qDesc = cursor.getString(cursor.getColumnIndex(COLUMN_QUESTIONS_DESC));
            final String qQuestion = cursor.getString(cursor.getColumnIndex(COLUMN_QUESTIONS_QUESTIONS));
            final String qAnswers = cursor.getString(cursor.getColumnIndex(COLUMN_QUESTIONS_ANSWERS));
            final String qOptions = cursor.getString(cursor.getColumnIndex(COLUMN_QUESTIONS_OPTIONS));
            final String qDetails = cursor.getString(cursor.getColumnIndex(COLUMN_QUESTIONS_DETAILS));
            part.setPin(cursor.getInt(cursor.getColumnIndex(COLUMN_PIN_ITEM_ID)) != 0);
            part.setDone(cursor.getInt(cursor.getColumnIndex(COLUMN_DONE_ITEM_ID)) != 0);
            part.setId(qId);
            part.setType(qtype);
            part.setDesc(qDesc);
            part.setQuestions(Utils.generateQuestion(qtype, qQuestion, qAnswers, qOptions, qDetails));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return part;
    }

    /**
     * Parameter order is lesson part, then practice part, matching SELECT_DONE_TABLE. Each History
     * is tagged with the DONE code so callers can tell done and pin entries apart.
     */
    public ArrayList<History> getDones() {
        final ArrayList<History> list = new ArrayList<>();
        openDatabase();
        final Cursor cursor = mDatabase.rawQuery(SELECT_DONE_TABLE, new String[]{String.valueOf(ApplicationModules.LESSON.getValue()),
                String.valueOf(ApplicationModules.PRACTICE.getValue())});
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                final History history = new History(cursor.getInt(cursor.getColumnIndex(COLUMN_DONE_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLUMN_DONE_ITEM_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLUMN_DONE_PART)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_DONE_DESC)),
                        ApplicationModules.DONE.getValue());
                list.add(history);
                cursor.moveToNext();
            }
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Same shape as getDones, but over the pin table and tagged with the PIN code.
     */
    public ArrayList<History> getPins() {
        final ArrayList<History> list = new ArrayList<>();
        openDatabase();
        final Cursor cursor = mDatabase.rawQuery(SELECT_PIN_TABLE, new String[]{String.valueOf(ApplicationModules.LESSON.getValue()),
                String.valueOf(ApplicationModules.PRACTICE.getValue())});
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                final History history = new History(cursor.getInt(cursor.getColumnIndex(COLUMN_PIN_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLUMN_PIN_ITEM_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLUMN_PIN_PART)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_PIN_DESC)),
                        ApplicationModules.PIN.getValue());
                list.add(history);
                cursor.moveToNext();
            }
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * No check for an existing row, so two calls add two pin rows. SQLiteDatabase.insert reports
     * failure by returning -1 rather than throwing, and that value is ignored here.
     */
    public void insertPin(final int itemId, final int part) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PIN_ITEM_ID, itemId);
        contentValues.put(COLUMN_PIN_PART, part);
        openDatabase();
        mDatabase.insert(TABLE_PIN, null, contentValues);
        closeDatabase();
    }

    /**
     * Removes every pin row matching both the item id and the part code, including duplicates.
     */
    public void deletePin(final int itemId, final int part) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PIN_ITEM_ID, itemId);
        contentValues.put(COLUMN_PIN_PART, part);
        openDatabase();
        mDatabase.delete(TABLE_PIN, COLUMN_PIN_ITEM_ID + "=? AND " + COLUMN_PIN_PART + " =?",
                new String[]{Integer.toString(itemId), Integer.toString(part)});
        closeDatabase();
    }

    /**
     * Clears pins of every part at once.
     */
    public void deleteAllPin() {
        openDatabase();
        mDatabase.execSQL("delete from " + TABLE_PIN);
        closeDatabase();
    }

    /**
     * Like insertPin: repeated calls add repeated done rows.
     */
    public void insertDone(final int itemId, final int part) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_DONE_ITEM_ID, itemId);
        contentValues.put(COLUMN_DONE_PART, part);
        openDatabase();
        mDatabase.insert(TABLE_DONE, null, contentValues);
        closeDatabase();
    }

    /**
     * Removes every done row matching both the item id and the part code.
     */
    public void deleteDone(final int itemId, final int part) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_DONE_ITEM_ID, itemId);
        contentValues.put(COLUMN_DONE_PART, part);
        openDatabase();
        mDatabase.delete(TABLE_DONE, COLUMN_DONE_ITEM_ID + "=? AND " + COLUMN_DONE_PART + " =?",
                new String[]{Integer.toString(itemId), Integer.toString(part)});
        closeDatabase();
    }

    /**
     * Clears done marks of every part at once.
     */
    public void deleteAllDone() {
        openDatabase();
        mDatabase.execSQL("delete from " + TABLE_DONE);
        closeDatabase();
    }


}
