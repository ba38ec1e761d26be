package app.di.wiring;

import aggregation.Registration;

/**
 * Activity-level injector for the image capture screen, registered in ActivityComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.bradavex.starcool.ui.imagepicker.ImageCaptureActivity_GeneratedInjector"
)
public class ImageCaptureActivityInjectorRegistration {}
