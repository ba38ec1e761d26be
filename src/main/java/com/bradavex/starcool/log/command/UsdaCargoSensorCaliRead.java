/*
 * Sends sub-command 4F of message type 77 with four values taken from LogModel and reads four
 * values back from the reply. Each returned value is two reply tokens joined together and kept as
 * hex text without conversion.
 */
package com.bradavex.starcool.log.command;

import android.util.Log;

import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.utils.LogModel;

public class UsdaCargoSensorCaliRead extends BaseCommand {
    public static final String REPLY_MESSAGE_TYPE = "F7";
    public static final String REPLY_MESSAGE_SUB_COMMAND_0 = "4F";


    /**
     * All four stay null until a reply has been parsed.
     */
    String calibratedUsda1;
    String calibratedUsda2;
    String calibratedUsda3;
    String calibratedUsda4;


    @Override
    public String getMessageType() {
        return "77";
    }

    @Override
    public void parseReply(String value) {
        Log.d("SoftwareRead", "Reply:" + value );
        String[] split = value.split("-");
        StringBuilder builder = new StringBuilder();
        for (int i = 4; i <= 5; i++) {
            builder.append(split[i]);
        }
        // Tokens 4–5 form the first value, and the others use 6–7, 8–9 and 10–11. A reply with
        // fewer than twelve tokens throws after the earlier fields have already been overwritten.
        calibratedUsda1 = builder.toString();
        builder = new StringBuilder();
        for (int i = 6; i <= 7; i++) {
            builder.append(split[i]);
        }
        calibratedUsda2 = builder.toString();
        builder = new StringBuilder();
        for (int i = 8; i <= 9; i++) {
            builder.append(split[i]);
        }
        calibratedUsda3 = builder.toString();
        builder = new StringBuilder();
        for (int i = 10; i <= 11; i++) {
            builder.append(split[i]);
        }
        calibratedUsda4 = builder.toString();
    }

    public String getCalibratedUsda1() {
        return calibratedUsda1;
    }

    public String getCalibratedUsda2() {
        return calibratedUsda2;
    }

    public String getCalibratedUsda3() {
        return calibratedUsda3;
    }

    public String getCalibratedUsda4() {
        return calibratedUsda4;
    }

    @Override
    public int getHandlerArg() {
        return ARG_USDA_CARGO_SENSOR_READ;
    }

    @Override
    public void prepareIntermediateCommand(StringBuilder builder) {
        builder.append("4F"); // sub-command
        builder.append("FF");
        builder.append("00");
        // The four LogModel values are appended as they are, in order 1 to 4, with no padding or
        // length check, so their lengths decide the length of the body.
        builder.append(LogModel.getUsda1());
        builder.append(LogModel.getUsda2());
        builder.append(LogModel.getUsda3());
        builder.append(LogModel.getUsda4());
    }


    @Override
    public String subMessage() {
        return "";
    }

    @Override
    public String mainMessage() {
        return "USDA and Cargo Sensor Calibration (#77H)";
    }

    @Override
    public int commandInfo() {
        return CommandInfo.Commands.USDA_CARGO_SENSOR_READ;
    }
}
