/*
 * Entry-point interface installed in the fragment component; AdvisoryFragmentBase.inject casts the
 * component to this type and calls injectAdvisoryFragment with the fragment.
 */
package com.bradavex.starcool.ui.advisory;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AdvisoryFragment.class)
@GeneratedEntryPoint
public interface AdvisoryFragmentInjector {

  void injectAdvisoryFragment(AdvisoryFragment input);
}
