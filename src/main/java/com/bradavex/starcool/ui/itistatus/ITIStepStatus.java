/*
 * Five states an ITI step can be in, each built with a label string resource. getIconRes,
 * getTintRes and getBackgroundRes map each state to a drawable and two color resources. getEntries
 * exposes the constants as an EnumEntries list built once from values().
 */
package com.bradavex.starcool.ui.itistatus;

import com.bradavex.starcool.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum ITIStepStatus {
    Passed(R.string.iti_status_pass),
    Running(R.string.iti_status_running),
    Pending(R.string.iti_status_pending),
    Skipped(R.string.iti_status_skipped),
    Failed(R.string.iti_status_failed),
    ;

    /**
     * Built once when the class loads, so getEntries() returns the same list each time instead of
     * the new array that each values() call creates.
     */
    private static final EnumEntries<ITIStepStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ITIStepStatus> getEntries() {
        return ENTRIES;
    }

    public final int getIconRes() {
        switch (this) {
            case Passed:
                return R.drawable.ic_iti_status_pass;
            case Running:
                return R.drawable.ic_iti_status_in_progress;
            case Pending:
                return R.drawable.ic_iti_status_next_pending;
            case Failed:
                return R.drawable.ic_iti_status_fail;
            case Skipped:
                return R.drawable.ic_iti_status_skipped;
            default:
                // Unreachable while every constant has a case. A new constant added without a case
                // here throws at runtime.
                throw new NoWhenBranchMatchedException();
        }
    }

    public final int getTintRes() {
        switch (this) {
            case Passed:
                return R.color.pass_green;
            case Running:
                return R.color.in_progress_blue;
            case Pending:
                // Pending is tinted with white_bg over its bg_pending_gray background.
                return R.color.white_bg;
            case Failed:
                return R.color.text_red;
            case Skipped:
                return R.color.skipped_text_color;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final int getBackgroundRes() {
        switch (this) {
            // Passed and Skipped share the in_active background and differ only in icon and tint.
            case Passed:
            case Skipped:
                return R.color.in_active;
            case Running:
                return R.color.bg_active_gray;
            case Pending:
                return R.color.bg_pending_gray;
            case Failed:
                return R.color.red_bg;
            default:
                // Like the other getters, this throws if a constant has no case.
                throw new NoWhenBranchMatchedException();
        }
    }
    public final int getLabelRes() {
        return labelRes;
    }

    /**
     * String resource id given in each constant's declaration; getLabelRes returns it unchanged.
     */
    private final int labelRes;

    ITIStepStatus(int labelRes) {
        this.labelRes = labelRes;
    }
}
