package app.di.wiring;

import aggregation.Registration;

/**
 * The network module is registered at singleton scope for the whole application.
 */
@Registration(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.bradavex.starcool.di.NetworkModule"
)
public class NetworkModuleRegistration {}
