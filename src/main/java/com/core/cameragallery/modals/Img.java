/*
 * Serializable holder for one gallery entry; after construction only the selected flag and the
 * position change, through their setters.
 */
package com.core.cameragallery.modals;

import java.io.Serializable;

/**
 * A photo or video of the gallery strip: date header, content uri, file path, scroller date and
 * whether it is selected.
 */
public class Img implements Serializable {
    private String headerDate;
    private String contentUrl;
    private String url;
    private String scrollerDate;
    private boolean selected;
    /**
     * Not set by the constructor, so it reads 0 until setPosition is called.
     */
    private int position;

    public Img(String headerDate, String contentUrl, String url, String scrollerDate, boolean selected) {
        this.headerDate = headerDate;
        this.contentUrl = contentUrl;
        this.url = url;
        this.scrollerDate = scrollerDate;
        this.selected = selected;
    }

    public String getHeaderDate() {
        return headerDate;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getScrollerDate() {
        return scrollerDate;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * The one flag callers toggle; the other constructor values stay fixed.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
