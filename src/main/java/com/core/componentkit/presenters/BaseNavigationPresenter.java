/*
 * Turns BaseNavigationModel entries into fragment changes on a BaseNavigationActivity and manages
 * the back arrow. onNavigate checks that the target is a BaseFragment and applies a non-empty
 * title. It then routes the fragment to the full, detail or master container, marks the selection
 * and applies the options mask. Finally it registers itself as the fragment's
 * FragmentActionListener. onPresenterBackPressed pops fragments only while the back arrow is
 * visible.
 */
package com.core.componentkit.presenters;

import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.core.componentkit.activities.BaseNavigationActivity;
import com.core.componentkit.fragments.BaseFragment;
import com.core.componentkit.interfaces.FragmentActionListener;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.utils.BaseCommEvent;

/**
 * Base presenter for navigation
 */
public class BaseNavigationPresenter<T extends BaseNavigationActivity> extends BasePresenter<T>
        implements FragmentActionListener {

    /**
     * Returns true when it handled the back press. When at most one fragment remains on the back
     * stack, it hides the arrow and re-enables home before popping, so returning to the root
     * restores the home button.
     */
    public boolean onPresenterBackPressed() {
        if (getView().isBackArrowVisible()) {
            if (getView().getBackStackFragmentCount() <= 1) {
                getView().setBackArrowVisibility(false);
                getView().setHomeButtonEnabled(true);
            }
            getView().popFragment();
            return true;
        }

        return false;
    }


    @CallSuper
    protected void onNavigate(BaseNavigationModel navigation) {
        if (navigation != null) {
            BaseFragment baseFragment = null;
            Fragment fragment = navigation.getFragment();
            // A null fragment or one that is not a BaseFragment leaves baseFragment null and
            // throws below.
            if (fragment instanceof BaseFragment) {
                baseFragment = (BaseFragment) fragment;
            }
            if (baseFragment == null) {
                throw new IllegalArgumentException("For Navigation the fragment is must, Please add the fragment / add only Fragments which extends BaseFragments");
            }

            // An empty title keeps the toolbar's current title.
            if (!TextUtils.isEmpty(navigation.getTitle())) {
                getView().setToolBarTitle(navigation.getTitle());
            }


            // Any type other than FULL_TYPE or DETAIL goes to the master container.
            if (navigation.getType() == BaseNavigationModel.ItemType.FULL_TYPE) {
                getView().changeFullFragment(baseFragment, navigation.getTag(), navigation);

            } else if (navigation.getType() == BaseNavigationModel.ItemType.DETAIL) {
                getView().changeDetail(baseFragment, navigation.getTag(), navigation);

            } else {//master

                getView().changeMaster(baseFragment, navigation.getTag(), navigation);


            }
            //mark selected in view
            if (getView().isShowSelectedBackground()) {
                getView().markSelected(navigation.getUniqueId());
            }
            final int fragOptionsMask = navigation.getFragOptionsMask();
            // Masks of zero or below are ignored. For example, 3 & 2 == 2 shows the arrow, while 1
            // & 2 == 0 does not. This code only ever shows the arrow and never hides it.
            if (fragOptionsMask > 0) {
                // bit 2 of the options mask shows the back arrow
                if ((fragOptionsMask & 2) == 2) {
                    getView().setBackArrowVisibility(true);
                }
            }

            // Registered last so the fragment's item clicks reach onFragmentItemClick on this
            // presenter.
            baseFragment.setFragmentListener(this);
        }
    }

    /**
     * No-op by default. Subclasses override it to react to fragment events.
     */
    @Override
    public void onFragmentItemClick(BaseCommEvent commEvent) {

    }


}
