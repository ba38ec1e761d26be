/*
 * Mutable holder describing one navigation step, filled through setters after the default
 * constructor; it checks and derives nothing, so each getter returns exactly the last value set or
 * the field's default.
 */
package com.core.componentkit.model;

import com.core.componentkit.fragments.BaseFragment;

/**
 * Describes one navigation step of a {@link com.core.componentkit.presenters.BaseNavigationPresenter}:
 * the fragment, the pane it goes to and the fragment options mask.
 */
public class BaseNavigationModel {
    public enum ItemType {MASTER, DETAIL, FULL_TYPE}

    private BaseFragment fragment;
    /**
     * A step whose type is never set reports MASTER.
     */
    private ItemType type = ItemType.MASTER;
    private String title;
    private String tag;
    /**
     * Stays -1 until setUniqueId is called.
     */
    private long uniqueId = -1;
    /**
     * Starts at 0, so no option bit is set until setFragOptionsMask is called.
     */
    private int fragOptionsMask;
    private boolean hasSharedElements;

    public BaseFragment getFragment() {
        return fragment;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public ItemType getType() {
        return type;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getFragOptionsMask() {
        return fragOptionsMask;
    }

    public void setFragOptionsMask(int fragOptionsMask) {
        this.fragOptionsMask = fragOptionsMask;
    }

    public boolean isHasSharedElements() {
        return hasSharedElements;
    }

    public void setHasSharedElements(boolean hasSharedElements) {
        this.hasSharedElements = hasSharedElements;
    }
}
