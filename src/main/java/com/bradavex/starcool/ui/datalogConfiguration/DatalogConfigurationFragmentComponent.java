package com.bradavex.starcool.ui.datalogConfiguration;

import dagger.hilt.InstallIn;

import g5.c_2;

/**
 * Entry point that injects {@link DatalogConfigurationFragment}.
 */
@InstallIn(c_2.class)
@o5.a_2(topLevelClass = DatalogConfigurationFragment.class)
@q5.e_2
public interface DatalogConfigurationFragmentComponent {
  /**
   * Injects dependencies into the target.
   *
   * @param target The target of field injection.
   */
  void inject(DatalogConfigurationFragment target);
}
