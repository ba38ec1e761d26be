/*
 * Row holding an image URL, a ConnectionContainerModel, a PartDetail, an arrow image value and a
 * dashboard-or-history flag. Each value is set in the constructor and read through getters.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.bradavex.starcool.database.dbmodels.ConnectionContainerModel;
import com.bradavex.starcool.model.dashboard.PartDetail;

/**
 * Row with code DASHBOARD_HISTORY_MODEL that carries a container model and a part detail. imageUrl,
 * arrow_image and the flag have no setters.
 */
public class DashboardHistoryViewModel extends BaseViewModel {
    private String imageUrl;
    private ConnectionContainerModel connectionContainerModel;
    private PartDetail partDetail;
    private int arrow_image;
    private int dashboardOrHistoryFlag;
    /**
     * Mind the argument order: arrow_image comes before partDetail. The last argument, type, is
     * stored as dashboardOrHistoryFlag, while the row type stays DASHBOARD_HISTORY_MODEL.
     */
    public DashboardHistoryViewModel(long uniqueId, String imageUrl, ConnectionContainerModel connectionContainerModel,
                                     int arrow_image, PartDetail partDetail, int type) {
        super(MciBaseViewModel.Types.DASHBOARD_HISTORY_MODEL, uniqueId);
        this.imageUrl = imageUrl;
        // Both models are stored as the references given; no copy is made.
        this.connectionContainerModel = connectionContainerModel;
        this.partDetail = partDetail;
        this.arrow_image = arrow_image;
        this.dashboardOrHistoryFlag = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getArrow_image() {
        return arrow_image;
    }

    public ConnectionContainerModel getConnectionContainerModel() {
        return connectionContainerModel;
    }

    public void setConnectionContainerModel(ConnectionContainerModel connectionContainerModel) {
        this.connectionContainerModel = connectionContainerModel;
    }

    public PartDetail getPartDetail() {
        return partDetail;
    }

    public void setPartDetail(PartDetail partDetail) {
        this.partDetail = partDetail;
    }

    public int getDashboardOrHistoryFlag() {
        return dashboardOrHistoryFlag;
    }
}
