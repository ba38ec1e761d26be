package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Binds module for a view model in a viewmodels subpackage. The whole path must match.
 */
@InstallTarget(components = "dagger.hilt.android.components.ViewModelComponent",
        modules = "com.bradavex.starcool.ui.warranty.partsdetails.viewmodels.PartsDetailsViewModel_HiltModules.BindsModule")
public class PartsDetailsViewModelBindsModule {
}
