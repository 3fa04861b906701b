package com.dalvolia.ielts.reading.model;

/**
 * An IELTS module, Academic or General, as a row of module_filters.
 */
public class ModuleFilter {
    private final int mId;
    private final String mName;

    public ModuleFilter(int id, String name) {
        mId = id;
        mName = name;
    }
}
