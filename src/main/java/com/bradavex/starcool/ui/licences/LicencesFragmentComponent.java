package com.bradavex.starcool.ui.licences;

@dagger.hilt.e_2(g5.c_2.class)
@o5.a_2(topLevelClass = LicencesFragment.class)
@q5.e_2
public interface LicencesFragmentComponent {
	/**
	 * Called once per fragment by injectIfNecessary, after g() is cast to this type.
	 */
	void inject(LicencesFragment fragment);
}
