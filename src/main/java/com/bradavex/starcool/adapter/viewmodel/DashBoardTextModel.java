package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Text row with code 2034. hasLink is an int, not a boolean.
 */
public class DashBoardTextModel extends BaseViewModel {

    int dashBoardText;
    int hasLink;

    public DashBoardTextModel(long uniqueId, int dashBoardText, int hasLink) {
        super(2034, uniqueId);
        this.dashBoardText = dashBoardText;
        this.hasLink = hasLink;
    }

    public int getDashBoardText() {
        return dashBoardText;
    }

    public int getHasLink() {
        return hasLink;
    }
}
