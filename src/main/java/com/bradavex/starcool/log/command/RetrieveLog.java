/*
 * Requests log blocks with message type 77, sub-command 02, and stores each reply's payload in
 * LogModel under its start block number. Each parse first clears the failed and finished flags and
 * then sets at most one of them from the reply code. Callers must therefore check both flags after
 * every reply to decide whether to repeat, continue or stop. The next request asks for the same
 * block again while isSameBlock is set, and building that request clears the flag.
 */
package com.bradavex.starcool.log.command;

import android.util.Log;

import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.utils.LogModel;

public class RetrieveLog extends BaseCommand {

    public static final String REPLY_MESSAGE_TYPE = "F7";
    public static final String REPLY_MESSAGE_SUB_COMMAND_0 = "02";
    boolean retrieveFailed;
    boolean isFinished;
    int count=0;
    private boolean isSameBlock;
    /**
     * Holds the result of the latest LogModel.addToRetrieveLog call. A reply with code 00 or an
     * unknown code leaves it unchanged.
     */
    boolean dontIgnore=false;

    public boolean isDontIgnore() {
        return dontIgnore;
    }
    @Override
    public void parseReply(String value) {
        count++;
        Log.d("Block:- "+count+" ParceReply:- ", value );

        String[] split = value.split("-");
        setRetrieveFailed(false);
        setFinished(false);
        int errorcode;
        // Token 4 is the reply code. Tokens 5 and 6 are joined to form the key under which the
        // payload is stored.
        String replyCode = split[4];
        String StartBlockNO=split[5]+split[6];
        String NumberBlock=(split[7]+split[8]);
        switch (replyCode) {
            case "00":
                errorcode = 0;
                break;
            case "01":
                errorcode = 1;
                break;
            case "02":
                errorcode = 2;
                break;
            // An unknown code maps to -1, which matches no case below, so both flags stay false.
            default:
                errorcode = -1;
                break;
        }

        switch (errorcode) {
            case 0:
                // Block not delivered
                setRetrieveFailed(true);
                break;
            case 1: {
                StringBuilder builder = new StringBuilder();
                // Tokens 10 through 121 inclusive give 112 payload bytes. A shorter reply throws
                // with both flags left false.
                for (int i = 10; i <= 121; i++) {
                    builder.append(split[i]);
                }
                dontIgnore=LogModel.addToRetrieveLog(StartBlockNO, builder.toString());
            }
            break;
            case 2: {
                // Last block
                StringBuilder builder = new StringBuilder();
                for (int i = 10; i <= 121; i++) {
                    builder.append(split[i]);
                }
                dontIgnore=LogModel.addToRetrieveLog(StartBlockNO, builder.toString());
                setFinished(true);
            }

            break;
        }
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public boolean isRetrieveFailed() {
        return retrieveFailed;
    }

    public void setRetrieveFailed(boolean retrieveFailed) {
        this.retrieveFailed = retrieveFailed;
    }

    @Override
    public String getMessageType() {
        return "77";
    }

    @Override
    public int getHandlerArg() {
        return ARG_RETRIEVE_LOG_READ;
    }

    @Override
    public void prepareIntermediateCommand(StringBuilder builder) {
        builder.append("02");
        // A second byte of 02 repeats the block and 01 moves on. Clearing the flag here means each
        // setting sends only one repeat.
        if (isSameBlock()) {
            builder.append("02");
            getSameBlock(false);
        } else {
            builder.append("01");
        }
    }

    public boolean isSameBlock() {
        return isSameBlock;
    }

    public void getSameBlock(boolean isSameBlock) {
        this.isSameBlock = isSameBlock;
    }

    @Override
    public String subMessage() {
        int size = LogModel.getRetrieveResults().size();
        // Progress counts the stored results against the total block count recorded by PrepareLog.
        return "Fetched " + size + "/" + LogModel.getTotalNoOfBlocks() + " Blocks";
    }

    @Override
    public int commandInfo() {
        return CommandInfo.Commands.RETRIEVE_LOG_READ;
    }

    @Override
    public String mainMessage() {
        return "Retrieve Log Data (#77H sub command #02H)";
    }

    @Override
    public int getTimeToExecute() {
        return 1000;
    }

    public void prepareData(){
    }
}
