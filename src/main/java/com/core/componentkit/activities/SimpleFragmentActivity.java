/*
 * Hosts one fragment of type T, shown with the back arrow, inside the activity_simple_root
 * container of the activity_simple layout. On first creation it builds the fragment through
 * newFragmentInstance, gives it the launching intent's extras as arguments and commits it into the
 * container with a replace. Activity results received by the activity are passed on to that hosted
 * fragment.
 */
package com.core.componentkit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.core.componentkit.R;
import com.core.componentkit.fragments.BaseFragment;

public abstract class SimpleFragmentActivity<T extends BaseFragment> extends BaseActivity {

    T fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //show back arrow
        setBackArrowVisibility(true);
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // one it already had, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            fragment = newFragmentInstance();
            fragment.setArguments(extras);
            View root = findViewById(R.id.activity_simple_root);
            if (root == null && !(root instanceof FrameLayout)) {
                throw new IllegalStateException("Please add the frame-layout with id activity_simple_root ");
            }
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.activity_simple_root, fragment);
            transaction.commit();
        }
    }

    @CallSuper
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After recreation the field is still null, so the fragment is found in the container by
        // its id instead.
        T current = fragment != null ? fragment : getFragment();
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    public abstract T newFragmentInstance();

    public T getFragment() {
        FragmentManager fm = getSupportFragmentManager();
        return (T) fm.findFragmentById(R.id.activity_simple_root);
    }
}
