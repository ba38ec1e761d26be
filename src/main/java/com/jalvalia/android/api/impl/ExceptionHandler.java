package com.jalvalia.android.api.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.ISession;
import com.jalvalia.android.listeners.OnLoginComplete;
import com.jalvalia.android.logs.CrashLogExceptionHandler;
import com.jalvalia.android.utils.EError;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Installs a {@link CrashLogExceptionHandler} as the default
 * {@link Thread.UncaughtExceptionHandler} and, after a login, submits the
 * stored stack traces to the backend.
 * 
 */
public class ExceptionHandler extends Common {
    /**
     * Tag used to filter logs.
     */
    public static String TAG = ExceptionHandler.class.getSimpleName();

    // Buffer size used when compressing stack trace files
    private static final int BUFFER = 2048;

    // Variable is used as file token.
    public static String STACKTRACE_TOKEN = ".stacktrace";
    /**
     * Set only by register(); they stay null until a register call whose package lookup succeeds.
     */
    private static String APP_VERSION = null;
    private static String APP_PACKAGE = null;
    private static String FILES_PATH = null;
    private static final String URI = "client-api/api/devices";
    private static ISession session;
    /**
     * Holds the latest listing result; it is cleared after each search so the next search reads
     * the folder again.
     */
    private static String[] stackTraceFileList = null;

    // Listener for login
    private static final OnLoginComplete onLoginComplete = new OnLoginComplete() {
        @Override
        public void onLoginComplete() {
            // Runs on each login completion, so traces left from earlier crashes are retried after
            // every login.
            attemptToSubmitStackTraces();
        }
    };

    /**
     * Register the {@link Thread.UncaughtExceptionHandler}, as well as any related
     * APIs need to run smoothly.
     * 
     * @param context
     *            - {@link Context}
     * 
     * @return true if successful, false if the {@link Context} is null.
     **/
    public static boolean register(Context context) {
        // A null context leaves every static untouched and installs no handler.
        if (context == null) {
            return false;
        }
        Log.i(TAG, "Registering default exceptions handler");
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        // Version
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            APP_VERSION = pi.versionName;
            APP_PACKAGE = pi.packageName;
            FILES_PATH = context.getFilesDir().getAbsolutePath();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }

        Log.d(TAG, "APP_VERSION: " + APP_VERSION);
        Log.d(TAG, "APP_PACKAGE: " + APP_PACKAGE);
        // log current default exception handler
        Thread.UncaughtExceptionHandler currentHandler = Thread
                .getDefaultUncaughtExceptionHandler();
        if (currentHandler != null) {
            Log.d(TAG,
                    "current handler class=" + currentHandler.getClass().getName());
        }
        // setup our own CrashLogExceptionHandler if it was not already
        if (!(currentHandler instanceof CrashLogExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashLogExceptionHandler(
                    FILES_PATH, currentHandler));
        }

        // A failure to reach the session is only logged, so register still returns true but no
        // upload is ever triggered.
        try {
            session = Session.getInstance();
            ((Session) session).registerLoginListener(onLoginComplete);
        } catch (Exception e) {
            Log.e(TAG, "Failed to register login listener", e);
        }
        return true;
    }

    /**
     * Attempt to submit all stack traces to the Jalvalia backend and subsequently
     * delete them after they have successfully been submitted.
     **/
    private static void attemptToSubmitStackTraces() {
        // Listing, zipping and uploading run on a new thread so the login callback returns at once
        // and file and network I/O stay off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] stacktraceList = searchForStackTraces();
                stackTraceFileList = null;
                if (stacktraceList.length > 0) {
                    submitStackTraces(stacktraceList);
                }
            }
        }).start();
    }

    /**
     * Search for all available stack traces that have been created.
     * 
     * @return a {@link String} array of stack traces.
     **/
    private static String[] searchForStackTraces() {
        if (stackTraceFileList != null) {
            return stackTraceFileList;
        }
        // The trailing slash does not change the resolved folder.
        File dir = new File(FILES_PATH + "/");
        // Try to create the files folder if it doesn't exist
        if (dir.mkdir()) {
            Log.i(TAG, dir.getName() + " created successfully.");
        } else {
            Log.e(TAG, "Failed to create " + dir.getName());
        }
        // Filter for ".stacktrace" files
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(STACKTRACE_TOKEN);
            }
        };
        // Only names ending in STACKTRACE_TOKEN are returned, without a path; callers prefix
        // FILES_PATH.
        return (stackTraceFileList = dir.list(filter));
    }

    /**
     * Submit all known stack traces to the Jalvalia backend.
     * 
     * @param list
     *            - {@link String}[]
     **/
    private static void submitStackTraces(String[] list) {
        try {
            // Without an auth token nothing is zipped or sent, and the trace files are kept.
            if (Strings.isNullOrEmpty(session.getAuthToken())) {
                Log.e(TAG,
                        "Auth token from session is null,aborting sending crash logs");
                return;
            }
            Log.d(TAG, "Looking for exceptions in: " + FILES_PATH);
            if (list != null && list.length > 0) {
                // first bundle them up and attach them to http post
                // parameters
                Log.d(TAG, "Found " + list.length + " stacktrace(s)");
                // The name is appended to FILES_PATH with no separator, so the archive lands in
                // the parent of the files folder; deleteZipFiles scans that parent.
                String zipFile = FILES_PATH + "crashlog-"
                        + System.currentTimeMillis() + ".zip";
                if (isCompressToZipSuccessfully(list, zipFile)) {
                    submitCrashLogs(zipFile, list);
                } else {
                    Log.d(TAG, "No Stack Trace found or unable to create zip.");
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, since this runs on a background thread with no caller to
            // report to.
            Log.e(TAG, e.getLocalizedMessage(), e);
        }

    }

    /**
     * Sends the crash logs to the server.
     * 
     * @param zipFilePath
     *            File to be sent to the server.
     * @param list
     *            of stack trace files to be deleted on success.
     * @throws Exception
     */
    private static void submitCrashLogs(String zipFilePath, String[] list)
            throws Exception {

        Log.d("UploadCrashLog", "--IN  AsyncTask sending file--");
        File zipFile = new File(zipFilePath);
        // These guards keep an empty or missing archive from being posted; the trace files stay
        // for a later attempt.
        if (!zipFile.exists()) {
            Log.e(TAG,
                    "Trying to submit crash logs for non-existent zip file "
                            + zipFile.getAbsolutePath());
            return;
        }
        if (zipFile.length() == 0) {
            Log.e(TAG, "File Size can not be Zero." + zipFile.getAbsolutePath());
            return;
        }
        // Convert to File stream
        FileInputStream fis = new FileInputStream(zipFile);

        // Multipart inputs
        Map<String, Object> inputs = Maps.newHashMap();

        // The stream goes under the multipart key "file", and the "filename" entry maps that same
        // key to the name sent for it.
        inputs.put("file", fis);
        inputs.put("filename",
                ImmutableMap.<String, Object> builder().put("file", zipFile.getName()).build());
        Map<String, Object> headers = buildHeaderMap(Session.getInstance()
                .getAuthToken());
        headers.put("Content-Type", "multipart/form-data");

        ServiceCall serviceCall = new ServiceCall(
                Session.getInstance().getAppUrl() + URI, "POST", inputs,
                headers, true);
        Map<String, Object> response = serviceCall.executeRequest();
        if (response == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        // Server Response of crash logs
        if (Integer.valueOf(response.get("code").toString()) == 200) {
            Log.d("UploadCrashLog", "--SUCCESS sending file--");
            // Delete zip file & deleting stack trace.
            deleteStackTraces(list);
            // Deletes every ".zip" in that parent folder, not just the archive just sent.
            deleteZipFiles();
        } else {
            Log.e("UploadCrashLog",
                    "--ERROR sending file--"
                            + response.get("response").toString());
        }
    }

    /**
     * Delete any stack trace files that have successfully been submitted to the
     * backend.
     * 
     * @param list
     *            - {@link String}[]
     **/
    private static void deleteStackTraces(String[] list) {
        // A failed delete is logged and the loop goes on; an exception stops the remaining
        // deletions.
        if (list != null) {
            try {
                for (String fileName : list) {
                    File file = new File(FILES_PATH + "/" + fileName);
                    if (file.delete()) {
                        Log.i(TAG, file.getName() + " deleted successfully");
                    } else {
                        Log.e(TAG, "Failed to delete " + file.getName());
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage(), e);
            }
        }
    }

    private static void deleteZipFiles() {
        // Cleanup runs on its own thread so the upload thread does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(FILES_PATH);
                    // delete zip file if exists
                    if (file.exists() && file.getParentFile() != null) {
                        File dir = new File(file.getParentFile()
                                .getAbsolutePath());
                        // Filter for ".zip" files
                        FilenameFilter zipfilter = new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                return filename.endsWith(".zip");
                            }
                        };
                        File[] ziplist = dir.listFiles(zipfilter);
                        for (File zipfile : ziplist) {
                            if (zipfile.delete()) {
                                Log.i(TAG, zipfile.getName()
                                        + " deleted successfully");
                            } else {
                                Log.e(TAG, "Failed to delete "
                                        + zipfile.getName());
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                    Log.e(TAG,
                            "Failed to cleanup zipfiles in the application directory");
                }
            }
        }).start();
    }

    /**
     * Attempts to compress all trace files into a zip file specified by the
     * zipFile parameter.
     * 
     * @param files
     *            comprised array of files that reside in the application
     *            directory.
     * @param zipFile
     *            path of the zip file that will be created.
     * @return true if compression was successful, false if not.
     **/
    private static boolean isCompressToZipSuccessfully(String[] files,
            String zipFile) {
        ZipOutputStream out = null;
        BufferedInputStream origin = null;
        try {
            FileOutputStream dest = new FileOutputStream(zipFile);
            out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            byte data[] = new byte[BUFFER];
            // For loop to write File to zip Directory.
            for (String fileName : files) {
                String file = FILES_PATH + "/" + fileName;
                Log.v("Compress", "Adding: " + file);
                FileInputStream fi = new FileInputStream(file);
                origin = new BufferedInputStream(fi, BUFFER);

                // The entry name is the part after the last slash, so the archive holds bare file
                // names, e.g. "a.stacktrace" for FILES_PATH + "/a.stacktrace".
                ZipEntry entry = new ZipEntry(file.substring(file
                        .lastIndexOf("/") + 1));
                // create new Zip Entry.
                out.putNextEntry(entry);
                int count;
                // Get data from Original file to out file.
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                // Close data stream.
                origin.close();
                origin = null;
            }
            // Close Data stream.
            out.close();
            out = null;
            Log.i("UploadCrashLog",
                    "--The file was compressed successfully!--");
            return true;
        } catch (Exception e) {
            // Any exception, including a missing trace file, gives false and no upload takes
            // place.
            Log.e(TAG, e.getLocalizedMessage(), e);
            Log.i("UploadCrashLog",
                    "--The file was NOT compressed successfully!--");
            return false;
        } finally {
            try {
                if (origin != null) {
                    origin.close();
                }
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage(), e);
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage(), e);
            }
        }
    }
}
