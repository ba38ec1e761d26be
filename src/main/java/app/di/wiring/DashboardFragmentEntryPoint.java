/*
 * Hilt aggregation marker that attaches the dashboard fragment's generated injector as a
 * FragmentComponent entry point.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints = "com.bradavex.starcool.ui.dashboard.DashboardFragment_GeneratedInjector")
public class DashboardFragmentEntryPoint {
}
