package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Fragment injector entry point. The name must match the fully qualified class exactly.
 */
@InstallTarget(components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints = "com.bradavex.starcool.ui.warranty.partsdetails.PartsDetailsFragment_GeneratedInjector")
public class PartsDetailsFragmentEntryPoint {
}
