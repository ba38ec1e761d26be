/*
 * Shows the details of one alarm code in a recycler list and handles taps on its rows. The
 * arguments carry a serializable map that holds the AlarmCode model under "alarmCode", plus the
 * code string under "code"; both are read in onCreateView. Document and video rows open
 * InAppBrowserActivity, and the share row builds plain text from the model. A nested alarm
 * reference is looked up in the local alarm table and sent to the fragment listener as an
 * AlarmCommEvent. The stack methods keep the host's navigation stack and opt out of custom back
 * and module-change handling.
 */
package com.bradavex.starcool.fragments.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.componentkit.fragments.BaseRecyclerFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.activities.InAppBrowserActivity;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.AlarmItemViewModel;
import com.bradavex.starcool.adapter.viewmodel.ShareViewModel;
import com.bradavex.starcool.commevent.AlarmCommEvent;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.database.dbcontent.AlarmCodeTable;
import com.bradavex.starcool.model.AlarmCode;
import com.bradavex.starcool.presenters.AlarmDetailsPresenter;
import com.bradavex.starcool.stack.IAlarmStack;
import com.bradavex.starcool.stack.IDashboardStack;
import com.bradavex.starcool.util.FEvent;
import com.bradavex.starcool.util.IntentShare;
import com.bradavex.starcool.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class AlarmDetailsFragment extends BaseRecyclerFragment<AlarmDetailsPresenter, MciRecyclerAdapter> implements IAlarmStack, IDashboardStack {
    private final String TAG = AlarmDetailsFragment.class.getSimpleName();
    /**
     * Navigation stack set by the host through whichStack(Stack) and returned unchanged by
     * whichStack().
     */
    private Stack<BaseNavigationModel> iBaseStack;
    private HashMap<String, Object> data;
    /**
     * Set from the arguments and, on share, from the AlarmCode model. getShareLinkForAlarmCode
     * reads these fields, so they must be filled before it runs.
     */
    private Object alarmCode;
    private Object name;
    private Object pdfLink;
    private Object videoLink;
    Unbinder unbinder;

    public static AlarmDetailsFragment getInstance() {
        return new AlarmDetailsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alarm_details;
    }

    @Override
    public MciRecyclerAdapter newAdapterInstance() {
        // Every adapter gets the same listener, so all row callbacks go to the anonymous listener
        // below.
        MciRecyclerAdapter mAdapter = new MciRecyclerAdapter(mContext);
        mAdapter.setListener(listener);
        return mAdapter;
    }

    MciRecyclerAdapter.MciHolderInteractionListener listener = new MciRecyclerAdapter.MciHolderInteractionListener() {
        @Override
        public void onAlarmItemClick(AlarmItemViewModel modal) {
            // Unique id 1 marks a document row and 2 a video row; a tap on any other id does
            // nothing.
            if (modal.getUniqueId() == 1) {
                openFile(modal);
            } else if (modal.getUniqueId() == 2) {
                startVideo(modal);
            }
        }

        @Override
        public void onShareClick(ShareViewModel modal) {

            // Copies the model's fields into the fragment's fields because
            // getShareLinkForAlarmCode reads the fields, not the map. This also replaces the
            // alarmCode taken from the "code" argument.
            HashMap<String, Object> data = AlarmDetailsFragment.this.data;
            AlarmCode alarmCodeModel = (AlarmCode) data.get("alarmCode");
            alarmCode = alarmCodeModel.getAlarmCode();
            name = alarmCodeModel.getName();
            pdfLink = alarmCodeModel.getPdfLink();
            videoLink = alarmCodeModel.getVideoLink();
            // The subject is a string resource and the shared text is built by
            // getShareLinkForAlarmCode.
            IntentShare.shareContent(getContext(), "", getString(R.string.email_sub_alarm_code_details), getShareLinkForAlarmCode().toString(), null);
        }

        @Override
        public void onNestedAlarmClicked(String alarmCode) {
            super.onNestedAlarmClicked(alarmCode);
            Log.d(TAG, "onNestedAlarmClicked , nestedAlarmCode :" + alarmCode);
            AlarmCodeTable table = new AlarmCodeTable();
            // Strips every non-digit, then parses the rest and turns it back into a string, so
            // "E-012" becomes "012", then 12, then "12", with no leading zeros. A reference with
            // no digits makes parseInt throw.
            String keyCode = alarmCode.replaceAll("[^0-9]", "");

            // Looks up the code by numeric key and device language. A null result, or a model with
            // no code, ends the tap silently.
            AlarmCode code = table.getAlarmCode(getActivity(), String.valueOf(Integer.parseInt(keyCode)), Utils.getDeviceLanguage());
            if (code != null) {

                Object model = code.getAlarmCode();
                if (model != null) {
                    //open the details page
                    Map<String, Object> data = new HashMap<>();
                    data.put("alarmCode", code);
                    // The event is posted only while isAvailable() is true; otherwise the tap is
                    // dropped.
                    if (isAvailable()) {
                        getFragmentListener().onFragmentItemClick(new AlarmCommEvent(MciCommEvent.ALARM_SEARCH_ID, alarmCode, data));
                    }
                }
            }
        }
    };

    private void openFile(AlarmItemViewModel modal) {

        Bundle bundle = new Bundle();
        // Extension used by getFileNameFromTheUrl to name the document in the analytics event. A
        // guide type of "Videos", in any case, switches it.
        String fileExtension = ".pdf";

        if (modal.getGuideType().equalsIgnoreCase("Videos")) {
            fileExtension = ".mpo4";
        }

        bundle.putString("document_name", Utils.getFileNameFromTheUrl(modal.getLink(), fileExtension));
        FEvent.log("alarm_code_pdf_view", bundle);
        Intent intent = new Intent(mContext, InAppBrowserActivity.class);
        intent.putExtra("URL", modal.getLink());
        intent.putExtra("DOWNLOAD_GUIDE", false);
        // Whenever alarmCode is set, the file name is the code plus ".pdf"; otherwise it falls
        // back to "Alarm_code".
        intent.putExtra("fileName", alarmCode != null ? alarmCode.toString() + ".pdf" : "Alarm_code");
        intent.putExtra("isShareable", false);
        mContext.startActivity(intent);
    }

    private void startVideo(AlarmItemViewModel modal) {
        Intent intent = new Intent(mContext, InAppBrowserActivity.class);
        intent.putExtra("URL", modal.getLink());
        intent.putExtra("DOWNLOAD_GUIDE", false);
        // Unlike openFile, this path allows landscape, logs no analytics event and sends no file
        // name.
        intent.putExtra("IS_LANDSCAP_ALLOW", true);
        intent.putExtra("isShareable", false);
        mContext.startActivity(intent);
    }

    @Override
    protected AlarmDetailsPresenter initialisePresenter() {
        return new AlarmDetailsPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.setTitleSubTitle(getActivity(), -1, -1);
        // Required so that onPrepareOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept in unbinder and released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Without arguments, data and alarmCode stay null.
            data = (HashMap<String, Object>) getArguments().getSerializable("map");
            alarmCode = getArguments().getString("code");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must stay paired with the bind in onCreateView, because a binding that is unbound twice
        // throws.
        unbinder.unbind();
    }

    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> iBaseStack) {
        this.iBaseStack = iBaseStack;
    }

    @Override
    public void onLoadFromStack() {

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Log.d(TAG, "onPrepareOptionsMenu: ");

        // While this screen shows, the inbox action and its action view are hidden, along with the
        // dashboard's settings menu. The cast expects the host activity to be a DashboardActivity.
        MenuItem inbox = menu.findItem(R.id.action_inbox);
        if (inbox != null) {
            inbox.setVisible(false);
        }

        menu.findItem(R.id.action_inbox).getActionView().setVisibility(View.GONE);

        ((DashboardActivity) getActivity()).hideSettingsMenu();

        super.onPrepareOptionsMenu(menu);


    }

    private StringBuilder getShareLinkForAlarmCode() {
        // Example: code "12", name "Low pressure" and only a PDF link give the alarm-code label
        // followed directly by "12:", a newline, the name, a blank line, then the read-more label
        // and the link, each ending in a newline. Null values are appended as "null".
        StringBuilder shareData = new StringBuilder();
        shareData.append(getString(R.string.share_field_alarm_code));
        shareData.append(alarmCode + ":");
        shareData.append("\n");
        shareData.append(name);
        shareData.append("\n");
        shareData.append("\n");
        // A link section appears only when its link is non-empty. The value is cast to String
        // first, so a non-String value would throw ClassCastException.
        if (!TextUtils.isEmpty((String) pdfLink)) {
            shareData.append(getString(R.string.share_field_read_more));
            shareData.append("\n");
            shareData.append(pdfLink);
            shareData.append("\n");
        }
        if (!TextUtils.isEmpty((String) videoLink)) {
            shareData.append(getString(R.string.share_field_watch_video));
            shareData.append("\n");
            shareData.append(videoLink);
            shareData.append("\n");
        }
        return shareData;
    }


    /**
     * These four methods return defaults: no handling before a module change, no message while it
     * changes, no back handling, and the fragment is added to the stack.
     */
    @Override
    public boolean handleBeforeModuleChange() {
        return false;
    }

    @Override
    public String onModuleChanging(int fromModuleId, int toModuleId) {
        return null;
    }

    @Override
    public boolean handlingBack() {
        return false;
    }

    @Override
    public boolean skipAddingStack() {
        return false;
    }
}
