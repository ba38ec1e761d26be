package app.di.wiring;

import aggregation.Registration;

/**
 * Registers the search part fragment injector in FragmentComponent through string class names.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bradavex.starcool.ui.warranty.searchpart.SearchPartFragment_GeneratedInjector"
)
public class SearchPartFragmentInjectorRegistration {}
