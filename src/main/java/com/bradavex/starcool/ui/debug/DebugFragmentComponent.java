package com.bradavex.starcool.ui.debug;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that injects {@link DebugFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DebugFragment.class)
@GeneratedEntryPoint
public interface DebugFragmentComponent {
  /**
   * Injects dependencies into the target.
   *
   * @param target The target of field injection.
   */
  void injectDebugFragment(DebugFragment target);
}
