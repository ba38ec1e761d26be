/*
 * Provides the key string for AlarmViewModel as a Factory of String. get() and the static
 * provideKeySet both return the value from AlarmViewModelModule.AlarmViewModelKeyModule, and
 * create() hands out one shared instance.
 */
package com.bradavex.starcool.ui.alarm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class AlarmViewModelKeySetProvider implements Factory<String> {


    public static AlarmViewModelKeySetProvider create() {
        // The holder class is initialized on its first access, so the single instance is created
        // lazily, and the language's class initialization rules keep that safe across threads.
        return KeySetHolder.getInstance();
    }

    public static String provideKeySet() {
        // Fails instead of returning null if the provides method ever yields null.
        return Preconditions.checkNotNullFromProvides(
                AlarmViewModelModule
                        .AlarmViewModelKeyModule
                        .provideAlarmViewModelKey());
    }

    @Override
    public String get() {
        return provideKeySet();
    }

    private static final class KeySetHolder {
        private static final AlarmViewModelKeySetProvider INSTANCE = new AlarmViewModelKeySetProvider();

        static AlarmViewModelKeySetProvider getInstance() {
            return INSTANCE;
        }
    }
}
