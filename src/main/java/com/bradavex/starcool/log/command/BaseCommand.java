/*
 * Base for framed commands exchanged through a UART service. build() assembles a hex string from
 * two sync bytes, the subclass's message type and the subclass's payload, then appends a
 * four-character CRC16 over everything after the sync bytes. Subclasses decode replies in
 * parseReply and report a handler argument and a commandInfo code, which other code uses to route
 * results. calculateCRC reads the builder that build() creates, so it only works during or after
 * build().
 */
package com.bradavex.starcool.log.command;

import android.util.Log;

import com.bradavex.starcool.database.dbmodels.ConnectionContainerModel;
import com.bradavex.starcool.log.MessageQueue;
import com.bradavex.starcool.log.crc.CRC16;
import com.bradavex.starcool.log.service.UARTService;

public abstract class BaseCommand {

    public static final int ARG_BLOCK_ZERO_READ = 100;
    public static final int ARG_SOFTWARE_READ = 101;
    public static final int ARG_HARDWARE_READ = 102;
    public static final int ARG_DYNAMIC_VALUE_READ = 103;
    public static final int ARG_USDA_CARGO_SENSOR_READ = 104;
    public static final int ARG_PREPARE_LOG_READ = 105;
    public static final int ARG_RETRIEVE_LOG_READ = 106;
    public static final int ARG_CHANGE_SYSTEM_SETUP = 107;
    public static final int ARG_FALLBACK_CHANGE_SYSTEM_SETUP = 108;
    public static final int ARG_FLASH_LOADING_DOWNLOAD_MODE = 109;
    public static final int ARG_FLASH_LOADING_DOWNLOAD_MODE_CMD_TYPE_TWO = 110;
    public static final int ARG_FLASH_LOADING_UPLOAD_FILES = 111;
    public static final int ARG_FLASH_LOADING_DOWNLOAD_MODE_TO_APPLICATION_MODED = 112;
    public static final int  ARG_PREPARE_HEADER = 12;
    public static final int ARG_FALLBACK_BAUD_RATE_READ = 16;
    public static final int ARG_BLE_BAUD_RATE_READ = 11;
    public static final int ARG_ERROR_DEVICE_UNREACHABLE = 15;
    public static final int ARG_ERROR_DISCONNECTED = 13;
    public static final int ARG_PREPARE_FILE = 14;
    /**
     * Each sync byte is two hex characters, so the first four characters of every frame are the
     * sync pair that calculateCRC skips.
     */
    public String sync1 = "16";
    public String sync2 = "16";
    StringBuilder stringBuilder;
    int value;
    protected MessageQueue messageQueue;
    ConnectionContainerModel connectionContainerModel;

    public int getTimeToExecute() {
        return 1000;
    }

    public ConnectionContainerModel getConnectionContainerModel() {
        return connectionContainerModel;
    }

    public void setConnectionContainerModel(ConnectionContainerModel connectionContainerModel) {
        this.connectionContainerModel = connectionContainerModel;
    }

    protected String calculateCRC(){
        // substring(4) drops the "1616" sync prefix, so the CRC covers only the message type and
        // payload. For BlockZeroRead the frame so far is "16167660111111", and the CRC input is
        // "7660111111".
        return CRC16.calCrc16(stringBuilder.toString().substring(4));
    }

    public String build() {
        // A fresh builder on each call lets build() run repeatedly without keeping earlier frames.
        stringBuilder = new StringBuilder();
        stringBuilder.append(sync1);
        stringBuilder.append(sync2);
        stringBuilder.append(getMessageType());
        prepareIntermediateCommand(stringBuilder);
        String crc = calculateCRC();
        // A CRC that is not exactly four characters would give a malformed frame, so building
        // stops with an exception instead of returning it.
        if (crc.length() != 4) {
            throw new IllegalArgumentException("CRC Calculation is Failed");
        }
        stringBuilder.append(crc);
        Log.d("Command", this + ": Final Command to write:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    public void send(UARTService.UARTBinder service){
        // Passes the command object itself to the binder rather than a built string.
        service.send(this);
    }


    public abstract void prepareIntermediateCommand(StringBuilder stringBuilder);

    public abstract String subMessage();

    public abstract String mainMessage();

    public abstract String getMessageType();

    public abstract void parseReply(String reply);

    public abstract int getHandlerArg();

    public abstract int commandInfo();

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void error(String error) {

    }
}
