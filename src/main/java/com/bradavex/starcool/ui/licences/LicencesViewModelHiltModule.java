/*
 * Registers LicencesViewModel with Hilt's ViewModel lookup in two halves that rely on the same
 * string. The binding module, installed in ViewModelComponent, puts the ViewModel into a map keyed
 * by its class name, and the key provider, installed in ActivityRetainedComponent, adds that same
 * name to the key set.
 */
package com.bradavex.starcool.ui.licences;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
		topLevelClass = LicencesViewModel.class
)
public final class LicencesViewModelHiltModule {
	/**
	 * Private constructor: the outer class only groups the two nested modules.
	 */
	private LicencesViewModelHiltModule() {
	}

	@Module
	@InstallIn(ViewModelComponent.class)
	public abstract static class LicencesViewModelBinding {
		private LicencesViewModelBinding() {
		}

		@IntoMap
		@StringKey("com.bradavex.starcool.ui.licences.LicencesViewModel")
		@Binds
		@HiltViewModelMap
		public abstract ViewModel bindViewModel(LicencesViewModel vm);
	}

	@Module
	@InstallIn(ActivityRetainedComponent.class)
	public static final class LicencesViewModelKeyProvider {
		private LicencesViewModelKeyProvider() {
		}

		@IntoSet
		@Provides
		@HiltViewModelMap.KeySet
		public static String provideLicencesViewModelKey() {
			return "com.bradavex.starcool.ui.licences.LicencesViewModel";
		}
	}
}
