package app.di.wiring;

import aggregation.Registration;

/**
 * The compiler never checks the class names inside these annotation strings.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.serviceGuides.ServiceGuidesFilterFragment_GeneratedInjector"
)
public class ServiceGuidesFilterFragmentInjectorRegistration {}
