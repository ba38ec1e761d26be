package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Row with code DASHBOARD_HISTORY_DETAIL. text is an int, sub_text is a String, and showUpdateBtn
 * is fixed at construction.
 */
public class DashboardHistoryDatalogSoftwareViewModel extends BaseViewModel {

    private int text;
    private String sub_text;
    private boolean showUpdateBtn;

    public DashboardHistoryDatalogSoftwareViewModel(long uniqueId, int text, String sub_text, boolean showUpdateBtn) {
        super(MciBaseViewModel.Types.DASHBOARD_HISTORY_DETAIL, uniqueId);
        this.text = text;
        this.sub_text = sub_text;
        this.showUpdateBtn = showUpdateBtn;
    }

    public int getText() {
        return text;
    }

    public String getSub_text() {
        return sub_text;
    }

    public boolean isShowUpdateBtn() {
        return showUpdateBtn;
    }
}
