package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Fragment injector entry point. This name is not checked by the compiler.
 */
@InstallTarget(components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints = "com.bradavex.starcool.ui.dashboard.DashboardFragment_GeneratedInjector")
public class DashboardFragmentEntryPoint {
}
