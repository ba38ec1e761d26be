/*
 * Builds the body of a message type 37 request with mode byte 01 and an all-zero download size,
 * and reads a status token from the reply. The reply code is stored on the instance and also
 * passed to LogModel, so other code can read the result without holding this command.
 */
package com.bradavex.starcool.log.command;

import android.util.Log;

import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.utils.LogModel;

public class FlashLoadingDownloadMode extends BaseCommand {

    public static final String REPLY_MESSAGE_TYPE = "B7";

    public static final String REPLY_MODE_FIRST = "01";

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
        Log.d("FlashLoadingDownload", "Reply:" + value );
        String[] split = value.split("-");
        // Takes the tenth dash-separated token. A reply with fewer than ten tokens throws
        // ArrayIndexOutOfBoundsException before LogModel is updated.
        replyCode = ""+split[9];
        LogModel.setReplyCode(replyCode);
    }

    @Override
    public int getHandlerArg() {
        return ARG_FLASH_LOADING_DOWNLOAD_MODE;
    }

    @Override
    public void prepareIntermediateCommand(StringBuilder builder) {
        builder.append("20");//Sub Command
        builder.append("00");//Buil and Boot version
        builder.append("FF");//DSP0
        builder.append("FF");//DSP1
        builder.append("FF");//LCD
        builder.append("01");//Flash Loading Download Mode
        // Mode 01 carries no size, so this four-byte field (eight hex characters) is sent as
        // zeros.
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
        return CommandInfo.Commands.FLASH_LOADING_DOWNLOAD_MODE;
    }
}
