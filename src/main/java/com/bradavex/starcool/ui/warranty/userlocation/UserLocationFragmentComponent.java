/*
 * Declares the entry point, installed in Hilt's fragment component, through which
 * HiltUserLocationFragmentBase.inject() passes a UserLocationFragment to have its injected members
 * set.
 */
package com.bradavex.starcool.ui.warranty.userlocation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = UserLocationFragment.class)
@GeneratedEntryPoint
public interface UserLocationFragmentComponent {
  void injectUserLocationFragment(UserLocationFragment fragment);
}
