package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Image row with code 2035. Unlike most rows here, it passes no unique id to the base.
 */
public class DashboardImageModel extends BaseViewModel {

    int dashboardImage;

    /**
     * curveLine is the value getDashboardImage returns.
     */
    public DashboardImageModel(int type, int curveLine) {
        super(2035);
        this.dashboardImage = curveLine;
    }

    public int getDashboardImage() {
        return dashboardImage;
    }
}
