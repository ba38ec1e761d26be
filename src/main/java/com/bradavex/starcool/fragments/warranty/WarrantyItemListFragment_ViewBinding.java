/*
 * The constructor runs once per inflated view and writes both views straight into the fragment's
 * fields. unbind drops the fragment reference before nulling them, so each binding serves a single
 * bind and unbind pair.
 */
package com.bradavex.starcool.fragments.warranty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.starcool.R;

/**
 * Binds the search field and its clear button of WarrantyItemListFragment and clears them on unbind.
 */
public class WarrantyItemListFragment_ViewBinding implements Unbinder {
  private WarrantyItemListFragment target;

  @UiThread
  public WarrantyItemListFragment_ViewBinding(WarrantyItemListFragment target, View source) {
    this.target = target;

    // search_edit and clear must exist in the layout as an EditText and an ImageButton; otherwise
    // the lookup throws and names the quoted field.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarrantyItemListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of running again.
    this.target = null;

    target.searchEdit = null;
    target.clear = null;
  }
}
