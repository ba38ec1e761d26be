/*
 * Shows a screen for choosing whether to download the whole data log or only one day's entries,
 * then passes that choice to the host through the fragment listener. Checking the radio group
 * shows or hides the calendar. Checking "specific" calls setDatePicker, which sets the calendar's
 * range and picks a default day. The calendar listener and setDatePicker both write the chosen day
 * into mSelectedDate, which the OK handler reads. OK sends a DATA_LOG_DOWNLOAD_OK_PRESS event
 * carrying a Bundle, and Cancel sends a DASHBOARD_HISTORY_DETAIL event.
 */
package com.bradavex.starcool.fragments.dashboard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.CalendarView;
import android.widget.RadioGroup;

import com.core.componentkit.fragments.BaseRecyclerFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.ui.views.CompButton;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.log.utils.DateUtilsMci;
import com.bradavex.starcool.presenters.DataLogDownloadPresenter;
import com.bradavex.starcool.stack.IDashboardStack;
import com.bradavex.starcool.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;

public class DataLogDownloadFragment extends BaseRecyclerFragment<DataLogDownloadPresenter, MciRecyclerAdapter>
        implements IDashboardStack {
    CompButton ok;
    CompButton cancel;

    private CalendarView datePicker;
    private RadioGroup radioGrp;
    private Stack<BaseNavigationModel> iBaseStack;
    /**
     * An empty listener, attached to each adapter that newAdapterInstance builds.
     */
    MciRecyclerAdapter.MciHolderInteractionListener listener = new MciRecyclerAdapter.MciHolderInteractionListener() {
    };
    /**
     * Millisecond value that DateUtilsMci.getDateLong returns for a dd-MM-yyyy string. It is
     * written only by the calendar listener and by setDatePicker.
     */
    private long mSelectedDate;
    private static final String TAG = DataLogDownloadFragment.class.getSimpleName();
    public static DataLogDownloadFragment getInstance() {
        return new DataLogDownloadFragment();
    }
    private int mYear, mMonth, mDay;


    @Override
    public int getLayoutId() {
        return R.layout.fragement_data_log_download;
    }

    @Override
    public MciRecyclerAdapter newAdapterInstance() {
        MciRecyclerAdapter mciRecyclerAdapter = new MciRecyclerAdapter(getContext());
        mciRecyclerAdapter.setListener(listener);
        return mciRecyclerAdapter;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.setTitleSubTitle(getActivity(), R.string.btn_label_download_data_log, -1);
        setHasOptionsMenu(true);
        ok = view.findViewById(R.id.ok);
        datePicker = view.findViewById(R.id.datePicker);
        cancel = view.findViewById(R.id.cancel);
        radioGrp = view.findViewById(R.id.date_type_gp);
        ok.setText(getText(R.string.btn_ok));
        cancel.setText(getText(R.string.cancel));
        // The calendar stays hidden until the radio listener below sees "specific" checked.
        datePicker.setVisibility(View.GONE);


        ok.setOnClickListener((view1) -> {
            Bundle bundle = new Bundle();
            // The stored day goes out as dd-MM-yyyy, the form PrepareLog reads. It is the epoch's
            // day until a day is set, and choosing "prepare all" later does not reset it.
            bundle.putString("mSelectedDate", new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date(mSelectedDate)));
            // prepare_all maps to 0. Any other checked id maps to 1, including -1, which
            // RadioGroup returns when nothing is checked.
            bundle.putInt("dateTypeGp", (radioGrp.getCheckedRadioButtonId()
                    == R.id.prepare_all) ?
                    0 :
                    1);
            // The host receives the ENTRY_DATA_LOG type together with the bundle, so it can start
            // the download flow with both values.
            getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.DATA_LOG_DOWNLOAD_OK_PRESS, DashboardConnectingFragment.Types.ENTRY_DATA_LOG, bundle));
        });

        datePicker.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView gives a zero-based month, so 1 is added. For example, day 5, month
                // 0 and year Y become "05-01-Y", the same form that setDatePicker builds.
                String dateStr = String.format("%02d-%02d-%d", dayOfMonth, month + 1, (year));
                // Each tap on a day replaces the stored day, so the last tap before OK is the one
                // sent.
                mSelectedDate = DateUtilsMci.getDateLong(dateStr);
            }
        });

        radioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // An id matching neither case, such as -1 after the check is cleared, leaves the
                // calendar as it is.
                switch (i) {
                    case R.id.prepare_all:
                        datePicker.setVisibility(View.GONE);
                        break;
                    case R.id.specific:
                        datePicker.setVisibility(View.VISIBLE);
                        // Every time "specific" is checked, the range and the default day are
                        // worked out again from the current time, which discards any day picked
                        // earlier.
                        setDatePicker(new Date());
                        break;
                }
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike OK, this event carries no bundle, so nothing chosen on this screen is
                // passed on.
                getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.DASHBOARD_HISTORY_DETAIL, DashboardConnectingFragment.Types.ENTRY_INITIAL));
            }
        });
    }


    @Override
    public boolean handleBeforeModuleChange() {
        // Always false, so this fragment adds no step before a module change.
        return false;
    }

    @Override
    public void onLoadFromStack() {

    }

    @Override
    public String onModuleChanging(int previousModule, int nextModule) {
        return null;
    }

    @Override
    protected DataLogDownloadPresenter initialisePresenter() {
        return new DataLogDownloadPresenter();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Log.d(TAG, "onPrepareOptionsMenu: ");
        if (menu.findItem(R.id.action_inbox) != null) {
            menu.findItem(R.id.action_inbox).setVisible(false);
            menu.findItem(R.id.action_inbox).getActionView().setVisibility(View.GONE);
        }
        ((DashboardActivity) getActivity()).hideSettingsMenu();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean handlingBack() {
        // Always false, so this fragment never claims the back press.
        return false;
    }

    // Selectable range is one year back up to yesterday; the initial selection is two months back.
    public void setDatePicker(Date dVal) {
        Calendar beforeDateCal = Calendar.getInstance();
        beforeDateCal.setTime(dVal);
        // Each Calendar copies the time of day from dVal, so the minimum and maximum fall at that
        // same hour, a year back and one day back.
        beforeDateCal.add(Calendar.YEAR, -1);
        datePicker.setMinDate(beforeDateCal.getTimeInMillis());

        Calendar afterDateCal = Calendar.getInstance();
        afterDateCal.setTime(dVal);
        afterDateCal.add(Calendar.DAY_OF_MONTH, -1);
        datePicker.setMaxDate(afterDateCal.getTimeInMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dVal);
        // Calendar clamps the day when the target month is shorter. From the 31st of March, going
        // back two months gives the 31st of January, but from the 30th of April it gives the last
        // day of February.
        calendar.add(Calendar.MONTH, -2);
        datePicker.setDate(calendar.getTimeInMillis());

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // The day is rebuilt as a dd-MM-yyyy string and parsed again, so mSelectedDate gets the
        // same kind of value the calendar listener would give for the same day.
        String date = String.format("%02d-%02d-%d", calendar.get(Calendar.DAY_OF_MONTH), month + 1, year);
        mSelectedDate = DateUtilsMci.getDateLong(date);

    }

    @Override
    public Stack<BaseNavigationModel> whichStack() {
        // Returns the stack last passed to whichStack(Stack), or null if none has been passed yet.
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> iBaseStack) {
        this.iBaseStack = iBaseStack;
    }

    @Override
    public boolean skipAddingStack() {
        // False, so navigation keeps this screen on the dashboard stack.
        return false;
    }

}
