/*
 * Holds the static command plan that CommandHandler walks: a caller-chosen array of command ids
 * with a uniqueId, plus one listener for progress, completion, exit and errors. next and previous
 * find a neighbour of a command in that array. They return NONE when the array is unset, the id is
 * absent, or it sits at the matching end. getCommand turns an id into a new command object, and
 * Commands holds the int ids, which lint checks through the Type annotation.
 */
package com.bradavex.starcool.log;

import android.support.annotation.IntDef;
import android.util.Log;

import com.bradavex.starcool.log.command.BaseCommand;
import com.bradavex.starcool.log.command.BlockZeroRead;
import com.bradavex.starcool.log.command.DynamicValueRead;
import com.bradavex.starcool.log.command.FlashLoadingDownloadMode;
import com.bradavex.starcool.log.command.FlashLoadingDownloadModeCmdTypeSecond;
import com.bradavex.starcool.log.command.FlashLoadingDownloadToApplicationMode;
import com.bradavex.starcool.log.command.HardwareRead;
import com.bradavex.starcool.log.command.PrepareLog;
import com.bradavex.starcool.log.command.RetrieveLog;
import com.bradavex.starcool.log.command.SoftwareRead;
import com.bradavex.starcool.log.command.UploadFiles;
import com.bradavex.starcool.log.command.UsdaCargoSensorCaliRead;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommandInfo {

    /**
     * Handed back in onCommandExit, so the caller can tell which sequence ended.
     */
    private static int uniqueId;
    /**
     * setCommands stores the array reference itself, so later writes to that array change the
     * plan.
     */
    private static int[] commands;
    /**
     * One static listener for every sequence. Replacing it mid-sequence sends the remaining
     * callbacks to the new one.
     */
    private static onCommandsListener onExitCommandListener;
    /**
     * Every id except INIT. Walked by next, it reaches EXIT_COMMAND right after RETRIEVE_LOG_READ,
     * where CommandHandler ends the sequence.
     */
    public static int[] DEFAULT_COMMANDS = {
            Commands.BLOCK_ZERO_READ,
            Commands.SOFTWARE_READ,
            Commands.HARDWARE_READ,
            Commands.DYNAMIC_VALUE_READ,
            Commands.USDA_CARGO_SENSOR_READ,
            Commands.PREPARE_LOG_READ,
            Commands.RETRIEVE_LOG_READ,
            Commands.EXIT_COMMAND,
            Commands.NONE,
            Commands.FLASH_LOADING_DOWNLOAD_MODE,
            Commands.FLASH_LOADING_DOWNLOAD_MODE_CMD_TYPE_TWO,
            Commands.FLASH_LOADING_DOWNLOAD_MODE_TO_APPLICATION_MODE,
            Commands.FLASH_LOADING_UPLOAD_FILES,
    };


    public interface onCommandsListener {
        /**
         * Progress of the given command
         */
        void onCommandProgress(int command, Object... args);

        /**
         * Complete command
         *
         * @return false to stop the remaining commands
         */
        boolean onCommandComplete(int command);

        /**
         * Called when the command sequence exits
         *
         * @param uniqueId id set with the commands list
         */
        void onCommandExit(int uniqueId);

        /**
         * replyCode is the device's reply code. CommandHandler also calls this with "00" after
         * four upload retries.
         */
        void onError(int command, String replyCode);
    }


    /**
     * @param commands pass the commands list
     */
    public static void setCommands(int uniqueId, @Commands.Type int... commands) {
        // Calling with no ids stores an empty array, after which next and previous return NONE for
        // every id.
        CommandInfo.uniqueId = uniqueId;
        CommandInfo.commands = commands;
    }

    public static int getUniqueId() {
        return uniqueId;
    }

    /**
     * @return Returns the list of Commands set by set Commands
     */
    public static int[] getCommands() {
        return commands;
    }

    /**
     * @return would return the Command after <b>ranCommand</b>
     */
    public static @Commands.Type
    int next(int ranCommand) {
        int returnCommand = Commands.NONE;
        if (CommandInfo.getCommands() == null) {
            Log.e("Error", "Please set the commands list");
            return Commands.NONE;
        }
        // Example: with {2001, 2002, 2008}, next(2001) gives 2002 and next(2008) gives NONE
        // because 2008 is last. For a duplicated id, the first match wins.
        for (int i = 0; i < CommandInfo.getCommands().length; i++) {
            if (CommandInfo.getCommands()[i] == ranCommand && i + 1 < CommandInfo.getCommands().length) {
                returnCommand = CommandInfo.getCommands()[i + 1];
                break;
            }
        }
        Log.e("Next", "Next Command would be: " + returnCommand);
        return returnCommand;
    }

    /**
     * @return would return the Command before <b>ranCommand</b>
     */
    public static @Commands.Type
    int previous(int ranCommand) {
        int returnCommand = Commands.NONE;
        if (CommandInfo.getCommands() == null) {
            Log.e("Error", "Please set the commands list");
            return Commands.NONE;
        }
        // Example: with {2001, 2002, 2008}, previous(2002) gives 2001 and previous(2001) gives
        // NONE because i must be above zero.
        for (int i = 0; i < CommandInfo.getCommands().length; i++) {
            if (CommandInfo.getCommands()[i] == ranCommand && i <= CommandInfo.getCommands().length && i > 0) {
                returnCommand = CommandInfo.getCommands()[i - 1];
                break;
            }
        }
        Log.e("Previous", "Previous Command would be: " + returnCommand);
        return returnCommand;
    }


    /**
     * set the Listener for CallBacks from CommandHandler
     */
    public static void setOnCommandListener(onCommandsListener onOnExitCommandListener) {
        CommandInfo.onExitCommandListener = onOnExitCommandListener;
    }

    /**
     * @return would return concrete listener instance.
     */
    public static onCommandsListener getOnCommandListener() {
        return CommandInfo.onExitCommandListener;
    }


    /**
     * Each call returns a new instance. Ids without a case, such as INIT, EXIT_COMMAND and NONE,
     * give null.
     */
    public static BaseCommand getCommand(int nextCommand) {
        BaseCommand command = null;
        switch (nextCommand) {

            case Commands.BLOCK_ZERO_READ:
                command = new BlockZeroRead();
                break;

            case Commands.SOFTWARE_READ:
                command = new SoftwareRead();
                break;

            case Commands.HARDWARE_READ:
                command = new HardwareRead();
                break;

            case Commands.DYNAMIC_VALUE_READ:
                command = new DynamicValueRead();
                break;

            case Commands.USDA_CARGO_SENSOR_READ:
                command = new UsdaCargoSensorCaliRead();
                break;

            case Commands.PREPARE_LOG_READ:
                command = new PrepareLog();
                break;

            case Commands.RETRIEVE_LOG_READ:
                command = new RetrieveLog();
                break;

            case Commands.FLASH_LOADING_DOWNLOAD_MODE:
                command = new FlashLoadingDownloadMode();
                break;

            case Commands.FLASH_LOADING_DOWNLOAD_MODE_CMD_TYPE_TWO:
                command = new FlashLoadingDownloadModeCmdTypeSecond();
                break;

            case Commands.FLASH_LOADING_DOWNLOAD_MODE_TO_APPLICATION_MODE:
                command = new FlashLoadingDownloadToApplicationMode();
                break;
            case Commands.FLASH_LOADING_UPLOAD_FILES:
                command = new UploadFiles();
                break;

        }
        return command;
    }


    public static class Commands {
        @IntDef(value = {
                INIT,
                BLOCK_ZERO_READ,
                SOFTWARE_READ,
                HARDWARE_READ,
                DYNAMIC_VALUE_READ,
                USDA_CARGO_SENSOR_READ,
                PREPARE_LOG_READ,
                RETRIEVE_LOG_READ,
                EXIT_COMMAND,
                NONE,
                FLASH_LOADING_DOWNLOAD_MODE,
                FLASH_LOADING_DOWNLOAD_MODE_CMD_TYPE_TWO,
                FLASH_LOADING_DOWNLOAD_MODE_TO_APPLICATION_MODE,
                FLASH_LOADING_UPLOAD_FILES

        })
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {

        }

        /**
         * CommandHandler uses INIT to mean that ran and next are taken from the replying command.
         * Its value lies among the other ids, so every id must stay distinct.
         */
        public static final int INIT = 2010;
        public static final int BLOCK_ZERO_READ = 2001;
        public static final int SOFTWARE_READ = 2002;
        public static final int HARDWARE_READ = 2003;
        public static final int DYNAMIC_VALUE_READ = 2004;
        public static final int USDA_CARGO_SENSOR_READ = 2005;
        public static final int PREPARE_LOG_READ = 2006;
        public static final int RETRIEVE_LOG_READ = 2007;
        //Setting Any Next command to EXIT_COMMAND would stop the Transactions
        public static final int EXIT_COMMAND = 2008;
        //        Setting Any Next command to NONE would return silently without calling any command.
        public static final int NONE = 2009;

        /**
         * The flash-loading ids continue after INIT at 2011 to 2014.
         */
        public static final int FLASH_LOADING_DOWNLOAD_MODE = 2011;
        public static final int FLASH_LOADING_DOWNLOAD_MODE_CMD_TYPE_TWO = 2012;
        public static final int FLASH_LOADING_UPLOAD_FILES = 2013;
        public static final int FLASH_LOADING_DOWNLOAD_MODE_TO_APPLICATION_MODE = 2014;

    }


}
