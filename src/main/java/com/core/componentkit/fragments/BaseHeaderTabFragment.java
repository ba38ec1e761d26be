/*
 * Header fragment that adds a row of tabs under the header. Tab selection goes to the presenter's
 * reloadTab. On view creation, this fragment becomes the tab bar's listener and preselects the tab
 * from selectedTabPosition. setUpTabs rebuilds the tab row from a list of TabModel items and makes
 * it visible.
 */
package com.core.componentkit.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.componentkit.R;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.model.TabModel;
import com.core.componentkit.presenters.BaseHeaderTabPresenter;
import com.core.componentkit.ui.views.HorizontalFullNavBar;
import com.core.componentkit.ui.views.NavigationBarView;

import java.util.List;

public abstract class BaseHeaderTabFragment<T extends BaseHeaderTabPresenter, E extends BaseRecyclerAdapter>
        extends BaseHeaderFragment<T, E>
        implements NavigationBarView.OnItemSelectedListener {

    private HorizontalFullNavBar headerNavTabs;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Looked up before super.onViewCreated so setUpTabs works if the parent's load path calls
        // it. The layout must contain header_nav_tabs, or the listener call below throws.
        headerNavTabs = view.findViewById(R.id.header_nav_tabs);
        super.onViewCreated(view, savedInstanceState);

        headerNavTabs.setOnItemSelectedListener(this);

        // Returning -1 from selectedTabPosition skips preselection. The default is 0, the first
        // tab.
        if (selectedTabPosition() != -1) {
            headerNavTabs.setSelectedTab(selectedTabPosition());
        }
    }

    public HorizontalFullNavBar getHeaderNavTabView() {
        return headerNavTabs;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_header_tab_framgent;
    }

    @Override
    public void onItemSelected(int position) {
        getPresenter().reloadTab(position);
    }

    /**
     * A null or empty list leaves the existing tabs and their visibility unchanged. Otherwise old
     * tabs are cleared first, so calling this again does not duplicate them.
     */
    public void setUpTabs(List<TabModel> tabs) {
        if (tabs != null) {
            if (tabs.size() > 0) {
                headerNavTabs.setVisibility(View.VISIBLE);
                headerNavTabs.clear();
                for (TabModel item : tabs) {
                    headerNavTabs.addNavItems(item);
                }
            }
        }
    }

    public int selectedTabPosition() {
        return 0;
    }
}
