/*
 * Declares the Hilt activity-component entry point that DialogInjectableActivity casts its
 * generated component to when it injects DialogActivity's fields.
 */
package com.bradavex.starcool.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DialogActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DialogActivityComponent {
  void injectDialogActivity(DialogActivity activity);
}
