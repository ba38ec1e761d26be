/*
 * Hilt aggregation marker that installs the camera view model's generated BindsModule into
 * ViewModelComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ViewModelComponent",
        modules = "com.bradavex.starcool.ui.camera.CameraViewModel_HiltModules.BindsModule")
public class CameraViewModelBindsModule {
}
