/*
 * Builds a bottom-anchored share sheet that sends alarm-code or service-guide details by SMS or
 * email. onViewCreated reads the map passed to getInstance and copies its values into the fields.
 * The copying path depends on the map: a "share_link" key selects service-guide values, an
 * "alarmCode" entry supplies an AlarmCode object, and otherwise capitalized keys are read one by
 * one. Each click handler logs an analytics event and builds the text through getMessageTxt. It
 * then opens the SMS or email intent and dismisses the dialog.
 */
package com.bradavex.starcool.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.core.componentkit.fragments.dialog.BaseDialogFragment;
import com.bradavex.starcool.R;
import com.bradavex.starcool.model.AlarmCode;
import com.bradavex.starcool.util.FEvent;
import com.bradavex.starcool.util.IntentShare;
import com.bradavex.starcool.util.Utils;

import java.util.HashMap;

/*
 * Fields in the intent info are dynamic for Service Guide and Alarm Code. So, will be storing
 * them in member variables and will be using a seperate method to get the intent content.
 * */
public class MciDialogFragment extends BaseDialogFragment {

    private TextView sectionLabel;

    /**
     * Set in onViewCreated and read later by the click handlers. The handlers cast them to String,
     * so the map values must be Strings or null.
     */
    private Object alarmCode;
    private Object cause;
    private Object description;
    private String plainDesc;
    private Object language;
    private Object name;
    private Object pdfLink;
    private Object videoLink;

    /**
     * Set only in the service-guide branch. In the alarm-code branches guideType stays null, which
     * makes the click handlers pick the alarm-code message.
     */
    private Object fileName;
    private Object guideType;

    public MciDialogFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Use this factory rather than the bare constructor: onViewCreated reads the map from the
     * arguments under "map" without checking for it.
     */
    public static MciDialogFragment getInstance(HashMap<String, Object> map) {
        MciDialogFragment d = new MciDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", map);
        d.setArguments(bundle);
        return d;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sectionLabel = (TextView) view.findViewById(R.id.section_label);

        HashMap<String, Object> map = (HashMap<String, Object>) getArguments().getSerializable("map");

        // The branch depends on whether the key exists, not on its value, so a "share_link" key
        // mapped to null still takes the service-guide path.
        if (!map.containsKey("share_link")) { //Alarm Code dialog
            if (map.get("alarmCode") != null){
                sectionLabel.setText(getContext().getString(R.string.label_share_alarm_code));

                sectionLabel.setText(getContext().getString(R.string.label_share_alarm_code));
                AlarmCode alarmCodeObj = (AlarmCode) map.get("alarmCode");
                this.alarmCode = alarmCodeObj.getAlarmCode();
                this.cause = alarmCodeObj.getCause();
                this.description = alarmCodeObj.getDesc();
                // Removes each tag between angle brackets; the match is non-greedy, so "<b>Low</b>
                // gas" becomes "Low gas".
                this.plainDesc = description.toString().replaceAll("\\<.*?\\>", "");
                Utils.removeStringQuote(plainDesc);
                this.language = alarmCodeObj.getLanguageIso();
                this.name = alarmCodeObj.getName();
                this.pdfLink = alarmCodeObj.getPdfLink();
                this.videoLink = alarmCodeObj.getVideoLink();
            }else {
                // The separate-keys path calls toString on "Description", so that entry must be
                // present and non-null.
                alarmCode = map.get("AlarmCode");
                cause = map.get("Cause");
                description = map.get("Description");
                plainDesc = description.toString().replaceAll("\\<.*?\\>", "");
                Utils.removeStringQuote(plainDesc);
                language = map.get("LanguageISOCode");
                name = map.get("Name");
                pdfLink = map.get("PDFLink");
                videoLink = map.get("VideoLink");
            }
        } else { // Service Guide Dialog
            sectionLabel.setText(getContext().getString(R.string.label_share_service_guide));
            // Missing or null values become "", so the casts and appends later produce empty text
            // rather than "null".
            if (map.get("share_link") != null) {
                pdfLink = map.get("share_link").toString();
            } else {
                pdfLink = "";
            }

            if (map.get("guide_type") != null) {
                guideType = map.get("guide_type").toString();
            } else {
                guideType = "";
            }

            if (map.get("fileName") != null) {
                fileName = map.get("fileName").toString();
            } else {
                fileName= "";
            }

            Log.d("InAppBrowserActivity", "onViewCreated in else :" + pdfLink);
         }


        // The dialog sits at the bottom of the screen on a white background. Its width and height
        // are set further down.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.white);

        view.findViewById(R.id.sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // Name logged for analytics, for example "guide.pdf , clip.mp4" when a video link
                // exists. Otherwise only the PDF name is logged, as always happens for service
                // guides, where videoLink stays null.
                String filename = (TextUtils.isEmpty((String) videoLink)) ? Utils.getFileNameFromTheUrl((String) pdfLink, ".pdf") :
                        Utils.getFileNameFromTheUrl((String) pdfLink, ".pdf") + " , "
                        + Utils.getFileNameFromTheUrl((String) videoLink, ".mp4");
                mBundle.putString("document_name", filename);
                mBundle.putString("shared_with", "SMS");
                FEvent.log("alarm_code_details_share", mBundle);
                StringBuilder builder;
                // A non-empty guideType means the service-guide branch ran; null or "" gives the
                // alarm-code text.
                if (!TextUtils.isEmpty((String)guideType)) {
                    builder = getMessageTxt(true);
                } else {
                    builder = getMessageTxt(false);
                }

                IntentShare.openSms(getContext(), builder.toString());
                dismiss();
            }
        });
        view.findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                String filename = (TextUtils.isEmpty((String) videoLink)) ? Utils.getFileNameFromTheUrl((String) pdfLink, ".pdf") :
                        Utils.getFileNameFromTheUrl((String) pdfLink, ".pdf") + " , "
                        + Utils.getFileNameFromTheUrl((String) videoLink, ".mp4");
                mBundle.putString("document_name", filename);
                mBundle.putString("shared_with", "Email");
                FEvent.log("alarm_code_details_share", mBundle);
                // Same message choice as the SMS handler, but each kind of message also gets its
                // own email subject.
                if (!TextUtils.isEmpty((String)guideType)) {
                    StringBuilder builder = getMessageTxt(true);
                    IntentShare.openEmail(getContext(), builder.toString(),
                            getString(R.string.email_sub_service_guide_details), "");
                } else {
                    StringBuilder builder = getMessageTxt(false);
                    IntentShare.openEmail(getContext(), builder.toString(),
                            getString(R.string.email_sub_alarm_code_details), "");
                }
                dismiss();
            }
        });

        // Makes the sheet span the screen width while its height wraps the content.
        WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @NonNull
    private StringBuilder getMessageTxt(boolean isServiceGuide) {
        // Picks which builder writes the message; both return a new builder on each call.
        return isServiceGuide ?  getShareLinkForServiceGuide() : getShareLinkForAlarmCode();
    }

    private StringBuilder getShareLinkForServiceGuide() {
        Log.d("InAppBrowserActivity", "getShareLinkForServiceGuide: ");
        StringBuilder builder = new StringBuilder();
        String titleMsg;
        String linkMessage;
        // Only "Quick Guides" or "Manuals", in any letter case, get the guide wording. Any other
        // value, including "", gets the video wording. For example, "manuals" gives the guide
        // title plus the read-more line.
        if (guideType != null && (guideType.toString().equalsIgnoreCase("Quick Guides") || guideType.toString().equalsIgnoreCase("Manuals"))) {
            titleMsg = getString(R.string.share_field_service_guide);
            linkMessage = getString(R.string.read_more_about_this_guide);
        } else {
            titleMsg = getString(R.string.share_field_video);
            linkMessage = getString(R.string.view_this_video);
        }

        // The layout is title plus fileName, then a blank line, then the link label plus pdfLink.
        return builder.append(titleMsg)
                .append(fileName)
                .append("\n")
                .append("\n")
                .append(linkMessage)
                .append(pdfLink)
                .append("\n");
    }


    /**
     * The first line is the alarm-code label plus the code and a colon, followed by the name and a
     * blank line. A read-more line and a video line are added only when their links are non-empty.
     * For example, with only a PDF link the video line is left out.
     */
    private StringBuilder getShareLinkForAlarmCode() {
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.share_field_alarm_code));
        builder.append(alarmCode + ":");
        builder.append("\n");
        builder.append(name);
        builder.append("\n");
        builder.append("\n");

        if (!TextUtils.isEmpty((String)pdfLink)) {
            builder.append(getString(R.string.share_field_read_more));
            builder.append(pdfLink);
            builder.append("\n");
        }
        if (!TextUtils.isEmpty((String)videoLink)) {
            builder.append(getString(R.string.share_field_watch_video));
            builder.append(videoLink);
            builder.append("\n");
        }
        return builder;
    }
}
