package com.bradavex.starcool.ui.about;

import com.bradavex.starcool.util.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.callbacks.g_2;

import i6.c_2;

import java.io.File;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
public final class AboutFragmentMembersInjector implements g_2<AboutFragment> {
    private final c_2<File> logsFolderProvider;
    private final c_2<Analytics> analyticsProvider;

    public AboutFragmentMembersInjector(c_2<File> logsFolderProvider, c_2<Analytics> analyticsProvider) {
        this.logsFolderProvider = logsFolderProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static g_2<AboutFragment> create(c_2<File> logsFolderProvider, c_2<Analytics> analyticsProvider) {
        return new AboutFragmentMembersInjector(logsFolderProvider, analyticsProvider);
    }

    @InjectedFieldSignature("com.bradavex.starcool.ui.about.AboutFragment.analytics")
    public static void injectAnalytics(AboutFragment fragment, Analytics analytics) {
        fragment.analytics = analytics;
    }

    /**
     * The "LogFolder" qualifier picks which File binding is supplied here.
     */
    @i6.b_2("LogFolder")
    @InjectedFieldSignature("com.bradavex.starcool.ui.about.AboutFragment.logsFolder")
    public static void injectLogsFolder(AboutFragment fragment, File logsFolder) {
        fragment.logsFolder = logsFolder;
    }

    @Override
    public void b(AboutFragment fragment) {
        // Both providers are queried on every injection, log folder first, then analytics.
        injectLogsFolder(fragment, logsFolderProvider.get());
        injectAnalytics(fragment, analyticsProvider.get());
    }
}
