package app.di.wiring;

import aggregation.Registration;

/**
 * The warranty fragment injector is attached to FragmentComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.warranty.WarrantyFragment_GeneratedInjector"
)
public class WarrantyFragmentInjectorRegistration {}
