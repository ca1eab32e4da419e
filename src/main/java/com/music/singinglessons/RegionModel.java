package com.music.singinglessons;

/**
 * One row of the sqlitelist table: a lesson in one language. opened tells whether the lesson
 * was opened before.
 */
public class RegionModel {
    private String listid;
    private String title;
    private String descriptor;
    private String language;
    private boolean opened;

    public String getListid() {
        return listid;
    }

    public void setListid(String listid) {
        this.listid = listid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}
