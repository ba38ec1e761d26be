package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Fragment injector entry point. Package casing is part of the name and must match.
 */
@InstallTarget(components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints = "com.bradavex.starcool.ui.datalogConfiguration.DatalogConfigurationFragment_GeneratedInjector")
public class DatalogConfigurationFragmentEntryPoint {
}
