/*
 * Reads live values using message type 13 with an all-zero four-byte payload. parseReply splits
 * the dash-separated reply and keeps four two-byte USDA fields and a five-byte trip-start field as
 * raw hex. It then converts twenty two-byte alarm words into decimal codes. The codes live in a
 * static list, so each parse replaces the list that getAlarmCodes returns on every instance.
 */
package com.bradavex.starcool.log.command;

import android.util.Log;

import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.utils.HexUtils;

import java.util.ArrayList;

public class DynamicValueRead extends BaseCommand {
    public static final String REPLY_MESSAGE_TYPE = "93";
    /**
     * Static and rebuilt by each handleAlarmCode call, so it holds only the most recent reply's
     * codes, shared by all instances.
     */
    private static ArrayList<String> alarmCodesDecimals;

    String usda1;
    String usda2;
    String usda3;
    String usda4;
    String lastTripStart;

    @Override
    public String getMessageType() {
        return "13";
    }

    @Override
    public void parseReply(String reply) {
        Log.d("DynamicValueRead", "Reply:"+reply);
        String[] parts = reply.split("-");

        StringBuilder tripStart = new StringBuilder();
        // Bytes 95 to 99 inclusive are joined without separators. The reply needs at least 100
        // fields, or this loop throws before any other field is set.
        for (int i =  95; i <= 99; i++) {
            tripStart.append(parts[i]);
        }
        lastTripStart = tripStart.toString();

        StringBuilder usda1StrBuilder = new StringBuilder();
        // Each USDA field joins two consecutive bytes; for example, parts 15 "01" and 16 "F4" give
        // "01F4".
        for (int i =  15; i <= 16; i++) {
            usda1StrBuilder.append(parts[i]);
        }
        usda1 = usda1StrBuilder.toString();

        StringBuilder usda2StrBuilder = new StringBuilder();
        for (int i =  17; i <= 18; i++) {
            usda2StrBuilder.append(parts[i]);
        }
        usda2 = usda2StrBuilder.toString();

        StringBuilder usda3StrBuilder = new StringBuilder();
        for (int i =  19; i <= 20; i++) {
            usda3StrBuilder.append(parts[i]);
        }
        usda3 = usda3StrBuilder.toString();

        StringBuilder usda4StrBuilder = new StringBuilder();
        for (int i =  21; i <= 22; i++) {
            usda4StrBuilder.append(parts[i]);
        }
        usda4 = usda4StrBuilder.toString();

        ArrayList<String> alarmCodes = new ArrayList<>();
        // i steps by 2 from 54 to 92, pairing bytes 54 to 93 into 20 words.
        for (int i =  54; i <= 93; i = i+2) {
            StringBuilder alarmCode = new StringBuilder();
            alarmCode.append(parts[i]);
            alarmCode.append(parts[i+1]);
            Log.d("AlarmCode:-", "adding Alarm: "+alarmCode.toString());
            alarmCodes.add(alarmCode.toString());
        }
         handleAlarmCode(alarmCodes);
    }

    public static ArrayList<String> handleAlarmCode(ArrayList<String> alarmCodes) {
        alarmCodesDecimals = new ArrayList<>();
        for (int i = 0; i < alarmCodes.size(); i++) {
            // substring(6) keeps what follows the first six binary digits. For a 16-digit form of
            // "0405", 0000010000000101, that leaves the low ten bits 0000000101, which is 5.
            String binaryAlarm = HexUtils.getBinaryNo(alarmCodes.get(i), 16).substring(6);
            Log.d("Binary", "Alarms Binary:" + binaryAlarm);
            int alarmDecimal = Integer.parseInt(binaryAlarm, 2);
            Log.d("Decimal", "Alarms Decimal:" + alarmDecimal);
            alarmCodesDecimals.add(String.valueOf(alarmDecimal));
        }
        return alarmCodesDecimals;
    }

    public  ArrayList<String> getAlarmCodes() {
        return alarmCodesDecimals;
    }

    public String getUsda1() {
        return usda1;
    }

    public String getUsda2() {
        return usda2;
    }

    public String getUsda3() {
        return usda3;
    }

    public String getUsda4() {
        return usda4;
    }

    public String getFromReply(int start, int end, String reply) {
        // start is inclusive and end exclusive, counted in characters of the raw reply string
        // rather than in its dash-split bytes.
        return reply.substring(start, end);
    }

    public String getLastTripStart() {
        return lastTripStart;
    }

    @Override
    public int getHandlerArg() {
        return ARG_DYNAMIC_VALUE_READ;
    }

    @Override
    public void prepareIntermediateCommand(StringBuilder stringBuilder) {
        stringBuilder.append("00");
        stringBuilder.append("00");
        stringBuilder.append("00");
        stringBuilder.append("00");
    }

    @Override
    public String subMessage() {
        return "";
    }

    @Override
    public String mainMessage() {
        return "Dynamic values read (#13H)";
    }

    @Override
    public int commandInfo() {
        return CommandInfo.Commands.DYNAMIC_VALUE_READ;
    }
}
