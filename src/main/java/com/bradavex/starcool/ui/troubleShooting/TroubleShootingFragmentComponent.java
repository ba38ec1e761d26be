/*
 * Entry point installed in FragmentComponent. BaseTroubleShootingFragment casts its component to
 * this to inject a TroubleShootingFragment.
 */
package com.bradavex.starcool.ui.troubleShooting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TroubleShootingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TroubleShootingFragmentComponent {
  void injectTroubleShootingFragment(TroubleShootingFragment arg0);
}
