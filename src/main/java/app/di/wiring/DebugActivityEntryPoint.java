package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Activity injector entry point, so it belongs in the activity component.
 */
@InstallTarget(components = "dagger.hilt.android.components.ActivityComponent",
        entryPoints = "com.bradavex.starcool.ui.debug.DebugActivity_GeneratedInjector")
public class DebugActivityEntryPoint {
}
