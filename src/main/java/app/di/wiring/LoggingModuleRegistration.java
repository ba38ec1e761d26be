package app.di.wiring;

import aggregation.Registration;

/**
 * The logging module is placed in SingletonComponent, so its bindings are shared application-wide.
 */
@Registration(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.bradavex.starcool.di.LoggingModule"
)
public class LoggingModuleRegistration {}
