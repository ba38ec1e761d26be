/*
 * Hilt aggregation marker that installs the camera view model's generated KeyModule into
 * ActivityRetainedComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules = "com.bradavex.starcool.ui.camera.CameraViewModel_HiltModules.KeyModule")
public class CameraViewModelKeyModule {
}
