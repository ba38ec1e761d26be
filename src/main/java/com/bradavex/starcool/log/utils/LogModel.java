/*
 * Keeps the values gathered from controller commands for one log download in static fields that
 * every caller shares. Callers store each command through its setter, and prepareCommandData then
 * unpacks them in a fixed order. Block zero comes first: it names the output file and stamps the
 * download time, and the software, hardware, dynamic-value and cargo-sensor reads fill the
 * remaining fields. Hex helpers re-encode the timestamp and scale the calibrated sensor values on
 * read. Flash-loading replies, retrieved log blocks and upload progress are kept alongside, and
 * reset clears most of this state between downloads.
 */
package com.bradavex.starcool.log.utils;

import com.bradavex.starcool.util.FileUtils;
import android.text.TextUtils;
import android.util.Log;

import com.bradavex.starcool.log.command.BaseCommand;
import com.bradavex.starcool.log.command.BlockZeroRead;
import com.bradavex.starcool.log.command.DynamicValueRead;
import com.bradavex.starcool.log.command.FlashLoadingDownloadMode;
import com.bradavex.starcool.log.command.FlashLoadingDownloadModeCmdTypeSecond;
import com.bradavex.starcool.log.command.FlashLoadingDownloadToApplicationMode;
import com.bradavex.starcool.log.command.HardwareRead;
import com.bradavex.starcool.log.command.SoftwareRead;
import com.bradavex.starcool.log.command.UsdaCargoSensorCaliRead;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LogModel {

    /**
     * Alarm codes from the last dynamic-value read; reset leaves this list in place.
     */
    private static ArrayList<String> alarmCodes;

    /**
     * Commands stored by the setters below and consumed by prepareCommandData; each must hold the
     * subclass its handler casts to, or that handler throws ClassCastException.
     */
    static BaseCommand blockZero;
    static BaseCommand hardwareRead;
    static BaseCommand softwareRead;
    static BaseCommand dynamicValueRead;
    static BaseCommand cargoSensorRead;
    static BaseCommand prepareLog;
    static BaseCommand retrieveLog;
    /**
     * Upload state: the bytes to send, the index of the bin part reached and the bin size; reset
     * nulls the bytes and sets both counters to 0.
     */
    private static byte[] dataToUpload;

    private static int uploadedBinIndex;
    private static int sizeOfBinFile;

    public static int getUploadedBinIndex() {
        return uploadedBinIndex;
    }

    public static void setUploadedBinIndex(int uploadedBinIndex) {
        LogModel.uploadedBinIndex = uploadedBinIndex;
    }

    public static int getSizeOfBinFile() {
        return sizeOfBinFile;
    }

    public static void setSizeOfBinFile(int sizeOfBinFile) {
        LogModel.sizeOfBinFile = sizeOfBinFile;
    }

    public static void setRetrieveLog(BaseCommand retrieveLog) {
        LogModel.retrieveLog = retrieveLog;
    }

    public static byte[] getDataToUpload() {
        return dataToUpload;
    }

    public static void setDataToUpload(byte[] dataToUpload) {
        LogModel.dataToUpload = dataToUpload;
    }

    public static void setPrepareLog(BaseCommand prepareLog) {
        LogModel.prepareLog = prepareLog;
    }

    public static void setCargoSensorRead(BaseCommand cargoSensorRead) {
        LogModel.cargoSensorRead = cargoSensorRead;
    }

    public static void setDynamicValueRead(BaseCommand dynamicValueRead) {
        LogModel.dynamicValueRead = dynamicValueRead;
    }

    public static void setHardwareRead(BaseCommand hardwareRead) {
        LogModel.hardwareRead = hardwareRead;
    }

    public static void setSoftwareRead(BaseCommand softwareRead) {
        LogModel.softwareRead = softwareRead;
    }

    public static void setBlockZero(BaseCommand blockZero) {
        LogModel.blockZero = blockZero;
    }


    /**
     * Copies the version, revision and manufacturer number from the software read, then fills the
     * remaining header fields with fixed zero strings and a padded name.
     */
    public static void handleSoftwareRead(BaseCommand baseCommand) {
        LogModel.setControllerSoftwareVersion(((SoftwareRead) baseCommand).getSoftwareVersion());
        LogModel.setSoftwareRevision(((SoftwareRead) baseCommand).getSoftwareRevision());

        // 104 repetitions of "00" give a 208-character all-zero filler.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 104; i++) {
            stringBuilder.append("00");
        }
        LogModel.setNotDefined(stringBuilder.toString());

        StringBuilder loadDataStringBuilder = new StringBuilder();
        // 74 repetitions give a 148-character zero string for the load data.
        for (int i = 0; i < 74; i++) {
            loadDataStringBuilder.append("00");
        }
        LogModel.setLoadData(loadDataStringBuilder.toString());
        LogModel.setManCode(((SoftwareRead) baseCommand).getManufacturerNo());
        LogModel.setLogFormat("00");
        LogModel.setDataLogger("0000");


        // Pad the log manager name with spaces to 24 characters
        String logMan = "Service";
        // "Service" has 7 characters, so 17 spaces are appended before the length reaches 24 and
        // the loop exits.
        while (true) {
            if (logMan.length() != 24) {
                logMan = logMan + " ";
            } else {
                break;
            }
        }
        LogModel.setLogMan(logMan);
        LogModel.setUnused("000000");
    }

    /**
     * Every stored command must be set beforehand; a null command makes its handler throw
     * NullPointerException when it calls a getter on it.
     */
    public static void prepareCommandData() {
        // Runs first so the file name, container id and download time exist before the other
        // fields are filled.
        LogModel.handleBlockZeroRead(blockZero);
        LogModel.handleSoftwareRead(softwareRead);
        LogModel.handleHardwareRead(hardwareRead);
        LogModel.handleDynamicValueRead(dynamicValueRead);
        LogModel.handleCargoSensorRead(cargoSensorRead);
        // The prepare and retrieve handlers have empty bodies, so these two calls leave the state
        // unchanged.
        LogModel.handlePrepareLog(prepareLog);
        LogModel.handleRetrieveLog(retrieveLog);

    }

    public static void handleHardwareRead(BaseCommand baseCommand) {
        LogModel.setControllerId((((HardwareRead) baseCommand).getSerialNo()));
    }

    /**
     * Copies the four raw sensor values, the last trip start and the alarm code list; the list
     * reference is stored as given.
     */
    public static void handleDynamicValueRead(BaseCommand baseCommand) {
        LogModel.setUsda1(((DynamicValueRead) baseCommand).getUsda1());
        LogModel.setUsda2(((DynamicValueRead) baseCommand).getUsda2());
        LogModel.setUsda3(((DynamicValueRead) baseCommand).getUsda3());
        LogModel.setUsda4(((DynamicValueRead) baseCommand).getUsda4());
        LogModel.setTripStart(((DynamicValueRead) baseCommand).getLastTripStart());
        LogModel.setAlarmCodes(((DynamicValueRead) baseCommand).getAlarmCodes());
    }

    /**
     * Stores the raw hex values; the scaling is applied only when getCalibratedUsda1 to 4 are
     * called.
     */
    public static void handleCargoSensorRead(BaseCommand baseCommand) {
        LogModel.setCalibratedUsda1(((UsdaCargoSensorCaliRead) baseCommand).getCalibratedUsda1());
        LogModel.setCalibratedUsda2(((UsdaCargoSensorCaliRead) baseCommand).getCalibratedUsda2());
        LogModel.setCalibratedUsda3(((UsdaCargoSensorCaliRead) baseCommand).getCalibratedUsda3());
        LogModel.setCalibratedUsda4(((UsdaCargoSensorCaliRead) baseCommand).getCalibratedUsda4());
    }

    public static void handlePrepareLog(BaseCommand baseCommand) {
    }

    public static void handleRetrieveLog(BaseCommand baseCommand) {
    }

    /**
     * All three flash-loading handlers write the same replyCode field, so only the reply from the
     * most recent call is kept.
     */
    public static void handleFlashLoading(BaseCommand baseCommand) {
        LogModel.setReplyCode(((FlashLoadingDownloadMode) baseCommand).getReplyCode());
    }

    public static void handleFlashLoadingSecond(BaseCommand baseCommand) {
        LogModel.setReplyCode(((FlashLoadingDownloadModeCmdTypeSecond) baseCommand).getReplyCode());
    }

    public static void handleFlashLoadingToApplication(BaseCommand baseCommand) {
        LogModel.setReplyCode(((FlashLoadingDownloadToApplicationMode) baseCommand).getReplyCode());
    }


    public static void handleUploadFile(BaseCommand baseCommand) {
    }

    /**
     * Output file for the current download and its name, both set by handleBlockZeroRead; reset
     * clears the name but keeps the File reference.
     */
    static File file;
    static String fileNameStr;

    public static File getFile() {
        return file;
    }


    public static String getFileNameStr() {
        return fileNameStr;
    }

    public static void setFileNameStr(String fileNameStr) {
        LogModel.fileNameStr = fileNameStr;
    }

    /**
     * Derives the file name from the container id and builds the path under the "controller"
     * folder. It then removes any file already at that path and records the name, the container id
     * and the current download time.
     */
    public static void handleBlockZeroRead(BaseCommand baseCommand) {
        fileNameStr = LogFileUtils.getFileName(((BlockZeroRead) baseCommand).getContainerId());
        String folderPath = FileUtils.getFolderPath("controller", fileNameStr);
        file = new File(folderPath);
        // The boolean result of delete is ignored, so a failed delete goes unnoticed here.
        if (file.exists()) {
            file.delete();
        }
        setFileName(fileNameStr);
        LogModel.setContainerId(((BlockZeroRead) baseCommand).getContainerId());
        LogModel.setTimeOfDownload();
    }

    /**
     * Clears the per-download fields and upload counters. The stored commands, alarm codes, block
     * count and File reference stay as they are, and retrieveResults becomes null and is recreated
     * on next access.
     */
    public static void reset() {
        containerId = null;
        timeOfDownload = null;
        tripStart = null;
        loadData = null;
        unused = null;
        controllerSoftwareVersion = null;
        logMan = null;
        usda1 = null;
        usda2 = null;
        usda3 = null;
        manCode = null;
        logFormat = null;
        usda4 = null;
        controllerId = null;
        dataLogger = null;
        softwareRevision = null;
        notDefined = null;
        calibratedUsda1 = null;
        calibratedUsda2 = null;
        calibratedUsda3 = null;
        calibratedUsda4 = null;
        retrieveResults = null;
        fileName = null;
        fileNameStr = null;
        replyCode = null;
        sizeOfBinFile = 0;
        dataToUpload = null;
        uploadedBinIndex = 0;
    }


    static String containerId;

    public static String getContainerId() {
        return containerId;
    }

    public static void setContainerId(String containerId) {
        LogModel.containerId = containerId;
    }


    static String timeOfDownload;

    public static String getTimeOfDownload() {
        return timeOfDownload;
    }

    /**
     * Takes the current timestamp string from DateUtilsMci and stores its hex-encoded form from
     * prepareHexDate.
     */
    public static void setTimeOfDownload() {
        String currentTimeStamp = DateUtilsMci.getCurrentTimeStamp();
        LogModel.timeOfDownload = prepareHexDate(currentTimeStamp);
        Log.e("Time", ": TimeOfDownload:" + LogModel.timeOfDownload);
    }

    /**
     * Expects a digit string of 6 or 10 characters and splits it into five two-digit fields. Each
     * field is parsed as decimal, converted with HexUtils.findHex and left-padded to two
     * characters.
     */
    public static String prepareHexDate(String currentTimeStamp) {
        // A 6-character stamp such as "240315" is padded with four zeros to "2403150000", so the
        // last two fields parse as 0.
        if (currentTimeStamp.length() == 6) {
            while (true) {
                if (currentTimeStamp.length() != 10) {
                    currentTimeStamp += "0";
                } else {
                    break;
                }
            }
        }
        // Fields sit at positions 0-2, 2-4, 4-6, 6-8 and 8-10; a non-digit in any of them makes
        // parseInt throw NumberFormatException.
        int year = Integer.parseInt(currentTimeStamp.substring(0, 2));
        String yearHex = HexUtils.findHex(year);
        if (yearHex.length() == 1)
            yearHex = "0" + yearHex;

        int month = Integer.parseInt(currentTimeStamp.substring(2, 4));
        String monthHex = HexUtils.findHex(month);
        if (monthHex.length() == 1)
            monthHex = "0" + monthHex;

        int day = Integer.parseInt(currentTimeStamp.substring(4, 6));
        String dayHex = HexUtils.findHex(day);
        if (dayHex.length() == 1)
            dayHex = "0" + dayHex;

        int hour = Integer.parseInt(currentTimeStamp.substring(6, 8));
        String hourHex = HexUtils.findHex(hour);
        if (hourHex.length() == 1)
            hourHex = "0" + hourHex;

        int sec = Integer.parseInt(currentTimeStamp.substring(8, 10));
        String secHex = HexUtils.findHex(sec);
        if (secHex.length() == 1)
            secHex = "0" + secHex;

        // Five two-character fields, so the result is 10 characters whenever findHex returns at
        // most two characters.
        String dateHex = yearHex + monthHex + dayHex + hourHex + secHex;
        Log.e("Time", currentTimeStamp + ":Origional : Date :" + dateHex);

        return dateHex;
    }

    static String tripStart;

    public static String getTripStart() {
        return tripStart;
    }

    public static void setTripStart(String tripStart) {
        LogModel.tripStart = tripStart;
    }

    static String loadData;

    public static String getLoadData() {
        return loadData;
    }

    public static void setLoadData(String loadData) {
        LogModel.loadData = loadData;
    }

    static String unused;

    public static String getUnused() {
        return unused;
    }

    public static void setUnused(String unused) {
        LogModel.unused = unused;
    }

    static String controllerSoftwareVersion;

    public static String getControllerSoftwareVersion() {
        return controllerSoftwareVersion;
    }

    public static void setControllerSoftwareVersion(String controllerSoftwareVersion) {
        LogModel.controllerSoftwareVersion = controllerSoftwareVersion;
    }

    static String logMan;

    public static String getLogMan() {
        return logMan;
    }

    public static void setLogMan(String logMan) {
        LogModel.logMan = logMan;
    }

    static String usda1;
    private static String calibratedUsda1;
    private static String calibratedUsda2;
    private static String calibratedUsda3;
    private static String calibratedUsda4;
    private static String replyCode;

    public static String getUsda1() {
        return usda1;
    }

    public static String getCalibratedUsda1() {
        return getCalibratedUsdaStr(calibratedUsda1);
    }

    public static String getCalibratedUsda2() {
        return getCalibratedUsdaStr(calibratedUsda2);
    }

    public static String getCalibratedUsda3() {
        return getCalibratedUsdaStr(calibratedUsda3);
    }

    public static String getCalibratedUsda4() {
        return getCalibratedUsdaStr(calibratedUsda4);
    }

    public static String getReplyCode() {
        return replyCode;
    }

    public static void setReplyCode(String replyCode) {
        LogModel.replyCode = replyCode;
    }

    /**
     * Expands the stored hex to a 16-bit binary form to test its sign bit. Negative values go
     * through calculateUsda; non-negative ones are parsed, divided by 10 and re-encoded. A
     * one-character result is then padded to two.
     */
    private static String getCalibratedUsdaStr(String calibratedUsdaStr) {

        String calibratedUsdaStrBinary = HexUtils.getBinaryNo(calibratedUsdaStr, 16);

        if (HexUtils.isNegativeHex(calibratedUsdaStrBinary)) {
            calibratedUsdaStr = calculateUsda(calibratedUsdaStr);
        } else {
            int decimalValue = HexUtils.hexToDecimal(calibratedUsdaStr);
            // Integer division truncates: 259 and 250 both become 25.
            decimalValue = decimalValue / 10;
            calibratedUsdaStr = HexUtils.findHex(decimalValue);
        }
        if (calibratedUsdaStr.length() == 1) {
            calibratedUsdaStr = "0" + calibratedUsdaStr;
        }

        return calibratedUsdaStr;
    }

    public static void setCalibratedUsda1(String calibratedUsda1) {
        LogModel.calibratedUsda1 = calibratedUsda1;
    }

    public static void setCalibratedUsda2(String calibratedUsda2) {
        LogModel.calibratedUsda2 = calibratedUsda2;
    }

    public static void setCalibratedUsda3(String calibratedUsda3) {
        LogModel.calibratedUsda3 = calibratedUsda3;
    }

    public static void setCalibratedUsda4(String calibratedUsda4) {
        LogModel.calibratedUsda4 = calibratedUsda4;
    }

    /**
     * Writes the same field as setReplyCode.
     */
    public static void setFlashLoadingReplies(String replyCode) {
        LogModel.replyCode = replyCode;
    }

    public static void setUsda1(String usda1) {
        LogModel.usda1 = usda1;
    }

    /**
     * Scales a negative 16-bit hex value down by 10 and returns it as two's-complement hex. It
     * takes the two's complement of the binary form to get the magnitude, divides it, pads the
     * result to 8 bits and takes the two's complement again.
     */
    public static String calculateUsda(String value) {
        // These three values bypass the arithmetic and map straight to "00".
        if (value.equalsIgnoreCase("E001")
                || value.equalsIgnoreCase("E003")
                || value.equalsIgnoreCase("DFFF")) {
            return "00";
        }


        // BigInteger.toString(2) drops leading zeros, so the binary string is only as long as the
        // highest set bit requires.
        String str = new BigInteger(value, 16).toString(2);
        StringBuffer sf = new StringBuffer(str);
        String stringBuffer = HexUtils.findTwoscomplement(sf);
        // The magnitude is divided by 10 with truncation, e.g. 55 becomes 5, before being turned
        // back into hex.
        int i = Integer.parseInt(stringBuffer, 2);
        i = i / 10;

        String intToHex = HexUtils.findHex(i);
        Log.e("deci", i + ":: padded no:hex:" + intToHex);
        // Padding to 8 bits means the final value is one byte wide, unlike the 16-bit input.
        String paddedNo = HexUtils.getBinaryNo(intToHex, 8);
        StringBuffer sb = new StringBuffer(paddedNo);
        Log.e("deci", paddedNo + ":: binary no");
        String finalBinary = HexUtils.findTwoscomplement(sb);
        return HexUtils.binaryToHex(finalBinary);
    }

    public static String getUsda2() {
        return usda2;
    }

    public static void setUsda2(String usda2) {
        LogModel.usda2 = usda2;
    }

    public static String getUsda3() {
        return usda3;
    }

    public static void setUsda3(String usda3) {
        LogModel.usda3 = usda3;
    }

    public static String getManCode() {
        return manCode;
    }

    public static void setManCode(String manCode) {
        LogModel.manCode = manCode;
    }

    public static String getLogFormat() {
        return logFormat;
    }

    public static void setLogFormat(String logFormat) {
        LogModel.logFormat = logFormat;
    }

    public static String getUsda4() {
        return usda4;

    }

    public static void setUsda4(String usda4) {
        LogModel.usda4 = usda4;
    }

    public static String getControllerId() {
        return controllerId;
    }

    public static void setControllerId(String controllerId) {
        LogModel.controllerId = controllerId;
    }

    public static String getDataLogger() {
        return dataLogger;
    }

    public static void setDataLogger(String dataLogger) {
        LogModel.dataLogger = dataLogger;
    }

    public static String getSoftwareRevision() {
        return softwareRevision;
    }

    public static void setSoftwareRevision(String softwareRevision) {
        LogModel.softwareRevision = softwareRevision;
    }

    public static String getNotDefined() {
        return notDefined;
    }

    public static void setNotDefined(String notDefined) {
        LogModel.notDefined = notDefined;
    }

    static String manCode;
    static String logFormat;
    static String usda4;
    static String controllerId;
    static String dataLogger;
    static String softwareRevision;
    static String notDefined;
    static String usda2;
    static String usda3;
    /**
     * Retrieved log data keyed by address; LinkedHashMap keeps addresses in the order they were
     * first added.
     */
    static LinkedHashMap<String, String> retrieveResults = new LinkedHashMap<>();

    /**
     * Returns false, storing nothing, when the address already holds non-empty data, so the first
     * data for an address is kept. It returns true otherwise, even when data is empty and nothing
     * is stored. The map is recreated first because reset sets it to null.
     */
    public static boolean addToRetrieveLog(String address, String data) {
        if (retrieveResults == null)
            retrieveResults = new LinkedHashMap<>();

        String dataAvailable = retrieveResults.get(address);
        Log.e("addToRetrieveLog",address + ":key:" + "addToRetrieveLog:dataAvailable:" + dataAvailable);
        if (!TextUtils.isEmpty(dataAvailable)) {
            return false;
        }

        if (!TextUtils.isEmpty(data))
            retrieveResults.put(address, data);

        return true;
    }

    /**
     * Recreates the map if reset nulled it, so callers never get null; the live map is returned,
     * not a copy.
     */
    public static LinkedHashMap<String, String> getRetrieveResults() {
        if (retrieveResults == null)
            retrieveResults = new LinkedHashMap<>();

        return retrieveResults;
    }

    /**
     * Total block count set by the caller; reset leaves it unchanged.
     */
    static int noOfBlocks;

    public static void setTotalNoOfBlocks(int noOfBlocks) {
        LogModel.noOfBlocks = noOfBlocks;
    }

    public static int getTotalNoOfBlocks() {
        return noOfBlocks;
    }

    private static String fileName;

    public static void setFileName(String fileName) {
        LogModel.fileName = fileName;
    }

    public static String getFileName() {
        return fileName;
    }

    public static void setAlarmCodes(ArrayList<String> alarmCodes) {
        LogModel.alarmCodes = alarmCodes;
    }

    public static ArrayList<String> getAlarmCodes() {
        return alarmCodes;
    }

    /**
     * Instance method that prints the static fields, so every LogModel instance shows the same
     * shared values; the calibrated values, reply code and retrieve results are not included.
     */
    @Override
    public String toString() {
        return "LogModel{" +
                "containerId='" + containerId + '\'' +
                ", timeOfDownload='" + timeOfDownload + '\'' +
                ", tripStart='" + tripStart + '\'' +
                ", loadData='" + loadData + '\'' +
                ", unused='" + unused + '\'' +
                ", controllerSoftwareVersion='" + controllerSoftwareVersion + '\'' +
                ", logMan='" + logMan + '\'' +
                ", usda1='" + usda1 + '\'' +
                ", usda2='" + usda2 + '\'' +
                ", usda3='" + usda3 + '\'' +
                ", manCode='" + manCode + '\'' +
                ", logFormat='" + logFormat + '\'' +
                ", usda4='" + usda4 + '\'' +
                ", controllerId='" + controllerId + '\'' +
                ", dataLogger='" + dataLogger + '\'' +
                ", softwareRevision='" + softwareRevision + '\'' +
                ", notDefined='" + notDefined + '\'' +
                '}';
    }
}
