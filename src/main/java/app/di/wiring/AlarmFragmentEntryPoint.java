package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Entry point for the named fragment injector, installed in the fragment component. A renamed
 * target breaks silently.
 */
@InstallTarget(components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints = "com.bradavex.starcool.ui.alarm.AlarmFragment_GeneratedInjector")
public class AlarmFragmentEntryPoint {
}
