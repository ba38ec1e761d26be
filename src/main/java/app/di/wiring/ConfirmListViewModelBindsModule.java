package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * View-model binds module. The fully qualified name must match the class exactly, including the
 * nested class name.
 */
@InstallTarget(components = "dagger.hilt.android.components.ViewModelComponent",
        modules = "com.bradavex.starcool.ui.warranty.confirmlist.ConfirmListViewModel_HiltModules.BindsModule")
public class ConfirmListViewModelBindsModule {
}
