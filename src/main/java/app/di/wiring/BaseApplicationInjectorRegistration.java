/*
 * Hilt aggregation marker that adds the application class's injector entry point to
 * SingletonComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "com.bradavex.starcool.BaseApplication_GeneratedInjector"
)
public class BaseApplicationInjectorRegistration {}
