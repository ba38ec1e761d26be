/*
 * Entry-point interface installed in the activity component; AboutActivityBase.inject casts the
 * activity's component to this type and calls injectAboutActivity with the activity.
 */
package com.bradavex.starcool.ui.about;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = AboutActivity.class)
@GeneratedEntryPoint
public interface AboutActivityInjector {

    void injectAboutActivity(AboutActivity input);
}
