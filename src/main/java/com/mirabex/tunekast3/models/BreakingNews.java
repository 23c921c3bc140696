/*
 * Holds an interval and a list of items kept in the order they were added; both can only be
 * written, and the list starts empty and is never replaced.
 */
package com.mirabex.tunekast3.models;

import java.util.ArrayList;
import java.util.List;

public class BreakingNews {

    private int interval;
    private final List<BreakingNewsItem> items = new ArrayList<BreakingNewsItem>();

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void addItem(BreakingNewsItem item) {
        items.add(item);
    }
}
