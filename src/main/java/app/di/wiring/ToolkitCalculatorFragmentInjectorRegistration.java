package app.di.wiring;

import aggregation.Registration;

/**
 * Calculator fragment injector, listed by its generated class name as a string.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.toolkit.ToolkitCalculatorFragment_GeneratedInjector"
)
public class ToolkitCalculatorFragmentInjectorRegistration {}
