package app.di.wiring;

import aggregation.Registration;

/**
 * The string includes the viewmodel subpackage, so it must match the class's exact location.
 */
@Registration(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bradavex.starcool.ui.imagepicker.viewmodel.ImageActivityViewModel_HiltModules.BindsModule"
)
public class ImageActivityViewModelBindsModule {}
