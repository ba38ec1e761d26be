package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Button row with code DASHBOARD_BUTTON. The text is an int, and fromDashBoard is kept as given.
 */
public class DashboardButtonViewModel extends BaseViewModel {
    int buttonText;
    boolean fromDashBoard;


    public DashboardButtonViewModel(long uniqueId, int buttonText, boolean fromDashBoard) {
        super(MciBaseViewModel.Types.DASHBOARD_BUTTON, uniqueId);
        this.buttonText = buttonText;
        this.fromDashBoard = fromDashBoard;

    }

    public int getButtonText() {
        return buttonText;
    }

    public boolean isFromDashBoard() {
        return fromDashBoard;
    }
}
