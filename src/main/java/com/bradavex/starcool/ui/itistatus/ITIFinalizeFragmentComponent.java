/*
 * Entry point installed in FragmentComponent; BaseITIFinalizeFragment casts its component to this
 * type and calls injectITIFinalizeFragment to set the fragment's fields.
 */
package com.bradavex.starcool.ui.itistatus;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ITIFinalizeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ITIFinalizeFragmentComponent {
  void injectITIFinalizeFragment(ITIFinalizeFragment fragment);
}
