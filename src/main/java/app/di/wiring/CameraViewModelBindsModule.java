package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * View-model binds module. The string names a nested class, so the path must end in .BindsModule.
 */
@InstallTarget(components = "dagger.hilt.android.components.ViewModelComponent",
        modules = "com.bradavex.starcool.ui.camera.CameraViewModel_HiltModules.BindsModule")
public class CameraViewModelBindsModule {
}
