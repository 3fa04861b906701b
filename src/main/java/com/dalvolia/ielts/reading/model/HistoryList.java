/*
 * Returns the done or pin records from the database for a module code, through a single lazily
 * created instance.
 */
package com.dalvolia.ielts.reading.model;

import android.content.Context;

import com.dalvolia.ielts.reading.database.DataBaseHelper;

import java.util.ArrayList;

public class HistoryList {
    private static HistoryList sHistoryLab;
    private Context context;

    private HistoryList(Context appContext) {
        context = appContext;
    }

    public static HistoryList get(Context c) {
        if (sHistoryLab == null) {
            // Keeps the application context, so the shared instance does not hold on to an
            // activity.
            sHistoryLab = new HistoryList(c.getApplicationContext());
        }
        return sHistoryLab;
    }

    public ArrayList<History> getHistories(int module) {
        if (ApplicationModules.DONE.getValue() == module) {
            return DataBaseHelper.getInstance(context).getDones();
        } else if(ApplicationModules.PIN.getValue() == module) {
            return DataBaseHelper.getInstance(context).getPins();
        }

        // Any other module code gets a new empty list rather than null.
        return new ArrayList<>();
    }
}
