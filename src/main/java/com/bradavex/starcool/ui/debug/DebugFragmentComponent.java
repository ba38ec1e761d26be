package com.bradavex.starcool.ui.debug;

import dagger.hilt.InstallIn;

import g5.c_2;

/**
 * Entry point that injects {@link DebugFragment}.
 */
@InstallIn(c_2.class)
@o5.a_2(topLevelClass = DebugFragment.class)
@q5.e_2
public interface DebugFragmentComponent {
  /**
   * Injects dependencies into the target.
   *
   * @param target The target of field injection.
   */
  void inject(DebugFragment target);
}
