/*
 * Hilt aggregation marker that adds the image gallery activity's injector entry point to
 * ActivityComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.bradavex.starcool.ui.imagepicker.ImageGalleryActivity_GeneratedInjector"
)
public class ImageGalleryActivityInjectorRegistration {}
