package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Fragment injector entry point. Watch the mixed-case package name when renaming.
 */
@InstallTarget(components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints = "com.bradavex.starcool.ui.serviceGuides.ServiceGuideDetailsFragment_GeneratedInjector")
public class ServiceGuideDetailsFragmentEntryPoint {
}
