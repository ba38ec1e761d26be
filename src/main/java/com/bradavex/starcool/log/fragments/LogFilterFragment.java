/*
 * Collects log filter choices, a baud index from a spinner and either "prepare all" or a from/to
 * date range, and hands them to the fragment listener as a Bundle inside LogInfoComEvent 200.
 * Tapping a date field switches the radio group to the specific range and opens a date picker. In
 * that picker, each end of the range is bounded by the date already in the other field. The next
 * button checks that both dates are filled only when the specific range is chosen. The device,
 * service and message callbacks are left empty.
 */
package com.bradavex.starcool.log.fragments;

import android.app.DatePickerDialog;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.core.componentkit.fragments.BaseFragment;
import com.core.componentkit.ui.views.CompButton;
import com.bradavex.starcool.R;
import com.bradavex.starcool.log.command.BaseCommand;
import com.bradavex.starcool.log.command.BleBaudRate;
import com.bradavex.starcool.log.commevent.LogInfoComEvent;
import com.bradavex.starcool.log.service.UARTService;
import com.bradavex.starcool.log.utils.DateUtilsMci;
import com.bradavex.starcool.log.utils.IDeviceListener;
import com.bradavex.starcool.log.views.MciEditIconView;

import java.util.Calendar;

public class LogFilterFragment extends BaseFragment implements IDeviceListener {

    Spinner spinner;
    MciEditIconView from_date, to_date;
    RadioGroup date_type_gp;
    RadioButton prepare_all, specific;
    CompButton next;
    /**
     * Written only by the radio group listener. The next button reads the date views directly
     * instead of these strings.
     */
    String fromDate="",toDate="";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_log_filter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        spinner =(Spinner)view.findViewById(R.id.baud_spinner);
        date_type_gp =(RadioGroup)view.findViewById(R.id.date_type_gp);
        prepare_all =(RadioButton)view.findViewById(R.id.prepare_all);
        specific =(RadioButton)view.findViewById(R.id.specific);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The lambda reads from_date and to_date when it runs, not when it is set. They are
        // assigned further down in this method, before any user can tap a radio button.
        date_type_gp.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.prepare_all) {
                fromDate = "";
                toDate = "";
            }else
            {
                fromDate =from_date.getEditViewText();
                toDate =to_date.getEditViewText();
            }
        });
        // Same BleBaudRate.baudValues list as the info screen, so the position put in the bundle
        // indexes the same entries.
        ArrayAdapter aa=new ArrayAdapter(mContext,android.R.layout.simple_spinner_item, BleBaudRate.baudValues);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(aa);

        from_date = (MciEditIconView) view.findViewById(R.id.from_date);
        to_date = (MciEditIconView) view.findViewById(R.id.to_date);
        // Picking a date implies a specific range, so the radio buttons are switched before the
        // dialog opens.
        from_date.setOnEditIconViewListener((mciEditIconView, view1) -> {
            specific.setChecked(true);
            prepare_all.setChecked(false);
            showDateDialog(mciEditIconView);
        });
        to_date.setOnEditIconViewListener((mciEditIconView, view1) -> {
            specific.setChecked(true);
            prepare_all.setChecked(false);
            showDateDialog(mciEditIconView);
        });

        next = (CompButton) view.findViewById(R.id.next);
        next.setOnClickListener(v -> {
            // With "prepare all" no dates are required. The bundle below still carries whatever
            // text the date fields hold, which may be empty.
            if (date_type_gp.getCheckedRadioButtonId()==R.id.prepare_all){

            }else {
                if (TextUtils.isEmpty(from_date.getEditViewText())){
                    Toast.makeText(mContext, "Please enter FROM date", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(to_date.getEditViewText())){
                    Toast.makeText(mContext, "Please enter TO date", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            Bundle bundle=new Bundle();
            // For an ArrayAdapter the item id equals the position, so "baud" is the spinner index,
            // including 0.
            bundle.putInt("baud",(int)spinner.getSelectedItemId());
            bundle.putString("from",from_date.getEditViewText());
            bundle.putString("to",to_date.getEditViewText());
            // "dateTypeGp" is 1 for a specific range and 0 for prepare all.
            bundle.putInt("dateTypeGp", date_type_gp.getCheckedRadioButtonId() != R.id.prepare_all ? 1 :0);
            Log.e("Baud ",spinner.getSelectedItemId()+":Selected Baud:"+spinner.getSelectedItem().toString());
            // Event 200 carries the Bundle, which the listener reads through getBundle.
            getFragmentListener().onFragmentItemClick(new LogInfoComEvent(200,bundle));

        });

    }

    /**
     * The parameter from_date hides the field of the same name, so the field is reached as
     * this.from_date. The dialog opens on today's date. The chosen date is written as
     * day-month-year, with the month shifted by one because DatePicker months start at zero. For
     * example, dayOfMonth 5 and monthOfYear 2 give "05-03-" followed by the year.
     */
    public void showDateDialog(MciEditIconView from_date) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // set day of month , month and year value in the edit text
                    String dateString = String.format("%02d-%02d-%d", dayOfMonth, monthOfYear + 1, year);
                    from_date.setEditTextStr(dateString);

                }, mYear, mMonth, mDay);

        // When the TO field is picked and FROM is set, the FROM date becomes the earliest date
        // allowed. DateUtilsMci.getDateLong turns the text into the long that setMinDate takes.
        if (from_date.getId()==R.id.to_date && !TextUtils.isEmpty(this.from_date.getEditViewText())){

            long longDate= DateUtilsMci.getDateLong(this.from_date.getEditViewText());
            Log.d("Long","Date Long:"+longDate);
            datePickerDialog.getDatePicker().setMinDate(longDate);
        }

        // When the FROM field is picked and TO is set, the TO date becomes the latest date
        // allowed, so the range cannot be reversed.
        if (from_date.getId()==R.id.from_date && !TextUtils.isEmpty(to_date.getEditViewText())){

            long longDate= DateUtilsMci.getDateLong(to_date.getEditViewText());
            Log.d("Long","Date Long:"+longDate);
            datePickerDialog.getDatePicker().setMaxDate(longDate);
        }

        datePickerDialog.show();
    }

    @Override
    public void onServiceConnected(UARTService.UARTBinder mService) {
    }

    @Override
    public void onServiceDisconnected(UARTService.UARTBinder mService) {
    }

    @Override
    public void onHandleMessage(Message msg) {
    }

    @Override
    public BaseCommand getFirstCommand() {
        // Returns null, so this screen has no command to start the device exchange with.
        return null;
    }

    @Override
    public void onDeviceSelected(BluetoothDevice device, String name) {

    }

    @Override
    public void onDialogCanceled() {

    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {

    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {

    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {

    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {

    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {

    }

    @Override
    public boolean shouldEnableBatteryLevelNotifications(BluetoothDevice device) {
        return false;
    }

    @Override
    public void onBatteryValueReceived(BluetoothDevice device, int value) {

    }

    @Override
    public void onBondingRequired(BluetoothDevice device) {

    }

    @Override
    public void onBonded(BluetoothDevice device) {

    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {

    }

    @Override
    public void onDeviceNotSupported(BluetoothDevice device) {

    }
}
