package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Image row with code DASHBOARD_IMAGE_MODEL. Unlike most rows here, it passes no unique id to the
 * base.
 */
public class DashboardImageModel extends BaseViewModel {

    int dashboardImage;

    /**
     * curveLine is the value getDashboardImage returns.
     */
    public DashboardImageModel(int type, int curveLine) {
        super(MciBaseViewModel.Types.DASHBOARD_IMAGE_MODEL);
        this.dashboardImage = curveLine;
    }

    public int getDashboardImage() {
        return dashboardImage;
    }
}
