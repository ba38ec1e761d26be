/*
 * Entry point in Hilt's fragment component. HiltPartsDetailsFragment casts its component to this
 * interface and calls the one method to fill PartsDetailsFragment's injected fields.
 */
package com.bradavex.starcool.ui.warranty.partsdetails;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PartsDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(
    FragmentComponent.class
)
public interface PartsDetailsFragmentComponent {
  void injectPartsDetailsFragment(PartsDetailsFragment partsDetailsFragment);
}
