package app.di.wiring;

import aggregation.Registration;

/**
 * The troubleshooting fragment injector is registered through a string class name.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.troubleShooting.TroubleShootingFragment_GeneratedInjector"
)
public class TroubleShootingFragmentInjectorRegistration {}
