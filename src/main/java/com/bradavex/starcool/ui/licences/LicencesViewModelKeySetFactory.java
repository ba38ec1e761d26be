package com.bradavex.starcool.ui.licences;

import dagger.internal.p_2;
import dagger.internal.r_2;
import dagger.internal.s_2;

@dagger.internal.e_2
@r_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@s_2
public final class LicencesViewModelKeySetFactory implements dagger.internal.h_2<String> {
	/**
	 * Stateless, so one shared instance from the lazily loaded holder serves every caller.
	 */
	public static LicencesViewModelKeySetFactory create() {
		return LicencesViewModelKeySetFactory.LicencesViewModelKeySetFactoryHolder.getInstance();
	}

	@Override
	public String get() {
		return provideKeyName();
	}

	public static String provideKeyName() {
		// The key is taken from LicencesViewModelHiltModule, so the key set and the binding cannot
		// drift apart.
		return p_2.f(LicencesViewModelHiltModule.LicencesViewModelKeyProvider.provideLicencesViewModelKey());
	}

	private static final class LicencesViewModelKeySetFactoryHolder {
		private static final LicencesViewModelKeySetFactory INSTANCE = new LicencesViewModelKeySetFactory();

		static LicencesViewModelKeySetFactory getInstance() {
			return INSTANCE;
		}
	}
}
