package com.bradavex.starcool.ui.debug;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that injects {@link DebugActivity}.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = DebugActivity.class)
@GeneratedEntryPoint
public interface DebugActivityComponent {
  /**
   * Injects dependencies into the target.
   *
   * @param target The target of field injection.
   */
  void injectDebugActivity(DebugActivity target);
}
