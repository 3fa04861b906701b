/*
 * Builds a single shared list of link items from parallel arrays of titles, descriptions and
 * optional ids. The first getInstance call fills the static ITEMS list; later calls return the
 * same instance and ignore their arguments.
 */
package com.dalvolia.ielts.reading.links;

import java.util.ArrayList;
import java.util.List;

public class LinkContent {
    private static LinkContent instance;

    public static final List<LINK> ITEMS = new ArrayList<LINK>();


    private LinkContent(String[] titles, String[] descriptions, String[] ids) {

        // titles sets the count and descriptions must be at least as long. A shorter ids array
        // leaves the later items with a null id: 3 titles and 1 id give an id to item 0 only.
        for (int k = 0; k < titles.length; k++) {
            LINK item = new LINK(titles[k], descriptions[k]);
            if (k < ids.length) {
                item.setId(ids[k]);
            }
            addItem(item);
        }

    }

    public static LinkContent getInstance(String[] titles, String[] descriptions, String[] ids) {
        if (instance == null) {
            instance = new LinkContent(titles, descriptions, ids);
        }

        return instance;
    }

    private static void addItem(LINK item) {
        ITEMS.add(item);
    }

    /**
     * An item representing the content of a Link.
     */
    public static class LINK {
        public final String content;
        public final String details;
        public String id;

        public LINK(String content, String details) {
            this.content = content;
            this.details = details;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return content;
        }
    }
}
