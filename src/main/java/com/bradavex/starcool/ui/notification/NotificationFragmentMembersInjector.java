package com.bradavex.starcool.ui.notification;

import com.bradavex.starcool.util.Analytics;

import app.callbacks.g_2;

@dagger.internal.e_2
@dagger.internal.r_2
public final class NotificationFragmentMembersInjector implements g_2<NotificationFragment> {
	private final i6.c_2<Analytics> analyticsProvider;

	public NotificationFragmentMembersInjector(i6.c_2<Analytics> analyticsProvider) {
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public void b(NotificationFragment instance) {
		// The provider is asked for Analytics on every call, not once at construction.
		injectAnalytics(instance, this.analyticsProvider.get());
	}

	public static g_2<NotificationFragment> create(i6.c_2<Analytics> analyticsProvider) {
		return new NotificationFragmentMembersInjector(analyticsProvider);
	}

	@dagger.internal.j_2("com.bradavex.starcool.ui.notification.NotificationFragment.analytics")
	public static void injectAnalytics(NotificationFragment instance, Analytics analytics) {
		instance.analytics = analytics;
	}
}
