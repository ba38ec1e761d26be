package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * View-model binds module, installed in the view-model component.
 */
@InstallTarget(components = "dagger.hilt.android.components.ViewModelComponent",
        modules = "com.bradavex.starcool.ui.serviceGuides.ServiceGuideViewModel_HiltModules.BindsModule")
public class ServiceGuideViewModelBindsModule {
}
