/*
 * Builds ToolkitViewModel objects, which have no dependencies. create returns one shared factory
 * kept in InstanceHolder, while get and newInstance make a new view model on every call.
 */
package com.bradavex.starcool.ui.toolkit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ToolkitViewModelFactory implements Factory<ToolkitViewModel> {
  @Override
  public ToolkitViewModel get() {
    return newInstance();
  }

  public static ToolkitViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ToolkitViewModel newInstance() {
    return new ToolkitViewModel();
  }

  /**
   * The holder class delays creating INSTANCE until create first loads it.
   */
  private static final class InstanceHolder {
    private static final ToolkitViewModelFactory INSTANCE = new ToolkitViewModelFactory();
  }
}
