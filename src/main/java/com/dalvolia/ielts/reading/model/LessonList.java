/*
 * Fronts DataBaseHelper for lessons through one lazily created instance that holds the application
 * context. The update methods write the flag the Lesson already carries, so callers set the flag
 * first and then call them.
 */
package com.dalvolia.ielts.reading.model;

import android.content.Context;

import com.dalvolia.ielts.reading.database.DataBaseHelper;

import java.util.ArrayList;

public class LessonList {
    private static LessonList sLessonLab;
    private Context context;

    private LessonList(Context appContext) {
        context = appContext;
    }

    public static LessonList get(Context c) {
        if (sLessonLab == null) {
            sLessonLab = new LessonList(c.getApplicationContext());
        }
        return sLessonLab;
    }

    public Lesson getLesson(int id) {
        return DataBaseHelper.getInstance(context).getLesson(id);
    }

    public ArrayList<Lesson> getLessons() {
        return DataBaseHelper.getInstance(context).getLessons();
    }

    /**
     * A pinned lesson inserts a pin row under the LESSON code (1) and an unpinned one deletes it;
     * for example, setPin(true) followed by this call adds the row.
     */
    public void updateLessonPin(Lesson lesson) {
        if (lesson.isPin()) {
            DataBaseHelper.getInstance(context).insertPin(lesson.getId(), ApplicationModules.LESSON.getValue());
        } else {
            DataBaseHelper.getInstance(context).deletePin(lesson.getId(), ApplicationModules.LESSON.getValue());
        }
    }

    public void updateLessonDone(Lesson lesson) {
        if (lesson.isDone()) {
            DataBaseHelper.getInstance(context).insertDone(lesson.getId(), ApplicationModules.LESSON.getValue());
        } else {
            DataBaseHelper.getInstance(context).deleteDone(lesson.getId(), ApplicationModules.LESSON.getValue());
        }
    }
}
