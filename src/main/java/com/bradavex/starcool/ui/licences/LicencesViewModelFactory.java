package com.bradavex.starcool.ui.licences;

import android.app.Application;

import dagger.internal.r_2;
import dagger.internal.s_2;

import java.util.List;

@dagger.internal.e_2
@r_2
@s_2
public final class LicencesViewModelFactory implements dagger.internal.h_2<LicencesViewModel> {
	private final i6.c_2<com.squareup.moshi.h_2<List<LicencesViewModel.Library>>> moshiProvider;
	private final i6.c_2<Application> applicationProvider;

	public LicencesViewModelFactory(i6.c_2<com.squareup.moshi.h_2<List<LicencesViewModel.Library>>> moshiProvider, i6.c_2<Application> applicationProvider) {
		this.moshiProvider = moshiProvider;
		this.applicationProvider = applicationProvider;
	}

	@Override
	public LicencesViewModel get() {
		return newInstance(this.moshiProvider.get(), this.applicationProvider.get());
	}

	public static LicencesViewModelFactory create(i6.c_2<com.squareup.moshi.h_2<List<LicencesViewModel.Library>>> moshiProvider, i6.c_2<Application> applicationProvider) {
		return new LicencesViewModelFactory(moshiProvider, applicationProvider);
	}

	/**
	 * Argument order follows the LicencesViewModel constructor: the moshi value for the library
	 * list first, then the application.
	 */
	public static LicencesViewModel newInstance(com.squareup.moshi.h_2<List<LicencesViewModel.Library>> moshi, Application application) {
		return new LicencesViewModel(moshi, application);
	}
}
