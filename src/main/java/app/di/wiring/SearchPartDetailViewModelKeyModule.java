package app.di.wiring;

import aggregation.Registration;

/**
 * The KeyModule string must match the generated nested class name exactly.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bradavex.starcool.ui.warranty.searchpart.SearchPartDetailViewModel_HiltModules.KeyModule"
)
public class SearchPartDetailViewModelKeyModule {}
