package com.bradavex.starcool.ui.alarm;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Holder for the nested modules; it is never instantiated.
 */
@o5.a_2(topLevelClass = AlarmViewModel.class)
public final class AlarmViewModelModule {

    private AlarmViewModelModule() {
    }

    @e5.h_2
    @InstallIn(g5.f_2.class)
    public abstract static class AlarmViewModelBindsModule {

        private AlarmViewModelBindsModule() {
        }

        @d6.d_2
        @d6.h_2("com.bradavex.starcool.ui.alarm.AlarmViewModel")
        @e5.a_2
        @HiltViewModelMap
        public abstract ViewModel bindAlarmViewModel(AlarmViewModel modelClass);
    }

    @e5.h_2
    @InstallIn(g5.b_2.class)
    public static final class AlarmViewModelKeyModule {

        @d6.e_2
        @e5.i_2
        @HiltViewModelMap.KeySet
        public static String provideAlarmViewModelKey() {
            // Must match the string on bindAlarmViewModel exactly, or the map entry and the key
            // set diverge.
            return "com.bradavex.starcool.ui.alarm.AlarmViewModel";
        }

        private AlarmViewModelKeyModule() {
        }
    }
}
