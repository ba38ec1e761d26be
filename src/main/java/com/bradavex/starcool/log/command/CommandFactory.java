/*
 * Turns a dash-separated hex reply into the matching command object and passes parsed commands to
 * LogModel. getCommand picks a class from the message-type byte at index 2. For the F7 and B7
 * families it uses a second byte as well, then has the chosen object parse the whole reply.
 * handleResponse dispatches on a commandInfo code to the matching LogModel handler.
 */
package com.bradavex.starcool.log.command;

import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.utils.LogModel;

public class CommandFactory {

    public static BaseCommand getCommand(String reply){
        String[] parts = reply.split("-");
        BaseCommand bc = null;
        // An empty reply still splits into one element, so the reply needs at least three
        // dash-separated fields or the lookup at index 2 throws.
        if (parts.length > 0){
            // Index 2 follows the two sync bytes. The reply types shown are request types with the
            // high bit set: 76 is sent and F6 comes back, 13 gives 93, and 15 gives 95. So
            // "16-16-F6-..." selects BlockZeroRead.
            switch (parts[2]){
                case BlockZeroRead.REPLY_MESSAGE_TYPE:
                    bc =  new BlockZeroRead();
                    break;
                case "91":
                    bc =  new SoftwareRead();
                    break;
                case "81":
                    bc = new HardwareRead();
                    break;
                case DynamicValueRead.REPLY_MESSAGE_TYPE:
                    bc = new DynamicValueRead();
                    break;

                case BleBaudRate.REPLY_MESSAGE_TYPE:
                    bc = new BleBaudRate();
                    break;

                case ChangeSystemSetup.REPLY_MESSAGE_TYPE:
                    bc = new ChangeSystemSetup();
                    break;
                case "F7":
                    // F7 replies share one type, and byte 3 picks prepare-log, retrieve-log or
                    // cargo-sensor calibration; any other value leaves bc null.
                    switch (parts[3]){
                        case "01":
                            bc = new PrepareLog();
                            break;
                        case "02":
                            bc = new RetrieveLog();
                            break;
                        case "4F":
                            bc = new UsdaCargoSensorCaliRead();
                            break;

                    }
                    break;

                case "B7":
                    // B7 replies are chosen by byte 8, so the reply needs at least nine fields.
                    switch (parts[8]){
                        case "01":
                            bc = new FlashLoadingDownloadMode();
                            break;
                        case "02":
                            bc = new FlashLoadingDownloadModeCmdTypeSecond();
                            break;
                        case "03":
                            bc = new FlashLoadingDownloadToApplicationMode();
                            break;
                    }
                    // This check runs after the byte-8 switch, so a byte 3 of 10 overrides
                    // whatever that switch chose.
                    if (parts[3].equalsIgnoreCase("10")) {
                        bc = new UploadFiles();
                    }
                    break;


            }
            // Parse failures are printed and swallowed, so the caller can receive a command with
            // unset fields. For an unmatched type bc is null; the resulting NullPointerException
            // is caught here too, and null is returned.
            try{
                bc.parseReply(reply);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return bc;
    }

    /**
     * arg is a commandInfo() code, not a getHandlerArg() value. Codes with no case are ignored,
     * including NONE from BleBaudRate and ChangeSystemSetup.
     */
    public static void handleResponse(int arg, BaseCommand baseCommand) {
        switch (arg) {
            case CommandInfo.Commands.BLOCK_ZERO_READ:
                LogModel.handleBlockZeroRead(baseCommand);
                break;
            case CommandInfo.Commands.SOFTWARE_READ:
                LogModel.handleSoftwareRead(baseCommand);
                break;
            case CommandInfo.Commands.HARDWARE_READ:
                LogModel.handleHardwareRead(baseCommand);
                break;
            case CommandInfo.Commands.DYNAMIC_VALUE_READ:
                LogModel.handleDynamicValueRead(baseCommand);
                break;
            case CommandInfo.Commands.USDA_CARGO_SENSOR_READ:
                LogModel.handleCargoSensorRead(baseCommand);
                break;
            case CommandInfo.Commands.PREPARE_LOG_READ:
                LogModel.handlePrepareLog(baseCommand);
                break;
            case CommandInfo.Commands.RETRIEVE_LOG_READ:
                LogModel.handleRetrieveLog(baseCommand);
                break;
            case CommandInfo.Commands.FLASH_LOADING_DOWNLOAD_MODE:

                LogModel.handleFlashLoading(baseCommand);
                break;
            case CommandInfo.Commands.FLASH_LOADING_DOWNLOAD_MODE_CMD_TYPE_TWO:
                LogModel.handleFlashLoadingSecond(baseCommand);
                break;
            case CommandInfo.Commands.FLASH_LOADING_DOWNLOAD_MODE_TO_APPLICATION_MODE:
                LogModel.handleFlashLoadingToApplication(baseCommand);
                break;
            case CommandInfo.Commands.FLASH_LOADING_UPLOAD_FILES:

                LogModel.handleUploadFile(baseCommand);
                break;
        }
    }
}
