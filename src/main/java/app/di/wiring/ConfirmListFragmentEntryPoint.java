package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Fragment injector entry point. The string is unchecked, so a rename needs this updated.
 */
@InstallTarget(components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints = "com.bradavex.starcool.ui.warranty.confirmlist.ConfirmListFragment_GeneratedInjector")
public class ConfirmListFragmentEntryPoint {
}
