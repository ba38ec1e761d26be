/*
 * Entry point that HiltAboutRepairFragment casts its fragment component to, so it can inject an
 * AboutRepairFragment.
 */
package com.bradavex.starcool.ui.warranty.aboutrepair;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AboutRepairFragment.class
)
@GeneratedEntryPoint
public interface AboutRepairFragmentComponent {
  /**
   * Injects the given fragment's members from the fragment component's bindings.
   */
  void injectAboutRepairFragment(AboutRepairFragment aboutRepairFragment);
}
