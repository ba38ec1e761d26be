/*
 * Shows dialog fragments without a frame and with the dialog_slide_anim style, attached to the
 * fragment manager passed in.
 */
package com.bradavex.starcool.util;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.bradavex.starcool.R;
import com.bradavex.starcool.dialog.InboxInfoDialogFragment;
import com.bradavex.starcool.dialog.MciDialogFragment;

import java.util.HashMap;

public class DialogUtils {
    /**
     * The data map goes unchanged to MciDialogFragment.getInstance; both methods use the same tag,
     * so a tag lookup cannot tell the two dialogs apart.
     */
    public static void showDialogFramgent(FragmentManager childFragmentManager, HashMap<String, Object> storeDialogData) {
            MciDialogFragment dialogFilter = MciDialogFragment.getInstance(storeDialogData);
            dialogFilter.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_slide_anim);
            dialogFilter.show(childFragmentManager, "fragment_Filter_dialog");
    }

    public static void showInboxInfoDialog(FragmentManager childFragmentManager) {
        InboxInfoDialogFragment dialogFilter = InboxInfoDialogFragment.getInstance();
        dialogFilter.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_slide_anim);
        dialogFilter.show(childFragmentManager, "fragment_Filter_dialog");
    }
}
