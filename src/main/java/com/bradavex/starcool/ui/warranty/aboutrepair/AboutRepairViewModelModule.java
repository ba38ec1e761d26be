/*
 * Registers AboutRepairViewModel with Hilt. The view model is bound into the view model map under
 * its full class name, and the same name is added to the key set that Hilt's factory consults
 * first.
 */
package com.bradavex.starcool.ui.warranty.aboutrepair;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(topLevelClass = AboutRepairViewModel.class)
public final class AboutRepairViewModelModule {
    private AboutRepairViewModelModule() {}

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class AboutRepairViewModelBindsModule {
        private AboutRepairViewModelBindsModule() {}

        /**
         * Lives in ViewModelComponent. The string key must match the key set value below character
         * for character, or the factory finds no binding for the class.
         */
        @IntoMap
        @StringKey("com.bradavex.starcool.ui.warranty.aboutrepair.AboutRepairViewModel")
        @Binds
        @HiltViewModelMap
        public abstract ViewModel bindAboutRepairViewModel(AboutRepairViewModel viewModel);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class AboutRepairViewModelKeyModule {
        private AboutRepairViewModelKeyModule() {}

        /**
         * Installed in ActivityRetainedComponent, so the name is in the key set that Hilt reads
         * before any view model component exists.
         */
        @IntoSet
        @Provides
        @HiltViewModelMap.KeySet
        public static String provideAboutRepairViewModelKey() {
            return "com.bradavex.starcool.ui.warranty.aboutrepair.AboutRepairViewModel";
        }
    }
}
