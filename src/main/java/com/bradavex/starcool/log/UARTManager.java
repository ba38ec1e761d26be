/*
 * The manager first caches the RX and TX characteristics when it checks the service, then
 * registers onReceived for TX notifications during initialize; send writes to the cached RX.
 * Notification bytes pile up in one shared buffer until a reply is complete. The buffer and
 * totalCount are that state: setTotalCount switches to fixed-length chunk mode, and resetChunk
 * returns to CRC mode. Delivering a reply empties the buffer but leaves totalCount unchanged, so
 * only resetChunk clears it.
 */
package com.bradavex.starcool.log;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.bradavex.starcool.bluetooth.Checksum;
import com.bradavex.starcool.log.callback.UARTManagerCallbacks;
import com.bradavex.starcool.log.command.BaseCommand;
import com.bradavex.starcool.log.utils.HexUtils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.Request;

/**
 * The modem's UART over BLE (Nordic UART service): commands are written to RX as the bytes of
 * their hex text; notifications on TX are gathered until a whole telegram (sync bytes 16 16, then
 * opcode, body and a CRC that checks) or an "##" text answer is in, which goes to the callbacks as
 * dash-separated hex.
 */
public class UARTManager extends BleManager {
    private static final UUID UART_SERVICE_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID UART_RX_CHARACTERISTIC_UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID UART_TX_CHARACTERISTIC_UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");

    private final UARTManagerCallbacks mCallbacks;
    /**
     * Fragments from several notifications gather here. A telegram whose CRC does not check stays
     * in the buffer, and later notifications are appended to it.
     */
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    /**
     * These fields are filled by isRequiredServiceSupported and nulled in onServicesInvalidated;
     * send does nothing while RX is null.
     */
    private BluetoothGattCharacteristic mRXCharacteristic, mTXCharacteristic;
    /**
     * The manager only stores this command for callers and never reads it itself.
     */
    private BaseCommand baseCommand;
    /**
     * Bytes a chunked reply is expected to hold; 0 means the telegram's own CRC ends it.
     */
    private int totalCount;

    public UARTManager(final Context context, final UARTManagerCallbacks callbacks) {
        super(context);
        mCallbacks = callbacks;
    }

    @Override
    protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {
        final BluetoothGattService service = gatt.getService(UART_SERVICE_UUID);
        if (service != null) {
            mRXCharacteristic = service.getCharacteristic(UART_RX_CHARACTERISTIC_UUID);
            mTXCharacteristic = service.getCharacteristic(UART_TX_CHARACTERISTIC_UUID);
        }
        // The device is accepted only when both characteristics are non-null after the lookup.
        return mRXCharacteristic != null && mTXCharacteristic != null;
    }

    @Override
    protected void initialize() {
        // The callback is set before notifications are enabled, so notifications that arrive right
        // after enabling already reach onReceived.
        setNotificationCallback(mTXCharacteristic).with((device, data) -> onReceived(device, data.getValue()));
        enableNotifications(mTXCharacteristic).enqueue();
    }

    @Override
    protected void onServicesInvalidated() {
        mRXCharacteristic = null;
        mTXCharacteristic = null;
    }

    /**
     * This method is synchronized with resetBuffer and resetChunk, so a reset cannot interleave
     * with an append.
     */
    private synchronized void onReceived(BluetoothDevice device, byte[] value) {
        if (value == null) {
            return;
        }
        // A "##" answer is recognised only when the buffer is empty and the whole answer comes in
        // one notification. Such an answer is never buffered, e.g. bytes 23 23 41 arrive as text
        // "##A" and hex "23-23-41".
        if (buffer.size() == 0 && value.length > 1 && value[0] == '#' && value[1] == '#') {
            mCallbacks.onDataReceived(device, new String(value), mTXCharacteristic, dashed(value));
            return;
        }
        buffer.write(value, 0, value.length);
        byte[] all = buffer.toByteArray();
        // Five bytes is the smallest length checked: two leading bytes skipped, at least one
        // covered byte, and two CRC bytes. In chunk mode nothing is checked until totalCount bytes
        // are in.
        if (all.length < 5 || (totalCount > 0 && all.length < totalCount)) {
            return;
        }
        // The CRC covers the bytes between the first two and the last two. For a 7-byte buffer it
        // covers indices 2 to 4, and the result is compared with indices 5 and 6.
        byte[] crc = Checksum.INSTANCE.calculate(Arrays.copyOfRange(all, 2, all.length - 2));
        // In chunk mode the CRC is not required. Any extra bytes that came in the same
        // notification as the last chunk are delivered along with it.
        if (totalCount > 0 || (crc[0] == all[all.length - 2] && crc[1] == all[all.length - 1])) {
            buffer.reset();
            String reply = dashed(all);
            mCallbacks.onDataReceived(device, reply, mTXCharacteristic, reply);
        }
    }

    /**
     * Gives upper-case hex pairs joined by dashes, e.g. bytes 16 16 0A give "16-16-0A".
     */
    private static String dashed(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (String part : com.bradavex.starcool.log.utils.ParserUtil.splitToNChar(HexUtils.asHex(bytes), 2)) {
            if (builder.length() > 0) {
                builder.append('-');
            }
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Writes the command's telegram, split to the link's MTU.
     */
    public void send(final BaseCommand command) {
        // Before discovery or after invalidation the command is dropped, and no onDataSent
        // follows.
        if (mRXCharacteristic == null) {
            return;
        }
        final String text = command.build();
        // build() returns hex text, and its decoded pairs are what gets written. split() cuts the
        // write to the MTU, and onDataSent reports the hex text once the whole write is done.
        writeCharacteristic(mRXCharacteristic, HexUtils.hexStringToByteA(text), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                .split()
                .done(device -> mCallbacks.onDataSent(device, text))
                .enqueue();
    }

    public void setBaseCommand(BaseCommand baseCommand) {
        this.baseCommand = baseCommand;
    }

    public BaseCommand getBaseCommand() {
        return baseCommand;
    }

    public synchronized void resetBuffer() {
        buffer.reset();
    }

    /**
     * Call this after a chunked reply, because delivery empties the buffer but leaves totalCount
     * set.
     */
    public synchronized void resetChunk() {
        buffer.reset();
        totalCount = 0;
    }

    /**
     * The new value applies from the next notification on; 0 or less switches back to CRC checks.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean setMtu(int mtu) {
        requestMtu(mtu).enqueue();
        // Returns true without waiting, since the MTU request is only queued.
        return true;
    }

    public int getMtuInternal() {
        return getMtu();
    }

    public boolean requestConnectionPriorityInternal(int priority) {
        requestConnectionPriority(priority).enqueue();
        // Returns true without waiting, since the priority request is only queued.
        return true;
    }

    @Override
    public Request createBond() {
        return super.createBond();
    }
}
