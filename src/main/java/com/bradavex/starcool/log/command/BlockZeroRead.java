/*
 * Reads block 0 and extracts a container number from the reply. The request uses message type 76
 * with payload 60 11 11 11. parseReply expects a dash-separated hex byte string and decodes bytes
 * 7 to 17 into text.
 */
package com.bradavex.starcool.log.command;

import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.utils.HexUtils;

public class BlockZeroRead extends BaseCommand {
    public static final String REPLY_MESSAGE_TYPE = "F6";

    String containerNoHex;
    String containerNo;

    @Override
    public String getMessageType() {
        return "76";
    }

    @Override
    public void parseReply(String reply) {
        String[] parts = reply.split("-");
        StringBuilder stringBuilder = new StringBuilder();
        // Indices 7 to 17 inclusive are eleven bytes. A reply with fewer than 18 parts throws
        // ArrayIndexOutOfBoundsException, which CommandFactory catches and prints.
        for (int i =  7; i <= 17; i++) {
            stringBuilder.append(parts[i]);
        }
        containerNoHex = stringBuilder.toString();
        containerNo = HexUtils.unHex(containerNoHex);
    }

    @Override
    public int getHandlerArg() {
        return ARG_BLOCK_ZERO_READ;
    }

    public String getContainerNoHex() {
        return containerNoHex;
    }

    public  String getContainerId() {
        return containerNo;
    }

    @Override
    public void prepareIntermediateCommand(StringBuilder stringBuilder) {
        stringBuilder.append("60");
        stringBuilder.append("11");
        stringBuilder.append("11");
        stringBuilder.append("11");
    }

    @Override
    public String subMessage() {
        return "";
    }

    @Override
    public String mainMessage() {
        return "Block 0 read (#76H)";
    }

    @Override
    public int commandInfo(){
        return CommandInfo.Commands.BLOCK_ZERO_READ;
    }
}
