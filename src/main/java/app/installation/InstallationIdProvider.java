package app.installation;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.g_2;

public class InstallationIdProvider implements InstallationIdSource {
    // region Members

    private final Context context;

    /**
     * This separate flag is needed because installationId can still be null after a lookup has
     * finished.
     */
    private boolean idLoaded = false;
    private String installationId;

    // endregion Members

    // region Initialization

    public InstallationIdProvider(Context context) {
        // The context is kept because the lookup is deferred until the first getInstallationId
        // call.
        this.context = context;
    }

    // endregion Initialization

    // region InstallationIdSource implementation

    @Override
    public String getInstallationId() {
        // Resolved only once; a null result is cached as well.
        if (!idLoaded) {
            installationId = g_2.E(context);
            idLoaded = true;
        }

        if (installationId != null) {
            return installationId;
        }

        return null;
    }

    // endregion InstallationIdSource implementation
}
