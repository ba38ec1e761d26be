/*
 * Looks up nine text views in a SettingsActivity's layout, assigns them to its fields and clears
 * them on unbind. Each lookup fails at construction when its id is missing or the view is not a
 * TextView, and the one-argument form searches the activity window through its decor view. unbind
 * may be called only once.
 */
package com.bradavex.starcool.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.starcool.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // Field names and ids don't always match: txt1Ver comes from txt1_sub and txt2 from txt_2, so
    // a renamed id must be changed here too.
    target.txt1Ver = Utils.findRequiredViewAsType(source, R.id.txt1_sub, "field 'txt1Ver'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt6, "field 'txt6'", TextView.class);
    target.txt8 = Utils.findRequiredViewAsType(source, R.id.txt8, "field 'txt8'", TextView.class);
    target.txt10 = Utils.findRequiredViewAsType(source, R.id.txt10, "field 'txt10'", TextView.class);
    target.txt12 = Utils.findRequiredViewAsType(source, R.id.txt12, "field 'txt12'", TextView.class);
    target.txt13 = Utils.findRequiredViewAsType(source, R.id.txt13, "field 'txt13'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second call throw rather than null the fields again.
    this.target = null;

    target.txt1Ver = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt6 = null;
    target.txt8 = null;
    target.txt10 = null;
    target.txt12 = null;
    target.txt13 = null;
  }
}
