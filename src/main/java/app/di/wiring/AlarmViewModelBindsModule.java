package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * View-model binds module. The string must match the class name in full, because nothing checks it
 * at compile time.
 */
@InstallTarget(components = "dagger.hilt.android.components.ViewModelComponent",
        modules = "com.bradavex.starcool.ui.alarm.AlarmViewModel_HiltModules.BindsModule")
public class AlarmViewModelBindsModule {
}
