/*
 * Header row carrying a title and an image as int values, both replaceable through setters.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

import java.util.ArrayList;

/**
 * Header row with code DASHBOARD_HISTORY_HEADER_MODEL. The title and image are ints.
 */
public class DashboardHistoryHeaderViewModel extends BaseViewModel {
    int headerTitle;
    int imageResource;

    /**
     * Plain header with no children, built through the base's two-argument constructor.
     */
    public DashboardHistoryHeaderViewModel(long uniqueId, int title, int image) {
        super(MciBaseViewModel.Types.DASHBOARD_HISTORY_HEADER_MODEL, uniqueId);
        this.headerTitle = title;
        this.imageResource = image;
    }

    /**
     * Group form: childModels and two false flags go to the base's five-argument constructor, the
     * same call shape AddressInfoGroupViewModel uses.
     */
    public DashboardHistoryHeaderViewModel(long uniqueId, int title, int image,
                                           ArrayList<BaseViewModel> childModels) {
        super(MciBaseViewModel.Types.DASHBOARD_HISTORY_HEADER_MODEL, uniqueId, false, false,
                childModels);
        this.headerTitle = title;
        this.imageResource = image;
    }

    public int getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(int headerTitle) {
        this.headerTitle = headerTitle;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }
}
