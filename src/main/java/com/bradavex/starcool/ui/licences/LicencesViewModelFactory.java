/*
 * Builds LicencesViewModel for Dagger from two providers: a Moshi JsonAdapter for a list of
 * LicencesViewModel.Library, and the Application. get() takes a fresh value from each provider on
 * every call and passes both to newInstance, which can also be called directly with values already
 * in hand.
 */
package com.bradavex.starcool.ui.licences;

import android.app.Application;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LicencesViewModelFactory implements Factory<LicencesViewModel> {
	private final Provider<JsonAdapter<List<LicencesViewModel.Library>>> moshiProvider;
	private final Provider<Application> applicationProvider;

	public LicencesViewModelFactory(Provider<JsonAdapter<List<LicencesViewModel.Library>>> moshiProvider, Provider<Application> applicationProvider) {
		this.moshiProvider = moshiProvider;
		this.applicationProvider = applicationProvider;
	}

	@Override
	public LicencesViewModel get() {
		// Argument order follows the constructor: the adapter first, then the application.
		return newInstance(this.moshiProvider.get(), this.applicationProvider.get());
	}

	/**
	 * Stores the providers without calling them; nothing is resolved until get().
	 */
	public static LicencesViewModelFactory create(Provider<JsonAdapter<List<LicencesViewModel.Library>>> moshiProvider, Provider<Application> applicationProvider) {
		return new LicencesViewModelFactory(moshiProvider, applicationProvider);
	}

	public static LicencesViewModel newInstance(JsonAdapter<List<LicencesViewModel.Library>> moshi, Application application) {
		return new LicencesViewModel(moshi, application);
	}
}
