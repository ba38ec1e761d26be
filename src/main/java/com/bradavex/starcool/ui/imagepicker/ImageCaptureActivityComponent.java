package com.bradavex.starcool.ui.imagepicker;

import dagger.hilt.InstallIn;

@o5.a_2(
    topLevelClass = ImageCaptureActivity.class
)
@q5.e_2
@InstallIn(g5.a_2.class)
public interface ImageCaptureActivityComponent {
  /**
   * BaseImageCaptureActivity.inject() casts its component to this type and calls this.
   */
  void injectImageCaptureActivity(ImageCaptureActivity activity);
}
