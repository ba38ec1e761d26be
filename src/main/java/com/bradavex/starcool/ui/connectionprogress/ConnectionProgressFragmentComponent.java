/*
 * Hilt entry point in the fragment component; the generated base fragment casts its component to
 * this type to inject ConnectionProgressFragment's members.
 */
package com.bradavex.starcool.ui.connectionprogress;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
   topLevelClass = ConnectionProgressFragment.class
)
@GeneratedEntryPoint
public interface ConnectionProgressFragmentComponent {
   void injectConnectionProgressFragment(ConnectionProgressFragment fragment);
}
