package app.di.wiring;

import aggregation.Registration;

/**
 * Installs a Hilt library flag module in SingletonComponent, not an app module.
 */
@Registration(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule"
)
public class FragmentGetContextFixModule {}
