package com.core.componentkit.adapters.viewmodels;

import java.util.ArrayList;

/**
 * Item of a {@link com.core.componentkit.adapters.BaseRecyclerAdapter}. The item type picks the
 * view holder; a model with children is a group that an ExpandableRecyclerView can open.
 */
public class BaseViewModel {
    protected int itemType;
    protected long uniqueId = -1;
    private boolean isFixed;
    private boolean isSticky;
    private boolean isExpanded;
    private ArrayList<BaseViewModel> childs;

    public BaseViewModel(int itemType) {
        this.itemType = itemType;
    }

    public BaseViewModel(int itemType, long uniqueId) {
        this.itemType = itemType;
        this.uniqueId = uniqueId;
    }

    /**
     * A fixed group always shows its children; a sticky group stays on top while scrolling.
     */
    public BaseViewModel(int itemType, long uniqueId, boolean isFixed, boolean isSticky, ArrayList<BaseViewModel> childs) {
        this(itemType, uniqueId);
        this.isFixed = isFixed;
        this.isSticky = isSticky;
        this.childs = childs;
    }

    public int getItemType() {
        return itemType;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public ArrayList<BaseViewModel> getChilds() {
        return childs;
    }

    public void setChilds(ArrayList<BaseViewModel> childs) {
        this.childs = childs;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isFixed() {
        return isFixed;
    }

    public boolean isSticky() {
        return isSticky;
    }
}
