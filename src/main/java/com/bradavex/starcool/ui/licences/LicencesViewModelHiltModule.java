package com.bradavex.starcool.ui.licences;

import androidx.lifecycle.k1_2;

@o5.a_2(
		topLevelClass = LicencesViewModel.class
)
public final class LicencesViewModelHiltModule {
	/**
	 * Holds only nested binding classes and is never instantiated.
	 */
	private LicencesViewModelHiltModule() {
	}

	@e5.h_2
	@dagger.hilt.e_2(g5.f_2.class)
	public abstract static class LicencesViewModelBinding {
		private LicencesViewModelBinding() {
		}

		@d6.d_2
		@d6.h_2("com.bradavex.starcool.ui.licences.LicencesViewModel")
		@e5.a_2
		@dagger.hilt.android.internal.lifecycle.e_2
		public abstract k1_2 bindViewModel(LicencesViewModel vm);
	}

	@e5.h_2
	@dagger.hilt.e_2(g5.b_2.class)
	public static final class LicencesViewModelKeyProvider {
		private LicencesViewModelKeyProvider() {
		}

		@d6.e_2
		@e5.i_2
		@dagger.hilt.android.internal.lifecycle.e_2.a_2
		public static String provideLicencesViewModelKey() {
			// Must equal the name in the bindViewModel annotation above. The key set and the
			// binding are matched by this exact string.
			return "com.bradavex.starcool.ui.licences.LicencesViewModel";
		}
	}
}
