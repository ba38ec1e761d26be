/*
 * Manages image and data files under an mci folder on external storage, plus helpers for assets,
 * media queries, copying and app-private paths. getInstance resolves the base folder into static
 * state and creates it if missing, and the instance methods that take no folder, or an empty one,
 * read that static folder, so getInstance must run before them. Subfolder paths are rebuilt on
 * each call from the external storage root, the mci folder and the folder name. Static helpers
 * generate random PNG names and pull the last name segment out of URLs.
 */
package com.core.cameragallery.utility;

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

public class FileUtils {
    private static FileUtils fileUtils;
    private static String TAG = FileUtils.class.getCanonicalName();
    /**
     * Reassigned on every getInstance call and null before the first one, so instance methods that
     * use it depend on getInstance having run.
     */
    private static File mciBaseFolder;
    /**
     * Takes the result of mkdirs whenever getInstance finds the folder missing; if the folder
     * already existed on every call it stays false.
     */
    private static boolean isBaseFolderCreated = false;
    public static String FILE_PREFIX = "file://";
    public static final String MCI_FOLDER = "mci";

    public static final String MCI_CLAIM_FOLDER = "warranty_claim";
    public static final String MCI_DOWNLOAD_FOLDER = "file";
    public static final String WARRANTY_IMAGE_FOLDER = "warranty_images";
    public static final String WARRANTY_BARCODE_FOLDER = "barcode_images";
    public static final String MCI_PARTS_FOLDER = "mci_parts";
    public static final String MCI_SCAN_FOLDER = "scan";
    public static final String IMAGE_EXTENSION = ".png";


    /**
     * Recomputes the base folder and retries creating it on each call, while the FileUtils object
     * itself is created once and then reused.
     */
    public static FileUtils getInstance() {
        mciBaseFolder = new File(Environment.getExternalStorageDirectory() + File.separator + MCI_FOLDER);
        if (!mciBaseFolder.exists()) {
            isBaseFolderCreated = mciBaseFolder.mkdirs();
        }
        if (fileUtils == null) {
            fileUtils = new FileUtils();
        }
        return fileUtils;
    }

    public static String generateFileName(String nameAppend) {
        // ten-digit random number
        long seed = 1000000000L;
        // Example: Math.random() of 0.25 gives floor(2250000000) plus 1000000000, which is
        // 3250000000, so generateFileName("claim") returns "claim_3250000000.png"; the number
        // always lies between 1000000000 and 9999999999.
        long number = (long) Math.floor(Math.random() * 9000000000L) + seed;
        return nameAppend + "_" + number + ".png";
    }

    /**
     * Same random suffix, but the name starts with an underscore: serial "S1", category "A" and
     * type "B" give "_S1_A_B_<number>.png".
     */
    public static String generateFileNameMaintenance(String serial, String preventionCategory, String customerType) {
        long seed = 1000000000L;
        long number = (long) Math.floor(Math.random() * 9000000000L) + seed;
        return "_" + serial + "_" + preventionCategory + "_" + customerType + "_" + number + ".png";
    }

    public static String generateFileNameMaintenanceDetails(String serial, String appendText) {
        long seed = 1000000000L;
        long number = (long) Math.floor(Math.random() * 9000000000L) + seed;
        return "_" + serial + "_" + appendText +"_"+ number + ".png";
    }

    public File getScottBaseFolder() {
        return mciBaseFolder;
    }

    public boolean isBaseFolderCreated() {
        return isBaseFolderCreated;
    }

    /**
     * Looks only directly inside the base folder set by getInstance.
     */
    public boolean isFileExists(String fileName) {
        File file = new File(getScottBaseFolder(), fileName);
        return file.exists();
    }

    /**
     * Creates the subfolder as a side effect before returning the joined path; the file itself is
     * not created.
     */
    public static String getFolderPath(String folderName, String fileName) {
        checkOrCreateFolder(folderName);
        return Environment.getExternalStorageDirectory() + File.separator + MCI_FOLDER + File.separator + folderName + File.separator + fileName;
    }

    public static String getFolderPath(String folderName) {
        checkOrCreateFolder(folderName);
        return Environment.getExternalStorageDirectory() + File.separator + MCI_FOLDER + File.separator + folderName;
    }

    /**
     * Returns the text after the last slash, so "a/b/c.png" gives "c.png". String.split drops
     * trailing empty parts, so "a/b/" gives "b", and "/" splits to an empty array, leaving "".
     */
    public static String getLastSplitName(String documentUrl) {
        if (TextUtils.isEmpty(documentUrl)) {
            return "";
        }
        String[] stringSplit = documentUrl.split("/");
        String filename = "";
        if (stringSplit != null && stringSplit.length > 0) {
            filename = stringSplit[stringSplit.length - 1];
        }
        return filename;
    }


    /**
     * Same last-segment logic without the empty check, so documentUrl must be non-null;
     * "basic.ics" comes back only when the split yields no parts, as for "/".
     */
    public String getCalendarFileName(String documentUrl) {
        String[] stringSplit = documentUrl.split("/");
        String filename = "basic.ics";
        if (stringSplit != null && stringSplit.length > 0) {
            filename = stringSplit[stringSplit.length - 1];
        }
        return filename;
    }

    /**
     * An empty folderName means the base folder; a named subfolder that does not exist returns
     * false without looking for the file.
     */
    public boolean isFileExists(String fileName, String folderName) {
        File tempFolder;
        if (TextUtils.isEmpty(folderName)) {
            tempFolder = mciBaseFolder;
        } else {
            tempFolder = new File(Environment.getExternalStorageDirectory() + File.separator + MCI_FOLDER + File.separator + folderName);
            if (!tempFolder.exists()) {
                return false;
            }
        }
        File file = new File(tempFolder.getAbsoluteFile(), fileName);
        return file.exists();
    }

    /**
     * mkdirs also creates the mci folder when it is absent; the log line is written whether or not
     * creation succeeded.
     */
    public static void checkOrCreateFolder(String folderName) {
        if (!TextUtils.isEmpty(folderName)) {
            File tempFolder = new File(Environment.getExternalStorageDirectory() + File.separator + MCI_FOLDER + File.separator + folderName);
            if (!tempFolder.exists()) {
                tempFolder.mkdirs();
                Log.d(TAG, "Folder created: " + tempFolder.getAbsolutePath() );
            }
        }
    }

    /**
     * Writes the bitmap as a full-quality PNG and returns "success", or null when the file already
     * exists or writing throws, so an existing file is never overwritten. An empty folderName
     * means the base folder.
     */
    public String saveImageFile(Bitmap bitmap, String filename, String folderName) {
        File tempFolder;
        String stored = null;
        if (TextUtils.isEmpty(folderName)) {
            tempFolder = mciBaseFolder;
        } else {
            tempFolder = new File(Environment.getExternalStorageDirectory() + File.separator + MCI_FOLDER + File.separator + folderName);
            if (!tempFolder.exists()) {
                // mkdir creates only this last level, whose parent is the mci folder.
                tempFolder.mkdir();
            }
        }
        File file = new File(tempFolder.getAbsoluteFile(), filename);
        if (file.exists()) {
            return stored;
        } else {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                stored = "success";
                // Recycling happens only after a successful write, so callers must not draw the
                // bitmap after a "success" result; after a failure it stays usable.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Covers the path where compress or flush throws; on success this second close has
                // no effect, as closing a FileOutputStream again does nothing.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }


        }
        return stored;
    }


    public Uri getFileURI(String folderName, String filename) {
        Uri imageUri = null;
        try {
            File tempFolder;
            if (TextUtils.isEmpty(folderName)) {
                tempFolder = mciBaseFolder;
            } else {
                tempFolder = new File(Environment.getExternalStorageDirectory() + File.separator + MCI_FOLDER + File.separator + folderName);
            }
            if (!tempFolder.exists()) {
                return null;
            }

            File mediaImage = new File(tempFolder.getPath() + File.separator + filename);
            if (!mediaImage.exists()) {
                return null;
            }
            imageUri = Uri.fromFile(mediaImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imageUri;
    }

    /**
     * Replaces any file of that name in the base folder; a null response leaves an empty file, and
     * write errors reach the caller.
     */
    public void storeCalendarFile(byte[] response, String fileName) throws IOException {
        Log.e(TAG, " FileName:" + fileName);
        File file = new File(mciBaseFolder, fileName);
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream out = new FileOutputStream(file);
        try {
            if (response != null) {
                out.write(response);
            }
        } finally {
            out.close();
        }
    }

    /**
     * Removes the whole base folder, the folder itself included, not only its contents.
     */
    public void deleteScottFiles() {
        delete(mciBaseFolder);
    }

    /**
     * Depth first: each subfolder is emptied by recursion before the final dir.delete, because a
     * directory can only be deleted once it is empty. A plain file skips the loop and is deleted
     * directly.
     */
    private void delete(File dir) {
        Log.d("DeleteRecursive", "DELETEPREVIOUS TOP" + dir.getPath());
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                File temp = new File(dir, children[i]);
                if (temp.isDirectory()) {
                    Log.d("DeleteRecursive", "Recursive Call" + temp.getPath());
                    delete(temp);
                } else {
                    Log.d("DeleteRecursive", "Delete File" + temp.getPath());
                    boolean deleted = temp.delete();
                    if (!deleted) {
                        Log.d("DeleteRecursive", "DELETE FAIL");
                    }
                }
            }
        }
        dir.delete();
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; any
     * IOException yields an empty string.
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

    /**
     * The context must be an Activity because of the cast. Returns the DATA column of the first
     * row, or null when the query returns no rows.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        final String[] proj = {MediaStore.Images.Media.DATA};

        Cursor cursor = ((Activity) context).managedQuery(contentUri, proj, null,
                null, null);

        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        if (!cursor.moveToFirst()) {
            return null;
        }

        return cursor.getString(column_index);
    }

    /**
     * Copies src over dst through file channels; a missing src returns silently without touching
     * dst.
     */
    public static void copyFile(File src, File dst) throws IOException {
        if (!src.exists()) {
            return;
        }
        FileChannel in = null;
        FileChannel out = null;

        try {
            in = new FileInputStream(src).getChannel();
            out = new FileOutputStream(dst).getChannel();

            if (out != null && in != null) {
                // Transfers in.size() bytes into dst, starting at position 0.
                out.transferFrom(in, 0, in.size());
            }
        } finally {
            // The nested finally closes out even when closing in throws.
            try {
                if (in != null) {
                    in.close();
                }
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
    }

    /**
     * Returns a File inside the app-private directory that getDir gives for MCI_PARTS_FOLDER; only
     * the directory is ensured, and the file itself may not exist yet.
     */
    public static File getFilePathToDownloadImage(Context context, String imageName) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(MCI_PARTS_FOLDER, Context.MODE_PRIVATE);
        if(!directory.exists()) {
            directory.mkdir();
        }
        return new File(directory, imageName);
    }
}
