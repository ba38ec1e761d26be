/*
 * Dagger factory for the key-set string from KeyModule. get and provideKeySet both call
 * viewModelKey and reject a null result, and create hands out one shared instance.
 */
package com.bradavex.starcool.ui.warranty.searchpart;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class SearchPartDetailViewModel_ProvideKeySetFactory implements Factory<String> {

    /**
     * The holder class delays building INSTANCE until create is first called. JVM class
     * initialization makes that happen exactly once.
     */
    private static final class InstanceHolder {
        private static final SearchPartDetailViewModel_ProvideKeySetFactory INSTANCE = new SearchPartDetailViewModel_ProvideKeySetFactory();

        static SearchPartDetailViewModel_ProvideKeySetFactory instance() {
            return INSTANCE;
        }
    }

    @Override
    public String get() {
        return provideKeySet();
    }

    public static SearchPartDetailViewModel_ProvideKeySetFactory create() {
        return InstanceHolder.instance();
    }

    public static String provideKeySet() {
        // checkNotNullFromProvides throws NullPointerException if viewModelKey ever returns null.
        return Preconditions.checkNotNullFromProvides(SearchPartDetailViewModel_HiltModules.KeyModule.viewModelKey());
    }
}
