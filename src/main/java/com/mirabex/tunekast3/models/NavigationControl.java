/*
 * Two menu lists, full and without ads, created empty, never replaced and returned live, so
 * callers fill them directly.
 */
package com.mirabex.tunekast3.models;

import java.util.ArrayList;
import java.util.List;

public class NavigationControl {

    private final List<MenuItem> menuItems = new ArrayList<MenuItem>();
    private final List<MenuItem> menuItemsWithoutAd = new ArrayList<MenuItem>();

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public List<MenuItem> getMenuItemsWithoutAd() {
        return menuItemsWithoutAd;
    }
}
