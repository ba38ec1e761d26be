package com.bradavex.starcool.di;

import android.app.Application;

import com.obnefen.bluetooth.le.BluetoothManager;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds the library BluetoothManager from com.obnefen.bluetooth.le, not the app's own class of
 * that name, from the Application. Nothing is cached here despite the Singleton marker.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BluetoothLeFactory implements Factory<BluetoothManager> {
  private final Provider<Application> applicationProvider;

  public BluetoothLeFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BluetoothManager get() {
    return provideBluetoothLe(applicationProvider.get());
  }

  public static BluetoothLeFactory create(Provider<Application> applicationProvider) {
    return new BluetoothLeFactory(applicationProvider);
  }

  /**
   * A null from the module raises NullPointerException here.
   */
  public static BluetoothManager provideBluetoothLe(Application application) {
    return Preconditions.checkNotNullFromProvides(BluetoothModule.INSTANCE.provideBluetoothManager(application));
  }
}
