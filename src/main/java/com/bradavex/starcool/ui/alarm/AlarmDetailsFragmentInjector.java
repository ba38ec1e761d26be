/*
 * Entry-point interface installed in the fragment component; AlarmDetailsFragmentBase.inject casts
 * the component to this type and calls injectAlarmDetailsFragment with the fragment.
 */
package com.bradavex.starcool.ui.alarm;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AlarmDetailsFragment.class)
@GeneratedEntryPoint
public interface AlarmDetailsFragmentInjector {

  void injectAlarmDetailsFragment(AlarmDetailsFragment input);
}
