package com.bradavex.starcool.ui.warranty.searchpart;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import app.callbacks.h_2;

@o5.a_2(topLevelClass = SearchPartViewModel.class)
public final class SearchPartViewModel_HiltModules {

    @h_2
    @InstallIn(g5.f_2.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Binds the view model into Hilt's view model map under its fully qualified class name.
         */
        @e5.a_2
        @d6.d_2
        @d6.h_2("com.bradavex.starcool.ui.warranty.searchpart.SearchPartViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(SearchPartViewModel viewModel);
    }

    private SearchPartViewModel_HiltModules() {
    }

    @h_2
    @InstallIn(g5.b_2.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @e5.i_2
        @HiltViewModelMap.KeySet
        @d6.e_2
        public static String viewModelKey() {
            // Kept equal to the key string on bindViewModel above, so that both modules refer to
            // the same view model.
            return "com.bradavex.starcool.ui.warranty.searchpart.SearchPartViewModel";
        }
    }
}
