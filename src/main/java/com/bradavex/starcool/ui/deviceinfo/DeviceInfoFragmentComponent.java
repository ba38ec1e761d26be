package com.bradavex.starcool.ui.deviceinfo;

import dagger.hilt.InstallIn;

/**
 * Entry point that injects {@link DeviceInfoFragment}.
 */
@InstallIn(g5.c_2.class)
@o5.a_2(topLevelClass = DeviceInfoFragment.class)
@q5.e_2
public interface DeviceInfoFragmentComponent {
  /**
   * Injects dependencies into the target.
   *
   * @param target The target of field injection.
   */
  void inject(DeviceInfoFragment target);
}
