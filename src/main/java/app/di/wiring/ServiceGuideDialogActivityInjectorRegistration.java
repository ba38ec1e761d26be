/*
 * Hilt aggregation marker that adds the service guide dialog activity's injector entry point to
 * ActivityComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.bradavex.starcool.ui.ServiceGuideDialogActivity_GeneratedInjector"
)
public class ServiceGuideDialogActivityInjectorRegistration {}
