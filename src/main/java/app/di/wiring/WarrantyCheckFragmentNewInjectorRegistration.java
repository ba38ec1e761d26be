package app.di.wiring;

import aggregation.Registration;

/**
 * Names WarrantyCheckFragmentNew; WarrantyCheckFragment has its own separate registration.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.warranty.warrantycheck.WarrantyCheckFragmentNew_GeneratedInjector"
)
public class WarrantyCheckFragmentNewInjectorRegistration {}
