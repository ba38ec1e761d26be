/*
 * Builds intents that hand a text to other apps and starts them through one helper that only logs
 * when no app can handle them, so callers get no exception and simply nothing opens. SMS and mail
 * go straight to a SENDTO target; the generic share is wrapped in a chooser.
 */
package com.bradavex.starcool.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Hands a text to the SMS app, a mail app or the system share sheet.
 */
public class IntentShare {

    public static void openSms(Context context, String body) {
        // A bare "smsto:" leaves the recipient to the SMS app; the text goes in the "sms_body"
        // extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", body);
        start(context, intent);
    }

    public static void openEmail(Context context, String body, String subject, String to) {
        // A null recipient gives a bare "mailto:", leaving the address for the user to enter.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (to == null ? "" : to)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        start(context, intent);
    }

    /**
     * Shares text (and an optional attachment) through the chooser.
     */
    public static void shareContent(Context context, String to, String subject, String text, Uri attachment) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // With an attachment the type is widened so apps that take any stream are offered.
        intent.setType(attachment == null ? "text/plain" : "*/*");
        if (!TextUtils.isEmpty(to))
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (attachment != null) {
            intent.putExtra(Intent.EXTRA_STREAM, attachment);
            // Lets the receiving app read the attachment URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The subject doubles as the chooser title.
        start(context, Intent.createChooser(intent, subject));
    }

    private static void start(Context context, Intent intent) {
        try {
            // ActivityNotFoundException is printed and swallowed.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
