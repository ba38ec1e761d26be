package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Key module installed in the activity-retained component. It pairs with the view-model binds
 * module.
 */
@InstallTarget(components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules = "com.bradavex.starcool.ui.alarm.AlarmViewModel_HiltModules.KeyModule")
public class AlarmViewModelKeyModule {
}
