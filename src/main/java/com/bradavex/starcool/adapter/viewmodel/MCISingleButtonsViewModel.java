/*
 * Holds the label and disabled flag of a single-button row, tagged with SINGLE_BUTTON_MODEL so an
 * adapter can tell it apart from other rows. Both fields can still change after construction.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

public class MCISingleButtonsViewModel extends BaseViewModel {

    private String positiveText;
    /**
     * The two-argument constructor leaves this false, so isDisable reads false until setDisable is
     * called.
     */
    private boolean disable;


    public MCISingleButtonsViewModel(long uniqueId, String positiveText) {
        super(MciBaseViewModel.Types.SINGLE_BUTTON_MODEL, uniqueId);
        this.positiveText = positiveText;
    }

    public MCISingleButtonsViewModel(long uniqueId, String positiveText, boolean disable) {
        super(MciBaseViewModel.Types.SINGLE_BUTTON_MODEL, uniqueId);
        this.positiveText = positiveText;
        this.disable = disable;
    }

    public boolean isDisable() {
        return disable;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }
}
