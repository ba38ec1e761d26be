/*
 * Hilt aggregation marker that exposes Hilt's FragmentComponentBuilderEntryPoint from
 * ActivityComponent. Hilt's fragment component manager uses it to build fragment components.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent",
        entryPoints = "dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint")
public class FragmentComponentBuilderEntryPoint {
}
