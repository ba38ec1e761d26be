/*
 * Holds an address group's title, enabled state, floating-label value and hint flag, each readable
 * and replaceable through a getter and setter pair.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

import java.util.ArrayList;

/**
 * Group row whose children go to the base class. The two false flags match
 * DashboardHistoryHeaderViewModel's child constructor. ADDRESS_INFO_GROUP_MODEL is unique among
 * these view models.
 */
public class AddressInfoGroupViewModel extends BaseViewModel {
    private String addressTitle;
    private boolean enable;
    private int floatingLabel;
    private boolean isHint;

    /**
     * parentItemPos goes into the base slot where DashboardHistoryHeaderViewModel passes its
     * unique id; childs is passed straight to the base.
     */
    public AddressInfoGroupViewModel(int parentItemPos, String addressTitle, ArrayList<BaseViewModel> childs, boolean enable, int floatingLabel, boolean isHint) {
        super(MciBaseViewModel.Types.ADDRESS_INFO_GROUP_MODEL, parentItemPos, false, false, childs);
        this.addressTitle = addressTitle;
        this.enable = enable;
        this.floatingLabel = floatingLabel;
        this.isHint = isHint;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getFloatingLabel() {
        return floatingLabel;
    }

    public void setFloatingLabel(int floatingLabel) {
        this.floatingLabel = floatingLabel;
    }

    public boolean isHint() {
        return isHint;
    }

    /**
     * The parameter is named hint, but it writes the isHint field.
     */
    public void setHint(boolean hint) {
        isHint = hint;
    }
}
