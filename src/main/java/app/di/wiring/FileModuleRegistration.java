package app.di.wiring;

import aggregation.Registration;

/**
 * The file module is installed once in SingletonComponent for the whole application.
 */
@Registration(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.bradavex.starcool.di.FileModule"
)
public class FileModuleRegistration {}
