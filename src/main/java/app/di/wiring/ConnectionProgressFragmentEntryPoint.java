package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Fragment injector entry point. A mismatched string only fails once the wiring is processed.
 */
@InstallTarget(components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints = "com.bradavex.starcool.ui.connectionprogress.ConnectionProgressFragment_GeneratedInjector")
public class ConnectionProgressFragmentEntryPoint {
}
