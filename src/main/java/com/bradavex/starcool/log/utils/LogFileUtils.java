/*
 * Builds the binary log file in the controller folder. prepareHeader appends the header fields
 * from LogModel in a fixed order, then prepareFile appends every retrieved record and resets
 * LogModel. Every write opens the file in append mode, so each call adds to its end, and the order
 * of the calls is the file layout. The file names passed in are handed to FileUtils.getFolderPath
 * with the folder "controller"; getFilePath returns that path for LogModel's current file name.
 */
package com.bradavex.starcool.log.utils;

import com.bradavex.starcool.util.FileUtils;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class LogFileUtils {

    public static String getFilePath(){
        String folder_main = "controller";
        String filePath = FileUtils.getFolderPath(folder_main, LogModel.getFileNameStr());
        Log.e("LogFile","*** Log File Path*** : " + filePath);
        return filePath;
    }

    public static void writeToFile(String value, String filePath){
        // String.getBytes uses the platform default charset.
        write(value.getBytes(),filePath);
    }

    public static void writeToFile(byte[] value, String filePath){
        write(value,filePath);
    }

    public static String getFileName(String containerId) {
        String fileName = "";

        // Only an id of exactly 11 characters yields a name; null, empty or any other length gives
        // an empty string.
        if (TextUtils.isEmpty(containerId) || containerId.length() != 11)
            return fileName;

        // Uses the first seven characters of the id plus a UTC minute stamp, e.g. ABCD1234567
        // gives SABCD123_ followed by ten digits and then _.bin.
        fileName = "S" + containerId.subSequence(0, 7).toString() +
                "_" + com.bradavex.starcool.log.utils.DateUtilsMci.getCurrentTimeStampUTC() +
                "_.bin";

        return fileName;
    }

    public static void write(byte[] aInput,String fileName) {
        String filepath = FileUtils.getFolderPath("controller", fileName);

        OutputStream output = null;
        try {
            // The true flag appends; errors are logged and swallowed, so callers cannot tell
            // whether the bytes were written.
            output = new BufferedOutputStream(new FileOutputStream(filepath, true));
            output.write(aInput);
        } catch (FileNotFoundException fne) {
            Log.d("Write", "File not found.");
        } catch (IOException ioe) {
            ioe.printStackTrace();
            Log.d("Write", "Error File not found.");
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (FileNotFoundException fne) {
                Log.d("Write", "File not found.");
            } catch (IOException ioe) {
                ioe.printStackTrace();
                Log.d("Write", "Error File not found.");
            }
        }
    }

    public static void write(byte[] aInput,String fileName, boolean isXor) {
        Log.d("Write", fileName+ "  < FileName:Writing binary file...");
        String filepath = FileUtils.getFolderPath("controller", fileName);

        OutputStream output = null;
        try {
            output = new BufferedOutputStream(new FileOutputStream(filepath, true));
            output.write(aInput);

        } catch (FileNotFoundException fne) {

            Log.d("Write", "File not found.");
        } catch (IOException ioe) {
            ioe.printStackTrace();
            Log.d("Write", "Error File not found.");
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (FileNotFoundException fne) {

                Log.d("Write", "File not found.");
            } catch (IOException ioe) {
                ioe.printStackTrace();
                Log.d("Write", "Error File not found.");
            }
        }
    }

    public static void write(int[] aInput,String fileName){
        Log.d("Write", fileName+ "  < FileName:Writing binary file...");
        String filepath = FileUtils.getFolderPath("controller",fileName);

        OutputStream output = null;
        try {
            output = new BufferedOutputStream(new FileOutputStream(filepath, true));
            for(int val :aInput){

                // OutputStream.write(int) keeps only the low eight bits, so 0x1FF is written as
                // 0xFF and each int becomes one byte.
                output.write(val);
            }

        } catch (FileNotFoundException fne) {

            Log.d("Write", "File not found.");
        } catch (IOException ioe) {
            ioe.printStackTrace();
            Log.d("Write", "Error File not found.");
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (FileNotFoundException fne) {

                Log.d("Write", "File not found.");
            } catch (IOException ioe) {
                ioe.printStackTrace();
                Log.d("Write", "Error File not found.");
            }
        }
    }

    /**
     * The order of these writes is the header layout; adding, moving or dropping one shifts every
     * later field and everything prepareFile appends after it.
     */
    public static void prepareHeader(String fileName) {

        Log.d("Write", "**** Preparing Header ***** .fileName:"+fileName);
        // Text fields (container id, software version, logMan, controller id) go in as string
        // bytes; the others are hex text turned into bytes by HexUtils.
        writeToFile(LogModel.getContainerId(),fileName);

        byte[] currentTime = HexUtils.hexStringToByteA(LogModel.timeOfDownload);
        writeToFile(currentTime,fileName);

        byte[] tripTime = HexUtils.hexStringToByteA(LogModel.tripStart);
        writeToFile(tripTime,fileName);

        byte[] loadData= HexUtils.hexStringToByteA(LogModel.loadData);
        writeToFile(loadData,fileName);

        byte[] unused= HexUtils.hexStringToByteA(LogModel.unused);
        writeToFile(unused,fileName);

        writeToFile(LogModel.getControllerSoftwareVersion(),fileName);
        writeToFile(LogModel.logMan,fileName);

        byte[] usda1= HexUtils.hexStringToByteA(LogModel.getCalibratedUsda1());
        writeToFile(usda1,fileName);

        byte[] usda2= HexUtils.hexStringToByteA(LogModel.getCalibratedUsda2());
        writeToFile(usda2,fileName);

        byte[] usda3= HexUtils.hexStringToByteA(LogModel.getCalibratedUsda3());
        writeToFile(usda3,fileName);

        byte[] manCode= HexUtils.hexStringToByteA(LogModel.manCode);
        writeToFile(manCode,fileName);

        byte[] LogFormat= HexUtils.hexStringToByteA(LogModel.logFormat);
        writeToFile(LogFormat,fileName);

        byte[] usda4= HexUtils.hexStringToByteA(LogModel.getCalibratedUsda4());
        writeToFile(usda4,fileName);

        writeToFile(LogModel.getControllerId(),fileName);

        byte[] dataLogger= HexUtils.hexStringToByteA(LogModel.dataLogger);
        writeToFile(dataLogger,fileName);

        byte[] softwareRevision= HexUtils.hexStringToByteA(LogModel.softwareRevision);
        writeToFile(softwareRevision,fileName);

        // pad a one-byte software revision to two bytes
        if(softwareRevision.length==1){
            // The zero byte goes after the single revision byte; a revision of any other length
            // gets no padding.
            byte[] softwareRevisionPadded = HexUtils.hexStringToByteA("00");
            writeToFile(softwareRevisionPadded,fileName);
        }


        byte[] notYet= HexUtils.hexStringToByteA(LogModel.notDefined);
        writeToFile(notYet,fileName);


        Log.d("Write", "****  Header Preparation Done ***** .");
    }

    /**
     * Unlike write, this lets failures propagate, so prepareFile stops at the first one.
     */
    private static void writeChecked(byte[] aInput, String fileName) throws IOException {
        String filepath = FileUtils.getFolderPath("controller", fileName);
        OutputStream output = new BufferedOutputStream(new FileOutputStream(filepath, true));
        try {
            output.write(aInput);
        } finally {
            output.close();
        }
    }

    /**
     * Synchronized on the class, so two prepareFile calls cannot interleave records; the other
     * write methods are not synchronized.
     */
    public static synchronized void prepareFile(String fileName) {

        Log.d("Write", "****  Preparing File ***** .");
        LinkedHashMap<String,String> map = LogModel.getRetrieveResults();
        try{

            // LinkedHashMap keeps insertion order, so records are written in the order LogModel
            // added them; only the values are written.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();


                byte[] hexValue = HexUtils.hexStringToByteA(value);


                writeChecked(hexValue,fileName);

            }
            Log.d("Write", "**** File Preparation Done ***** .");
            // Reached only when every record was written; after a failure the remaining records
            // are skipped, the exception is printed, and LogModel keeps its data.
            LogModel.reset();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
