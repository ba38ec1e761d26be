/*
 * Requests a hardware read with a body of four zero bytes and extracts a serial number from the
 * reply, which callers then read through getSerialNo.
 */
package com.bradavex.starcool.log.command;

import android.util.Log;

import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.utils.HexUtils;

public class HardwareRead extends BaseCommand {
    public static final String REPLY_MESSAGE_TYPE = "81";

    /**
     * Stays null until a reply has been parsed.
     */
    String serialNo;

    @Override
    public String getMessageType() {
        return "01";
    }

    @Override
    public void parseReply(String value) {
        Log.d("HardwareRead", "Reply:" + value );
        String[] split = value.split("-");
        StringBuilder builder = new StringBuilder();
        // Serial number bytes
        for (int i = 27; i <= 42; i++) {
            builder.append(split[i]);
        }
        // Tokens 27 through 42 inclusive, sixteen byte pairs, are joined in order and passed to
        // HexUtils.unHex. A reply with fewer than 43 tokens throws and leaves serialNo unchanged.
        serialNo = HexUtils.unHex(builder.toString());
    }

    public String getSerialNo() {
        return serialNo;
    }

    @Override
    public int getHandlerArg() {
        return ARG_HARDWARE_READ;
    }

    @Override
    public void prepareIntermediateCommand(StringBuilder builder) {
        builder.append("00");
        builder.append("00");
        builder.append("00");
        builder.append("00");
    }

    @Override
    public String subMessage() {
        return "";
    }

    @Override
    public String mainMessage() {
        return "Hardware read (#01H)";
    }

    @Override
    public int commandInfo() {
        return CommandInfo.Commands.HARDWARE_READ;
    }
}
