/*
 * Holds a positive and a negative button label plus a disable flag, each replaceable through a
 * setter.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Button row using code BUTTONS_MODEL. disable is false unless set by the single-text constructor
 * or setDisable.
 */
public class ButtonsViewModel extends BaseViewModel {

    private String positiveText, negativeText;
    private boolean disable;

    /**
     * Two-label form; disable keeps its default of false.
     */
    public ButtonsViewModel(long uniqueId, String positiveText, String negativeText) {
        super(MciBaseViewModel.Types.BUTTONS_MODEL, uniqueId);
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    /**
     * Single-button form: text becomes the positive label, and the negative label is set to ""
     * rather than null.
     */
    public ButtonsViewModel(long uniqueId, String text, boolean disable) {
        super(MciBaseViewModel.Types.BUTTONS_MODEL, uniqueId);
        this.positiveText = text;
        this.disable = disable;
        this.negativeText = "";
    }

    public boolean isDisable() {
        return disable;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }
}
