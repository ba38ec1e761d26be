package com.jalvalia.android.impl;

/**
 * Device policy from the app verification: passcode, rooted devices, saved credentials and the
 * registration mode; or, when the server refused the app, whether to lock it or wipe its data.
 */
public class Policy {
    private boolean lockApplication;
    private boolean wipeData;
    private boolean usePasscode;
    private boolean allowRootedAccess;
    private boolean allowSaveCredential;
    private String registrationMode;

    public Policy(boolean lockApplication, boolean wipeData) {
        this.lockApplication = lockApplication;
        this.wipeData = wipeData;
    }

    public Policy(boolean usePasscode, boolean allowRootedAccess, boolean allowSaveCredential,
                  String registrationMode) {
        this.usePasscode = usePasscode;
        this.allowRootedAccess = allowRootedAccess;
        this.allowSaveCredential = allowSaveCredential;
        this.registrationMode = registrationMode;
    }

    public boolean isLockApplication() {
        return lockApplication;
    }

    public boolean isWipeData() {
        return wipeData;
    }

    public boolean isUsePasscode() {
        return usePasscode;
    }

    public boolean isAllowRootedAccess() {
        return allowRootedAccess;
    }

    public boolean isAllowSaveCredential() {
        return allowSaveCredential;
    }

    public String getRegistrationMode() {
        return registrationMode;
    }
}
