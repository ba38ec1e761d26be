/*
 * Entry point installed in FragmentComponent; BaseITIStatusFragment casts its component to this
 * type and calls injectITIStatusFragment to fill the fragment's injected fields.
 */
package com.bradavex.starcool.ui.itistatus;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ITIStatusFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ITIStatusFragmentComponent {
  void injectITIStatusFragment(ITIStatusFragment fragment);
}
