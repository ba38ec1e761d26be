package app.di.wiring;

import aggregation.Registration;

/**
 * Injector for the application class, registered at SingletonComponent, the widest scope.
 */
@Registration(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "com.bradavex.starcool.BaseApplication_GeneratedInjector"
)
public class BaseApplicationInjectorRegistration {}
