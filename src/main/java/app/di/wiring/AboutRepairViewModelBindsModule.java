package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * View-model binds module. It belongs in the view-model component, unlike its key module.
 */
@InstallTarget(components = "dagger.hilt.android.components.ViewModelComponent",
        modules = "com.bradavex.starcool.ui.warranty.aboutrepair.AboutRepairViewModel_HiltModules.BindsModule")
public class AboutRepairViewModelBindsModule {
}
