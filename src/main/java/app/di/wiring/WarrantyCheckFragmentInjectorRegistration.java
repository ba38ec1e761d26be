package app.di.wiring;

import aggregation.Registration;

/**
 * Names the older WarrantyCheckFragment, which is distinct from WarrantyCheckFragmentNew.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.warranty.warrantycheck.WarrantyCheckFragment_GeneratedInjector"
)
public class WarrantyCheckFragmentInjectorRegistration {}
