/*
 * Fronts DataBaseHelper for parts through one lazily created instance holding the application
 * context, and writes a part's pin and done flags back to the database.
 */
package com.dalvolia.ielts.reading.model;

import android.content.Context;

import com.dalvolia.ielts.reading.database.DataBaseHelper;

import java.util.ArrayList;

public class PartList {
    private static PartList sPartLab;
    private Context context;

    private PartList(Context appContext) {
        context = appContext;
    }

    public static PartList get(Context c) {
        if (sPartLab == null) {
            sPartLab = new PartList(c.getApplicationContext());
        }
       return sPartLab;
    }

    public Part getPart(int id) {
        return DataBaseHelper.getInstance(context).getPart(id);
    }

    /**
     * Returns whatever the database helper builds, typed as plain Objects, so callers check each
     * element's type.
     */
    public ArrayList<Object> getPartListByType() {
        return DataBaseHelper.getInstance(context).getPartListByType();
    }

    /**
     * Writes the flag already set on the part, keyed by part id and module number 1, so set the
     * flag before calling.
     */
    public void updatePartPin(Part part) {
        if (part.isPin()) {
            DataBaseHelper.getInstance(context).insertPin(part.getId(), 1);
        } else {
            DataBaseHelper.getInstance(context).deletePin(part.getId(), 1);
        }
    }

    public void updatePartDone(Part part) {
        if (part.isDone()) {
            DataBaseHelper.getInstance(context).insertDone(part.getId(), 1);
        } else {
            DataBaseHelper.getInstance(context).deleteDone(part.getId(), 1);
        }
    }
}
