/*
 * Entry point installed in ActivityComponent; BaseImageGalleryActivity casts its component to this
 * type and calls injectImageGalleryActivity to fill the activity's injected fields.
 */
package com.bradavex.starcool.ui.imagepicker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ImageGalleryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ImageGalleryActivityComponent {
  void injectImageGalleryActivity(ImageGalleryActivity activity);
}
