/*
 * Collects Android UI helpers for send-intent sharing, alert dialogs, notification and location
 * checks, bitmap fitting, unit and number formatting, and link opening. Several of them chain.
 * shareWithStream falls back to shareText when it has no uri, and fitDrawableToScreen passes three
 * quarters of the screen to fitDrawableBounds. openUrl first tries a non-browser app, through
 * tryStartBrowsableView on API 30 and up or openInAlternateBrowser below it, and only then opens a
 * custom tab.
 */
package com.bradavex.starcool.views

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.SubscriptSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.scale
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import com.bradavex.starcool.R
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * With a uri, the text and the stream are sent together under a wildcard type. Before the chooser
 * starts, each package returned by the default-only query is granted read and write access to the
 * uri.
 */
fun Fragment.shareWithStream(text: String, uri: Uri?) {
    if (uri == null) {
        shareText(text)
        return
    }
    val share = Intent()
    share.action = Intent.ACTION_SEND
    share.putExtra(Intent.EXTRA_TEXT,text)
    share.type = "*/*"
    share.putExtra(Intent.EXTRA_STREAM, uri)
    val chooser = Intent.createChooser(share, null)
    val resInfos = requireActivity().packageManager.queryIntentActivities(
        share, PackageManager.MATCH_DEFAULT_ONLY
    )
    for (info in resInfos) {
        val packageName = info.activityInfo.packageName
        requireActivity().grantUriPermission(
            packageName, uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
                    or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    }
    startActivity(chooser)
}

fun Fragment.showMessageDialog(
    messageRes: Int, buttonTextRes: Int = android.R.string.ok,
    action: (() -> Unit)? = null) {

    // The dialog cannot be cancelled, so the single button is the only way to close it; action
    // runs after the dismiss.
    AlertDialog.Builder(requireContext()).apply {
        setIcon(R.drawable.dialog_icon)
        setMessage(messageRes)
        setCancelable(false)
        setNegativeButton(buttonTextRes) { di, _ ->
            di.dismiss()
            action?.invoke()
        }
    }.create().show()
}

fun Fragment.showConfirmDialog(
    message: String,
    titleMessage: String = "",
    positiveAction: () -> Unit,
    positiveButtonRes: Int = R.string.positive_button,
    negativeAction: () -> Unit = NoOpAction,
    negativeButtonRes: Int = R.string.negative_button,
    themeRes: Int = -1
    ) {
    // A themeRes of -1 means the default theme, and any value of zero or more is passed to the
    // builder as a theme. The title is set only when it is non-empty.
    val builder = if (themeRes > -1)
        AlertDialog.Builder(requireContext(), themeRes)
    else
        AlertDialog.Builder(requireContext())

    if (titleMessage.isNotEmpty())
        builder.setTitle(titleMessage)

    builder.setMessage(message)

    builder.setPositiveButton(getString(positiveButtonRes)) { _, _ -> positiveAction() }
    builder.setNegativeButton(getString(negativeButtonRes)) { _, _ -> negativeAction() }
    builder.show()
}

fun Fragment.shareText(text: String) {
    val share = Intent()
    share.action = Intent.ACTION_SEND
    share.putExtra(Intent.EXTRA_TEXT, text)
    share.type = "text/plain"
    startActivity(Intent.createChooser(share, null))
}

/**
 * Only the first '2' gets a subscript span. CO2 marks index 2, H2O2 marks only index 1, and a
 * string without '2' comes back as a plain copy.
 */
fun String.toSubscriptFormula() : SpannableStringBuilder {
    var start = 0
    val result = SpannableStringBuilder(this)
    start = indexOf("2").let { it }
    if (start >= 0)
        result.setSpan(SubscriptSpan(), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return result
}

fun Activity.canNotify(channelId: String = "fcm_fallback_notification_channel") =
    isNotificationChannelEnabled(this, channelId)

/**
 * Returns false when the app's notifications are off. On API 26 and up, it also returns false when
 * the channel exists with importance none. A channel that does not exist counts as enabled.
 */
fun isNotificationChannelEnabled(context: Context, channelId : String = "fcm_fallback_notification_channel") : Boolean {
    val areNotificationsEnabled =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    if (areNotificationsEnabled) {
        // On O+, also check that the given channel is not disabled
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = manager.getNotificationChannel(channelId)
            return !(channel != null &&
                    channel.importance == NotificationManager.IMPORTANCE_NONE)
        }
        return true

    }
    else {
        return false
    }
}

fun Fragment.isLocationEnabled(): Boolean {
    val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return LocationManagerCompat.isLocationEnabled(locationManager)
}

/**
 * Its return type is Nothing, so a call can end an expression such as an elvis branch; the message
 * gets the prefix "fatal error: ".
 */
fun throwFatal(message: String = "No reason given"): Nothing =
    throw kotlin.IllegalStateException("fatal error: ${message}".also { })

/**
 * Only the longer side is matched to the container, and the other side is scaled by the same ratio
 * without being checked against the container. For example, 400x200 into 100x300 gives k = 4 and a
 * 100x50 bitmap. A square uses containerWidth for both sides, and a non-positive container returns
 * the same bitmap unscaled.
 */
fun Bitmap.scaleToFit(containerWidth : Int, containerHeight: Int) : Bitmap {
    val newWidth : Int
    val newHeight : Int

    var fittedBitmap = this

    if (containerHeight > 0 && containerWidth > 0) {
        if (this.width > this.height) {
            val k = this.width / containerWidth.toFloat()
            newWidth = containerWidth
            newHeight = (this.height / k).toInt()
        } else if (this.height > this.width) {
            val k = this.height / containerHeight.toFloat()
            newWidth = (this.width / k).toInt()
            newHeight = containerHeight
        } else {
            // The image is square
            newWidth = containerWidth
            newHeight = containerWidth
        }

        fittedBitmap = this.scale(newWidth, newHeight, true)
    }
    return fittedBitmap
}


/**
 * Uses the same fitting rule as scaleToFit, but changes only the drawable's bounds. A non-positive
 * container leaves the bounds as they were.
 */
fun BitmapDrawable.fitDrawableBounds(containerWidth: Int, containerHeight: Int) {
    val newWidth : Int
    val newHeight : Int

    if (containerHeight > 0 && containerWidth > 0) {
        if (this.intrinsicWidth > this.intrinsicHeight) {
            val k = this.intrinsicWidth.toFloat() / containerWidth
            newWidth = containerWidth
            newHeight = (this.intrinsicHeight / k).toInt()
        } else if (this.intrinsicHeight > this.intrinsicWidth) {
            val k = this.intrinsicHeight.toFloat() / containerHeight
            newWidth = (this.intrinsicWidth / k).toInt()
            newHeight = containerHeight
        } else {
            // The image is square
            newWidth = containerWidth
            newHeight = containerWidth
        }

        this.setBounds(0, 0, newWidth, newHeight)
    }
}

fun BitmapDrawable.fitDrawableToScreen() {
    // The integer division runs first, so a 1080-pixel width gives 1080 / 4 * 3 = 810.
    val maxWidth = Resources.getSystem().displayMetrics.widthPixels / 4 * 3
    val maxHeight = Resources.getSystem().displayMetrics.heightPixels / 4 * 3
    this.fitDrawableBounds(maxWidth, maxHeight)
}

fun getThemeColor(context: Context, @ColorRes id:Int) : Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        context.resources.getColor(id, context.theme)
    } else {
        ContextCompat.getColor(context, id)
    }

/**
 * Both conversions truncate toward zero: with density 2.75, 100 px becomes 36 dp and 10 dp becomes
 * 27 px.
 */
fun pxToDp(px: Int) : Int = (px / Resources.getSystem().displayMetrics.density).toInt()
fun dpToPx(dp: Int) : Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * BigDecimal(Double) keeps the exact binary value before the half-even rounding, so 2.25 gives 2.2
 * and 2.75 gives 2.8.
 */
fun Double.formatOneDecimal() : String =
    BigDecimal(this).setScale(1, RoundingMode.HALF_EVEN).toString()

/**
 * Any exception, including one from the custom tab launch, is caught and dropped, so a failure
 * opens nothing and reports nothing.
 */
fun openUrl(context: Context, uri: Uri) {
    try {
        val success = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            !tryStartBrowsableView(context, uri)
        } else {
            !openInAlternateBrowser(context, uri)
        }
        // No non-browser app took the uri, so open it in a custom tab
        if (success) {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.launchUrl(context, uri)
        }
    } catch (e: Exception) {
    }
}

/**
 * FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes startActivity throw ActivityNotFoundException when only
 * browsers could handle the uri, so a true result means a non-browser app was launched. NEW_TASK
 * lets a context that is not an activity start it.
 */
@RequiresApi(Build.VERSION_CODES.R)
fun tryStartBrowsableView(context: Context, uri: Uri): Boolean =
    try {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, uri).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER
                )
            }
        )
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

/**
 * Removes the packages that handle a bare http link from those that handle this uri. For example,
 * if the uri resolves to a browser and a maps app, and http resolves to that browser, only the
 * maps app remains and the uri is started. An empty remainder returns false without starting
 * anything.
 */
@SuppressLint("QueryPermissionsNeeded")
fun openInAlternateBrowser(context: Context, uri: Uri): Boolean {
    val pm = context.packageManager
    // Packages handling a generic http link, i.e. browsers
    val httpIntent =
        Intent().setAction(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(
            Uri.fromParts("http", "", null),
        )
    val httpResolves = pm.queryIntentActivities(httpIntent, 0).map { it.activityInfo.packageName }.toMutableSet()
    // Packages handling this uri
    val browsableIntent = Intent(Intent.ACTION_VIEW, uri)
        .addCategory(Intent.CATEGORY_BROWSABLE)
    val browsableResolves = pm.queryIntentActivities(browsableIntent, 0)
    // Keep only the packages that are not browsers
    val bonusResolves = browsableResolves.map { it.activityInfo.packageName }.toMutableSet().apply {
        removeAll(httpResolves)
    }
    if (bonusResolves.isEmpty()) {
        return false
    }
    // Open the uri in a non-browser app
    browsableIntent
        .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        .run { context.startActivity(this) }
    return true
}

fun View.makeInvisible() { this.visibility = View.INVISIBLE }
fun View.makeVisible() { this.visibility = View.VISIBLE }

/**
 * The authority must match a FileProvider declared for the app, and the file must lie under one of
 * its configured paths, or getUriForFile throws.
 */
fun Fragment.getFileUri(file: File): Uri {
    return FileProvider.getUriForFile(
        requireContext(),
        "com.bradavex.starcool.fileprovider",
        file
    )
}
/**
 * The content uri is set as the intent's data, and the read grant flag applies to that uri.
 */
fun Fragment.shareFileWithText(title: String, text: String, contentUri: Uri) {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(Intent.EXTRA_TEXT, text)
    intent.putExtra(Intent.EXTRA_TITLE, title)
    intent.data = contentUri
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    startActivity(Intent.createChooser(intent, null))
}
