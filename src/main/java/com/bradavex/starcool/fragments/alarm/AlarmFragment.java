/*
 * Lets the user type a three-digit alarm code on a keypad and resolves it to alarm details, which
 * go to the fragment listener as an AlarmCommEvent with ID ALARM_SEARCH_ID. A Next tap first looks
 * the code up in AlarmCodeTable in the device language, then in English. Only then, and only when
 * a network is available, does it re-authenticate and search the server, showing red error dots
 * when nothing is found. On view creation an empty table triggers re-authentication and a
 * background download that fills it. All these paths share the keypad text, the bottomView
 * progress indicator and the three digit boxes.
 */
package com.bradavex.starcool.fragments.alarm;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.componentkit.fragments.BaseFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.utils.SharedElement;
import com.core.elements.halosys.HalosysResponse;
import com.core.elements.halosys.IHalosysResponseHandler;
import com.jalvalia.android.EOperator;
import com.jalvalia.android.FilterStatement;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.impl.ClientObjectType;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.commevent.AlarmCommEvent;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.customview.BottomView;
import com.bradavex.starcool.customview.PassCodeView;
import com.bradavex.starcool.database.dbcontent.AlarmCodeTable;
import com.bradavex.starcool.model.AlarmCode;
import com.bradavex.starcool.stack.IAlarmStack;
import com.bradavex.starcool.threadpool.DefaultExecutorSupplier;
import com.bradavex.starcool.util.AmazonS3Util;
import com.bradavex.starcool.log.utils.DateUtilsMci;
import com.bradavex.starcool.util.FEvent;
import com.bradavex.starcool.util.FileUtils;
import com.bradavex.starcool.util.HalosysReAuth;
import com.bradavex.starcool.util.StatusEnum;
import com.bradavex.starcool.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Serves as its own server response handler through onSuccess and onFailure, and as an
 * IAlarmStack, holding whatever navigation stack it is given.
 */
public class AlarmFragment extends BaseFragment implements IHalosysResponseHandler, IAlarmStack {
    public static final int ALARM_CODE_ID = 3001;
    private final String TAG = AlarmFragment.class.getSimpleName();
    /**
     * Found by id in onViewCreated rather than bound by ButterKnife, so it is null until
     * onViewCreated has run.
     */
    PassCodeView passCodeView;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, after which
     * the bound views below must not be touched.
     */
    Unbinder unbinder;
    /**
     * txt1, txt2 and txt3 are the three digit boxes. Their selected state marks boxes still to be
     * filled, and a red background with gray text marks a failed lookup.
     */
    @BindView(R.id.txt_1)
    TextView txt1;
    @BindView(R.id.txt_2)
    TextView txt2;
    @BindView(R.id.txt_3)
    TextView txt3;
    @BindView(R.id.error_text)
    TextView errorText;
    /**
     * Progress indicator, made visible while a lookup or download runs and hidden when it ends;
     * every use checks it for null first.
     */
    @BindView(R.id.bottom_view)
    BottomView bottomView;
    /**
     * Next stays disabled until a third digit is entered, and any later key or back key disables
     * it again.
     */
    @BindView(R.id.next)
    ImageButton next;

    /**
     * Null until whichStack(Stack) stores a stack; whichStack() returns the stored reference
     * itself.
     */
    private Stack<BaseNavigationModel> iBaseStack;

    /**
     * Each call builds a new fragment with no arguments and no shared state.
     */
    public static BaseFragment getInstance() {
        return new AlarmFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alarm;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.setTitleSubTitle(getActivity(), -1, -1);
        ((DashboardActivity) getActivity()).showSettingsMenu();
        passCodeView = (PassCodeView) view.findViewById(R.id.pass_code_view);
        // With the decimal key turned off the keypad yields digits only, matching the numeric
        // codes looked up in AlarmCodeTable.
        passCodeView.setHasDecimalKey(false);
        // The keypad's boxIndex indexes the children of this layout, so the child order must match
        // the order of the digit boxes.
        final LinearLayout txt_lin = (LinearLayout) view.findViewById(R.id.txt_lin);
        next.setEnabled(false);
        passCodeView.setOnKeyPadListener(new PassCodeView.onKeyPadListener() {
            @Override
            public void onKeyPressed(String text, int boxIndex) {
                // Any key press clears an earlier failed-lookup display: the error text is hidden
                // and all three boxes go back to the normal dot background.
                passCodeView.setHasValidInputText(true);
                errorText.setVisibility(View.GONE);
                txt1.setBackground(getResources().getDrawable(R.drawable.empty_dot_error_selector));
                txt2.setBackground(getResources().getDrawable(R.drawable.empty_dot_error_selector));
                txt3.setBackground(getResources().getDrawable(R.drawable.empty_dot_error_selector));
                // A boxIndex of -1 writes no digit, but the code below still disables Next.
                if (boxIndex != -1) {
                    View view = txt_lin.getChildAt(boxIndex);
                    ((TextView) view).setText(text);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.black));
                }
                next.setEnabled(false);
                // A digit in box 0 starts a new code by blanking boxes 1 and 2. For example, boxes
                // showing 1, 2, 3 that receive 4 at index 0 become 4, empty, empty. A digit in box
                // 2 completes the code and is the only case that enables Next.
                switch (boxIndex){
                    case 0:
                        txt1.setSelected(false);
                        txt2.setText("");
                        txt3.setText("");
                        break;
                    case 1:
                        txt2.setSelected(false);
                        break;
                    case 2:
                        txt3.setSelected(false);
                        errorText.setVisibility(View.GONE);
                        next.setEnabled(true);
                        break;
                }
            }

            @Override
            public void onBackKeyPressed(String text, int boxIndex){
                if (boxIndex != -1) {
                    View view = txt_lin.getChildAt(boxIndex);
                     ((TextView) view).setText("");
                    errorText.setVisibility(View.GONE);
                    txt1.setSelected(false);
                    txt2.setSelected(false);
                    txt3.setSelected(false);
                }
                // Disabled even for boxIndex -1, because after any back key the code can no longer
                // be complete.
                next.setEnabled(false);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code shorter than three digits stops here, and validate has already shown the
                // error and marked the empty boxes.
                if (!validate()){
                    return;
                }
                if (bottomView != null) bottomView.setVisibility(View.VISIBLE);
                AlarmCodeTable alarmCodeTable = new AlarmCodeTable();
                // A result whose getAlarmCode is null counts as no entry for this code and
                // language, and that sends the flow to the English fallback.
                AlarmCode alarmCode = alarmCodeTable.getAlarmCode(getActivity(), passCodeView.getPassCodeText(), Utils.getDeviceLanguage());
                if (alarmCode.getAlarmCode() != null) {
                    if (bottomView != null) bottomView.setVisibility(View.VISIBLE);
                    Map<String, Object> alarmData = new HashMap<>();
                    alarmData.put("alarmCode", alarmCode);
                    // The event and the analytics log are produced only while isAvailable holds,
                    // so a tap that lands as the fragment goes away sends nothing.
                    if (isAvailable()) {
                        Bundle params = new Bundle();
                        params.putString("alarm_code", alarmCode.getAlarmCode());
                        FEvent.log("alarm_code_search", params);

                        // Event ALARM_SEARCH_ID carries the typed code and a map whose "alarmCode"
                        // key holds an AlarmCode. The English and server paths send the same shape.
                        // onSuccess sends the raw server data map instead.
                        getFragmentListener().onFragmentItemClick(new AlarmCommEvent(MciCommEvent.ALARM_SEARCH_ID, passCodeView.getPassCodeText(), alarmData));
                    }
                } else {
                    // Fall back to the English entry when none exists for the device language
                    AlarmCode alarmCodeEN = alarmCodeTable.getAlarmCode(getActivity(), passCodeView.getPassCodeText(), "en");
                    // Same shape as the device-language branch, but with the English row, so the
                    // listener cannot tell which language matched except from the AlarmCode
                    // contents.
                    if (alarmCodeEN.getAlarmCode() != null) {
                        if (bottomView != null) bottomView.setVisibility(View.VISIBLE);
                        Map<String, Object> tableAlarmData = new HashMap<>();
                        tableAlarmData.put("alarmCode", alarmCodeEN);
                        if (isAvailable()) {
                            Bundle params = new Bundle();
                            params.putString("alarm_code", alarmCodeEN.getAlarmCode());
                            FEvent.log("alarm_code_search", params);

                            getFragmentListener().onFragmentItemClick(new AlarmCommEvent(MciCommEvent.ALARM_SEARCH_ID, passCodeView.getPassCodeText(), tableAlarmData));
                        }
                    } else {
                        // Without a network the miss is final: the no-result event is logged and
                        // the error shown at once, with no server attempt.
                        if (Utils.isNetworkAvailable(getActivity())) {
                            reauthAndGetAlarmCodeFromHalosys();
                        } else {
                            Bundle params = new Bundle();
                            params.putString("alarm_code", passCodeView.getPassCodeText());
                            FEvent.log("alarm_code_no_result", params);

                            // Hides the indicator shown when the tap began, because no background
                            // work follows on this path.
                            if (bottomView != null) bottomView.setVisibility(View.GONE);
                            if (errorText != null) {
                                errorText.setText(R.string.not_valid_alarm_code);
                                errorText.setVisibility(View.VISIBLE);
                                // Error rendering shared with the server paths: the keypad error
                                // flag, gray digits and red dots on all three boxes, until the
                                // next key press resets them.
                                passCodeView.setError(true);
                                txt1.setTextColor(getResources().getColor(R.color.bg_gray));
                                txt1.setBackground(getResources().getDrawable(R.drawable.empty_dot_red));
                                txt2.setTextColor(getResources().getColor(R.color.bg_gray));
                                txt2.setBackground(getResources().getDrawable(R.drawable.empty_dot_red));
                                txt3.setTextColor(getResources().getColor(R.color.bg_gray));
                                txt3.setBackground(getResources().getDrawable(R.drawable.empty_dot_red));
                            }
                        }
                    }
                }
            }
        });
        // These tags become the shared element names in getSharedElements, so they must be set
        // before that method runs; the transition names set below are different strings.
        txt1.setTag("alarm_title1");
        txt2.setTag("alarm_title2");
        txt3.setTag("alarm_title3");
        ViewCompat.setTransitionName(txt1, "alarm_title11");
        ViewCompat.setTransitionName(txt2, "alarm_title22");
        ViewCompat.setTransitionName(txt3, "alarm_title33");
    }

    /**
     * Returns true only for a code of three or more digits. Otherwise the cases fall through on
     * purpose to flag every empty box: length 0 selects all three boxes, length 1 selects boxes 2
     * and 3, and length 2 selects box 3 only.
     */
    private boolean validate(){
        if (passCodeView.getPassCodeText().length() < 3){
            switch (passCodeView.getPassCodeText().length()){
                case 0:
                    txt1.setSelected(true);
                    txt2.setSelected(false);
                    txt3.setSelected(false);
                case 1:
                    txt2.setSelected(true);
                    txt3.setSelected(false);
                case 2:
                    txt3.setSelected(true);
                    break;
            }
            // Shorter codes get the same message as a code that is not found.
            errorText.setText(R.string.not_valid_alarm_code);
            errorText.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here, before onViewCreated, which reads txt1, errorText, next and the
        // other bound views.
        unbinder = ButterKnife.bind(this, view);
        AlarmCodeTable alarmCodeTable = new AlarmCodeTable();
        // A table with no rows triggers a toast and a re-authenticate-then-download; the fragment
        // still returns its view at once while the download runs.
        if (alarmCodeTable.getCount(getActivity()) <= 0) {
            Utils.showToast(getActivity(), getString(R.string.toast_alarm_data_not_found));
            reauthAndGetData();
        }


        Log.d(TAG, "onCreateView , alarmCoed Table Size :" + alarmCodeTable.getCount(getActivity()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding after the view is torn down. Async callbacks that
        // finish later rely on their null and isAvailable checks.
        unbinder.unbind();
    }

    @Override
    public List<SharedElement> getSharedElements(BaseNavigationModel model) {
        List<SharedElement> viewList = new ArrayList<>();
        SharedElement sharedElement = new SharedElement();
        sharedElement.setName(txt1.getTag().toString());
        sharedElement.setView(txt1);
        viewList.add(sharedElement);

        sharedElement = new SharedElement();
        sharedElement.setName(txt2.getTag().toString());
        sharedElement.setView(txt2);
        viewList.add(sharedElement);

        sharedElement = new SharedElement();
        sharedElement.setName(txt3.getTag().toString());
        sharedElement.setView(txt3);
        viewList.add(sharedElement);

        return viewList;
    }

    @Override
    public void onFailure(HalosysResponse halosysResponse) {
        if (bottomView != null) bottomView.setVisibility(View.GONE);
        Toast.makeText(mContext, R.string.toast_error_plz_try_again, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(HalosysResponse halosysResponse) {
        final Object iClientObject = halosysResponse.getiClientObjectList();

        // The filter takes the typed code and device language when the response arrives, before
        // the background search starts.
        final Map<String, Object> filterParams = new HashMap();
        filterParams.put("AlarmCode", passCodeView.getPassCodeText());
        filterParams.put("LanguageISOCode", Utils.getDeviceLanguage());


        // Logged as a search on every response, so a miss is recorded as both alarm_code_search
        // and alarm_code_no_result.
        Bundle params200 = new Bundle();
        params200.putString("alarm_code", passCodeView.getPassCodeText());
        FEvent.log("alarm_code_search", params200);

        new AsyncTask<Object, Object, Object>() {
            // Written by doInBackground and read in onPostExecute. It stays null when the search
            // finds nothing or throws, and onPostExecute treats that as not found.
            private Map<String, Object> data;

            @Override
            protected Object doInBackground(Object... voids) {
                try {
                    // Only the first match within the first 1000 results is kept, and its raw data
                    // map is sent instead of an AlarmCode object.
                    List<IClientObject> searchData = ((ClientObjectType) iClientObject).search(0, 1000, filterParams, null, false);
                    if (searchData.size() > 0) {
                        IClientObject clientObject = searchData.get(0);
                        data = clientObject.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                // Returns before hiding progress when the fragment is no longer available, so
                // bottomView is not touched after detach.
                if (!isAvailable()) return;
                if (bottomView != null) bottomView.setVisibility(View.GONE);
                super.onPostExecute(o);
                if (data != null && isAvailable()) {
                    getFragmentListener().onFragmentItemClick(new AlarmCommEvent(MciCommEvent.ALARM_SEARCH_ID, passCodeView.getPassCodeText(), data));
                } else {
                    Log.d(TAG, "data:" + data);
                    Bundle params200 = new Bundle();
                    params200.putString("alarm_code", passCodeView.getPassCodeText());
                    FEvent.log("alarm_code_no_result", params200);
                    if (errorText != null) {
                        errorText.setText(R.string.not_valid_alarm_code);
                        errorText.setVisibility(View.VISIBLE);
                        passCodeView.setError(true);
                        txt1.setTextColor(getResources().getColor(R.color.bg_gray));
                        txt1.setBackground(getResources().getDrawable(R.drawable.empty_dot_red));
                        txt2.setTextColor(getResources().getColor(R.color.bg_gray));
                        txt2.setBackground(getResources().getDrawable(R.drawable.empty_dot_red));
                        txt3.setTextColor(getResources().getColor(R.color.bg_gray));
                        txt3.setBackground(getResources().getDrawable(R.drawable.empty_dot_red));
                    }
                }
            }
        }.execute();

    }

    /**
     * Fills AlarmCodeTable from the server's MCI-AlarmCodes objects. It shows progress before the
     * work and hides it after the rows are handed to the table.
     */
    private class GetAlarmCodes extends AsyncTask<Void, Void, List<IClientObject>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (bottomView != null) bottomView.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<IClientObject> doInBackground(Void... voids) {
            List<IClientObject> itemList = null;
            AlarmCodeTable alarmCodeTable = new AlarmCodeTable();
            ClientObjectType clientObjectType = new ClientObjectType("MCI-AlarmCodes");
            try {

                // An empty table gets a full fetch capped at 1000 results. Otherwise only rows
                // whose LastModifiedTime is later than the newest stored date are fetched, capped
                // at 100000.
                if (alarmCodeTable.getCount(getActivity()) <= 0) {
                    itemList = clientObjectType.search(0, 1000, null, null, true);

                } else {
                    // Only fetch entries modified after the newest one stored locally
                    String utcDate = DateUtilsMci.getUtcDateTime(alarmCodeTable.getMaxDate(getActivity()));
                    Log.d(TAG, "doInBackground , UTC :" + utcDate);
                    List<FilterStatement> filterParams2 = new ArrayList<>();
                    FilterStatement filterStatement = new FilterStatement("LastModifiedTime", EOperator.GREATER_THAN, "%20" + utcDate);
                    filterParams2.add(filterStatement);
                    itemList = clientObjectType.searchWithFilterStatement(0, 100000, filterParams2, null, null, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return itemList;
        }

        @Override
        protected void onPostExecute(List<IClientObject> clientObjectList) {
            super.onPostExecute(clientObjectList);
            AlarmCodeTable alarmCodeTable = new AlarmCodeTable();
            // The list is passed on as returned, including null after a failed search or an empty
            // list when nothing changed.
            alarmCodeTable.addAlarmCode(getActivity(), clientObjectList);
            if (bottomView != null) bottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Re-authenticates, then starts GetAlarmCodes on success. A reported auth failure shows a
     * no-internet error whose tap calls this method again, so the user can retry any number of
     * times.
     */
    private void reauthAndGetData() {
        try {
            HalosysReAuth.reAuth(getActivity(), new HalosysReAuth.OnHalosysReAuth() {
                @Override
                public void success(HalosysResponse response) {
                    // Clears any error shown by an earlier failed attempt before downloading.
                    Utils.showError(getActivity(), false);
                    new GetAlarmCodes().execute();
                }

                @Override
                public void failed(HalosysResponse reAuthResponse, StatusEnum statusEnum) {
                    Log.d(TAG, "failed: ");
                    try {
                        // Skips the error display when the fragment is gone, because showError
                        // needs the activity.
                        if (!isAvailable())
                            return;
                        Utils.showError(getActivity(), true, R.string.no_internet, new DashboardActivity.OnErrorClickCallBack() {
                            @Override
                            public void onErrorClicked() {
                                Log.d(TAG, "failed , onErrorClicked: ");
                                reauthAndGetData();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JalvaliaException e) {
            Log.d(TAG, "reauthAndGetData , JalvaliaException:" + e.getMessage());
            e.printStackTrace();
            try {
                // When reAuth throws JalvaliaException, the server error's tap handler only logs,
                // so no retry follows from this path.
                Utils.showError(getActivity(), true, R.string.server_error, new DashboardActivity.OnErrorClickCallBack() {
                    @Override
                    public void onErrorClicked() {
                        Log.d(TAG, "reauthAndGetData , JalvaliaException , onErrorClicked:");
                    }
                });
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
    }


    /**
     * Searches the server for a single code and downloads any missing images for the results. It
     * then sends one ALARM_SEARCH_ID event per returned object, or shows the not-found display
     * when nothing comes back.
     */
    private void getAlarmCodeFromHalosys(String alarmCodeToBeSearch) {
        Log.d(TAG, "getAlarmCodeFromHalosys , alarmCodeToBeSearch :" + alarmCodeToBeSearch);
        new AsyncTask<String, Void, List<IClientObject>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (bottomView != null) bottomView.setVisibility(View.VISIBLE);
            }

            @Override
            protected List<IClientObject> doInBackground(String... strings) {
                List<IClientObject> iClientObjectList = null;
                ClientObjectType iClientObject = new ClientObjectType("MCI-AlarmCodes");
                try {
                    Map<String, Object> filterParams = new HashMap();
                    Log.d(TAG, "doInBackground , searched alarm code :" + strings[0]);
                    filterParams.put("AlarmCode", strings[0]);
                    // Only entries with AlarmStatus true match, in addition to the code and the
                    // device language.
                    filterParams.put("AlarmStatus", true);
                    filterParams.put("LanguageISOCode", Utils.getDeviceLanguage());
                    iClientObjectList = iClientObject.search(0, 1000, filterParams, null, true);

                    // The English retry runs only when the first search returns null; an empty
                    // list skips it and leads to the not-found display.
                    if (iClientObjectList == null) {
                        filterParams.put("AlarmCode", strings[0]);
                        filterParams.put("AlarmStatus", true);
                        filterParams.put("LanguageISOCode", "en");
                        iClientObjectList = iClientObject.search(0, 1000, filterParams, null, true);
                    }

                    if (iClientObjectList != null && iClientObjectList.size() > 0) {
                        for (IClientObject clientObject : iClientObjectList) {
                            Map<String, Object> alarmCodeObject = clientObject.getData();
                            if (alarmCodeObject != null) {
                                // ImageURL may hold several keys separated by commas. For example
                                // "a.png,,b.png" splits into three parts, and the empty middle
                                // part is skipped.
                                String urlTo = (alarmCodeObject.get("ImageURL") != null ? alarmCodeObject.get("ImageURL").toString() : "");
                                String[] urllst = urlTo.split(",");
                                for (int i = 0; i < urllst.length; i++) {
                                    if (!TextUtils.isEmpty(urllst[i])) {
                                        final File outputDir = FileUtils.getFilePathToDownloadImage(getActivity(), urllst[i]);
                                        // Each image is fetched only if no file exists yet at the
                                        // path computed for its key, so repeat searches reuse
                                        // earlier downloads.
                                        if (!outputDir.exists()) {
                                            // downloadImage only queues the work on a background
                                            // executor, so this task returns without waiting for
                                            // any image.
                                            downloadImage(urllst[i]);
                                        }
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Null when the search threw, so onPostExecute shows the not-found display.
                return iClientObjectList;
            }

            @Override
            protected void onPostExecute(List<IClientObject> objectList) {
                super.onPostExecute(objectList);
                // Progress is hidden before the results are examined, on both the match and the
                // miss path.
                if (bottomView != null) bottomView.setVisibility(View.GONE);
                // One AlarmCode and one ALARM_SEARCH_ID event is built for each returned object
                // that has data. Any field missing from the server data becomes an empty string.
                if (objectList != null && objectList.size() > 0) {
                    for (IClientObject clientObject : objectList) {
                        Map<String, Object> alarmCodeObject = clientObject.getData();
                        if (alarmCodeObject != null) {
                            AlarmCode alarmCode = new AlarmCode();
                            alarmCode.setAlarmCode(alarmCodeObject.get("AlarmCode") != null ? alarmCodeObject.get("AlarmCode").toString() : "");
                            alarmCode.setAlarmCodeId(alarmCodeObject.get("AlarmCodeId") != null ? alarmCodeObject.get("AlarmCodeId").toString() : "");
                            alarmCode.setAlarmStatus(alarmCodeObject.get("AlarmStatus") != null ? alarmCodeObject.get("AlarmStatus").toString() : "");
                            alarmCode.setAlarmTitle(alarmCodeObject.get("AlarmTitle") != null ? alarmCodeObject.get("AlarmTitle").toString() : "");
                            alarmCode.setAlarmType(alarmCodeObject.get("AlarmType") != null ? alarmCodeObject.get("AlarmType").toString() : "");
                            alarmCode.setCause(alarmCodeObject.get("Cause") != null ? alarmCodeObject.get("Cause").toString() : "");
                            alarmCode.setCriteria(alarmCodeObject.get("Criteria") != null ? alarmCodeObject.get("Criteria").toString() : "");
                            alarmCode.setDesc(alarmCodeObject.get("Description") != null ? alarmCodeObject.get("Description").toString() : "");
                            alarmCode.setImageUrl(alarmCodeObject.get("ImageURL") != null ? alarmCodeObject.get("ImageURL").toString() : "");
                            alarmCode.setLanguageIso(alarmCodeObject.get("LanguageISOCode") != null ? alarmCodeObject.get("LanguageISOCode").toString() : "");
                            alarmCode.setLastModifiedTime(alarmCodeObject.get("LastModifiedTime") != null ? alarmCodeObject.get("LastModifiedTime").toString() : "");
                            alarmCode.setName(alarmCodeObject.get("Name") != null ? alarmCodeObject.get("Name").toString() : "");
                            alarmCode.setPdfLink(alarmCodeObject.get("PDFLink") != null ? alarmCodeObject.get("PDFLink").toString() : "");
                            alarmCode.setTroubleShooting(alarmCodeObject.get("TroubleShooting") != null ? alarmCodeObject.get("TroubleShooting").toString() : "");
                            alarmCode.setVideoLink(alarmCodeObject.get("VideoLink") != null ? alarmCodeObject.get("VideoLink").toString() : "");
                            Log.d(TAG, "onClick , onPostExecute , alarmcode :" + alarmCode.getAlarmCode());

                            Map<String, Object> alarmData = new HashMap<>();

                            alarmData.put("alarmCode", alarmCode);

                            // Each event carries the code still in the keypad at delivery time,
                            // not the value searched.
                            if (isAvailable())
                                getFragmentListener().onFragmentItemClick(new AlarmCommEvent(MciCommEvent.ALARM_SEARCH_ID, passCodeView.getPassCodeText(), alarmData));
                        }
                    }
                } else {
                    // Reached for a null or empty result; the error display matches the offline
                    // and onSuccess misses.
                    Bundle params200 = new Bundle();
                    params200.putString("alarm_code", passCodeView.getPassCodeText());
                    FEvent.log("alarm_code_no_result", params200);
                    if (errorText != null) {
                        errorText.setText(R.string.not_valid_alarm_code);
                        errorText.setVisibility(View.VISIBLE);
                        passCodeView.setError(true);
                        txt1.setTextColor(getResources().getColor(R.color.bg_gray));
                        txt1.setBackground(getResources().getDrawable(R.drawable.empty_dot_red));
                        txt2.setTextColor(getResources().getColor(R.color.bg_gray));
                        txt2.setBackground(getResources().getDrawable(R.drawable.empty_dot_red));
                        txt3.setTextColor(getResources().getColor(R.color.bg_gray));
                        txt3.setBackground(getResources().getDrawable(R.drawable.empty_dot_red));
                    }
                }
            }
        }.execute(alarmCodeToBeSearch);
    }

    /**
     * Queues one image download on the shared background executor and returns at once, so callers
     * never block on the transfer.
     */
    private void downloadImage(final String aImage) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Downloads the key from the named bucket to the same path the existence check
                    // uses, so a finished download stops later searches from fetching it again.
                    AmazonS3Util.getTransferUtility(getActivity()).download(
                            "mci-dev-storage",
                            aImage,
                            FileUtils.getFilePathToDownloadImage(getActivity(), aImage));

                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Re-authenticates before the single-code server search, which uses the keypad text current
     * when authentication succeeds.
     */
    private void reauthAndGetAlarmCodeFromHalosys() {
        try {
            HalosysReAuth.reAuth(getActivity(), new HalosysReAuth.OnHalosysReAuth() {
                @Override
                public void success(HalosysResponse response) {
                    Utils.showError(getActivity(), false);
                    getAlarmCodeFromHalosys(passCodeView.getPassCodeText());
                }

                @Override
                public void failed(HalosysResponse reAuthResponse, StatusEnum statusEnum) {
                    Log.d(TAG, "failed: ");
                    try {
                        if (!isAvailable())
                            return;
                        // Tapping this error runs reauthAndGetData, which refreshes the whole code
                        // table rather than repeating the single-code search.
                        Utils.showError(getActivity(), true, R.string.server_error, new DashboardActivity.OnErrorClickCallBack() {
                            @Override
                            public void onErrorClicked() {
                                Log.d(TAG, "failed , onErrorClicked: ");
                                reauthAndGetData();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JalvaliaException e) {
            Log.d(TAG, "reauthAndGetData , JalvaliaException:" + e.getMessage());
            e.printStackTrace();
            try {
                // As in reauthAndGetData, tapping this server error only logs, so the user must
                // press Next again to retry.
                Utils.showError(getActivity(), true, R.string.server_error, new DashboardActivity.OnErrorClickCallBack() {
                    @Override
                    public void onErrorClicked() {
                        Log.d(TAG, "reauthAndGetData , JalvaliaException , onErrorClicked:");
                    }
                });
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
    }


    @Override
    public void onLoadFromStack() {

    }

    @Override
    public boolean handlingBack() {
        return false;
    }

    @Override
    public boolean handleBeforeModuleChange() {
        return false;
    }

    @Override
    public String onModuleChanging(int from, int to) {
        return null;
    }

    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> stack) {
        iBaseStack = stack;
    }
}
