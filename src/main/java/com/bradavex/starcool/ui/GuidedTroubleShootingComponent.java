/*
 * Declares the Hilt entry point, installed in the activity component, that
 * GuidedTroubleShootingInjectableActivity casts its component to in order to inject
 * GuidedTroubleShootingDialogActivity's fields.
 */
package com.bradavex.starcool.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GuidedTroubleShootingDialogActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GuidedTroubleShootingComponent {
  void injectGuidedTroubleShootingDialogActivity(GuidedTroubleShootingDialogActivity activity);
}
