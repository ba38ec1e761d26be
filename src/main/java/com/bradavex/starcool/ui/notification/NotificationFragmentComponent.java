/*
 * Declares the entry point that NotificationFragmentBase casts the fragment component to;
 * injectNotificationFragment fills that fragment's injected members, such as the analytics field.
 */
package com.bradavex.starcool.ui.notification;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = NotificationFragment.class)
@GeneratedEntryPoint
public interface NotificationFragmentComponent {
	void injectNotificationFragment(NotificationFragment fragment);
}
