/*
 * Hilt entry point installed in FragmentComponent for WarrantyCheckResultFragment; its single
 * method is the one Hilt calls to inject the fragment's members.
 */
package com.bradavex.starcool.ui.warranty.warrantycheck;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = WarrantyCheckResultFragment.class)
@GeneratedEntryPoint
public interface WarrantyCheckResultFragmentComponent {
  void injectWarrantyCheckResultFragment(WarrantyCheckResultFragment fragment);
}
