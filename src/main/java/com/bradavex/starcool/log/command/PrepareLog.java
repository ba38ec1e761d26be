/*
 * Builds the sub-command 01 request of message type 77, with either an all-zero date section or a
 * from/to date range, and reads a block count from the reply. The count is stored on the instance
 * and in LogModel, where RetrieveLog reads it for its progress text. Callers set the date mode,
 * and for range mode both dates, before the body is built. The command allows 10000 as its
 * execution time.
 */
package com.bradavex.starcool.log.command;

import android.util.Log;

import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.utils.DateUtilsMci;
import com.bradavex.starcool.log.utils.HexUtils;
import com.bradavex.starcool.log.utils.LogModel;

public class PrepareLog extends BaseCommand {


    public static final String REPLY_MESSAGE_TYPE = "F7";
    public static final String REPLY_MESSAGE_SUB_COMMAND_0 = "01";
    int totalNoOfBlocks;
    private int dateTypeGp;
    private String fromDate;
    private String toDate;

    @Override
    public String getMessageType() {
        return "77";
    }

    @Override
    public void parseReply(String value) {
        Log.d("PrepareLog", "Reply:"+value);
        String[] split = value.split("-");
        // Token 6 comes before token 7 in the string handed to HexUtils.hexToDecimal, so token 6
        // is the leading byte.
        totalNoOfBlocks = HexUtils.hexToDecimal(split[6]+split[7]);
        LogModel.setTotalNoOfBlocks(totalNoOfBlocks);
        Log.d("PrepareLog", "**** totalNoOfBlocks:" + totalNoOfBlocks);
    }

    public int getTotalNoOfBlocks() {
        return totalNoOfBlocks;
    }

    @Override
    public int getHandlerArg() {
        return ARG_PREPARE_LOG_READ;
    }

    @Override
    public void prepareIntermediateCommand(StringBuilder builder) {
        builder.append("01");
        // Any value other than 0 selects range mode and needs fromDate and toDate set first. Mode
        // 0 fills both ten-character date fields with zeros.
        if (dateTypeGp == 0) {
            builder.append("01");
            builder.append("00");
            builder.append("0000000000");
            builder.append("0000000000");
        } else {
            builder.append("03");
            builder.append("00");
            builder.append(LogModel.prepareHexDate(DateUtilsMci.getDateStr(fromDate)));
            builder.append(LogModel.prepareHexDate(DateUtilsMci.getDateStr(toDate)));
        }
        // After the dates come this 00 byte and nineteen more from the loop: twenty zero bytes in
        // all.
        builder.append("00");
        for (int i = 0; i < 19; i++) {
            builder.append("00");
        }
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setDateTypeGp(int dateTypeGp) {
        this.dateTypeGp = dateTypeGp;

    }

    @Override
    public String subMessage() {
        return "";
    }

    @Override
    public String mainMessage() {
        return "Prepare Log (#77H sub command #01H)";
    }

    @Override
    public int commandInfo() {
        return CommandInfo.Commands.PREPARE_LOG_READ;
    }

    @Override
    public int getTimeToExecute() {
        return 10000;
    }
}
