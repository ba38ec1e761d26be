package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * View-model binds module. The nested class name must be kept exact.
 */
@InstallTarget(components = "dagger.hilt.android.components.ViewModelComponent",
        modules = "com.bradavex.starcool.ui.warranty.searchpart.SearchPartDetailViewModel_HiltModules.BindsModule")
public class SearchPartDetailViewModelBindsModule {
}
