/*
 * Sets the drawable that matches an inbox message type on an ImageView.
 */
package com.bradavex.starcool.ui.notification;

import android.widget.ImageView;

import com.bradavex.starcool.R;
import com.bradavex.starcool.model.InboxMessage;

public final class NotificationIconHelper {
    /**
     * Sets the icon matching the given message type.
     */
    public static final void setMessageIcon(ImageView imageView, InboxMessage.MessageType messageType) {
        setIconResource(imageView, messageType);
    }

    private static final void setIconResource(
            ImageView icon, InboxMessage.MessageType messageType) {
        int iconResId;
        // Bulletin and Newsletter each have a drawable; any other type returns early and leaves
        // the view's current image, so a reused view keeps its old icon. A null messageType throws
        // NullPointerException at the switch.
        switch (messageType) {
            case Bulletin:
                iconResId = R.drawable.ic_bulletin;
                break;
            case Newsletter:
                iconResId = R.drawable.ic_newsletter;
                break;
            default:
                return;
        }
        icon.setImageResource(iconResId);
    }
}
