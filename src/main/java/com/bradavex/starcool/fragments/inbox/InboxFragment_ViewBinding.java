/*
 * Binds the fragment's views: the constructor looks up the swipe layout and the hint text by id in
 * the source view and assigns them to the target's fields, failing if either view is missing or of
 * the wrong type. unbind() clears both fields and the target reference.
 */
package com.bradavex.starcool.fragments.inbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.starcool.R;

public class InboxFragment_ViewBinding implements Unbinder {
    private InboxFragment target;

    @UiThread
    public InboxFragment_ViewBinding(InboxFragment target, View source) {
        this.target = target;

        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_text, "field 'pullToRefresh'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InboxFragment target = this.target;
        // A second unbind() throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefresh = null;
        target.pullToRefresh = null;
    }
}
