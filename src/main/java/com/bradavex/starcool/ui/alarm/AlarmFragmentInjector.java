/*
 * Entry-point interface installed in the fragment component; AlarmFragmentBase.inject casts the
 * component to this type and calls injectAlarmFragment with the fragment.
 */
package com.bradavex.starcool.ui.alarm;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AlarmFragment.class)
@GeneratedEntryPoint
public interface AlarmFragmentInjector {

  void injectAlarmFragment(AlarmFragment input);
}
