package com.bradavex.starcool.log.command;

import android.util.Log;

import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.utils.HexUtils;
import com.bradavex.starcool.log.utils.LogModel;
import com.bradavex.starcool.log.utils.ParserUtil;

/**
 * This class used for the Flash Loading Download Mode communication of type 02.
 * This command includes the binary file size.
 */
public class FlashLoadingDownloadModeCmdTypeSecond extends BaseCommand {

    public static final String REPLY_MESSAGE_TYPE = "B7";

    public static final String REPLY_MODE_SECOND = "02";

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
        Log.d("FlashLoadingCmdSecond", "Reply:" + value );
        String[] split = value.split("-");
        // As in the mode 01 command, the reply needs at least 10 fields.
        replyCode = ""+split[9];//Reply code contains the fail and success code.
        LogModel.setReplyCode(replyCode);
    }

    @Override
    public int getHandlerArg() {
        return ARG_FLASH_LOADING_DOWNLOAD_MODE_CMD_TYPE_TWO;
    }

    @Override
    public void prepareIntermediateCommand(StringBuilder builder) {
        builder.append("20");//Sub Command
        builder.append("00");//Buil and Boot version
        builder.append("FF");//DSP0
        builder.append("FF");//DSP1
        builder.append("FF");//LCD
        builder.append("02");//Second communication type
        // The size is padded to 8 hex digits and then byte-reversed, so the least significant byte
        // goes first. For example, 1024 bytes becomes "00000400" and then "00040000".
        builder.append(swapBinFileSizeHex(getBinFileSizeInHex()));//Binary file size need to send
        builder.append("0000000000000000000000");//Password
    }

    @Override
    public String subMessage() {
        return "";
    }

    @Override
    public String mainMessage() {
        return "Software update Second CMD (#37H)";
    }

    @Override
    public int commandInfo() {
        return CommandInfo.Commands.FLASH_LOADING_DOWNLOAD_MODE_CMD_TYPE_TWO;
    }

    /**
     * This method used to convert the binary file size into HexString format left Padded Zero
     * @return HexString value of Binary file size
     */
    private String getBinFileSizeInHex(){
        // Left-pads with zeros to 8 digits (4 bytes). A value that already needs more than 8
        // digits is returned unchanged, because the loop count is then negative.
        String hexString = HexUtils.findHex(LogModel.getSizeOfBinFile());
        if (hexString.length() == 8) {
            return hexString;
        } else {
            int diffCount = 8 - hexString.length();
            for (int i = 0; i < diffCount; i++) {
                hexString = "0" + hexString;
            }
            return hexString;
        }
    }

    /**
     * <p> This method is used convert the 4 byte string value into opposite byte order
     *  eg :- Binary  size =1024  ie 400H ,here this is the hex format of size,
     *  we need to reverse the string by 2 chars form the 4 byte data
     *  Result form the method "swapBinFileSizeHex()" =00040000
     * </p>
     * @param fourByteData
     * @return HexString value.
     */
    private String swapBinFileSizeHex(String fourByteData){
        // Expects exactly 8 hex digits, split into four 2-char pieces. Fewer pieces make the index
        // lookup below throw.
        String[] charArray = ParserUtil.splitToNChar(fourByteData, 2);
        return charArray[3]+charArray[2]+charArray[1]+charArray[0];
    }
}
