package app.di.wiring;

import aggregation.Registration;

/**
 * The view models module is registered in SingletonComponent, not ViewModelComponent.
 */
@Registration(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.bradavex.starcool.di.ViewModelsModule"
)
public class ViewModelsModuleRegistration {}
