/*
 * Provides base dialog behaviour: an optional subclass layout, a cached context and toast helpers.
 * onCreateView inflates the layout from getLayoutId, or falls back to the default DialogFragment
 * view when it returns -1. onViewCreated stores mContext, which both showToast methods depend on.
 */
package com.core.componentkit.fragments.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * inherit this fragment to use our basic dialog functionality
 */

public abstract class BaseDialogFragment extends DialogFragment {

    protected Context mContext;


    /**
     * Returns true while the fragment is neither detached nor being removed. It does not check
     * whether the fragment was ever added.
     */
    public boolean isAvailable() {
        return !isDetached() && !isRemoving();
    }


    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext stays null until this point, so showToast must not be called before
        // onViewCreated.
        mContext = getContext();
        setHasOptionsMenu(false);
    }


    public void showToast(int message) {
        Toast.makeText(mContext, getString(message), Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // -1 means no custom layout, and the default DialogFragment view is used instead.
        if (getLayoutId() == -1) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return inflater.inflate(getLayoutId(), container, false);
        }
    }

    /**
     * Override with a layout resource id to have onCreateView inflate it.
     */
    public int getLayoutId() {
    return  -1;

    }
}
