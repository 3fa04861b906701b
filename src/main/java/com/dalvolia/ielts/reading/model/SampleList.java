/*
 * A lazily created, process-wide singleton that holds only the application context. Every read and
 * write goes to DataBaseHelper. Done and pin marks are stored as rows keyed by sample id and the
 * PRACTICE module value.
 */
package com.dalvolia.ielts.reading.model;

import android.content.Context;

import com.dalvolia.ielts.reading.database.DataBaseHelper;

import java.util.ArrayList;

public class SampleList {
    private static SampleList sSampleLab;
    private Context context;

    private SampleList(Context appContext) {
        context = appContext;
    }

    public static SampleList get(Context c) {
        if (sSampleLab == null) {
            // The application context is kept so that the singleton does not hold on to the
            // calling activity.
            sSampleLab = new SampleList(c.getApplicationContext());
        }
        return sSampleLab;
    }

    public Sample getSample(int id) {
        return DataBaseHelper.getInstance(context).getSample(id);
    }

    public ArrayList<Sample> getSamples() {
        return DataBaseHelper.getInstance(context).getSamples();
    }

    /**
     * Writes the flag already set on the sample: true inserts a pin row and false deletes it. Set
     * the flag before calling.
     */
    public void updateSamplePin(Sample sample) {
        if (sample.isPin()) {
            DataBaseHelper.getInstance(context).insertPin(sample.getId(), ApplicationModules.PRACTICE.getValue());
        } else {
            DataBaseHelper.getInstance(context).deletePin(sample.getId(), ApplicationModules.PRACTICE.getValue());
        }
    }

    /**
     * Follows the same rule for done rows: set the flag first.
     */
    public void updateSampleDone(Sample sample) {
        if (sample.isDone()) {
            DataBaseHelper.getInstance(context).insertDone(sample.getId(), ApplicationModules.PRACTICE.getValue());
        } else {
            DataBaseHelper.getInstance(context).deleteDone(sample.getId(), ApplicationModules.PRACTICE.getValue());
        }
    }
}
