/*
 * Supplies, as a Dagger Factory<String>, the LicencesViewModel key taken from
 * LicencesViewModelHiltModule's key provider and qualified as a key-set entry. create() returns
 * one shared instance held in a nested holder class, and get() delegates to provideKeyName.
 */
package com.bradavex.starcool.ui.licences;

import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class LicencesViewModelKeySetFactory implements Factory<String> {
	public static LicencesViewModelKeySetFactory create() {
		return LicencesViewModelKeySetFactory.LicencesViewModelKeySetFactoryHolder.getInstance();
	}

	@Override
	public String get() {
		return provideKeyName();
	}

	public static String provideKeyName() {
		// checkNotNullFromProvides throws if the @Provides method returns null; the method shown
		// returns a constant string.
		return Preconditions.checkNotNullFromProvides(LicencesViewModelHiltModule.LicencesViewModelKeyProvider.provideLicencesViewModelKey());
	}

	/**
	 * Holder idiom: INSTANCE is built when this class first loads, on the first create() call, and
	 * class initialization keeps that thread-safe.
	 */
	private static final class LicencesViewModelKeySetFactoryHolder {
		private static final LicencesViewModelKeySetFactory INSTANCE = new LicencesViewModelKeySetFactory();

		static LicencesViewModelKeySetFactory getInstance() {
			return INSTANCE;
		}
	}
}
