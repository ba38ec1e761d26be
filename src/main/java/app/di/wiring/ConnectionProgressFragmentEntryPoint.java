/*
 * Hilt aggregation marker that attaches the connection progress fragment's generated injector as a
 * FragmentComponent entry point.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints = "com.bradavex.starcool.ui.connectionprogress.ConnectionProgressFragment_GeneratedInjector")
public class ConnectionProgressFragmentEntryPoint {
}
