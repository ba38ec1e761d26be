package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Key module for the view model. Renaming the class requires updating this string by hand.
 */
@InstallTarget(components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules = "com.bradavex.starcool.ui.warranty.confirmlist.ConfirmListViewModel_HiltModules.KeyModule")
public class ConfirmListViewModelKeyModule {
}
