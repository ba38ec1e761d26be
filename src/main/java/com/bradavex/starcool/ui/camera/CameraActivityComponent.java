package com.bradavex.starcool.ui.camera;

import dagger.hilt.InstallIn;

import g5.a_2;

/**
 * Hilt entry point used to inject members into {@link CameraActivity}.
 */
@InstallIn(a_2.class)
@o5.a_2(
   topLevelClass = CameraActivity.class
)
@q5.e_2
public interface CameraActivityComponent {
   /**
    * Called from HiltCameraActivity.injectIfNecessary, which guards it to run at most once per
    * activity.
    */
   void injectCameraActivity(CameraActivity cameraActivity);
}
