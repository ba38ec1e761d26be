/*
 * Hilt aggregation marker that exposes Hilt's ViewComponentBuilderEntryPoint from
 * ActivityComponent. Hilt's view component manager uses it to build view components.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent",
        entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint")
public class ViewComponentBuilderEntryPoint2 {
}
