/*
 * Carries a text value and a link indicator as ints, set in the constructor and read through
 * getters.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Text row with code DASHBOARD_TEXT1_MODEL. hasLink is an int, not a boolean.
 */
public class DashBoardTextModel extends BaseViewModel {

    /**
     * Package-private with no setters, so only code in this package can change these after
     * construction.
     */
    int dashBoardText;
    int hasLink;

    public DashBoardTextModel(long uniqueId, int dashBoardText, int hasLink) {
        super(MciBaseViewModel.Types.DASHBOARD_TEXT1_MODEL, uniqueId);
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
