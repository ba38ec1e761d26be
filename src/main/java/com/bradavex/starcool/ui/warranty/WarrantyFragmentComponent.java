/*
 * Entry point that HiltWarrantyFragment casts its fragment component to, so it can inject a
 * WarrantyFragment.
 */
package com.bradavex.starcool.ui.warranty;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WarrantyFragment.class
)
@GeneratedEntryPoint
public interface WarrantyFragmentComponent {
  /**
   * Fills the fragment's injected members, which are currently its analytics field.
   */
  void injectWarrantyFragment(WarrantyFragment warrantyFragment);
}
