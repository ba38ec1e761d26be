/*
 * Entry point installed in ActivityComponent; BaseImageCaptureActivity casts its component to this
 * type and calls injectImageCaptureActivity to set the activity's injected fields.
 */
package com.bradavex.starcool.ui.imagepicker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ImageCaptureActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ImageCaptureActivityComponent {
  void injectImageCaptureActivity(ImageCaptureActivity activity);
}
