/*
 * Base fragment that inflates the subclass layout, records the context, and can wrap the content
 * in a shimmer placeholder container. It forwards toolbar title and back arrow changes to the
 * hosting activity. When the host is a BaseActivity, the calls go to its own methods. Otherwise
 * the title goes to the AppCompat support action bar. Child fragments are swapped in and out
 * through the child fragment manager. It also holds an optional FragmentActionListener that
 * subclasses can read.
 */
package com.core.componentkit.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.core.componentkit.R;
import com.core.componentkit.activities.BaseActivity;
import com.core.componentkit.interfaces.FragmentActionListener;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.ui.views.ShimmerLayout;
import com.core.componentkit.utils.SharedElement;
import com.core.componentkit.utils.ThemeUtils;

import java.util.List;

public abstract class BaseFragment extends Fragment {
    private FragmentActionListener fragmentListener;

    protected Context mContext;
    private ViewGroup shimmerView;

    /**
     * True while the fragment is neither detached nor being removed. Use it before touching the UI
     * from late callbacks.
     */
    public boolean isAvailable() {
        return !isDetached() && !isRemoving();
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Turns off the options menu for every subclass. A subclass that wants a menu must enable
        // it after calling super.
        setHasOptionsMenu(false);
    }

    /**
     * Both toast methods use mContext, which is assigned only in onCreateView. Calling them
     * earlier passes a null context.
     */
    public void showToast(int msg_id) {
        Toast.makeText(mContext, getString(msg_id), Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public abstract int getLayoutId();

    public int getFontId() {
        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mContext = getContext();

        // By default the inflated layout is returned as is, after the theme and font from
        // getFontId are applied. A subclass that returns true from addShimmerView gets its layout
        // nested inside the view_shimmer layout's container child, and that wrapper becomes the
        // fragment's root view.
        if (!addShimmerView()) {

            ThemeUtils.initTheme(mContext, view, getFontId());
            return view;
        } else {
            // The shimmer layout is inflated without a parent, so the root's layout params are not
            // taken from container.
            shimmerView = (ViewGroup) inflater.inflate(R.layout.view_shimmer, null);
            ViewGroup frameLayout = (ViewGroup) shimmerView.findViewById(R.id.container);
            frameLayout.addView(view);
            return shimmerView;
        }
    }

    /**
     * Both shimmer controls do nothing unless the wrapper was created and its root is a
     * ShimmerLayout.
     */
    public void startShimmer() {
        if (shimmerView != null) {
            if (shimmerView instanceof ShimmerLayout) {
                ((ShimmerLayout) shimmerView).startShimmer();
            }
        }
    }

    public void stopShimmer() {
        if (shimmerView != null) {
            if (shimmerView instanceof ShimmerLayout) {
                ((ShimmerLayout) shimmerView).stopShimmer();
            }
        }
    }

    public boolean addShimmerView() {
        return false;
    }

    /**
     * Any exception, such as a host that is not an AppCompatActivity or has no support action bar,
     * is caught and only printed. The title is then silently not set. The resource-id overload
     * below behaves the same way.
     */
    public void setToolBarTitle(String titleStr) {
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setToolBarTitle(titleStr);
            } else {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(titleStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With a host that is not a BaseActivity, the setter does nothing and the getter returns
     * false.
     */
    public void setBackArrowVisibility(boolean visible) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setBackArrowVisibility(visible);
        }
    }

    public boolean isBackArrowVisible() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).isBackArrowVisible();
        }
        return false;
    }


    public void setToolBarTitle(@StringRes int titleId) {
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setToolBarTitle(titleId);
            } else {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(titleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void addFragment(@IdRes int container, Fragment fragment) {
        addFragment(container, fragment, null, null);
    }

    /**
     * Replaces whatever is in the container in the child fragment manager. An empty or null tag
     * means no tag. An empty or null back stack name means the change is not added to the back
     * stack. commit() schedules the transaction, so the fragment is not in place right after this
     * returns.
     */
    public void addFragment(@IdRes int container, Fragment fragment, String addToBackstack, String tag) {

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (!TextUtils.isEmpty(tag)) {
            transaction.replace(container, fragment, tag);
        } else {
            transaction.replace(container, fragment);
        }

        if (!TextUtils.isEmpty(addToBackstack)) {
            transaction.addToBackStack(addToBackstack);
        }
        transaction.commit();

    }

    @Nullable
    public BaseFragment getFragment(@IdRes int container) {
        FragmentManager fm = getChildFragmentManager();
        Fragment fragmentById = fm.findFragmentById(container);
        if (fragmentById != null && fragmentById instanceof BaseFragment) {
            return (BaseFragment) fm.findFragmentById(container);
        } else {
            return null;
        }
    }

    /**
     * Default of null means no shared elements for the navigation model. Subclasses override this
     * to supply them.
     */
    public List<SharedElement> getSharedElements(BaseNavigationModel model) {
        return null;
    }


    /**
     * Only a BaseFragment in the container is removed. If nothing qualifies, the begun transaction
     * is never committed.
     */
    public void removeFragment(@IdRes int container) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        BaseFragment fragment = getFragment(container);
        if (fragment != null) {
            transaction.remove(fragment);
            transaction.commit();
        }

    }

    public void setFragmentListener(FragmentActionListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public FragmentActionListener getFragmentListener() {
        return fragmentListener;
    }
}
