package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Key module in the activity-retained component. Its binds module lives in the view-model
 * component.
 */
@InstallTarget(components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules = "com.bradavex.starcool.ui.camera.CameraViewModel_HiltModules.KeyModule")
public class CameraViewModelKeyModule {
}
