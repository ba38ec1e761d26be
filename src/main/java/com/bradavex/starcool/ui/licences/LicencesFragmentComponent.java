/*
 * Declares the entry point that LicencesFragmentBase casts the fragment component to; calling
 * injectLicencesFragment fills the fragment's injected members.
 */
package com.bradavex.starcool.ui.licences;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = LicencesFragment.class)
@GeneratedEntryPoint
public interface LicencesFragmentComponent {
	void injectLicencesFragment(LicencesFragment fragment);
}
