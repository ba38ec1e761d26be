/*
 * Binds the detail header for an alarm code: a section label, an HTML title, an HTML description
 * that can embed images, and a coloured badge for the alarm type. Anchors in the parsed text
 * become clickable spans that send the tapped link text to the adapter's listener as a nested
 * alarm. Images named in img tags are matched against a comma-separated list of image keys read
 * from the alarm code table. A matching image is loaded from local storage when present, or else
 * downloaded through the S3 TransferUtility, after which the adapter is told to refresh so a later
 * bind shows it. The image getter and the download callback share state through the drawable and
 * spanned fields.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.foundation.utils.ColorUtils;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.AlarmDetailsHeaderViewModel;
import com.bradavex.starcool.database.dbcontent.AlarmCodeTable;
import com.bradavex.starcool.util.AmazonS3Util;
import com.bradavex.starcool.util.FileUtils;
import com.bradavex.starcool.util.HtmlTagHandler;
import com.bradavex.starcool.util.Utils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlarmDetailsViewHolder extends BaseViewHolder<AlarmDetailsHeaderViewModel> {
    private final String TAG = AlarmDetailsViewHolder.class.getSimpleName();
    TextView aText, subText, subText2, warText;
    File mfile;
    /**
     * Set to the inner text of the last anchor matched in setStringToHyperlink.
     */
    String alarmCode = "";

    /**
     * Result slot for the image getter. It is cleared before each img lookup and filled by
     * getImaageFromS3 or by a finished download.
     */
    Drawable drawable = null;
    /**
     * The parsed description. The download callback sets it on subText2 again after an image
     * arrives.
     */
    Spanned spanned = null;
    Spanned titleSpan = null;

    /**
     * Percentage added to each side of an image that exceeds 150 px; see setBounds.
     */
    final int IMAGE_SIZE_PERCENTAGE = 70;

    public AlarmDetailsViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);

        aText = (TextView) itemView.findViewById(R.id.section_label);
        subText = (TextView) itemView.findViewById(R.id.sub_label);
        subText2 = (TextView) itemView.findViewById(R.id.sub_lebel2);
        warText = (TextView) itemView.findViewById(R.id.warring_txt);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBind(final int position, final AlarmDetailsHeaderViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);

        aText.setVisibility(TextUtils.isEmpty(model.getStr()) ? View.GONE : View.VISIBLE);
        aText.setText(model.getStr());

        subText.setVisibility(TextUtils.isEmpty(model.getStr1()) ? View.GONE : View.VISIBLE);
        // LinkMovementMethod lets taps reach the clickable spans that setTextViewHTML may install
        // later.
        subText.setMovementMethod(LinkMovementMethod.getInstance());

        subText2.setVisibility(TextUtils.isEmpty(model.getStr2()) ? View.GONE : View.VISIBLE);
        subText2.setMovementMethod(LinkMovementMethod.getInstance());

        // The title is parsed without an image getter, so any img tag in it gets the framework's
        // placeholder image.
        titleSpan = Html.fromHtml(model.getStr1());

        HtmlTagHandler htmlTagHandler = new HtmlTagHandler();
        // The description is rewritten by the tag handler before parsing, and the same handler
        // instance is passed to fromHtml below.
        String description = htmlTagHandler.overrideTags(model.getStr2());
        // The getter runs during fromHtml for each img tag and returns the drawable decoded for
        // that image, or null if none was. A missing file starts a download whose completion
        // notifies the adapter, so a later bind finds the file on disk.
        spanned = Html.fromHtml(description, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Reset first, so an img that matches no key, or whose file is not on disk yet,
                // yields null rather than the previous image's drawable.
                drawable = null;
                if (!TextUtils.isEmpty(source)) {
                    getImaageFromS3(source, model);
                }
                return drawable;
            }
        }, htmlTagHandler);

        // The raw HTML strings are scanned for anchors, while the already-parsed spans are what
        // the views display.
        setStringToHyperlink(model.getStr1(), subText, listener, titleSpan, true);
        setStringToHyperlink(description, subText2, listener, spanned, false);

        String alarmType = model.getStr3();
        if (model.getStr3() != null) {
            // Upper-casing leaves the numeric cases unchanged. A value outside 1 to 5 matches no
            // case and leaves the badge's earlier text and colours.
            alarmType = alarmType.toUpperCase();

            // Codes 1 and 5 are white on red. Codes 2, 3 and 4 are black on yellow and differ only
            // in label; for example, "2" shows the warning text.
            switch (alarmType) {
                case "1":
                    warText.setTextColor(ColorUtils.getColor(context, R.color.white));
                    warText.setBackgroundColor(ColorUtils.getColor(context, R.color.mci_red));
                    warText.setText(R.string.alarm_type_fatal);
                    break;

                case "2":
                    warText.setTextColor(ColorUtils.getColor(context, R.color.black));
                    warText.setBackgroundColor(ColorUtils.getColor(context, R.color.mci_yello));
                    warText.setText(R.string.alarm_type_warning);
                    break;

                case "3":
                    warText.setTextColor(ColorUtils.getColor(context, R.color.black));
                    warText.setBackgroundColor(ColorUtils.getColor(context, R.color.mci_yello));
                    warText.setText(R.string.alarm_type_log);
                    break;
                case "4":
                    warText.setTextColor(ColorUtils.getColor(context, R.color.black));
                    warText.setBackgroundColor(ColorUtils.getColor(context, R.color.mci_yello));
                    warText.setText(R.string.alarm_type_alarm);
                    break;

                case "5":
                    warText.setTextColor(ColorUtils.getColor(context, R.color.white));
                    warText.setBackgroundColor(ColorUtils.getColor(context, R.color.mci_red));
                    warText.setText(R.string.alarm_type_fatalalarm);
                    break;

            }
        }
        // Set after the switch, so an empty or null type hides the badge whatever the switch did.
        warText.setVisibility(TextUtils.isEmpty(model.getStr3()) ? View.GONE : View.VISIBLE);
    }

    /**
     * The case-insensitive regex captures each <a ...>text</a>, and group 2 is the link text. If
     * that text is absent from the parsed spans, the spans are shown as they are; otherwise their
     * URL spans become listener callbacks. For example, <a href="x">E12</a> yields E12, and if the
     * parsed text contains E12 the link turns into a nested-alarm tap. Strings without "<a href"
     * are shown as parsed.
     */
    private void setStringToHyperlink(String string, TextView textView, BaseInteractionListener listener,
                                      Spanned spanned, boolean isTitleView) {
        if (string.contains("<a href")) {
            Pattern pattern = Pattern.compile("(?i)<a([^>]+)>(.+?)</a>");
            Matcher matcher = pattern.matcher(string);
            while (matcher.find()) {
                alarmCode = matcher.group(2);
                if (spanned.toString().indexOf(matcher.group(2)) == -1) {
                    textView.setText(spanned, TextView.BufferType.SPANNABLE);
                } else {
                    setTextViewHTML(textView, spanned, listener);
                }
            }
        } else {
            textView.setText(spanned, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Replaces one URLSpan with a ClickableSpan over the same range and with the same flags. A tap
     * then sends the span's visible text to onNestedAlarmClicked instead of opening the href.
     */
    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final BaseInteractionListener listener) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                TextView tv = (TextView) view;
                Spanned s = (Spanned) tv.getText();
                // The range is read from the view's current text at tap time rather than taken
                // from the captured start and end.
                int start = s.getSpanStart(this);
                int end = s.getSpanEnd(this);
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onNestedAlarmClicked(s.subSequence(start, end).toString());
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // URLSpan is itself a ClickableSpan, so leaving it in place would let LinkMovementMethod
        // open the href as well.
        strBuilder.removeSpan(span);
    }

    /**
     * Copies the parsed text into a SpannableStringBuilder, because the Spanned interface cannot
     * add or remove spans. It then converts every URLSpan in it before setting the result on the
     * view.
     */
    private void setTextViewHTML(TextView text, Spanned html, BaseInteractionListener listener) {
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(html);
        URLSpan[] urls = strBuilder.getSpans(0, html.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span, listener);
        }
        text.setText(strBuilder);
        text.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Drops the img source's extension and matches the rest as a substring against each entry of
     * the alarm's image list. The device language is tried first, then English when that is empty.
     * A match whose file is already downloaded is decoded into the drawable field with enlarged
     * bounds; otherwise a download to that same path starts. If several entries match, the last
     * decoded one is kept. The return value is the drawable field, which may be null.
     */
    private Drawable getImaageFromS3(String s, final AlarmDetailsHeaderViewModel model) {
        String imagePathRemoveExtension = removeExtension(s);
        AlarmCodeTable alarmCodeTable = new AlarmCodeTable();

        String url = alarmCodeTable.getImageUrl(context, model.getStr4(), Utils.getDeviceLanguage());
        if (TextUtils.isEmpty(url)) {
            url = alarmCodeTable.getImageUrl(context, model.getStr4(), "en");
        }

        // For example, the list "img/a1.png,img/b2.png" and the source "b2.png" reduce to the key
        // b2, which matches only the second entry.
        String[] arrayStr = url.split(",");
        for (int i = 0; i < arrayStr.length; i++) {
            if(!TextUtils.isEmpty(arrayStr[i])) {
                if (arrayStr[i].contains(imagePathRemoveExtension)) {
                    mfile = FileUtils.getFilePathToDownloadImage(context, arrayStr[i]);
                    if (mfile.exists()) {
                        Bitmap myBitmap = BitmapFactory.decodeFile(mfile.getAbsolutePath());
                        if (myBitmap != null) {
                            drawable = new BitmapDrawable(context.getResources(), myBitmap);
                            setBounds(drawable, myBitmap);
                        }
                    } else {
                        Log.d(TAG, "File Not Found, " + mfile.getAbsolutePath());
                        TransferUtility transferUtility = AmazonS3Util.getTransferUtility(context);
                        final File downloadFile = FileUtils.getFilePathToDownloadImage(context, arrayStr[i]);
                        // The download uses a fixed bucket with the list entry as the object key.
                        // Its target is the same path checked above, so a later bind finds the
                        // file.
                        TransferObserver transferObserver = transferUtility.download("mci-dev-storage", arrayStr[i],
                                downloadFile);

                        transferObserver.setTransferListener(new TransferListener() {
                            @Override
                            public void onStateChanged(int id, TransferState state) {
                                // Only completion is acted on; the progress and error callbacks
                                // are empty.
                                if (state.equals(TransferState.COMPLETED)) {
                                    Bitmap myBitmap = BitmapFactory.decodeFile(downloadFile.getAbsolutePath());
                                    if (myBitmap != null) {
                                        drawable = new BitmapDrawable(context.getResources(), myBitmap);
                                        setBounds(drawable, myBitmap);
                                    }
                                    // Re-sets spans that were built before this image existed.
                                    // notifyDataSetChanged leads to a rebind that parses the
                                    // description again, and the getter then finds the file.
                                    subText2.setText(spanned);
                                    getAdapter().notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onProgressChanged(int id, long current, long total) {
                            }

                            @Override
                            public void onError(int id, Exception ex) {
                            }
                        });
                    }
                }
            }
        }

        return drawable;
    }

    /**
     * Cuts from the last dot to the end, but the guard tests the position of the first dot. So
     * "a.b.png" gives "a.b", while ".png" and "readme" come back unchanged.
     */
    public String removeExtension(String s) {
        String separator = ".";

        // Remove the extension.
        int lastSeparatorIndex = s.indexOf(separator);
        if (!(lastSeparatorIndex > 0)) {
            return s;
        }
        return s.substring(0, s.lastIndexOf(separator));
    }

    /**
     * Enlarges each dimension above 150 px by 70%, with integer division, and leaves smaller
     * dimensions at native size. A 200x100 bitmap becomes 340x100, so the aspect ratio changes
     * when only one side passes 150.
     */
    private void setBounds(Drawable drawable, Bitmap myBitmap) {
        int height = myBitmap.getHeight();
        int width = myBitmap.getWidth();

        if (myBitmap.getHeight() > 150) {
            height = myBitmap.getHeight() +
                    ((myBitmap.getHeight() * IMAGE_SIZE_PERCENTAGE) / 100);
        }

        if (myBitmap.getWidth() > 150) {
            width = myBitmap.getWidth() +
                    ((myBitmap.getWidth() * IMAGE_SIZE_PERCENTAGE) / 100);
        }

        drawable.setBounds(0, 0, width, height);
    }


}
