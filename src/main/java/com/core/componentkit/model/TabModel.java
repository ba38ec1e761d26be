/*
 * Immutable tab description whose title is either a string resource id or a literal string; both
 * public constructors funnel into the private one, which stores all four fields.
 */
package com.core.componentkit.model;

/**
 * One tab of a NavigationBarView: view id, icon and title resources (-1: none) or a title text.
 */
public class TabModel {
    private final int id;
    private final int icon;
    private final int title;
    private final String titleSrc;

    public TabModel(int id, int icon, int title) {
        this(id, icon, title, null);
    }

    public TabModel(int id, int icon, String titleSrc) {
        // Here getTitle will return -1; the resource-id constructor instead leaves titleSrc null.
        this(id, icon, -1, titleSrc);
    }

    private TabModel(int id, int icon, int title, String titleSrc) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.titleSrc = titleSrc;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public String getTitleSrc() {
        return titleSrc;
    }
}
