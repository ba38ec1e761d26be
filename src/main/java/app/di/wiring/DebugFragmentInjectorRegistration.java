package app.di.wiring;

import aggregation.Registration;

/**
 * The empty class only carries the annotation, and the target names are unchecked strings.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.debug.DebugFragment_GeneratedInjector"
)
public class DebugFragmentInjectorRegistration {}
