package com.bradavex.starcool.log.command;

import android.util.Log;

import com.fasterxml.jackson.core.util.ByteArrayBuilder;
import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.utils.HexUtils;
import com.bradavex.starcool.log.utils.LogModel;
import com.bradavex.starcool.log.utils.ParserUtil;

/**
 * Sends the binary file in 128-byte blocks. LogModel's uploaded bin index is the block to send
 * next and advances once per reply.
 */
public class UploadFiles extends BaseCommand {

    public static final String REPLY_MESSAGE_TYPE = "B7";
    public static final String REPLY_MODE_FOURTH = "04";
    boolean isFinished = false;

    public boolean isFinished() {
        return isFinished;
    }
    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    private String replyCode;

    public String getReplyCode() {
        return replyCode;
    }

    public void setReplyCode(String replyCode) {
        this.replyCode = replyCode;
    }

    @Override
    public void parseReply(String value) {
        Log.d("UploadFiles", "Reply:" + value );
        int uploadBlockSize = 128;
        int sizeOfBinFile = LogModel.getSizeOfBinFile();//In bytes
        // Ceiling division: a 1000-byte file gives 7 full blocks plus 1 partial, so 8 blocks.
        int numberOfBlocks = sizeOfBinFile / uploadBlockSize;
        if(sizeOfBinFile%uploadBlockSize>0){
            numberOfBlocks = numberOfBlocks+1;
        }
        // The index moves only when a reply arrives, not when the command is built. Building again
        // before a reply sends the same block.
        LogModel.setUploadedBinIndex((LogModel.getUploadedBinIndex())+1);//Increment the upload bin file index when the reply is received
        // Finished once the index reaches the block count, for example 8 for a 1000-byte file.
        if(LogModel.getUploadedBinIndex()>=numberOfBlocks){
            setFinished(true);//When all the blocks are sended stop the process
        }
    }

    @Override
    public int getHandlerArg() {
        return ARG_FLASH_LOADING_UPLOAD_FILES;
    }

    @Override
    public void prepareIntermediateCommand(StringBuilder builder) {
        // The frame is sub command 10, a 3-byte offset least significant byte first, the length
        // 128 and then the data.
        builder.append("10");
        String offset = getOffset();
        // Without braces, only the offset append depends on this check. A null offset leaves the
        // offset out while length and data are still appended.
        if(offset!=null)
        builder.append(swapOffsetHex(offset));//offset
        builder.append(HexUtils.findHex(128));
        builder.append(getDataBytesToSend());
    }

    /**
     * This method used to get the offset of the current block in the binary data.
     * @return offset value in Hex format
     */
    public String getOffset(){
        int actualDataLength = 128;//In bytes
        int uploadedBinIndex = LogModel.getUploadedBinIndex();
        int sizeOfBinFile = LogModel.getSizeOfBinFile();//In bytes
        int numberOfBlocks = sizeOfBinFile / actualDataLength;
        if(sizeOfBinFile%actualDataLength>0){
            numberOfBlocks = numberOfBlocks+1;
        }
        // An index equal to the block count still yields an offset. Only larger indexes return
        // null.
        if(uploadedBinIndex<=numberOfBlocks){
            // For example, index 3 gives 384, which is "000180", sent as "800100".
            return getOffsetInHex(uploadedBinIndex*actualDataLength);
        }else{
            //Greater than number of blocks
            return null;
        }
    }
    /**
     * This method used to convert the offset value into HexString format left Padded Zero
     * @return HexString value of the offset
     */
    private String getOffsetInHex(int offset){
        String hexString = HexUtils.findHex(offset);
        // Pads to 6 digits, so offsets up to 0xFFFFFF fit. Longer strings are returned unchanged.
        if (hexString.length() == 6) {
            return hexString;
        } else {
            int diffCount = 6 - hexString.length();
            for (int i = 0; i < diffCount; i++) {
                hexString = "0" + hexString;
            }
            return hexString;
        }
    }

    /**
     * This method is used to reverse the byte order of the 3 byte offset.
     * @return HexString value.
     */
    private String swapOffsetHex(String offsetData){
        // Expects exactly 6 hex digits, split into three 2-char pieces.
        String[] charArray = ParserUtil.splitToNChar(offsetData, 2);
        return charArray[2]+charArray[1]+charArray[0];
    }

    /**
     * This method used to get the 128 bytes of the binary data form actual binary data.
     * This data send to the offset location.
     * @return Hex String data of 128 data bytes.
     */
    private String getDataBytesToSend(){
        byte[] uploadData = LogModel.getDataToUpload();
        int uploadedBinIndex = LogModel.getUploadedBinIndex();
        int actualDataLength = 128;//In bytes
        int offsetIndexInRealData = uploadedBinIndex*actualDataLength;//Offset value as index
        // endIndex is inclusive. For a 1000-byte file at index 7, the start is 896 and the end
        // 1023, which is clipped to 999, giving 104 bytes.
        int endIndex = offsetIndexInRealData+(actualDataLength-1);
        if (endIndex>=LogModel.getSizeOfBinFile()){
            endIndex = uploadData.length - 1;
        }
        Log.d("CurrentIndex",": "+uploadedBinIndex);
        Log.d("StartIndex",": "+offsetIndexInRealData);
        Log.d(" EndIndex",": "+endIndex);

        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder();
        for(int i = offsetIndexInRealData; i<=endIndex; i++){
            byteArrayBuilder.append(uploadData[i]);
        }
        String hexString = HexUtils.asHex(byteArrayBuilder.toByteArray());
        // 256 hex chars is a full block of 128 bytes at two digits each. Only the shorter last
        // block reaches the else branch.
        if (hexString.length() == 256) {
            return hexString;
        } else {
            int diffCount = 256 - hexString.length();
            for (int i = 0; i < diffCount; i++) {
                hexString = hexString + "0";
            }
            Log.d("UploadFile Data:-", hexString);
            return hexString;
        }
    }

    @Override
    public String subMessage() {
        // Matches the sub command byte written first in the frame.
        return "10";
    }

    @Override
    public String mainMessage() {
        return "UPLOAD Files (#37H)";
    }

    @Override
    public int commandInfo() {
        return CommandInfo.Commands.FLASH_LOADING_UPLOAD_FILES;
    }

    @Override
    public String getMessageType() {
        return "37";
    }

    @Override
    public int getTimeToExecute() {
        return 1000;
    }
}
