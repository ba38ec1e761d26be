package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Activity injector entry point, so it goes in the activity component rather than the fragment
 * component.
 */
@InstallTarget(components = "dagger.hilt.android.components.ActivityComponent",
        entryPoints = "com.bradavex.starcool.ui.camera.CameraActivity_GeneratedInjector")
public class CameraActivityEntryPoint {
}
