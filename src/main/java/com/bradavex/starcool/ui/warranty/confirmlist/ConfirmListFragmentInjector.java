/*
 * Entry point installed in Hilt's fragment component. HiltConfirmListFragment casts its component
 * to this interface and calls the one method to fill ConfirmListFragment's injected fields.
 */
package com.bradavex.starcool.ui.warranty.confirmlist;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConfirmListFragment.class
)
@GeneratedEntryPoint
@InstallIn(
    FragmentComponent.class
)
public interface ConfirmListFragmentInjector {
  void injectConfirmListFragment(ConfirmListFragment confirmListFragment);
}
