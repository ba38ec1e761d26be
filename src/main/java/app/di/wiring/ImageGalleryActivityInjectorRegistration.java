package app.di.wiring;

import aggregation.Registration;

/**
 * Activity-level injector for the image gallery screen, attached to ActivityComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.bradavex.starcool.ui.imagepicker.ImageGalleryActivity_GeneratedInjector"
)
public class ImageGalleryActivityInjectorRegistration {}
