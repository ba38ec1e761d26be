/*
 * Declares the Hilt activity-component entry point whose single method
 * ServiceGuideInjectableActivity calls to inject a ServiceGuideDialogActivity's fields.
 */
package com.bradavex.starcool.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ServiceGuideDialogActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ServiceGuideDialogComponent {
  void injectServiceGuideDialogActivity(ServiceGuideDialogActivity activity);
}
