package com.dalvolia.ielts.reading.model;

/**
 * A question type, as a row of question_filters.
 */
public class QuestionFilter {
    private final int mId;
    private final String mName;

    public QuestionFilter(int id, String name) {
        mId = id;
        mName = name;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
