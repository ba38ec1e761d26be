/*
 * Stand-in for the Amazon S3 storage that the old generation downloads from through the AWS SDK's
 * TransferUtility (the controller software image that SoftwareUpdatePresenter fetches). It runs on
 * 127.0.0.1 with the JDK's HTTP server and answers path-style object reads, GET /{bucket}/{key},
 * from the files in its data folder (stubs/s3/data/{bucket}/{key}), with the object's length and
 * its MD5 as ETag (the SDK checks the download against it); any other object is NoSuchKey. Path-style
 * uploads, PUT /{bucket}/{key} (the warranty claim's photos), are kept in memory and read back the
 * same way (their ETag, the MD5 that the SDK checks, too). It checks no signature. The app's S3
 * client reaches it through the system property starcool.s3.url.
 */
package s3;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class S3StandIn {
    private final Path data;
    private HttpServer server;

    private S3StandIn(Path data) {
        this.data = data;
    }

    /**
     * Serves the objects under data (a folder per bucket) on a free port of 127.0.0.1 and points
     * the app's S3 client at it (setting starcool.s3.url).
     */
    public static S3StandIn startForApp(Path data) throws IOException {
        S3StandIn s3 = new S3StandIn(data);
        s3.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s3.server.createContext("/", s3::handle);
        s3.server.start();
        System.setProperty("starcool.s3.url", "http://127.0.0.1:" + s3.server.getAddress().getPort());
        return s3;
    }

    /** Stops it and clears the setting. */
    public void stopForApp() {
        server.stop(0);
        System.clearProperty("starcool.s3.url");
    }

    /** Uploads, by bucket/key. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Path object = data.resolve(path).normalize();
        boolean put = exchange.getRequestMethod().equals("PUT");
        if (put) {
            uploads.put(path, upload(exchange));
        }
        boolean uploaded = uploads.containsKey(path);
        boolean found = uploaded || exchange.getRequestMethod().equals("GET") && object.startsWith(data) && Files.isRegularFile(object);
        byte[] body = uploaded ? uploads.get(path) : found ? Files.readAllBytes(object)
                : "<Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message></Error>".getBytes(StandardCharsets.UTF_8);
        try {
            exchange.getResponseHeaders().set("Content-Type", found ? "application/octet-stream" : "application/xml");
            if (found) {
                exchange.getResponseHeaders().set("ETag", "\"" + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(body)) + "\"");
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(found ? 200 : 404, put ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!put) out.write(body);
        }
    }

    /** The object sent, its aws-chunked framing ("size;chunk-signature=...", the bytes) taken off when so sent. */
    private static byte[] upload(HttpExchange exchange) throws IOException {
        byte[] sent = exchange.getRequestBody().readAllBytes();
        String hash = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
        if (hash == null || !hash.startsWith("STREAMING-")) return sent;
        java.io.ByteArrayOutputStream object = new java.io.ByteArrayOutputStream();
        for (int at = 0; at < sent.length; ) {
            String chunk = header(sent, at);
            int size = Integer.parseInt(chunk.split(";")[0], 16);
            if (size == 0) break;
            at += chunk.length() + 2;
            object.write(sent, at, size);
            at += size + 2;
        }
        return object.toByteArray();
    }

    private static String header(byte[] sent, int at) {
        int end = at;
        while (sent[end] != '\r') end++;
        return new String(sent, at, end - at, StandardCharsets.US_ASCII);
    }
}
