/*
 * Hilt aggregation marker that installs the notifications view model's generated KeyModule into
 * ActivityRetainedComponent.
 */
package app.di.wiring;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules = "com.bradavex.starcool.ui.notification.NotificationsViewModel_HiltModules.KeyModule")
public class NotificationsViewModelKeyModule {
}
