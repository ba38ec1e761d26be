package app.di.wiring;

import aggregation.Registration;

/**
 * KeyModule for ImageActivityViewModel; its string also includes the viewmodel subpackage.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bradavex.starcool.ui.imagepicker.viewmodel.ImageActivityViewModel_HiltModules.KeyModule"
)
public class ImageActivityViewModelKeyModule {}
