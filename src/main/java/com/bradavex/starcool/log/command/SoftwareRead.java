/*
 * Requests a software read with a body of four zero bytes and extracts the manufacturer, version,
 * software version and revision from the dash-separated reply for the getters.
 */
package com.bradavex.starcool.log.command;

import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.utils.HexUtils;

public class SoftwareRead extends BaseCommand {
    public static final String REPLY_MESSAGE_TYPE = "91";


    /**
     * These start empty rather than null, so their getters return text before any reply is parsed.
     */
    String softwareVersion = "";
    String softwareRevision = "";
    String manufacturerNo;
    String versionNo;

    @Override
    public String getMessageType() {
        return "11";
    }

    @Override
    public void parseReply(String value) {
        String[] split = value.split("-");
        // Tokens 3 and 4 are kept as raw hex pairs, without conversion.
        manufacturerNo = split[3];
        versionNo = split[4];
        StringBuilder builder = new StringBuilder();
        for (int i = 68; i <= 71; i++) {
            builder.append(split[i]);
        }
        // Tokens 68 to 71 inclusive are joined and passed to HexUtils.unHex. A reply needs at
        // least 75 tokens, or the parse throws partway through.
        softwareVersion = HexUtils.unHex(builder.toString());
        builder = new StringBuilder();
        for (int i = 73; i <= 74; i++) {
            builder.append(split[i]);
        }
        // If tokens 73 and 74 are both FF (in any letter case), the revision is reported as "00"
        // instead of being decoded. Token 72 is not read.
        if(builder.toString().equalsIgnoreCase("ffff")){
            softwareRevision = "00";
        } else {
            softwareRevision = HexUtils.unHex(builder.toString());
        }
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getManufacturerNo() {
        return manufacturerNo;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public String getSoftwareRevision() {
        return softwareRevision;
    }

    @Override
    public int getHandlerArg() {
        return ARG_SOFTWARE_READ;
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
        return "Software read (#11H)";
    }

    @Override
    public int commandInfo() {
        return CommandInfo.Commands.SOFTWARE_READ;
    }
}
