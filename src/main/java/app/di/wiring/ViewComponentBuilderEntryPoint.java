package app.di.wiring;

import aggregation.Registration;

/**
 * This entry point lives in FragmentComponent; views created under fragments rely on it.
 */
@Registration(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint"
)
public class ViewComponentBuilderEntryPoint {}
