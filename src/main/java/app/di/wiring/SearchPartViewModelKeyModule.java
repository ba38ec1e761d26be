package app.di.wiring;

import aggregation.Registration;

/**
 * KeyModule for SearchPartViewModel, registered in ActivityRetainedComponent, not
 * ViewModelComponent.
 */
@Registration(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bradavex.starcool.ui.warranty.searchpart.SearchPartViewModel_HiltModules.KeyModule"
)
public class SearchPartViewModelKeyModule {}
