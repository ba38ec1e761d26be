package com.bradavex.starcool.ui.debug;

import dagger.hilt.InstallIn;

/**
 * Entry point that injects {@link DebugActivity}.
 */
@InstallIn(g5.a_2.class)
@o5.a_2(topLevelClass = DebugActivity.class)
@q5.e_2
public interface DebugActivityComponent {
  /**
   * Injects dependencies into the target.
   *
   * @param target The target of field injection.
   */
  void inject(DebugActivity target);
}
