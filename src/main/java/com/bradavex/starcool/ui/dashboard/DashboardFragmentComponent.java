/*
 * Hilt entry point in the fragment component; the generated base fragment casts its component to
 * this type to inject DashboardFragment.
 */
package com.bradavex.starcool.ui.dashboard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
   topLevelClass = DashboardFragment.class
)
@GeneratedEntryPoint
public interface DashboardFragmentComponent {
   void injectDashboardFragment(DashboardFragment fragment);
}
