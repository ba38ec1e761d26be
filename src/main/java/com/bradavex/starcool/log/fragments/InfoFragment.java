/*
 * Shows details read from a connected device through a UART service binder, and lets the user move
 * on once they have arrived. onDeviceReady clears the fields and queues a baud-rate command. Each
 * reply comes back through onHandleMessage, which fills one field and queues the next read, so the
 * fields fill in the order baud rate, container id, software details, serial number. The binder
 * arrives through onServiceConnected and is shared by the refresh button, the baud spinner and the
 * message handler. Connection callbacks rewrite the device text and clear the fields. The next
 * button is enabled only once the serial number arrives, and it then sends event 100 to the
 * fragment listener.
 */
package com.bradavex.starcool.log.fragments;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.core.componentkit.fragments.BaseFragment;
import com.core.componentkit.ui.views.CompButton;
import com.core.componentkit.utils.BaseCommEvent;
import com.bradavex.starcool.R;
import com.bradavex.starcool.log.MessageQueue;
import com.bradavex.starcool.log.command.BaseCommand;
import com.bradavex.starcool.log.command.BleBaudRate;
import com.bradavex.starcool.log.command.BlockZeroRead;
import com.bradavex.starcool.log.command.FlashLoadingDownloadMode;
import com.bradavex.starcool.log.command.FlashLoadingDownloadModeCmdTypeSecond;
import com.bradavex.starcool.log.command.FlashLoadingDownloadToApplicationMode;
import com.bradavex.starcool.log.command.HardwareRead;
import com.bradavex.starcool.log.command.SoftwareRead;
import com.bradavex.starcool.log.command.UploadFiles;
import com.bradavex.starcool.log.service.UARTService;
import com.bradavex.starcool.log.utils.HexUtils;
import com.bradavex.starcool.log.utils.IDeviceListener;
import com.bradavex.starcool.log.utils.LogModel;
import com.bradavex.starcool.log.utils.TimerUtil;

public class InfoFragment extends BaseFragment implements IDeviceListener {

    /**
     * Bound in onCreateView, except ble_device, which is bound in onViewCreated, so these fields
     * are null before the view exists.
     */
    TextView ble_device, container_id, ble_baud_rate, serial_no, software_revision, version_no, manufacturer_no;
    /**
     * refresh is bound in onCreateView and next in onViewCreated. resetUI and the
     * ARG_HARDWARE_READ case both depend on next being bound.
     */
    CompButton next,refresh;
    private Spinner spinner;
    /**
     * Null until onServiceConnected runs. Only the refresh button checks it, and the spinner and
     * onHandleMessage pass it on as it is.
     */
    private UARTService.UARTBinder mService;
    /**
     * Spinner position kept as text. "5" is the same index onDeviceReady sends, and the
     * ARG_BLE_BAUD_RATE_READ case resends whatever value is stored here.
     */
    String bleBaudRateSelected="5";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_info;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view from the base class is used to bind the read-out fields. ble_device, next and
        // the spinner are bound later, in onViewCreated.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ble_baud_rate = (TextView) view.findViewById(R.id.ble_baud_rate);
        container_id = (TextView) view.findViewById(R.id.container_id);
        serial_no = (TextView) view.findViewById(R.id.serial_no);
        software_revision = (TextView) view.findViewById(R.id.software_revision);
        version_no = (TextView) view.findViewById(R.id.version_no);
        manufacturer_no = (TextView) view.findViewById(R.id.manufacturer_no);
        refresh = (CompButton) view.findViewById(R.id.refresh);
        return view;
    }

    /**
     * The subject takes the container and controller ids from LogModel. The body is written as
     * HTML and converted with Html.fromHtml, so the <b> tags can render as bold. 30002 is the
     * request code returned to onActivityResult.
     */
    public void sendFileToEmail() {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse("mailto:")); // only email apps should handle this
        i.putExtra(Intent.EXTRA_SUBJECT, "StarView Logs for " + " Container ID: " + LogModel.getContainerId() + " Controller ID: " + LogModel.getControllerId());
        String emailTextBody = "\n" + "Container ID: " + "</b>" + " 98080808" + "\n"
                + "<b>" + "Controller ID: " + "</b>" + " " + "asdasdassdasd" + "</p>"
                + "<b>" + "Software Revision: " + "</b>" + 3135 + "</p>";
        i.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(emailTextBody));
        startActivityForResult(Intent.createChooser(i, "Send email..."), 30002);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        next = (CompButton) view.findViewById(R.id.next);

        // Stays disabled until the ARG_HARDWARE_READ case delivers the HardwareRead reply.
        next.setEnabled(false);
        // Runs the whole read chain again through onDeviceReady, using the device the binder
        // holds. Without a connected binder it only shows a toast.
        refresh.setOnClickListener(v -> {
            if (mService!=null && mService.isConnected()){
                onDeviceReady(mService.getBluetoothDevice());
            }else {
                Toast.makeText(mContext,"Device has not yet connected",Toast.LENGTH_SHORT).show();
            }
        });


        spinner=(Spinner)view.findViewById(R.id.baud_spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // A spinner reports position 0 when its adapter is first set. Position 0 is
                // skipped, so that initial report sends no command.
                if (position>0) {
                    try {
                        // Clears any pending timer before a new command is queued. onHandleMessage
                        // does the same before each of its branches.
                        TimerUtil.getInstance().cancelTimer();
                        MessageQueue messageQueue = new MessageQueue();
                        BleBaudRate bleBaudRate = new BleBaudRate();
                        // Stored so that a resend in the ARG_BLE_BAUD_RATE_READ case repeats this
                        // choice.
                        bleBaudRateSelected = String.valueOf(position);
                        bleBaudRate.setBaudRate(bleBaudRateSelected);
                        messageQueue.sendData(mService, bleBaudRate);
                    } catch (Exception e) {
                        // An exception from building or queuing the command is only printed, and
                        // the spinner keeps the new position.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Uses the same BleBaudRate.baudValues list as the filter screen, so the position sent
        // above indexes the same entries.
        ArrayAdapter adapter=new ArrayAdapter(mContext,android.R.layout.simple_spinner_item, BleBaudRate.baudValues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        ble_device = (TextView) view.findViewById(R.id.ble_device);

        next.setOnClickListener(
                v -> {
                    // Event 100 carries no data. The fragment listener decides what screen comes
                    // next.
                    getFragmentListener().onFragmentItemClick(new BaseCommEvent(100));

                });
    }

    @Override
    public BaseCommand getFirstCommand() {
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
        ble_device.setText("Connecting, please wait...");
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        ble_device.setText("Device Disconnected");
        // resetUI also disables next, so the user cannot move on from a disconnected device with
        // stale values.
        resetUI();

    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        ble_device.setText("Connection lost with the device");
        resetUI();
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {

    }

    /**
     * Writes "--" into each label's formatted string and disables next. serial_no takes the
     * controller_id string, the same one the ARG_HARDWARE_READ case fills.
     */
    private void resetUI()
    {
        ble_baud_rate.setText(getResources().getString(R.string.ble_baud_rate, "--"));
        container_id.setText(getResources().getString(R.string.container_id, "--"));
        manufacturer_no.setText(getResources().getString(R.string.manufacturer_no, "--"));
        version_no.setText(getResources().getString(R.string.version_no, "--"));
        software_revision.setText(getResources().getString(R.string.software_revision, "--"));
        serial_no.setText(getResources().getString(R.string.controller_id, "--"));
        next.setEnabled(false);

    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        // Clears old values first, so a refresh shows "--" until each reply in the chain arrives.
        resetUI();
        if (device!=null) {
            // set the device name
            ble_device.setText(device.getName());
            BleBaudRate bleBaudRate = new BleBaudRate();
            // The fixed index "5" is sent here without changing bleBaudRateSelected. A retry
            // therefore resends the last spinner choice, or the initial "5" if the spinner has
            // never been used.
            bleBaudRate.setBaudRate("5");
            MessageQueue messageQueue=new MessageQueue();
            messageQueue.sendData(mService,bleBaudRate);
        } else {
            // A null device means nothing is connected, so no command is sent.
            ble_device.setText("Not connected to BLE");
            Toast.makeText(mContext, "No BLE is connected", Toast.LENGTH_SHORT).show();
        }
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
        // A null or empty message falls back to a generic text. It names the device when one is
        // given and says "the device" otherwise.
        if (TextUtils.isEmpty(message)) {
            ble_device.setText("Error, while connecting to " + (device !=null? device.getName(): "the device"));
        } else {
            ble_device.setText(message);
        }
    }

    @Override
    public void onDeviceNotSupported(BluetoothDevice device) {
        ble_device.setText("Device is not supported");
    }

    @Override
    public boolean shouldEnableBatteryLevelNotifications(BluetoothDevice device) {
        return false;
    }

    @Override
    public void onServiceConnected(UARTService.UARTBinder mService) {
        // Every command this fragment sends uses this binder.
        this.mService=mService;

    }

    @Override
    public void onServiceDisconnected(UARTService.UARTBinder mService) {
        this.mService=mService;
    }

    /**
     * Every branch calls mService, so this must only run while the service is bound. On a resend
     * the same command is sent directly with send(). Otherwise msg.obj holds the filled-in command
     * and the next step goes through a MessageQueue. Order of the read chain:
     * ARG_BLE_BAUD_RATE_READ, then ARG_BLOCK_ZERO_READ, then ARG_SOFTWARE_READ, then
     * ARG_HARDWARE_READ.
     */
    @Override
    public void onHandleMessage(Message msg) {
        MessageQueue messageQueue = new MessageQueue();
        // The timer is cancelled even when arg1 matches no case. Since there is no default branch,
        // such a message is otherwise dropped.
        TimerUtil.getInstance().cancelTimer();
        // arg1 identifies the command, arg2 == RETRY means the command has to be resent
        switch (msg.arg1){
            case BaseCommand.ARG_BLE_BAUD_RATE_READ:
                if (msg.arg2 == UARTService.RETRY){
                    BleBaudRate bleBaudRate=new BleBaudRate();
                    bleBaudRate.setBaudRate(bleBaudRateSelected);
                    // A retry sends straight away with send() and does not go through a
                    // MessageQueue.
                    bleBaudRate.send(mService);
                }else {
                    // On a reply, msg.obj must hold a BleBaudRate, or the cast throws
                    // ClassCastException.
                    BleBaudRate bleBaudRate=(BleBaudRate) msg.obj;
                    ble_baud_rate.setText(getResources().getString(R.string.ble_baud_rate, bleBaudRate.getBaudRate()));
                    messageQueue.sendData(mService,new BlockZeroRead());
                }
                break;
            case BaseCommand.ARG_BLOCK_ZERO_READ:
                if (msg.arg2 == UARTService.RETRY){
                    new BlockZeroRead().send(mService);
                }else {
                    // Raises connection priority before the remaining reads of the chain are
                    // queued.
                    mService.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    SoftwareRead softwareRead = new SoftwareRead();
                    // The binder's MTU is appended to the container id. For example, an id C with
                    // MTU 247 shows as "C : MTU:247" inside the label's format.
                    container_id.setText(getResources().getString(R.string.container_id, ((BlockZeroRead)msg.obj).getContainerId()+" : MTU:"+mService.getMtu()));
                    messageQueue.sendData(mService, softwareRead);
                }
                break;
            case BaseCommand.ARG_SOFTWARE_READ:
                // Built before the branch because the retry path sends it. The reply path replaces
                // it with the object in msg.obj.
                SoftwareRead softwareRead = new SoftwareRead();
                if (msg.arg2 == UARTService.RETRY){
                    softwareRead.send(mService);
                }else{
                    softwareRead=(SoftwareRead)msg.obj;
                    manufacturer_no.setText(getResources().getString(R.string.manufacturer_no, softwareRead.getManufacturerNo()));
                    // The ": MTU:" suffix is added after the formatted string, so it appears after
                    // the whole label.
                    version_no.setText(getResources().getString(R.string.version_no, softwareRead.getVersionNo())+": MTU:"+mService.getMtu());
                    // The revision arrives hex-encoded and is decoded with HexUtils.unHex before
                    // it is shown.
                    String simpleSoftwareRevision= HexUtils.unHex(softwareRead.getSoftwareRevision());
                    software_revision.setText(getResources().getString(R.string.software_revision, ""+simpleSoftwareRevision));
                    HardwareRead hardwareRead = new HardwareRead();
                    messageQueue.sendData(mService, hardwareRead);
                }
                break;
            case BaseCommand.ARG_HARDWARE_READ:
                // As in the software case, this fresh object is sent only on retry. A reply uses
                // msg.obj instead.
                HardwareRead hardwareRead=new HardwareRead();
                if (msg.arg2 == UARTService.RETRY){
                    hardwareRead.send(mService);
                }else {
                    hardwareRead=(HardwareRead)msg.obj;
                    serial_no.setText(getResources().getString(R.string.controller_id, hardwareRead.getSerialNo()));
                    // Last step of the read chain. Enabling next here means the user can continue
                    // only after all four reads have succeeded.
                    next.setEnabled(true);
                }
                break;
            // The ARG_FLASH_LOADING_* cases start no chain. A reply raises priority and queues a
            // new command of the same type, and a resend repeats it directly.
            case BaseCommand.ARG_FLASH_LOADING_DOWNLOAD_MODE:
                if (msg.arg2 == UARTService.RETRY){
                    new FlashLoadingDownloadMode().send(mService);
                }else {
                    mService.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    FlashLoadingDownloadMode flashLoadingDownloadMode = new FlashLoadingDownloadMode();
                    messageQueue.sendData(mService, flashLoadingDownloadMode);

                }
                break;
            case BaseCommand.ARG_FLASH_LOADING_UPLOAD_FILES:
                if (msg.arg2 == UARTService.RETRY){
                    new UploadFiles().send(mService);
                }else {
                    mService.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    UploadFiles uploadFiles = new UploadFiles();
                    messageQueue.sendData(mService, uploadFiles);
                }
                break;
            case BaseCommand.ARG_FLASH_LOADING_DOWNLOAD_MODE_CMD_TYPE_TWO:
                if (msg.arg2 == UARTService.RETRY){
                    new FlashLoadingDownloadModeCmdTypeSecond().send(mService);

                }else {
                    mService.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    FlashLoadingDownloadModeCmdTypeSecond flashLoadingDownloadModeCmdTypeSecond = new FlashLoadingDownloadModeCmdTypeSecond();
                    messageQueue.sendData(mService, flashLoadingDownloadModeCmdTypeSecond);

                }
                break;
            case BaseCommand.ARG_FLASH_LOADING_DOWNLOAD_MODE_TO_APPLICATION_MODED:
                if (msg.arg2 == UARTService.RETRY){
                    new FlashLoadingDownloadToApplicationMode().send(mService);
                }else {
                    mService.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    FlashLoadingDownloadToApplicationMode flashLoadingDownloadToApplicationMode = new FlashLoadingDownloadToApplicationMode();
                    messageQueue.sendData(mService, flashLoadingDownloadToApplicationMode);
                }
                break;
        }
    }
}
