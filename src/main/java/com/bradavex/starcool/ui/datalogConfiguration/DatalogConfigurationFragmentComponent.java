package com.bradavex.starcool.ui.datalogConfiguration;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that injects {@link DatalogConfigurationFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DatalogConfigurationFragment.class)
@GeneratedEntryPoint
public interface DatalogConfigurationFragmentComponent {
  /**
   * Injects dependencies into the target.
   *
   * @param target The target of field injection.
   */
  void injectDatalogConfigurationFragment(DatalogConfigurationFragment target);
}
