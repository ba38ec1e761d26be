/*
 * Stand-in for the Amazon S3 storage that the old generation downloads from through the AWS SDK's
 * TransferUtility (the controller software image that SoftwareUpdatePresenter fetches). It runs on
 * 127.0.0.1 with the JDK's HTTP server and answers path-style object reads, GET /{bucket}/{key},
 * from the files in its data folder (stubs/s3/data/{bucket}/{key}), with the object's length and
 * its MD5 as ETag (the SDK checks the download against it); any other object is NoSuchKey. It
 * checks no signature. The app's S3 client reaches it through the system property starcool.s3.url.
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

    private void handle(HttpExchange exchange) throws IOException {
        Path object = data.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        boolean found = exchange.getRequestMethod().equals("GET") && object.startsWith(data) && Files.isRegularFile(object);
        byte[] body = found ? Files.readAllBytes(object)
                : "<Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message></Error>".getBytes(StandardCharsets.UTF_8);
        try {
            exchange.getResponseHeaders().set("Content-Type", found ? "application/octet-stream" : "application/xml");
            if (found) {
                exchange.getResponseHeaders().set("ETag", "\"" + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(body)) + "\"");
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
