/*
 * Hilt aggregation marker that attaches the service guide details fragment's generated injector as
 * a FragmentComponent entry point.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints = "com.bradavex.starcool.ui.serviceGuides.ServiceGuideDetailsFragment_GeneratedInjector")
public class ServiceGuideDetailsFragmentEntryPoint {
}
