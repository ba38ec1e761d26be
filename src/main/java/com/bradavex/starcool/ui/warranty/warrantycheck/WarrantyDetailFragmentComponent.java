package com.bradavex.starcool.ui.warranty.warrantycheck;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = WarrantyCheckResultFragment.class)
@GeneratedEntryPoint
public interface WarrantyDetailFragmentComponent {
  /**
   * The fragment base casts its component to this type to inject WarrantyCheckResultFragment's fields.
   */
  void injectWarrantyDetailFragment(WarrantyCheckResultFragment fragment);
}
