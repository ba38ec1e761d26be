/*
 * Builds the guide list shown by the guides fragment from a local guide table, and keeps that
 * table in step with a remote client object type. updateGuides starts a background fetch; when it
 * finishes, the fetched records are written to the table, records whose Status parses to zero are
 * deleted, and displayGuides rebuilds the list. displayGuides reads the table through
 * getAllGuides, which makes one section per guide kind, each a header followed by that kind's
 * guides sorted by text. Nearly every step calls getView(), so the presenter needs an attached
 * view; only displayGuides and onPostExecute check it for null.
 */
package com.bradavex.starcool.presenters;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.presenters.BasePresenter;
import com.jalvalia.android.EOperator;
import com.jalvalia.android.FilterStatement;
import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.impl.ClientObjectType;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.AlarmItemViewModel;
import com.bradavex.starcool.adapter.viewmodel.MciTextViewModel2;
import com.bradavex.starcool.database.dbcontent.ServiceGuideTable;
import com.bradavex.starcool.fragments.guides.GuidesFragment2;
import com.bradavex.starcool.database.dbmodels.ServiceGuide;
import com.bradavex.starcool.log.utils.DateUtilsMci;
import com.bradavex.starcool.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class GuidesPresenter extends BasePresenter<GuidesFragment2> {

    private final String TAG = GuidesPresenter.class.getSimpleName();

    /**
     * Reads only the local table, so it shows whatever the last sync stored; it runs on the
     * calling thread and is also the last step of each background sync.
     */
    public void displayGuides() {
        if (getView() == null) {
            Log.e("GuidesPresen", "getView is null");
            return;
        }
        String selectedLang = Utils.getDeviceLanguage();
        List<BaseViewModel> mList = getAllGuides(selectedLang);

        // getAllGuides adds a header for each of its four sections even when a section has no
        // guides, so the list here always has at least four entries and this branch runs on every
        // call that gets this far.
        if (mList.size() > 0) {
            getView().showTextError(false);
            getView().updateSwipeView(false);
        }
        // Progress is hidden and swipe-to-refresh re-enabled after the list is handed over,
        // whether or not any guides were found.
        getView().addList(mList);
        getView().hideProgress();
        getView().enableSwipeView(true);
    }

    public void updateGuides() {
        new GetGuidesFromHalosys().execute();
    }

    /**
     * Fetches changed guide records off the main thread and hands them to onPostExecute, which
     * applies them to the local table on the main thread.
     */
    private class GetGuidesFromHalosys extends AsyncTask<Void, Void, List<IClientObject>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getView().showProgress();
        }

        @Override
        protected List<IClientObject> doInBackground(Void... voids) {
            List<IClientObject> mClientObject = null;
            ServiceGuideTable mServiceGuideTable = new ServiceGuideTable();
            ClientObjectType clientObjectType = new ClientObjectType("MCI-ServiceGuides");
            try {

                // An empty table means a first sync: the first 1000 records are fetched with no
                // filter. Otherwise only records whose LastModifiedTime is greater than the newest
                // stored date are asked for, with a limit of 100000.
                if (mServiceGuideTable.getCount(getView().getContext()) <= 0) {
                    mClientObject = clientObjectType.search(0, 1000, null, null, true);
                } else {
                    String mDateTime = DateUtilsMci.getUtcDateTime(mServiceGuideTable.getMaxDate(getView().getContext()));
                    List<FilterStatement> filterStatement = new ArrayList<>();
                    // The UTC date string is sent prefixed with the literal "%20" as the filter
                    // value.
                    FilterStatement fs = new FilterStatement("LastModifiedTime", EOperator.GREATER_THAN, "%20" + mDateTime);
                    filterStatement.add(fs);
                    mClientObject = clientObjectType.searchWithFilterStatement(0, 100000, filterStatement, null, null, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mClientObject;
        }

        @Override
        protected void onPostExecute(List<IClientObject> result) {
            super.onPostExecute(result);
            if (getView() != null) {
                getView().hideProgress();
            }
            ServiceGuideTable mServiceGuideTable = new ServiceGuideTable();
            if (getView() != null) {
                // addServiceGuide receives the result as is, including null after a failed fetch;
                // saving happens before the deletion pass below.
                mServiceGuideTable.addServiceGuide(getView().getContext(), result);
            }
            if (result != null) {
                for (IClientObject clientObject : result) {
                    String isDelete = "", mObjectId = "";
                    Map<String, Object> mData = clientObject.getData();
                    if (mData != null) {
                        if (mData.get("Status") != null) {
                            isDelete = mData.get("Status").toString();
                        }
                        if (mData.get("ServiceGuideId") != null) {
                            mObjectId = mData.get("ServiceGuideId").toString();
                        }
                        // A Status that is not a number deletes nothing.
                        try {
                            // Status is parsed as a double, so "0" and "0.0" both delete the row
                            // with this ServiceGuideId, while "1" keeps it. An empty or missing
                            // Status skips the delete, and a missing ServiceGuideId passes an
                            // empty id.
                            if (!TextUtils.isEmpty(isDelete) && Double.parseDouble(isDelete) == 0 && getView() != null) {
                                mServiceGuideTable.deleteRecord(getView().getContext(), mObjectId);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Rebuilds the list even when the fetch failed, so the view always leaves the progress
            // state.
            displayGuides();
        }
    }

    /**
     * Section order is fixed: e-learning, quick guides, manuals, videos, with header icon numbers
     * 4, 2, 1 and 3. The header_* string goes in as guideType and the guide_type_* string as the
     * label.
     */
    private List<BaseViewModel> getAllGuides(String selectedLang) {
        List<BaseViewModel> mViewModelList = new ArrayList<>();

        mViewModelList.addAll(getServiceGuide(selectedLang, getView().getString(R.string.header_e_learning), 4, getView().getString(R.string.guide_type_e_learning)));
        mViewModelList.addAll(getServiceGuide(selectedLang, getView().getString(R.string.header_quick_guides), 2, getView().getString(R.string.guide_type_quick_guides)));
        mViewModelList.addAll(getServiceGuide(selectedLang, getView().getString(R.string.header_manuals), 1, getView().getString(R.string.guide_type_manuals)));
        mViewModelList.addAll(getServiceGuide(selectedLang, getView().getString(R.string.header_videos), 3, getView().getString(R.string.guide_type_videos)));
        return mViewModelList;
    }

    private List<BaseViewModel> getServiceGuide(String selectedLang, String guideType, int typeIcon, String headerLabel) {
        Log.d(TAG, "getServiceGuide ,selectedLang :" + selectedLang + " , guideType :" + guideType);

        List<BaseViewModel> mList = new ArrayList<>();
        List<BaseViewModel> mAlarmItems = new ArrayList<>();
        // The header row always goes first; the sort further down only touches the guide items, so
        // it stays at the top.
        mList.add(new MciTextViewModel2(typeIcon, headerLabel.toUpperCase()));

        ServiceGuideTable mServiceGuideTable = new ServiceGuideTable();
        ArrayList<ServiceGuide> mServiceGuides = new ArrayList<>();

        // For each master id, the guide in the device language is preferred and English is the
        // fallback. Example: device language "de", and a master id stored only in "en" gives one
        // item flagged "en". A master id with neither language for this guideType is left out.
        for (String masterId : mServiceGuideTable.getAllGuideMasterId(getView().getContext())) {
            ServiceGuide mServiceGuide = mServiceGuideTable.getGuideFromLocalDb(getView().getContext(), masterId, selectedLang, guideType);
            Log.d(TAG, "getServiceGuide , mServiceGuide for selected lang :" + mServiceGuide);
            if (mServiceGuide != null) {
                mServiceGuide.setFlag(selectedLang);
                mServiceGuides.add(mServiceGuide);
            } else {
                ServiceGuide mServiceGuideEng = mServiceGuideTable.getGuideFromLocalDb(getView().getContext(), masterId, "en", guideType);
                if (mServiceGuideEng != null) {
                    mServiceGuideEng.setFlag("en");
                    mServiceGuides.add(mServiceGuideEng);
                }
            }
        }
        Log.d(TAG, "getServiceGuide  serviceGuides size :" + mServiceGuides.size());

        for (int index = 0; index < mServiceGuides.size(); index++) {
            ServiceGuide mServiceGuide = mServiceGuides.get(index);
            // index is the position before sorting, so after the sort it no longer matches the
            // item's place in the list.
            AlarmItemViewModel mAlarmItem = new AlarmItemViewModel(index, getGuideIcon(guideType, mServiceGuide.getLink()), mServiceGuide.getName(), Utils.getLanguageIcon(mServiceGuide.getFlag()),
                    mServiceGuide.getLink(), mServiceGuide.getGuideType(), mServiceGuide.getServiceGuideId(), mServiceGuide.getLanguage());
            mAlarmItems.add(mAlarmItem);
        }

        Collections.sort(mAlarmItems, new Comparator<BaseViewModel>() {
            @Override
            public int compare(BaseViewModel baseViewModel, BaseViewModel t1) {
                String str1 = "", str2 = "";
                // Items other than AlarmItemViewModel compare as two empty strings, which counts
                // as equal.
                if ((baseViewModel instanceof AlarmItemViewModel) && (t1 instanceof AlarmItemViewModel)) {
                    str1 = ((AlarmItemViewModel) baseViewModel).getStr();
                    str2 = ((AlarmItemViewModel) t1).getStr();
                }
                return str1.compareTo(str2);
            }
        });

        mList.addAll(mAlarmItems);
        return mList;
    }

    /**
     * Manuals and quick guides always get the PDF icon and videos the video icon, whatever the
     * URL. Other kinds are sorted by URL content: an LMS marker gives the LMS icon, an ipaper host
     * gives the PDF icon, and anything else gets the student-cap icon.
     */
    private int getGuideIcon(String guideType, String url) {
        if (guideType.equalsIgnoreCase(getView().getString(R.string.header_manuals)) || guideType.equalsIgnoreCase(getView().getString(R.string.header_quick_guides))) {
            return R.drawable.ic_pdf;
        } else if (guideType.equalsIgnoreCase(getView().getString(R.string.header_videos))) {
            return R.drawable.ic_video;
        } else if (url.contains("com.elearningforce.LMS")) {
            return R.drawable.ic_lms;
        } else if (url.trim().contains("ipaper.ipapercms")) {
            return R.drawable.ic_pdf;
        }
        return R.drawable.ic_student_cap;
    }
}
