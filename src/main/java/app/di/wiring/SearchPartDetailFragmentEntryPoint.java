package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Fragment injector entry point. The fully qualified name must match the class exactly.
 */
@InstallTarget(components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints = "com.bradavex.starcool.ui.warranty.searchpart.SearchPartDetailFragment_GeneratedInjector")
public class SearchPartDetailFragmentEntryPoint {
}
