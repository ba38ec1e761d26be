/*
 * Supplies a JsonAdapter for a List of LicencesViewModel.Library, obtained from
 * NetworkModule.provideLicencesAdapter with the Moshi instance from the provider. Because the
 * element type is nested in a view model, this binding depends on that UI class.
 */
package com.bradavex.starcool.di;

import com.bradavex.starcool.ui.licences.LicencesViewModel;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LicenceListJsonAdapterFactory implements Factory<JsonAdapter<List<LicencesViewModel.Library>>> {
  private final Provider<Moshi> moshiProvider;

  public LicenceListJsonAdapterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<List<LicencesViewModel.Library>> get() {
    return provideLicenceListJsonAdapter(moshiProvider.get());
  }

  public static LicenceListJsonAdapterFactory create(Provider<Moshi> moshiProvider) {
    return new LicenceListJsonAdapterFactory(moshiProvider);
  }

  public static JsonAdapter<List<LicencesViewModel.Library>> provideLicenceListJsonAdapter(
      Moshi moshi) {
    // A null adapter from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLicencesAdapter(moshi));
  }
}
