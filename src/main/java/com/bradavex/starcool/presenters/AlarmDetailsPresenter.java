/*
 * Builds the rows for an alarm detail screen from a map stored in the bundle. The alarm's fields
 * come either from an AlarmCode object under "alarmCode" or from separate capitalized keys. The
 * rows are added in a fixed order: a header, optional cause and troubleshooting rows, optional PDF
 * and video link rows, a divider only when a link row exists, and a share row. The list then goes
 * to the view and the progress indicator is hidden.
 */
package com.bradavex.starcool.presenters;

import android.os.Bundle;
import android.text.TextUtils;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.presenters.BasePresenter;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.AlarmDetailsHeaderViewModel;
import com.bradavex.starcool.adapter.viewmodel.AlarmItemViewModel;
import com.bradavex.starcool.adapter.viewmodel.DividerGreyViewModel;
import com.bradavex.starcool.adapter.viewmodel.ShareViewModel;
import com.bradavex.starcool.fragments.alarm.AlarmDetailsFragment;
import com.bradavex.starcool.model.AlarmCode;
import com.bradavex.starcool.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlarmDetailsPresenter extends BasePresenter<AlarmDetailsFragment> {

    List<BaseViewModel> viewModels;

    @Override
    public void onLoad(Bundle bundle) {
        super.onLoad(bundle);
        // A fresh list is created on each onLoad, so rows from an earlier load are not carried
        // over.
        viewModels = new ArrayList<>();

        Object alarmTitle = null, alarmCode = null, desc = null, cause = null, videoLink = null, pdfLink = null, languageIso = null, alarmType=null,troubleShooting=null;
        // The bundle must hold a serialized map under "map". Without it, this returns null and the
        // next line throws.
        Map<String, Object> alarmDetailsMap = (Map<String, Object>) bundle.getSerializable("map");
        // An AlarmCode object takes priority. Only when it is absent are the separate keys such as
        // "AlarmTitle" and "Cause" read.
        if (alarmDetailsMap.get("alarmCode") != null) {
            AlarmCode model = (AlarmCode) alarmDetailsMap.get("alarmCode");
            alarmTitle = model.getAlarmTitle();
            alarmCode = model.getAlarmCode();
            desc = model.getDesc();
            cause = model.getCause();
            videoLink = model.getVideoLink();
            pdfLink = model.getPdfLink();
            languageIso = model.getLanguageIso();
            alarmType=model.getAlarmType();
            model.getCriteria();
            troubleShooting = model.getTroubleShooting();
        } else {
            alarmTitle = alarmDetailsMap.get("AlarmTitle");
            alarmCode = alarmDetailsMap.get("AlarmCode");
            desc = alarmDetailsMap.get("Description");
            cause = alarmDetailsMap.get("Cause");
            videoLink = alarmDetailsMap.get("VideoLink");
            pdfLink = alarmDetailsMap.get("PDFLink");
            languageIso = alarmDetailsMap.get("LanguageISOCode");
            alarmType=alarmDetailsMap.get("AlarmType");
            alarmDetailsMap.get("Criteria");
            troubleShooting = alarmDetailsMap.get("TroubleShooting");
        }
        // Every header row below is created with this same id, 1.
        long id = 1;
        // Null values become empty strings, and the description is passed through
        // Utils.removeStringQuote. Here the alarm code is the first argument and the type is the
        // last.
        viewModels.add(new AlarmDetailsHeaderViewModel(id, alarmCode != null ? alarmCode.toString() : "", alarmTitle != null ? alarmTitle.toString() : "", desc != null ? Utils.removeStringQuote(desc.toString()) : "",alarmType!=null ? alarmType.toString() : ""));

        // A cause row is added only when the value is non-null and its text is non-empty. Its
        // first argument is a localized label and the alarm code goes last, unlike in the main
        // header.
        if (cause != null && !TextUtils.isEmpty(cause.toString()))
            viewModels.add(new AlarmDetailsHeaderViewModel(id, getView().getString(R.string.cause), cause != null ? Utils.removeStringQuote(cause.toString()) : "", alarmCode != null ? alarmCode.toString() : ""));
        if (troubleShooting != null && !TextUtils.isEmpty(troubleShooting.toString()))
            viewModels.add(new AlarmDetailsHeaderViewModel(id, getView().getString(R.string.trouble_shooting), troubleShooting != null ? Utils.removeStringQuote(troubleShooting.toString()) : "", alarmCode != null ? alarmCode.toString() : ""));
        boolean isLinkAvailable = false;
        if (pdfLink != null && !TextUtils.isEmpty(pdfLink.toString())) {
            // The PDF row uses item id 1 and the video row uses id 2. The language icon comes from
            // the ISO code, or from an empty string when there is none.
            viewModels.add(new AlarmItemViewModel(1, R.drawable.ic_pdf, getView().getString(R.string.read_more), Utils.getLanguageIcon(languageIso != null ? languageIso.toString() : ""), pdfLink.toString(),"","",""));
            isLinkAvailable = true;
        }

        if (videoLink != null && !TextUtils.isEmpty(videoLink.toString())) {
            viewModels.add(new AlarmItemViewModel(2, R.drawable.ic_video, getView().getString(R.string.watch_video), Utils.getLanguageIcon(languageIso != null ? languageIso.toString() : ""), videoLink.toString(),"","",""));
            isLinkAvailable = true;
        }

        // The divider separates the link rows from the share row and is left out when neither link
        // exists.
        if (isLinkAvailable) {
            viewModels.add(new DividerGreyViewModel());
        }

        viewModels.add(new ShareViewModel());
        // For an alarm with only a cause and a video link, the rows are: header, cause, video,
        // divider, share.
        getView().addList(viewModels);
        getView().hideProgress();
    }
}
