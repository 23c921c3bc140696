/*
 * Names of the videos menu entry and of its event.
 */
package com.mirabex.tunekast3.ui;

public class MenuActions {

    public static final String VIDEOS_MENU_NAME = "Videos";
    public static final String EVENT_VIDEOS = "videos";
}
