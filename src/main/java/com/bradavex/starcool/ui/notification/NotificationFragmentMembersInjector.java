/*
 * Fills NotificationFragment's analytics field for Dagger. injectMembers takes one Analytics from
 * the provider on each call and assigns it through the static injectAnalytics, which writes the
 * field directly, so the field must stay non-private for code in this package to reach it.
 */
package com.bradavex.starcool.ui.notification;

import com.bradavex.starcool.util.Analytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class NotificationFragmentMembersInjector implements MembersInjector<NotificationFragment> {
	private final Provider<Analytics> analyticsProvider;

	public NotificationFragmentMembersInjector(Provider<Analytics> analyticsProvider) {
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public void injectMembers(NotificationFragment instance) {
		// A new provider lookup happens on every call, so injecting two fragments may give them
		// different Analytics instances, depending on the binding's scope.
		injectAnalytics(instance, this.analyticsProvider.get());
	}

	public static MembersInjector<NotificationFragment> create(Provider<Analytics> analyticsProvider) {
		return new NotificationFragmentMembersInjector(analyticsProvider);
	}

	/**
	 * The annotation records which field this method writes.
	 */
	@InjectedFieldSignature("com.bradavex.starcool.ui.notification.NotificationFragment.analytics")
	public static void injectAnalytics(NotificationFragment instance, Analytics analytics) {
		instance.analytics = analytics;
	}
}
