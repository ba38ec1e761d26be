/*
 * Sends a multipart/form-data POST over one HttpURLConnection. The constructor opens the
 * connection and its body stream, so the request starts at once; addFilePart may then be called
 * any number of times to stream files into the body, and finish writes the closing delimiter and
 * reads the status. Calls must come in that order, since every part is written straight to the
 * open stream.
 */
package com.bradavex.starcool.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * POSTs files as multipart/form-data; finish() returns the HTTP status.
 */
public class MultipartUtility {
    private static final String LINE = "\r\n";
    /**
     * Separates the parts and is announced in the Content-Type header; derived from the creation
     * time.
     */
    private final String boundary = "===" + System.currentTimeMillis() + "===";
    private final HttpURLConnection connection;
    private final OutputStream out;

    public MultipartUtility(String requestURL) throws IOException {
        connection = (HttpURLConnection) new URL(requestURL).openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Opening the output stream connects, so every setting above must come before it.
        out = connection.getOutputStream();
    }

    public void addFilePart(String fieldName, File file) throws IOException {
        try {
            // Each part is a delimiter line, its headers, a blank line, the raw bytes and a
            // closing CRLF.
            write("--" + boundary + LINE);
            write("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + file.getName() + "\"" + LINE);
            write("Content-Type: application/octet-stream" + LINE + LINE);
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks, so a file is never held whole in memory.
                while ((read = in.read(buffer)) != -1)
                    out.write(buffer, 0, read);
            }
            write(LINE);
        } catch (IOException e) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            connection.disconnect();
            throw e;
        }
    }

    public int finish() throws IOException {
        // The final delimiter carries a trailing "--" to end the body.
        write("--" + boundary + "--" + LINE);
        out.close();
        // Blocks until the server answers; an error status is returned as a number, not thrown.
        int status = connection.getResponseCode();
        connection.disconnect();
        return status;
    }

    private void write(String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
