/*
 * Builds a message type 37 request with the same layout as mode 01, but with mode byte 03 and an
 * all-zero size. It keeps the reply's status token on the instance and also passes it to LogModel.
 * Only the mode byte, the handler argument and the command identifier separate it from the mode 01
 * command.
 */
package com.bradavex.starcool.log.command;

import android.util.Log;

import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.utils.LogModel;

public class FlashLoadingDownloadToApplicationMode extends BaseCommand {

    public static final String REPLY_MESSAGE_TYPE = "B7";

    public static final String REPLY_MODE_THIRD = "03";

    private String replyCode;

    public String getReplyCode() {
        return replyCode;
    }

    public void setReplyCode(String replyCode) {
        this.replyCode = replyCode;
    }

    @Override
    public String getMessageType() {
        return "37";
    }

    @Override
    public void parseReply(String value) {
        Log.d("FlashToApplicationMode", "Reply:" + value );
        String[] split = value.split("-");
        // The status is the tenth dash-separated token. A shorter reply throws
        // ArrayIndexOutOfBoundsException, and LogModel keeps its earlier reply code.
        replyCode = ""+split[9];
        LogModel.setReplyCode(replyCode);
    }

    @Override
    public int getHandlerArg() {
        return ARG_FLASH_LOADING_DOWNLOAD_MODE_TO_APPLICATION_MODED;
    }

    @Override
    public void prepareIntermediateCommand(StringBuilder builder) {
        builder.append("20");//Sub Command
        builder.append("00");//Buil and Boot version
        builder.append("FF");//DSP0
        builder.append("FF");//DSP1
        builder.append("FF");//LCD
        builder.append("03");//TransfortToApplicationMode Flash type.
        // The four-byte size field is all zeros, as in mode 01.
        builder.append("00000000");//Pogramm Download Size
        builder.append("0000000000000000000000");//Password
    }

    @Override
    public String subMessage() {
        return "";
    }

    @Override
    public String mainMessage() {
        return "Software update (#37H)";
    }

    @Override
    public int commandInfo() {
        return CommandInfo.Commands.FLASH_LOADING_DOWNLOAD_MODE_TO_APPLICATION_MODE;
    }
}
