/*
 * Sends message type 15 with a payload of 02 00 00 00, 42 bytes of FF, three 00 bytes and a
 * one-byte bit mask that defaults to 01. The handler argument can be replaced, so the same frame
 * can report under a different argument. parseReply logs the reply and keeps nothing from it.
 */
package com.bradavex.starcool.log.command;

import android.util.Log;

import com.bradavex.starcool.log.CommandInfo;

public class ChangeSystemSetup extends BaseCommand {
    public static final String REPLY_MESSAGE_TYPE = "95";
    private String bitMask = "01";
    int handlerArg = ARG_CHANGE_SYSTEM_SETUP;

    @Override
    public String getMessageType() {
        return "15";
    }

    @Override
    public void parseReply(String reply) {
        Log.d("ChangeSystemSetup", "Reply:"+reply);
        String[] parts = reply.split("-");

    }

    @Override
    public int getHandlerArg() {
        return handlerArg;
    }

    public void setHandlerArg(int handlerArg) {
        this.handlerArg = handlerArg;
    }

    @Override
    public void prepareIntermediateCommand(StringBuilder stringBuilder) {
        stringBuilder.append("02");
        stringBuilder.append("00");
        stringBuilder.append("00");
        stringBuilder.append("00");
        // This writes 42 FF bytes, or 84 characters, so the payload totals 4 + 42 + 4 = 50 bytes;
        // changing this count changes the frame length.
        for (int i = 0; i < 42; i++) {
            stringBuilder.append("FF");
        }
        stringBuilder.append("00");
        stringBuilder.append("00");
        stringBuilder.append("00");
        stringBuilder.append(bitMask);
    }

    /**
     * The mask is appended as-is as the last payload characters, after the three 00 bytes.
     */
    public void setBitMask(String bitMask) {
        this.bitMask = bitMask;
    }

    @Override
    public String subMessage() {
        return "";
    }

    @Override
    public String mainMessage() {
        return "Change System Setup 0x15 - 2";
    }

    @Override
    public int commandInfo() {
        return CommandInfo.Commands.NONE;
    }
}
