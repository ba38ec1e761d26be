package com.bradavex.starcool.ui.imagepicker;

import dagger.hilt.InstallIn;

@o5.a_2(
    topLevelClass = ImageGalleryActivity.class
)
@q5.e_2
@InstallIn(g5.a_2.class)
public interface ImageGalleryActivityComponent {
  /**
   * BaseImageGalleryActivity.inject() casts its component to this type and calls this.
   */
  void injectImageGalleryActivity(ImageGalleryActivity activity);
}
