package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Installed in the activity component so view components can be built from an activity.
 */
@InstallTarget(components = "dagger.hilt.android.components.ActivityComponent",
        entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint")
public class ViewComponentBuilderEntryPoint2 {
}
