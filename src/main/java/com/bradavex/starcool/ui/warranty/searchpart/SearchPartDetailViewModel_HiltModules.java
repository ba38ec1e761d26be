/*
 * Registers SearchPartDetailViewModel with Hilt through two modules. BindsModule puts it into the
 * ViewModel map in ViewModelComponent. KeyModule adds its class name to the key set in
 * ActivityRetainedComponent. The map key and the key-set string are the same literal and must stay
 * equal for Hilt to match a requested key to its binding.
 */
package com.bradavex.starcool.ui.warranty.searchpart;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(topLevelClass = SearchPartDetailViewModel.class)
public final class SearchPartDetailViewModel_HiltModules {

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Binds the concrete view model as ViewModel under its fully qualified class name. The
         * method is abstract because Dagger supplies the binding from the constructor-injected
         * class.
         */
        @Binds
        @IntoMap
        @StringKey("com.bradavex.starcool.ui.warranty.searchpart.SearchPartDetailViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(SearchPartDetailViewModel viewModel);
    }

    /**
     * Private constructor, because the class only groups the two modules.
     */
    private SearchPartDetailViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @HiltViewModelMap.KeySet
        @IntoSet
        public static String viewModelKey() {
            return "com.bradavex.starcool.ui.warranty.searchpart.SearchPartDetailViewModel";
        }
    }
}
