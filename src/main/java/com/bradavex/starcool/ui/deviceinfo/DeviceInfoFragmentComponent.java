package com.bradavex.starcool.ui.deviceinfo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that injects {@link DeviceInfoFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DeviceInfoFragment.class)
@GeneratedEntryPoint
public interface DeviceInfoFragmentComponent {
  /**
   * Injects dependencies into the target.
   *
   * @param target The target of field injection.
   */
  void injectDeviceInfoFragment(DeviceInfoFragment target);
}
