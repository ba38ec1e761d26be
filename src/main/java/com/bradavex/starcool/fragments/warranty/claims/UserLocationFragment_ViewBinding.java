/*
 * Binds UserLocationFragment's next button, expandable recycler view and bottom view from a root
 * view, and sends clicks on next to onNextClick. unbind clears the three fields, detaches the
 * click listener and throws if it is called a second time.
 */
package com.bradavex.starcool.fragments.warranty.claims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.core.componentkit.ui.views.CompButton;
import com.core.componentkit.ui.views.ExpandableRecyclerView;
import com.bradavex.starcool.R;
import com.bradavex.starcool.customview.BottomView;

public class UserLocationFragment_ViewBinding implements Unbinder {
  private UserLocationFragment target;

  /**
   * Kept apart from target.btnNext so unbind can still detach the listener after the fragment's
   * fields are nulled.
   */
  private View nextView;

  @UiThread
  public UserLocationFragment_ViewBinding(final UserLocationFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first and cast afterwards, because the raw view is also needed
    // to attach the click listener.
    view = Utils.findRequiredView(source, R.id.next, "field 'btnNext' and method 'onNextClick'");
    target.btnNext = Utils.castView(view, R.id.next, "field 'btnNext'", CompButton.class);
    nextView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread's next frame,
    // so a double tap calls onNextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
    target.recylcerView = Utils.findRequiredViewAsType(source, R.id.rv_address_expan_view, "field 'recylcerView'", ExpandableRecyclerView.class);
    target.progressBottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'progressBottomView'", BottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.recylcerView = null;
    target.progressBottomView = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which was
    // captured through the final parameter.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
