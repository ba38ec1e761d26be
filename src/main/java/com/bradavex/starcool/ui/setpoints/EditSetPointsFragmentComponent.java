/*
 * Declares the entry point that BaseSetPointsFragment casts its component to. It is installed in
 * FragmentComponent so EditSetPointsFragment members can be injected.
 */
package com.bradavex.starcool.ui.setpoints;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EditSetPointsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EditSetPointsFragmentComponent {
  void injectEditSetPointsFragment(EditSetPointsFragment arg0);
}
