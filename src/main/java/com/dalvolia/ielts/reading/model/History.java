/*
 * Holds one read-only record of an item in a module, with its item id, part, description and type;
 * toString shows only the item and part ids.
 */
package com.dalvolia.ielts.reading.model;

public class History {

    private final int mId;
    private final int mItemId;
    private final int mType;
    private final int mItemPart;
    private final String mDesc;

    /**
     * The arguments come in a different order than the fields: part before description, and type
     * last.
     */
    public History(int id, int itemId, int itemPart, String desc, int type) {
        this.mId = id;
        this.mItemId = itemId;
        this.mItemPart = itemPart;
        this.mDesc = desc;
        this.mType = type;
    }

    public int getItemId() {
        return mItemId;
    }

    public int getItemPart() {
        return mItemPart;
    }

    public int getType() {
        return mType;
    }

    public String getDesc() {
        return mDesc;
    }

    @Override
    public String toString() {
        return "itemId=" + getItemId() +
                ", partId=" + getItemPart();
    }
}
