package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Installs the named fragment's injector in the fragment component. Its name must match the class
 * exactly.
 */
@InstallTarget(components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints = "com.bradavex.starcool.ui.notification.NotificationFragment_GeneratedInjector")
public class NotificationFragmentEntryPoint {
}
