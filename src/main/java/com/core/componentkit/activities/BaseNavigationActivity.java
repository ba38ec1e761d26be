/*
 * Hosts a toolbar, an optional start-side drawer and up to three fragment containers (full, master
 * and detail), and moves fragments between them. onCreate looks up whichever containers the layout
 * provides, wires the drawer toggle and its expandable item list unless disabled, and then gives
 * the presenter either the saved bundle or the launch extras. Drawer list events reach the
 * caller's OnDrawerItemClick through a fixed wrapper listener. changeMaster, changeDetail and
 * changeFullFragment each build one transaction, commit it and execute it at once. A back-stack
 * entry is added only when the view model's option mask has the 2 bit set.
 */
package com.core.componentkit.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.core.componentkit.R;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.fragments.BaseFragment;
import com.core.componentkit.interfaces.OnExpandStateChangeListener;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.presenters.BaseNavigationPresenter;
import com.core.componentkit.ui.views.ExpandableRecyclerView;
import com.core.componentkit.utils.SharedElement;
import com.core.componentkit.utils.ThemeUtils;
import com.core.componentkit.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base Activity, which extends the Presenter Activity and holds the navigation elements
 * (toolbar, drawer and fragment containers).
 * <p>
 * Base navigation activity divides the screen layout into two sections.
 * <p>
 * One is MASTER section and another is DETAIL section.
 * <p>
 * When the layout has no separate sections, fragments are placed in the full content container.
 */

public abstract class BaseNavigationActivity<T extends BaseNavigationPresenter> extends BasePresenterActivity<T> {

    /**
     * TAG name for differentiating the master fragments from detail fragments
     */
    public static final String MASTER_STACK = "navigationFragmentStack";

    /**
     * TAG name for differentiating the detail fragments from master fragments
     */
    public static final String DETAILS_STACK = "navigationDetailFragmentStack";
    /**
     * Both lists are null until getBackStackFragments runs, and that call replaces them with fresh
     * lists each time.
     */
    List<Fragment> detailFragments;
    List<Fragment> masterFragments;
    protected DrawerLayout drawerLayout;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private View headerView;
    private View footerView;
    /**
     * Each container is null when the layout lacks its id; a null masterContent is what selects
     * single-pane placement in the change methods.
     */
    private View fullContent;
    private View detailContent;
    private View masterContent;
    /**
     * Read when each drawer event fires, so it can be set or replaced at any time after onCreate.
     */
    private IDrawerOpenCloseListener drawerListener;
    private ExpandableRecyclerView expandableRecyclerView;
    /**
     * May be null; every branch of wrapperListener checks it before forwarding.
     */
    private OnDrawerItemClick drawerItemClick;
    private ViewGroup drawerHeader, drawerFooter;
    /**
     * This wrapper is what gets registered on the recycler view. Because it reads drawerItemClick
     * at event time, setDrawerItemClickListener needs no re-registration.
     */
    private OnExpandStateChangeListener wrapperListener = new OnExpandStateChangeListener() {
        @Override
        public void onClick(ExpandableRecyclerView.ExpandState types, int adapterPosition, BaseViewModel viewModel) {

            // Each of the four handled states maps to one OnDrawerItemClick method with the same
            // position and view model; with no listener set, the event is dropped.
            switch (types) {
                case CHILD_CLICK:
                    if (drawerItemClick != null) {
                        drawerItemClick.onChildClicked(adapterPosition, viewModel);
                    }
                    break;
                case GROUP_CLICK:
                    if (drawerItemClick != null) {
                        drawerItemClick.onGroupClicked(adapterPosition, viewModel);
                    }
                    break;
                case COLLAPSE:
                    if (drawerItemClick != null) {
                        drawerItemClick.onGroupCollapse(adapterPosition, viewModel);
                    }
                    break;
                case EXPAND:
                    if (drawerItemClick != null) {
                        drawerItemClick.onGroupExpand(adapterPosition, viewModel);
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_navigation_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate creates and attaches the presenter that the end of this method calls. The
        // lookups below return null for any id the layout does not contain.
        super.onCreate(savedInstanceState);
        fullContent = findViewById(R.id.full_content);
        detailContent = findViewById(R.id.detail_content);
        masterContent = findViewById(R.id.master_content);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerHeader = findViewById(R.id.drawer_header);
        drawerFooter = findViewById(R.id.drawer_footer);

        // When disableDrawer returns true, actionBarDrawerToggle and expandableRecyclerView stay
        // null. The drawer methods below check for null and do nothing in that case.
        if (!disableDrawer()) {
            initDrawer();
            prepareExpandableView();
        }

        // One navigation button serves two roles: with the back arrow showing it acts as back,
        // otherwise it toggles the start drawer.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean backArrowVisible = isBackArrowVisible();
                if (backArrowVisible) {
                    if (actionBarDrawerToggle != null) {
                        // Resyncs the toggle's indicator with the drawer state before back
                        // handling runs.
                        actionBarDrawerToggle.syncState();
                    }
                    onBackPressed();
                } else {
                    handleDrawer();
                }
            }
        });
        // The header is inflated only when a subclass returns a layout other than the -1 sentinel
        // and a drawer exists. Otherwise its container is hidden and getHeaderView returns null.
        if (getDrawerHeaderLayout() != -1 && drawerLayout != null) {
            headerView = ViewUtils.attachToView(drawerHeader, getDrawerHeaderLayout());
            drawerHeader.setVisibility(View.VISIBLE);
            ThemeUtils.initTheme(this, headerView, getFontId());
        } else {
            if (drawerHeader != null)
                drawerHeader.setVisibility(View.GONE);
        }

        // Same rule as the header: -1 or no drawer hides the footer container and leaves
        // footerView null.
        if (getDrawerFooterLayout() != -1 && drawerLayout != null) {
            drawerFooter.setVisibility(View.VISIBLE);
            footerView = ViewUtils.attachToView(drawerFooter, getDrawerFooterLayout());
            ThemeUtils.initTheme(this, footerView, getFontId());
        } else {
            if (drawerFooter != null)
                drawerFooter.setVisibility(View.GONE);
        }

        // A recreated activity hands the presenter its saved bundle; a first launch hands it the
        // intent extras, which may be null.
        if (savedInstanceState != null) {
            getPresenter().onRestoreInstanceState(savedInstanceState);
        } else {
            getPresenter().onLoad(getIntent().getExtras());
        }
    }

    public void setOnDrawerListener(IDrawerOpenCloseListener listener) {
        this.drawerListener = listener;
    }

    private void initDrawer() {
        if (drawerLayout == null) {
            return;
        }
        // Wraps the library toggle so that drawer open and close events also reach drawerListener.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, getToolbar(), 0, 0) {
            @Override
            public void onDrawerClosed(View drawerView) {

                // The listener is told before the toggle's own close handling runs; on open, the
                // order is reversed.
                if (drawerListener != null) {
                    drawerListener.onDrawerClosed(drawerView);
                }
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                onDrawerOpen(drawerView);
                // left and right report isDrawerOpen for START and END; for example, only the
                // start drawer open gives true and false.
                if (drawerListener != null) {
                    boolean left = drawerLayout.isDrawerOpen(Gravity.START);
                    boolean right = drawerLayout.isDrawerOpen(Gravity.END);
                    drawerListener.onDrawerOpened(drawerView, left, right);
                }
            }
        };
        // setDrawerListener keeps a single listener, so the toggle replaces any listener set
        // earlier on this drawer.
        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        // Makes the toolbar indicator match whether the drawer is currently open.
        actionBarDrawerToggle.syncState();
    }

    /**
     * Passed to the drawer adapter together with it in prepareExpandableView.
     */
    public abstract BaseViewHolder.BaseInteractionListener getListener();

    /**
     * Default of null leaves the drawer list without an adapter unless a subclass overrides this;
     * the expand-state listener is registered either way.
     */
    public BaseRecyclerAdapter newAdapterInstance() {
        return null;
    }

    private void prepareExpandableView() {

        if (drawerLayout != null) {

            // Expects the layout to contain recycler_drawer whenever it contains drawer_layout,
            // since the listener is set on it unconditionally.
            expandableRecyclerView = findViewById(R.id.recycler_drawer);
            BaseRecyclerAdapter baseExpandableAdapter = newAdapterInstance();
            if (baseExpandableAdapter != null) {
                // The font id is set before the adapter is attached to the view.
                baseExpandableAdapter.setFontId(getFontId());
                expandableRecyclerView.setAdapter(baseExpandableAdapter, getListener());
            }
            expandableRecyclerView.setOnExpandStateChangeListener(wrapperListener);
        }
    }

    public ExpandableRecyclerView getExpandableRecyclerView() {
        return expandableRecyclerView;
    }

    public void setDrawerItemClickListener(OnDrawerItemClick onChildItemClick) {
        this.drawerItemClick = onChildItemClick;
    }

    /**
     * With forceOpen true the start drawer is always opened; with false the call toggles it.
     * Nothing happens without a drawer.
     */
    public void handleDrawer(boolean forceOpen) {

        if (drawerLayout != null) {
            if (!forceOpen && drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        }
    }

    /**
     * Toggles the start drawer; the toolbar navigation click uses this when no back arrow shows.
     */
    public void handleDrawer() {

        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);

            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        }
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    /**
     * Delegates to the toggle form; onBackPressed calls it only while the start drawer is open, so
     * there it closes the drawer.
     */
    public void closeDrawer() {
        handleDrawer(false);
    }

    /**
     * Does nothing when no support action bar is installed.
     */
    public void setHomeButtonEnabled(boolean homeButtonEnabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(homeButtonEnabled);
        }
    }

    private void onDrawerOpen(View v) {
        if (drawerLayout != null) {
            drawerLayout.isDrawerOpen(Gravity.START);
        }
    }

    /**
     * Checks only the start side; returns false when the layout has no drawer.
     */
    public boolean isDrawerOpen() {
        if (drawerLayout != null) {
            return drawerLayout.isDrawerOpen(Gravity.START);
        }
        return false;
    }

    /**
     * Method to Build the drawer using BaseViewModel info.
     */
    public void setupDrawer(List<BaseViewModel> baseViewModels) {

        // A null list or a missing drawer list makes this a no-op.
        if (baseViewModels != null) {
            if (expandableRecyclerView != null) {
                expandableRecyclerView.buildExpandableView(baseViewModels);
            }
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * Read once in onCreate; overriding it to return true skips toggle and drawer list setup.
     */
    public boolean disableDrawer() {
        return false;
    }

    /**
     * -1 means no header layout; onCreate then hides the header container.
     */
    public int getDrawerHeaderLayout() {
        return -1;
    }

    /**
     * -1 means no footer layout, with the same effect as for the header.
     */
    public int getDrawerFooterLayout() {
        return -1;
    }

    /**
     * Adds nothing of its own, so onRestoreInstanceState in onCreate sees only what the
     * superclasses and the framework put into the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {

        // Back is handled in this order: close an open drawer, else let the presenter consume it
        // (true), else fall back to the default behaviour.
        if (isDrawerOpen()) {
            closeDrawer();
        } else if (!getPresenter().onPresenterBackPressed()) {
            super.onBackPressed();
        }
    }

    public boolean onBackCloseDrawer() {
        return true;
    }

    /**
     * Callbacks for clicks and expand/collapse changes on drawer items.
     */
    public static class OnDrawerItemClick {

        /**
         * Empty defaults let a subclass override only the events it needs; the position passed is
         * the adapter position from the recycler view.
         */
        public void onChildClicked(int groupPosition, BaseViewModel viewModel) {
        }

        public void onGroupClicked(int groupPosition, BaseViewModel viewModel) {
        }

        public void onGroupCollapse(int groupPosition, BaseViewModel viewModel) {
        }

        public void onGroupExpand(int groupPosition, BaseViewModel viewModel) {
        }
    }

    /**
     * Saves the state of the fragment chosen by getMasterFragment, which falls back to the full
     * container. Returns null when no fragment is there.
     */
    public synchronized Fragment.SavedState getMasterSavedState() {

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = getMasterFragment();
        Fragment.SavedState savedState = null;
        if (fragment != null) {
            savedState = fm.saveFragmentInstanceState(fragment);
        }
        return savedState;
    }

    /**
     * Like getMasterSavedState, but for the detail pane, again falling back to the full container.
     */
    public synchronized Fragment.SavedState getDetailSavedState() {

        FragmentManager fm = getSupportFragmentManager();
        Fragment.SavedState savedState = null;
        Fragment fragment = getDetailFragment();
        if (fragment != null) {
            savedState = fm.saveFragmentInstanceState(fragment);
        }
        return savedState;
    }


    /**
     * Builds a single transaction: drop any detail fragment, place the new fragment in the master
     * pane (or the full container in single-pane layouts), optionally back-stack it and attach
     * shared elements, then commit and execute.
     */
    public synchronized void changeMaster(BaseFragment fragment, String selection, BaseNavigationModel viewModel) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        if (useFragmentAnimations()) {
            fragmentTransaction.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }

        // Clears the detail pane so the new master is never shown beside a detail fragment left
        // over from the previous selection.
        if (detailContent != null) {
            Fragment defaultFragment = fm.findFragmentById(detailContent.getId());
            if (defaultFragment != null) {
                fragmentTransaction.remove(defaultFragment);
            }
        }

        // Single-pane layout: fullContent must exist here, since its id is used directly.
        if (masterContent == null) {

            fragmentTransaction.replace(fullContent.getId(), fragment, selection);
            // A null view model gives mask 0, so nothing is added to the back stack. Mask 3 gives
            // 3 & 2 == 2 and is back-stacked; mask 1 is not.
            int fragOptions = viewModel != null ? viewModel.getFragOptionsMask() : 0;
            if (fragOptions > 0) {
                // bit 2 requests adding the transaction to the back stack
                if ((fragOptions & 2) == 2) {
                    fragmentTransaction.addToBackStack(MASTER_STACK);
                }
            }

        } else {

            // In two-pane layouts, removes anything in the full container so it does not stay
            // visible over the panes.
            if (fullContent != null) {
                Fragment defaultFragment = fm.findFragmentById(fullContent.getId());
                if (defaultFragment != null) {
                    fragmentTransaction.remove(defaultFragment);
                }
            }

            fragmentTransaction.replace(masterContent.getId(), fragment, selection);
            int fragOptions = viewModel != null ? viewModel.getFragOptionsMask() : 0;
            if (fragOptions > 0) {
                if ((fragOptions & 2) == 2) {
                    fragmentTransaction.addToBackStack(MASTER_STACK);
                }
            }

        }
        // The back-stack count is read before this transaction commits, so the new entry is not
        // included. With entries present, shared elements come from an earlier fragment, and only
        // if the top entry is tagged MASTER_STACK. With none, they come from the incoming
        // fragment.
        if (viewModel != null && viewModel.isHasSharedElements()) {

            List<SharedElement> sharedElements = null;
            List<Fragment> fragments = fm.getFragments();
            int count = fm.getBackStackEntryCount();
            if (count >= 1) {
                FragmentManager.BackStackEntry backStackEntryAt = fm.getBackStackEntryAt(count - 1);
                if (MASTER_STACK.equalsIgnoreCase(backStackEntryAt.getName())) {
                    Fragment bFragment = null;
                    // Picks list index count - 1, or the last fragment if the list is shorter. For
                    // example, count 2 with 3 fragments picks index 1, and count 4 with 3
                    // fragments picks index 2.
                    if (fragments.size() > (count - 1)) {
                        bFragment = fragments.get(count - 1);
                    } else {
                        bFragment = fragments.get(fragments.size() - 1);

                    }
                    Log.e("fragment1", "Previous Fragment:" + bFragment);
                    // Only a BaseFragment can supply shared elements; otherwise sharedElements
                    // stays null and none are added.
                    if (bFragment instanceof BaseFragment) {
                        sharedElements = ((BaseFragment) bFragment).getSharedElements(viewModel);
                    } else {
                        Log.e("Share Element", "Enable to add Shared Elements, because the fragment is not the instance of Base Fragment::" + bFragment);
                    }
                }
            } else {

                sharedElements = fragment.getSharedElements(viewModel);
            }

            if (sharedElements != null && sharedElements.size() > 0) {

                // A failing addSharedElement is printed and skipped. Elements added before the
                // failure stay, and the transaction still commits.
                try {
                    for (int i = 0; i < sharedElements.size(); i++) {
                        SharedElement sharedElement = sharedElements.get(i);
                        fragmentTransaction.addSharedElement(sharedElement.getView(), sharedElement.getName());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // commitAllowingStateLoss permits committing after state was saved, at the risk of losing
        // this change on restore. executePendingTransactions puts the fragment in place before the
        // method returns, so the getters see it right away.
        fragmentTransaction.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /**
     * Pairs back-stack entry i with the fragment at position i in getFragments. Returns null
     * unless index is below both counts and that entry is tagged MASTER_STACK; for example, index
     * 1 with 3 entries and 2 fragments qualifies.
     */
    public Fragment getFragmentAtIndex(int index) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment bFragment = null;
        List<Fragment> fragments = fm.getFragments();
        int count = fm.getBackStackEntryCount();
        if (index >= 0 && index < count && index < fragments.size()) {
            FragmentManager.BackStackEntry backStackEntryAt = fm.getBackStackEntryAt(index);
            if (MASTER_STACK.equalsIgnoreCase(backStackEntryAt.getName())) {

                bFragment = fragments.get(index);
            }
        }

        return bFragment;
    }

    /**
     * Default of null; changeMaster asks fragments, not this method, for shared elements.
     */
    public List<SharedElement> getSharedElements(BaseNavigationModel viewModel) {
        return null;
    }

    /**
     * Single-pane layouts delegate to changeMaster. Otherwise viewModel must be non-null because
     * its mask is read directly, and a back-stacked detail entry is tagged MASTER_STACK, so
     * getBackStackFragments lists it under master.
     */
    public synchronized void changeDetail(BaseFragment fragment, String selection, BaseNavigationModel viewModel) {
        if (detailContent == null) {
            changeMaster(fragment, selection, viewModel);
        } else {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            if (useFragmentAnimations()) {
                fragmentTransaction.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
            int fragOptions = viewModel.getFragOptionsMask();
            if (fragOptions > 0) {
                if ((fragOptions & 2) == 2) {
                    fragmentTransaction.addToBackStack(MASTER_STACK);
                }
            }

            fragmentTransaction.replace(detailContent.getId(), fragment, selection);
            fragmentTransaction.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
    }

    /**
     * Always targets the full container, clearing the detail pane and, in two-pane layouts, the
     * master pane. viewModel must be non-null.
     */
    public void changeFullFragment(BaseFragment fragment, String selection, BaseNavigationModel viewModel) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        if (useFragmentAnimations()) {
            fragmentTransaction.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }

        if (detailContent != null) {
            Fragment defaultFragment = fm.findFragmentById(detailContent.getId());
            if (defaultFragment != null) {
                fragmentTransaction.remove(defaultFragment);
            }
        }
        if (masterContent == null) {
            fragmentTransaction.replace(fullContent.getId(), fragment, selection);
            int fragOptions = viewModel.getFragOptionsMask();
            if (fragOptions > 0) {
                if ((fragOptions & 2) == 2) {
                    fragmentTransaction.addToBackStack(MASTER_STACK);
                }
            }
        } else {

            if (masterContent != null) {
                Fragment defaultFragment = fm.findFragmentById(masterContent.getId());
                if (defaultFragment != null) {
                    fragmentTransaction.remove(defaultFragment);
                }
            }
            fragmentTransaction.replace(fullContent.getId(), fragment, selection);

            int fragOptions = viewModel.getFragOptionsMask();
            if (fragOptions > 0) {
                if ((fragOptions & 2) == 2) {
                    fragmentTransaction.addToBackStack(MASTER_STACK);
                }
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
        fm.executePendingTransactions();

    }

    /**
     * Delegates selection by unique id to the drawer adapter; does nothing when the drawer list
     * was never set up.
     */
    public void markSelected(long uniqueId) {
        if (expandableRecyclerView != null) {
            expandableRecyclerView.getViewAdapter().setSelectedGroupByUniqueId(uniqueId);
        }
    }

    public void clearSelectedDrawerBackground() {
        if (expandableRecyclerView != null) {
            expandableRecyclerView.getViewAdapter().clearSelected();
        }
    }

    /**
     * Returns null when the drawer is disabled or the layout has no drawer.
     */
    public BaseRecyclerAdapter getExpandableAdapter() {
        if (expandableRecyclerView != null) {
            return expandableRecyclerView.getViewAdapter();
        }
        return null;
    }

    public boolean isShowSelectedBackground() {
        return true;
    }

    public int getBackStackFragmentCount() {

        FragmentManager fm = getSupportFragmentManager();
        return fm.getBackStackEntryCount();
    }

    /**
     * getFragments lists the fragments currently added to the manager, not only those tied to
     * back-stack entries.
     */
    @SuppressLint("RestrictedApi")
    public List<Fragment> getBackStackAllFragment() {
        FragmentManager fm = getSupportFragmentManager();
        return fm.getFragments();
    }

    public List<Fragment> getMasterFragments() {
        return masterFragments;
    }

    public List<Fragment> getDetailFragments() {
        return detailFragments;
    }

    /**
     * Rebuilds both lists by pairing entry i with fragment i, up to the shorter of the two counts;
     * entries with other names are skipped. For example, 3 entries and 2 fragments visit only i =
     * 0 and 1. Results are read back through getMasterFragments and getDetailFragments.
     */
    public void getBackStackFragments() {

        FragmentManager fm = getSupportFragmentManager();
        masterFragments = new ArrayList<>();
        detailFragments = new ArrayList<>();
        List<Fragment> fragments = fm.getFragments();

        int count = fm.getBackStackEntryCount();
        if (count > 0) {

            for (int i = 0; i < count && i < fragments.size(); i++) {

                FragmentManager.BackStackEntry backStackEntryAt = fm.getBackStackEntryAt(i);
                if (MASTER_STACK.equalsIgnoreCase(backStackEntryAt.getName())) {
                    masterFragments.add(fragments.get(i));
                } else if (DETAILS_STACK.equalsIgnoreCase(backStackEntryAt.getName())) {
                    detailFragments.add(fragments.get(i));
                }
            }
        }
    }

    public void removeBackStackFragments() {

        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        if (count > 0) {
            // An inclusive pop by name removes the named entry and everything above it. The second
            // call does the same for any DETAILS_STACK entry still left, and then the back arrow
            // is hidden.
            fm.popBackStackImmediate(MASTER_STACK, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStackImmediate(DETAILS_STACK, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            setBackArrowVisibility(false);
        }
    }

    /**
     * Prefers the master pane and falls back to the full container, which must then exist. The
     * cast requires the fragment found to be a BaseFragment.
     */
    public synchronized BaseFragment getMasterFragment() {
        FragmentManager fm = getSupportFragmentManager();
        BaseFragment defaultFragment = null;
        if (masterContent != null) {
            defaultFragment = (BaseFragment) fm.findFragmentById(masterContent.getId());
        }
        if (defaultFragment != null) {
            return defaultFragment;
        } else {
            defaultFragment = (BaseFragment) fm.findFragmentById(fullContent.getId());
        }
        return defaultFragment;
    }

    /**
     * Same lookup as getMasterFragment, but preferring the detail pane.
     */
    public synchronized BaseFragment getDetailFragment() {

        FragmentManager fm = getSupportFragmentManager();
        BaseFragment defaultFragment = null;
        if (detailContent != null) {
            defaultFragment = (BaseFragment) fm.findFragmentById(detailContent.getId());
        }
        if (defaultFragment != null) {
            return defaultFragment;
        } else {
            defaultFragment = (BaseFragment) fm.findFragmentById(fullContent.getId());
        }
        return defaultFragment;
    }

    /**
     * Returns null when the layout has no full container or it holds no fragment.
     */
    public synchronized BaseFragment getFullFragment() {
        FragmentManager fm = getSupportFragmentManager();
        BaseFragment defaultFragment = null;

        if (fullContent != null) {
            defaultFragment = (BaseFragment) fm.findFragmentById(fullContent.getId());
        }

        return defaultFragment;
    }

    /**
     * Private and always false, so the fade animations in the change methods are never applied.
     */
    private boolean useFragmentAnimations() {
        return false;
    }

    /**
     * Method to pop the Fragments from fragment manager, using the Fragment backstack
     */
    public void popFragment() {

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Pops the top back-stack entry synchronously; its boolean result, false when nothing was
        // popped, is ignored.
        fragmentManager.popBackStackImmediate();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.commit();
    }


    /**
     * Hook for subclasses; returns true by default.
     */
    public boolean handleNavigationViewModel() {
        return true;
    }


    public void removeAllDetailsFragment() {

        // The master fragment is captured before the back stack is cleared. It is then placed
        // again with an empty tag and a null view model, so this placement is not back-stacked and
        // gets no shared elements.
        BaseFragment masterFragment = getMasterFragment();
        removeBackStackFragments();
        if (masterFragment != null)
            changeMaster(masterFragment, "", null);
    }

    /**
     * Registered through setOnDrawerListener and called from the toggle's open and close
     * callbacks.
     */
    public interface IDrawerOpenCloseListener {

        public void onDrawerClosed(View view);

        public void onDrawerOpened(View view, boolean left, boolean right);
    }
}
