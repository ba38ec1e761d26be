/*
 * Registers AlarmViewModel with Hilt's view-model map using two nested modules. The binds module,
 * installed in ViewModelComponent, maps the class's full name to the AlarmViewModel binding. The
 * key module, installed in ActivityRetainedComponent, adds the same string to the key set. Both
 * strings must stay identical for the map entry and the key to match.
 */
package com.bradavex.starcool.ui.alarm;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(topLevelClass = AlarmViewModel.class)
public final class AlarmViewModelModule {

    private AlarmViewModelModule() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class AlarmViewModelBindsModule {

        private AlarmViewModelBindsModule() {
        }

        /**
         * This map key must equal the string returned by provideAlarmViewModelKey.
         */
        @IntoMap
        @StringKey("com.bradavex.starcool.ui.alarm.AlarmViewModel")
        @Binds
        @HiltViewModelMap
        public abstract ViewModel bindAlarmViewModel(AlarmViewModel modelClass);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class AlarmViewModelKeyModule {

        @IntoSet
        @Provides
        @HiltViewModelMap.KeySet
        public static String provideAlarmViewModelKey() {
            // Returns the same full class name used as the map key in AlarmViewModelBindsModule;
            // AlarmViewModelKeySetProvider supplies this value as well.
            return "com.bradavex.starcool.ui.alarm.AlarmViewModel";
        }

        private AlarmViewModelKeyModule() {
        }
    }
}
