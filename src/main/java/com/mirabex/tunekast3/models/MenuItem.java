/*
 * Plain model of one menu entry, filled through setters with no checks. Name, app reference and
 * next-screen fields can only be written, while the enable URL and MD5 and the view type and
 * screen can also be read back.
 */
package com.mirabex.tunekast3.models;

public class MenuItem {

    private String name;
    private String appRefName;
    private String nextScreenTitle;
    private String nextScreenUrl;
    private String enableUrl;
    private String enableMd5;
    private String viewType;
    private String viewScreen;

    public void setName(String name) {
        this.name = name;
    }

    public void setAppRefName(String appRefName) {
        this.appRefName = appRefName;
    }

    public void setNextScreenTitle(String nextScreenTitle) {
        this.nextScreenTitle = nextScreenTitle;
    }

    public void setNextScreenUrl(String nextScreenUrl) {
        this.nextScreenUrl = nextScreenUrl;
    }

    /**
     * TestingModuleTest reads this getter to check the item the Testing module appends to a
     * navigation menu.
     */
    public String getEnableUrl() {
        return enableUrl;
    }

    public void setEnableUrl(String enableUrl) {
        this.enableUrl = enableUrl;
    }

    public String getEnableMd5() {
        return enableMd5;
    }

    public void setEnableMd5(String enableMd5) {
        this.enableMd5 = enableMd5;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getViewScreen() {
        return viewScreen;
    }

    public void setViewScreen(String viewScreen) {
        this.viewScreen = viewScreen;
    }
}
