/*
 * Maps a Container.State to update-plan behaviour: one function decides whether the state counts
 * as busy, the other turns it into a FirmwareUpdatePlan.State, keeping the current one for the two
 * idle states. The public access$ methods forward to the private ones for callers outside the
 * class.
 */
package com.bradavex.starcool.bluetooth.plans;

import com.bradavex.starcool.bluetooth.Container;

import kotlin.NoWhenBranchMatchedException;

public final class PlansKt {

    /* Accessors used by callers outside this file. */
    public static final boolean access$isBusyState(Container.State state) {
        return isBusyState(state);
    }

    public static final FirmwareUpdatePlan.State access$resolveStatus(Container.State state, FirmwareUpdatePlan.State current) {
        return resolveStatus(state, current);
    }

    /**
     * Example: ControllerBusy yields Failed whatever current is, while Ready with current Writing
     * returns Writing unchanged.
     */
    private static final FirmwareUpdatePlan.State resolveStatus(Container.State state, FirmwareUpdatePlan.State current) {
        switch (state) {
            case Ready:
            case ControllerReadyToFlash:
                return current;
            case ControllerBusy:
                return FirmwareUpdatePlan.State.Failed.INSTANCE;
            case ControllerCanDownloadDelayed:
                return FirmwareUpdatePlan.State.Erasing.INSTANCE;
            case ControllerCannotDownloadNorFlash:
                return FirmwareUpdatePlan.State.Writing.INSTANCE;
            case DownloadCompleteDelayed:
                return FirmwareUpdatePlan.State.Verifying.INSTANCE;
            case DownloadComplete:
                return FirmwareUpdatePlan.State.Completed.INSTANCE;
            case DownloadFailedValidation:
                return FirmwareUpdatePlan.State.Verified.INSTANCE;
            default:
                // Reached for any constant with no case above; a null state throws
                // NullPointerException at the switch itself.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Only Ready and ControllerReadyToFlash are not busy, the same two states for which
     * resolveStatus keeps the current status.
     */
    private static final boolean isBusyState(Container.State state) {
        switch (state) {
            case Ready:
            case ControllerReadyToFlash:
                return false;
            case ControllerBusy:
            case ControllerCanDownloadDelayed:
            case ControllerCannotDownloadNorFlash:
            case DownloadCompleteDelayed:
            case DownloadComplete:
            case DownloadFailedValidation:
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
