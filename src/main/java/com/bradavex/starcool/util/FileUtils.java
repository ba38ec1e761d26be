/*
 * Helpers for files in three places: an mci folder on external storage, app-private directories
 * from Context.getDir (parts, bin and IOT cloud), and the assets. getInstance recomputes the
 * external base folder and creates it if absent before it returns the singleton. Instance methods
 * that read mciBaseFolder therefore depend on getInstance having run. An empty folder name maps to
 * the base folder; any other name is a subfolder under it. The random file names join a prefix, a
 * ten-digit number and .png.
 */
package com.bradavex.starcool.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

/**
 * Class to provide Utility methods to access files
 */
@SuppressWarnings("ALL")
public class FileUtils {

    /**
     * Lazily created singleton that getInstance returns.
     */
    private static FileUtils fileUtils;
    /**
     * Reassigned on every getInstance call and null until the first one; with a null parent,
     * java.io.File treats the child name as a plain path.
     */
    private static File mciBaseFolder;
    private static String TAG = FileUtils.class.getCanonicalName();
    /**
     * Updated only when getInstance finds the folder missing; if the folder already existed, it
     * keeps its earlier value, which starts as false.
     */
    private static boolean isBaseFolderCreated = false;
    public static String FILE_PREFIX = "file://";
    public static final String MCI_FOLDER = "mci";
    public static final String WARRANTY_IMAGE_FOLDER = "warranty_images";
    public static final String WARRANTY_BARCODE_FOLDER = "barcode_images";
    public static final String MCI_SCAN_FOLDER = "scan";
    public static final String IMAGE_EXTENSION = ".png";
    public final static String MCI_DOWNLOAD_FOLDER = "file";
    public final static String MCI_PARTS_FOLDER = "mci_parts";
    public final static String MCI_BIN_FILE_FOLDER = "mci_bin";
    public final static String MCI_DATA_LOG = "mci_datalog";
    public final static String MCI_IOT_CLOUD = "mci_iot_cloud";
    public static final String SC_ZIP_FOLDER ="ZIP_FOLDER";

    /**
     * Get the singleton instance
     */
    public static FileUtils getInstance() {
        // The base path is rebuilt on every call, not only the first, so a change in external
        // storage location is picked up.
        mciBaseFolder = new File(Environment.getExternalStorageDirectory() +
                File.separator + MCI_FOLDER);
        if (!mciBaseFolder.exists()) {
            isBaseFolderCreated = mciBaseFolder.mkdirs();
        }

        if (fileUtils == null) {
            fileUtils = new FileUtils();
        }
        return fileUtils;
    }


    public static String generateFileName(String task) {
        // Math.random is in [0,1), so the floor gives 0 to 8999999999 and adding 1000000000 gives
        // a ten-digit number; for example, 0.5 gives task_5500000000.png.
        long number = (long) Math.floor(Math.random() * 9000000000L) + 1000000000L;
        return task + "_" + number + IMAGE_EXTENSION;
    }

    public static String generateFileNameMaintenance(String partCode, String type,
                                                     String photoType) {
        long number = (long) Math.floor(Math.random() * 9000000000L) + 1000000000L;
        // The result starts with an underscore; partCode P1, type t and photoType p give _P1_t_p_
        // followed by ten digits and .png.
        return "_" + partCode + "_" + type + "_" + photoType + "_" + number + IMAGE_EXTENSION;
    }

    public static String generateFileNameMaintenanceDetails(String partCode,
                                                            String type) {
        long number = (long) Math.floor(Math.random() * 9000000000L) + 1000000000L;
        // Same scheme as above without the photo type, for example _P1_t_ followed by ten digits
        // and .png.
        return "_" + partCode + "_" + type + "_" + number + IMAGE_EXTENSION;
    }


    public File getScottBaseFolder() {
        return mciBaseFolder;
    }

    public boolean isBaseFolderCreated() {
        return isBaseFolderCreated;
    }

    /**
     * The name is resolved directly under the base folder, with no subfolder.
     */
    public boolean isFileExists(String fileName) {
        File file = new File(getScottBaseFolder(), fileName);
        return file.exists();
    }

    /**
     * Get the file path of the desired folder, creating the folder if needed
     */
    public static String getFolderPath(String folderName, String relativePath) {
        // The subfolder is made first; getFolderPath("scan", "a.png") gives
        // external/mci/scan/a.png, while an empty folderName creates nothing and leaves two
        // separators in a row.
        checkOrCreateFolder(folderName);
        return Environment.getExternalStorageDirectory() + File.separator + MCI_FOLDER + File.separator +
                folderName + File.separator + relativePath;
    }
    /**
     * Get the MCI IOT folder path
     *
     */
    public static File getMCIIOTFolderPath(String fileName, Context context) {
       ContextWrapper cw = new ContextWrapper(context);
        // Context.getDir returns the app-private directory and creates it when missing.
        File directory = cw.getDir(MCI_IOT_CLOUD, Context.MODE_PRIVATE); //Context.MODE_PRIVATE = 0

        if (!directory.exists()) {
            directory.mkdirs();
            Log.d(TAG, "Folder created: " + directory.getAbsolutePath());
        }

       // Only the path is built; the file itself is not created.
       return new File(directory, fileName);
    }

    /**
     * List all files in the MCI IOT folder
     *
     */
    public static File[] getAllIotCloudFiles(Context context) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(MCI_IOT_CLOUD, Context.MODE_PRIVATE); //Context.MODE_PRIVATE = 0

        // The result is an empty array for an empty directory and null if the listing fails.
        return directory.listFiles();
    }

    /**
     * Copy the given file into the MCI IOT folder
     *
     */
    public static void copyFileMCIIOT(String filePath, Context context) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(MCI_IOT_CLOUD, Context.MODE_PRIVATE); //Context.MODE_PRIVATE = 0

        try {
            File src = new File(filePath);
            File dst = new File(directory, src.getName());
            if (src.isDirectory()) {
                String files[] = src.list();
                int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    String src1 = (new File(src, files[i]).getPath());
                    String dst1 = dst.getPath();
                }
            } else {
                // A single file is copied under its own name into the IOT directory and replaces
                // any file there; copyFile does nothing if the source is missing.
                copyFile(src, dst);
            }
        }
        catch (Exception e)
        {
            // Failures are only printed, and the caller gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * "a/b/c.png" gives c.png; "a/b/" gives b because split drops trailing empty strings; "/"
     * splits to an empty array and falls through to "".
     */
    public static String getLastSplitName(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        String[] splitName = text.split("/");
        if (splitName != null && splitName.length > 0) {
            return splitName[splitName.length - 1];
        }
        return "";
    }

    /**
     * basic.ics remains only when split yields an empty array, such as for "/"; a uri without a
     * slash is returned whole.
     */
    public String getCalendarFileName(String uri) {
        String fileName = "basic.ics";
        String[] splitName = uri.split("/");
        if (splitName != null && splitName.length > 0) {
            fileName = splitName[splitName.length - 1];
        }
        return fileName;
    }

    /**
     * Check whether the file exists in the desired folder
     *
     */
    public boolean isFileExists(String fileName, String folderName) {
        // A missing subfolder gives false without creating it; an empty folderName checks the base
        // folder.
        File newScottFolder;
        if (TextUtils.isEmpty(folderName)) {
            newScottFolder = mciBaseFolder;
        } else {
            newScottFolder = new File(Environment.getExternalStorageDirectory() + File.separator +
                    MCI_FOLDER + File.separator + folderName);
            if (!newScottFolder.exists()) {
                return false;
            }
        }

        File file = new File(newScottFolder.getAbsoluteFile(), fileName);
        return file.exists();
    }

    /**
     * mkdirs also creates the mci parent when needed; an empty name does nothing.
     */
    public static void checkOrCreateFolder(String folderName) {
        if (!TextUtils.isEmpty(folderName)) {
            File mFolder = new File(Environment.getExternalStorageDirectory() + File.separator +
                    MCI_FOLDER + File.separator + folderName);
            if (!mFolder.exists()) {
                mFolder.mkdirs();
                Log.d(TAG, "Folder created: " + mFolder.getAbsolutePath());
            }
        }
    }

    /**
     * Save the image in the specified file
     *
     */
    public String saveImageFile(Bitmap bitmap, String fileName, String folderName) {
        // mkdir creates only the last level, so this relies on the mci folder already existing;
        // otherwise opening the stream fails and null is returned.
        File newScottFolder;
        if (TextUtils.isEmpty(folderName)) {
            newScottFolder = mciBaseFolder;
        } else {
            newScottFolder = new File(Environment.getExternalStorageDirectory() + File.separator +
                    MCI_FOLDER + File.separator + folderName);
            if (!newScottFolder.exists()) {
                newScottFolder.mkdir();
            }
        }
        File file = new File(newScottFolder.getAbsoluteFile(), fileName);
        // An existing file is never overwritten, and the caller gets the same null as for a
        // failure; success returns the literal "success".
        if (file.exists()) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            // The bitmap is recycled after a successful write, so callers must not draw it
            // afterwards; if compress throws, it is left as is.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return "success";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get the file URI for the specified file name
     *
     */
    public Uri getFileURI(String folderName, String fileName) {
        // Unlike saveImageFile, this creates nothing and returns null when the folder or the file
        // is missing.
        Uri fileURI = null;
        try {

            File newScottFolder;
            if (TextUtils.isEmpty(folderName)) {
                newScottFolder = mciBaseFolder;
            } else {
                newScottFolder = new File(Environment.getExternalStorageDirectory() +
                        File.separator + MCI_FOLDER + File.separator + folderName);
            }
            if (!newScottFolder.exists()) {
                return null;
            }
            File newImage = new File(newScottFolder.getPath() + File.separator + fileName);

            if (!newImage.exists()) {
                return null;
            }

            fileURI = Uri.fromFile(newImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileURI;
    }

    /**
     * Any existing file of that name is deleted and the raw bytes are written to the base folder;
     * an IOException reaches the caller after the stream is closed.
     */
    public void storeCalendarFile(byte[] mICalData, String fileName) throws IOException {
        Log.e(TAG, " FileName:" + fileName);
        File icsFile = new File(mciBaseFolder, fileName);
        if (icsFile.exists()) {
            icsFile.delete();
        }

        FileOutputStream out = new FileOutputStream(icsFile);
        try {
            out.write(mICalData);
        } finally {
            out.close();
        }
    }

    /**
     * Removes the base folder itself as well as everything inside it.
     */
    public void deleteScottFiles() {
        delete(mciBaseFolder);
    }

    /**
     * Walks depth first: subdirectories are emptied by recursion before their own delete, and only
     * failed file deletes are logged.
     */
    private static void delete(File f) {
        Log.d("DeleteRecursive", "DELETEPREVIOUS TOP" + f.getPath());
        if (f.isDirectory()) {
            for (String child : f.list()) {
                File c = new File(f, child);
                if (c.isDirectory()) {
                    Log.d("DeleteRecursive", "Recursive Call" + c.getPath());
                    delete(c);
                } else {
                    Log.d("DeleteRecursive", "Delete File" + c.getPath());
                    if (!c.delete())
                        Log.d("DeleteRecursive", "DELETE FAIL");
                }
            }
        }
        f.delete();
    }

    /**
     * The buffer size is taken from available() and filled by one read, then decoded as UTF-8; an
     * IOException gives "", the same as an empty asset.
     */
    public static String getJsonFromFile(Context context, String fileName) {
        String json = "";
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            Log.d("FileUtils", "Exception : for file name: " + fileName);
            ex.printStackTrace();
            return "";
        }
        return json;
    }

    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String picturePath;
        // context must be an Activity, or the cast throws ClassCastException.
        Cursor cursor = ((Activity) context).managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // Only the first row is read; with no row there is no path.
        if (!cursor.moveToFirst()) {
            return null;
        }
        picturePath = cursor.getString(column_index);
        return picturePath;
    }

    public static void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        // A missing source returns quietly and leaves dst untouched.
        if (!src.exists()) {
            return;
        }
        try {
            inChannel = new FileInputStream(src).getChannel();
            // Opening the output truncates any existing dst before the copy.
            outChannel = new FileOutputStream(dst).getChannel();

            // Copies inChannel.size() bytes into dst starting at position 0.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            // The nested finally closes the output channel even if closing the input throws.
            try {
                if (inChannel != null) {
                    inChannel.close();
                }
            } finally {
                if (outChannel != null) {
                    outChannel.close();
                }
            }
        }
    }

    /**
     * DownloadTask uses this path and treats an existing file at it as already downloaded.
     */
    public static File getFilePathToDownloadImage(Context context, String fileName) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(MCI_PARTS_FOLDER, Context.MODE_PRIVATE); //Context.MODE_PRIVATE = 0
        if (!directory.exists()) {
            directory.mkdir();
        }

       return new File(directory, fileName);
    }
    public static File getFilePathToBinFile(Context context, String fileName) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(MCI_BIN_FILE_FOLDER, Context.MODE_PRIVATE); //Context.MODE_PRIVATE = 0
        if (!directory.exists()) {
            delete(directory);
        }
        // Only the path inside the bin directory is built; the file is not created.
        File mFile = new File(directory, fileName);
        Log.d(TAG,"getFilePathToDownloadBin , mFile path :" + mFile.getAbsolutePath());
        return mFile;
    }

    public static File getFileForBin(Context context, String fileName) {
        File file = null;
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(MCI_BIN_FILE_FOLDER, Context.MODE_PRIVATE); //Context.MODE_PRIVATE = 0
        // Returns null only when the bin directory does not exist; a non-null result may still
        // point at a missing file.
        if (directory.exists()) {
            file = new File(directory, fileName);

        }
        return file;
    }

}
