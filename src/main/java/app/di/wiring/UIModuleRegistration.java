/*
 * Hilt aggregation marker that installs the module named UI into SingletonComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.bradavex.starcool.di.UI"
)
public class UIModuleRegistration {}
