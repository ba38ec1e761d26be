package app.di.wiring;

import aggregation.Registration;

/**
 * Pairs with SearchPartViewModelKeyModule; both strings name the same view model.
 */
@Registration(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bradavex.starcool.ui.warranty.searchpart.SearchPartViewModel_HiltModules.BindsModule"
)
public class SearchPartViewModelBindsModule {}
