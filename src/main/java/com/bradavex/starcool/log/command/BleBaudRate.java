/*
 * Sets the Bluetooth module's baud rate, or sends the bare baud command, using an AT text string
 * instead of a framed message. build() is overridden to hex-encode "##AT+BAUD" with an optional
 * index, with no sync bytes, payload or CRC. The static table maps the index strings "1" to "11"
 * to baud values, and parseReply uses it to turn the index in a reply back into a rate.
 */
package com.bradavex.starcool.log.command;

import android.util.Log;

import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.utils.HexUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public  class BleBaudRate extends BaseCommand {
    public static final String REPLY_MESSAGE_TYPE = "23";
    public static HashMap<String,String> baudRates = new HashMap<String,String>();
    String baudRate;
    String baudRateReply;
    public static String[] baudValues;
    int handlerArg = ARG_BLE_BAUD_RATE_READ;

    static {
        baudRates.put("1","1200");
        baudRates.put("2","2400");
        baudRates.put("3","4800");
        baudRates.put("4","9600");
        baudRates.put("5","19200");
        baudRates.put("6","38400");
        baudRates.put("7","57600");
        baudRates.put("8","115200");
        baudRates.put("9","230400");
        baudRates.put("10","460800");
        baudRates.put("11","921600");
        // One extra slot lets index 0 hold a prompt, so positions 1 to 11 line up with the map
        // keys; for example, baudValues[4] is "9600".
        baudValues = new String[baudRates.size() + 1];
        baudValues[0] = "Select Baud Rate";
        for (int i = 1; i <= baudRates.size(); i++) {
            baudValues[i] = baudRates.get(String.valueOf(i));
        }
    }

    public void setBaudRate(String baudRate) {
        this.baudRate = baudRate;
    }

    @Override
    public String build() {
        try {
            // "-1" sends the command without an index. setBaudRate must be called first, because a
            // null baudRate throws here.
            if (baudRate.equalsIgnoreCase("-1")){
                return HexUtils.stringToHex("##AT+BAUD");
            }
            return HexUtils.stringToHex("##AT+BAUD"+baudRate);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // An encoding failure yields an empty string instead of a command.
            return "";
        }
    }

    @Override
    public void prepareIntermediateCommand(StringBuilder stringBuilder) {

    }

    @Override
    public String subMessage() {
        return "";
    }

    @Override
    public String mainMessage() {
        return "Changing BLE baud rate";
    }

    @Override
    public String getMessageType() {
        // The base build() that would use this value is overridden here.
        return "-1";
    }

    @Override
    public void parseReply(String reply) {
        baudRateReply = reply;
        // The index must follow "=". For example, "+BAUD=4 OK" gives parts[1] "4 OK", which is
        // trimmed to "4" and mapped to "9600".
        String[] parts = baudRateReply.split("=");
        if (parts.length > 1){
            String baudReply = parts[1];
            if (baudReply.endsWith("OK")){
                baudReply = baudReply.split(" ")[0];
            }
            // An index missing from the table leaves baudRate null.
            baudRate = BleBaudRate.baudRates.get(baudReply);
        }else{
            // A reply without "=" gives the literal "Error" rather than null.
            baudRate = "Error";

        }

        Log.d("BleBaudRate", ": HEX: "+"reply:"+reply);
    }

    public String getBaudRate() {
        return baudRate;
    }

    @Override
    public int getHandlerArg() {
        return handlerArg;
    }

    public void setHandlerArg(int handlerArg) {
        this.handlerArg = handlerArg;
    }

    @Override
    public int commandInfo() {
        return CommandInfo.Commands.NONE;
    }
}
