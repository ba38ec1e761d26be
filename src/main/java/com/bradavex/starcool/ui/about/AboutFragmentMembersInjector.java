/*
 * Fills AboutFragment's logsFolder and analytics fields. injectMembers takes one value from each
 * stored provider, the logs folder first, and writes it through the static setters, which can also
 * be called directly with values already in hand.
 */
package com.bradavex.starcool.ui.about;

import com.bradavex.starcool.util.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

import java.io.File;
import javax.inject.Named;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
public final class AboutFragmentMembersInjector implements MembersInjector<AboutFragment> {
    private final Provider<File> logsFolderProvider;
    private final Provider<Analytics> analyticsProvider;

    public AboutFragmentMembersInjector(Provider<File> logsFolderProvider, Provider<Analytics> analyticsProvider) {
        this.logsFolderProvider = logsFolderProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Returns a new instance on each call; the providers are only stored here and are not queried
     * until injectMembers runs.
     */
    public static MembersInjector<AboutFragment> create(Provider<File> logsFolderProvider, Provider<Analytics> analyticsProvider) {
        return new AboutFragmentMembersInjector(logsFolderProvider, analyticsProvider);
    }

    @InjectedFieldSignature("com.bradavex.starcool.ui.about.AboutFragment.analytics")
    public static void injectAnalytics(AboutFragment fragment, Analytics analytics) {
        fragment.analytics = analytics;
    }

    /**
     * The File bound under the name LogFolder is the one written here, not an unqualified File.
     */
    @Named("LogFolder")
    @InjectedFieldSignature("com.bradavex.starcool.ui.about.AboutFragment.logsFolder")
    public static void injectLogsFolder(AboutFragment fragment, File logsFolder) {
        fragment.logsFolder = logsFolder;
    }

    @Override
    public void injectMembers(AboutFragment fragment) {
        // The providers are asked again on every call, so whether repeated injections share one
        // File or Analytics depends on how those bindings are scoped.
        injectLogsFolder(fragment, logsFolderProvider.get());
        injectAnalytics(fragment, analyticsProvider.get());
    }
}
