package com.bradavex.starcool.ui.notification;

@dagger.hilt.e_2(g5.c_2.class)
@o5.a_2(topLevelClass = NotificationFragment.class)
@q5.e_2
public interface NotificationFragmentComponent {
	/**
	 * Called once per fragment by injectIfNecessary, after g() is cast to this type.
	 */
	void inject(NotificationFragment fragment);
}
