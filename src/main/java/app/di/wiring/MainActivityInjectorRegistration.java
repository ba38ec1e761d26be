/*
 * Hilt aggregation marker that adds the main activity's injector entry point to ActivityComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.bradavex.starcool.ui.MainActivity_GeneratedInjector"
)
public class MainActivityInjectorRegistration {}
