/*
 * Passes tab models to a header tab fragment and reloads content when a different tab is chosen.
 * reloadTab clears the view, shows progress and then calls the onTabReload hook.
 */
package com.core.componentkit.presenters;

import com.core.componentkit.fragments.BaseHeaderTabFragment;
import com.core.componentkit.model.TabModel;

import java.util.List;

/**
 * Presenter to control any header tab fragment
 *
 * @param <T> Generic fragment type
 */
public class BaseHeaderTabPresenter<T extends BaseHeaderTabFragment> extends BasePresenter<T> {

    /**
     * Starts at -1 so the first reloadTab call with any non-negative id always proceeds.
     */
    private int currentTabId = -1;

    public void setUpTabs(List<? extends TabModel> models) {
        setUpTabs(models, 0);
    }

    private void setUpTabs(List<? extends TabModel> models, final int selectedTab) {

        // A null or empty list leaves the view's tabs unchanged.
        if (models != null && models.size() > 0) {
            getView().setUpTabs((List) models);
        }


    }


    public void reloadTab(final int tabId) {
        // Selecting the tab that is already current does nothing, so its data is not cleared or
        // fetched again.
        if (tabId == currentTabId) {
            return;
        }
        this.currentTabId = tabId;
        getView().clearData();
        getView().showProgress();
        onTabReload(tabId);
    }

    public void onTabReload(int tabId) {

    }


}
