/*
 * Supplies the ToolkitViewModel key string by calling ViewModelKeyModule.provide. create always
 * returns the same instance, held lazily, and newInstance throws if provide returns null.
 */
package com.bradavex.starcool.ui.toolkit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ToolkitViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return newInstance();
  }

  public static ToolkitViewModelKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String newInstance() {
    // checkNotNullFromProvides throws instead of returning null, so the key set never receives a
    // null entry.
    return Preconditions.checkNotNullFromProvides(ToolkitViewModelHiltModule.ViewModelKeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, which happens on the first create call.
     */
    private static final ToolkitViewModelKeySetFactory INSTANCE = new ToolkitViewModelKeySetFactory();
  }
}
