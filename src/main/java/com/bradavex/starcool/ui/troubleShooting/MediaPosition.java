/*
 * Holds one mutable boolean flag, with equals, hashCode and toString based on that flag. copy
 * makes a new instance with a given flag, and copyDefault keeps the current one when mask bit 0 is
 * set. isActive and getActive read the same field. setActive changes the hash, so an instance
 * should not be changed while stored in a hash-based set or map.
 */
package com.bradavex.starcool.ui.troubleShooting;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MediaPosition {
    private boolean isActive;

    // Copy with defaults: bit 0 of mask keeps the current value.
    public static MediaPosition copyDefault(MediaPosition position, boolean isActive, int mask, Object marker) {
        // Example: an active position with isActive false and mask 1 gives an active copy; with
        // mask 0 it gives an inactive one.
        if ((mask & 1) != 0) {
            isActive = position.isActive;
        }

        return position.copy(isActive);
    }

    public final boolean isActive() {
        return this.isActive;
    }

    @NotNull
    public final MediaPosition copy(boolean isActive) {
        return new MediaPosition(isActive);
    }

    public final boolean getActive() {
        return this.isActive;
    }

    public final void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public MediaPosition(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference counts as equal right away. Otherwise only another MediaPosition with
        // the same flag is equal.
        if (this != other) {
            if (other instanceof MediaPosition) {
                MediaPosition position = (MediaPosition) other;
                if (this.isActive == position.isActive) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = this.isActive ? 1 : 0;
        // Always 1 for true and 0 for false, matching equals.
        return result != 0 ? 1 : result;
    }

    @Override
    @NotNull
    public String toString() {
        return "MediaPosition(isActive=" + this.isActive + ')';
    }
}
