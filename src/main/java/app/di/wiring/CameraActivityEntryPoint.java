/*
 * Hilt aggregation marker that attaches the camera activity's generated injector as an
 * ActivityComponent entry point.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent",
        entryPoints = "com.bradavex.starcool.ui.camera.CameraActivity_GeneratedInjector")
public class CameraActivityEntryPoint {
}
