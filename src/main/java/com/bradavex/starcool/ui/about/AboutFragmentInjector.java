/*
 * Entry-point interface installed in the fragment component; AboutFragmentBase.inject casts the
 * fragment's component to this type and calls injectAboutFragment with the fragment.
 */
package com.bradavex.starcool.ui.about;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AboutFragment.class)
@GeneratedEntryPoint
public interface AboutFragmentInjector {

    void injectAboutFragment(AboutFragment input);
}
