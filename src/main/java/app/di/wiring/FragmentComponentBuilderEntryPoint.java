package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Installed in the activity component so fragment components can be built from a hosting activity.
 */
@InstallTarget(components = "dagger.hilt.android.components.ActivityComponent",
        entryPoints = "dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint")
public class FragmentComponentBuilderEntryPoint {
}
