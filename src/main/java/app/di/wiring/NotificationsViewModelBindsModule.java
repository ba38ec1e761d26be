package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Binds module installed in the view-model component. Its paired key module goes in the
 * activity-retained component.
 */
@InstallTarget(components = "dagger.hilt.android.components.ViewModelComponent",
        modules = "com.bradavex.starcool.ui.notification.NotificationsViewModel_HiltModules.BindsModule")
public class NotificationsViewModelBindsModule {
}
