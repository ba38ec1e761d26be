package com.bradavex.starcool.ui.camera;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point used to inject members into {@link CameraActivity}.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
   topLevelClass = CameraActivity.class
)
@GeneratedEntryPoint
public interface CameraActivityComponent {
   /**
    * Called from HiltCameraActivity.injectIfNecessary, which guards it to run at most once per
    * activity.
    */
   void injectCameraActivity(CameraActivity cameraActivity);
}
