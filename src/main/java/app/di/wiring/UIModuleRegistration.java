package app.di.wiring;

import aggregation.Registration;

/**
 * The module string ends in UI, matching that class name exactly.
 */
@Registration(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.bradavex.starcool.di.UI"
)
public class UIModuleRegistration {}
