package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Key module for the same view model whose binds module sits in the view-model component.
 */
@InstallTarget(components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules = "com.bradavex.starcool.ui.notification.NotificationsViewModel_HiltModules.KeyModule")
public class NotificationsViewModelKeyModule {
}
