/*
 * Base screen class that subclasses extend to get window setup, an optional toolbar, an optional
 * shimmer wrapper and fragment helpers. onCreate applies fullscreen if requested, then inflates
 * the subclass layout either directly or nested inside a shimmer container, then looks up the
 * toolbar and passes the font id to ThemeUtils. Subclasses supply getLayoutId and can override
 * isFullScreen, addShimmerView, getFontId and initialiseToolbar to change this flow. Toolbar views
 * are optional in the layout, so every toolbar helper checks for null and does nothing when they
 * are absent.
 */
package com.core.componentkit.activities;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.core.componentkit.R;
import com.core.componentkit.fragments.BaseFragment;
import com.core.componentkit.ui.views.ShimmerLayout;
import com.core.componentkit.utils.ThemeUtils;

public abstract class BaseActivity extends AppCompatActivity {
    ProgressBar toolBarProgress;
    private Toolbar toolBar;
    private TextView toolbarTitle;
    private ViewGroup shimmerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        if (isFullScreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        if (!addShimmerView())
            setContentView(getLayoutId());
        else {
            // With shimmer enabled, the subclass layout is placed inside the container view of
            // view_shimmer, and the shimmer layout becomes the activity content.
            ViewGroup rootView = (ViewGroup) getLayoutInflater().inflate(getLayoutId(), null);
            shimmerView = (ViewGroup) getLayoutInflater().inflate(R.layout.view_shimmer, null);
            ViewGroup container = (ViewGroup) shimmerView.findViewById(R.id.container);
            container.addView(rootView);
            setContentView(shimmerView);
        }
        // Toolbar lookup must follow setContentView, because findViewById searches only the
        // content already set.
        initialiseToolbar();
        ThemeUtils.initTheme(this, getFontId());
    }

    /**
     * This should be overriden and return true if shimmer must be shown when data is loading.
     */
    public boolean addShimmerView() {
        return false;
    }
    public void startShimmer() {
        // shimmerView is only assigned when addShimmerView returned true, and only a ShimmerLayout
        // root is animated; otherwise this does nothing.
        if(shimmerView != null && shimmerView instanceof ShimmerLayout) {
            ((ShimmerLayout)shimmerView).startShimmer();
        }
    }

    public void stopShimmer() {
        if(shimmerView != null && shimmerView instanceof ShimmerLayout) {
            ((ShimmerLayout)shimmerView).stopShimmer();
        }
    }

    /**
     * This method can be overriden to include a custom layout
     */
    public Toolbar initialiseToolbar() {
        // Fields stay null when the layout has no tool_bar_parent view, in which case this returns
        // null and the toolbar helpers become no-ops.
        View parent = findViewById(R.id.tool_bar_parent);
        if (parent != null) {
            toolBar = (Toolbar) parent;
            // The built-in title is cleared and hidden so that only the separate toolbar_title
            // TextView shows titles set through setToolBarTitle.
            toolBar.setTitle("");
            setSupportActionBar(toolBar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarTitle = (TextView) parent.findViewById(R.id.toolbar_title);
            toolBarProgress = (ProgressBar) parent.findViewById(R.id.base_toolbar_progress);
        }
        return toolBar;
    }

    public void setToolBarProgress(boolean shown) {
        if (toolBarProgress != null)
            toolBarProgress.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setToolBarTitle(String title) {
        if (toolbarTitle != null)
            toolbarTitle.setText(title);
    }

    public void setToolBarTitle(@StringRes int title) {
        if (toolbarTitle != null)
            toolbarTitle.setText(title);
    }

    public void setBackArrowVisibility(boolean visibility) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(visibility);
        }
    }

    public boolean isBackArrowVisible() {
        if (getSupportActionBar() != null) {
            // Tests the up-arrow bit of the display options, which setBackArrowVisibility(true)
            // sets through setDisplayHomeAsUpEnabled.
            return (getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
        }
        return false;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public boolean useCalligraphy() {
        return true;
    }

    public String getStringResource(int resourceId) {
        // Negative ids such as -1 return an empty string instead of a looked-up resource.
        if (resourceId > -1) {
            return getResources().getString(resourceId);
        }
        return "";
    }

    public int getFontId() {
        return -1;
    }

    public void hideToolbar(boolean hide) {
        if (toolBar != null)
            toolBar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Nullable
    public Toolbar getToolbar() {
        return toolBar;
    }

    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button closes the activity only while the back arrow is shown; super is still
        // called either way.
        if (id == android.R.id.home) {
            if (isBackArrowVisible())
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void addFragment(@IdRes int container, Fragment fragment) {
        addFragment(container, fragment, null, null);
    }

    protected void addFragment(@IdRes int container, Fragment fragment, String addToBackstack, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Uses replace, so any fragment already in the container is removed; the tag is attached
        // only when it is non-empty.
        if (!TextUtils.isEmpty(tag))
            transaction.replace(container, fragment, tag);
        else
            transaction.replace(container, fragment);
        // A null or empty back-stack name adds no back-stack entry, so pressing back will not undo
        // this transaction.
        if (!TextUtils.isEmpty(addToBackstack))
            transaction.addToBackStack(addToBackstack);
        transaction.commit();
    }

    @Nullable
    public BaseFragment getFragment(@IdRes int container) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(container);
        // Fragments that are not BaseFragment instances are reported as null.
        if (fragment != null && fragment instanceof BaseFragment)
            return (BaseFragment) fragment;
        return null;
    }

    public void removeFragment(@IdRes int container) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The transaction is committed only when the container holds a BaseFragment, so a plain
        // Fragment is left in place.
        BaseFragment fragment = getFragment(container);
        if (fragment != null) {
            transaction.remove(fragment);
            transaction.commit();
        }
    }
}
