package app.di.wiring;

import aggregation.Registration;

/**
 * The database module is installed in SingletonComponent, giving application-wide scope.
 */
@Registration(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.bradavex.starcool.di.DataBaseModule"
)
public class DataBaseModuleRegistration {}
