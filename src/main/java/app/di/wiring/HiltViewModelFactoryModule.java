package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Hilt's internal view-model factory module, installed in the view-model component that the binds
 * modules also target.
 */
@InstallTarget(components = "dagger.hilt.android.components.ViewModelComponent",
        modules = "dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule")
public class HiltViewModelFactoryModule {
}
