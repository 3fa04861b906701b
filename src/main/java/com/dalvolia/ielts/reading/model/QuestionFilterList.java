/*
 * Loads the question filters from the database once and keeps their names in a parallel array, so
 * one list position maps to both a name and a filter. get rebuilds the shared instance whenever it
 * is missing or its filter list came back empty, so an empty first load is retried on the next
 * call.
 */
package com.dalvolia.ielts.reading.model;

import android.content.Context;

import com.dalvolia.ielts.reading.database.DataBaseHelper;

import java.util.ArrayList;

public class QuestionFilterList {
    private static QuestionFilterList sQuestionFilterLab;
    private ArrayList<QuestionFilter> mQuestionFilters;
    private String[] mNames;

    private Context context;

    private QuestionFilterList(Context appContext) {
        context = appContext;
        mQuestionFilters = DataBaseHelper.getInstance(context).getQuestionFilters();
        mNames = new String[mQuestionFilters.size()];

        for (int k = 0; k < mQuestionFilters.size(); k++) {
            mNames[k] = mQuestionFilters.get(k).getName();
        }
    }

    public static QuestionFilterList get(Context c) {
        if (sQuestionFilterLab == null || sQuestionFilterLab.getQuestionFilters().isEmpty()) {
            sQuestionFilterLab = new QuestionFilterList(c.getApplicationContext());
        }
        return sQuestionFilterLab;
    }

    public QuestionFilter getQuestionFilter(int id) {
        for (QuestionFilter t: mQuestionFilters) {
            if (t.getId() == id) {
                return t;
            }
        }
        return null;
    }

    /**
     * The index is a list position, not a filter id; an index out of range throws.
     */
    public String getName(int index) {
        return mNames[index];
    }

    /**
     * Maps positions to ids: with filters of ids 4, 7 and 9, positions {0, 2} give {4, 9}.
     */
    public Integer[] getIds(Integer[] index) {
        Integer[] values = new Integer[index.length];

        for (int k = 0; k < index.length; k++) {
            values[k] = mQuestionFilters.get(index[k]).getId();
        }

        return values;
    }

    public ArrayList<QuestionFilter> getQuestionFilters() {
        return mQuestionFilters;
    }

    public String[] getNames() {
        return mNames;
    }
}
