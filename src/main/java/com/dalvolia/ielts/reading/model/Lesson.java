/*
 * Holds one lesson read from the database, with its done and pin flags kept in memory as booleans.
 */
package com.dalvolia.ielts.reading.model;

public class Lesson {
    private int mId;
    private String mTitle;
    private String mContent;
    private String mSource;
    private int mPracticeType;

    private boolean mDone;
    private boolean mPin;

    public Lesson(int id, String title, String content, String source, int practiceType, int done, int pin) {
        this.mId = id;
        this.mTitle = title;
        this.mContent = content;
        this.mSource = source;
        this.mPracticeType = practiceType;
        // The database gives ints; any non-zero value counts as true, so 2 or -1 mean done just as
        // 1 does.
        this.mDone = done != 0;
        this.mPin = pin != 0;
    }

    public String getContent() {
        return mContent;
    }

    public String getSource() {
        return mSource;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getId() {
        return mId;
    }

    public boolean isDone() {
        return mDone;
    }

    public boolean isPin() {
        return mPin;
    }

    /**
     * Only the in-memory flag changes; the database row is written by the adapter or by
     * LessonList.updateLessonPin.
     */
    public void setPin(boolean pin) {
        this.mPin = pin;
    }

    public void setDone(boolean done) {
        this.mDone = done;
    }

    @Override
    public String toString() {
        return mTitle;
    }

    public int getPracticeType() {
        return mPracticeType;
    }
}
