/*
 * Stand-in for the app's REST backend: the server behind app/sync/*Api.kt (alarms, inbox, service
 * guides, firmware and dongle software, the warranty endpoints, uploads and claims), and for the
 * Vimeo player config endpoint. It runs on 127.0.0.1 with the JDK's HTTP server and answers from
 * the JSON and binary files in its data folder (stubs/backend/data): every answer is computed from
 * the request and those rows. Delta endpoints honour changesAfter (rows changed after it, DELETED
 * ones included) and return X-MCI-REQUEST-TIME. "{base}" in the data stands for this server's URL.
 * The app reaches it through the system property starcool.backend.url; starcool.app.id, when set,
 * is the APP_ID the server expects in "Authorization: appid <APP_ID>".
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn {
    private static final String TIME_HEADER = "X-MCI-REQUEST-TIME";

    private final Path data;
    private final String appId;
    private final Map<String, Object> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final List<String> claims = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private long lastStamp;
    private HttpServer server;

    public BackendStandIn(Path data, String appId) {
        this.data = data;
        this.appId = appId;
    }

    /** Data from -Dstarcool.backend.data (default stubs/backend/data), APP_ID from -Dstarcool.app.id. */
    public BackendStandIn() {
        this(Paths.get(System.getProperty("starcool.backend.data", "stubs/backend/data")), System.getProperty("starcool.app.id"));
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Starts on a free port and points the app at it (setting starcool.backend.url), as the tests and the start command need. */
    public static BackendStandIn startForApp() throws IOException {
        BackendStandIn backend = new BackendStandIn();
        backend.start(0);
        System.setProperty("starcool.backend.url", backend.baseUrl());
        return backend;
    }

    /** Stops it and clears the setting. */
    public void stopForApp() {
        stop();
        System.clearProperty("starcool.backend.url");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The claims received so far, as the JSON the app sent. */
    public List<String> claims() {
        return new ArrayList<>(claims);
    }

    /** Every request so far, as "METHOD path". */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Unpublishes a row as the backend's editors would: it turns DELETED, changed now. */
    public void delete(String table, String id) {
        for (Map<String, Object> row : rows(table)) {
            if (id.equals(row.get("id"))) {
                row.put(row.containsKey("published") ? "published" : "publishState", "DELETED");
                long now = stamp();
                row.put("lastModified", row.get("lastModified") instanceof String
                        ? Instant.ofEpochMilli(now).toString() : BigDecimal.valueOf(now));
            }
        }
    }

    /** Publishes a new row as the backend's editors would: it is added, changed now. */
    public void publish(String table, Map<String, Object> row) {
        row.put("lastModified", BigDecimal.valueOf(table.equals("inbox") ? (stamp() + 999) / 1000 : stamp()));
        rows(table).add(row);
    }

    /** Back to its data files, as freshly started: rows published or deleted since, uploads, claims and the request log are gone. */
    public void reset() {
        tables.clear();
        uploads.clear();
        claims.clear();
        requests.clear();
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn standIn = new BackendStandIn();
        standIn.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in on " + standIn.baseUrl());
    }

    // ---- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            requests.add(ex.getRequestMethod() + " " + path);
            boolean open = path.startsWith("/files/") || path.startsWith("/uploads/") || path.startsWith("/video/");
            if (!open && appId != null && !("appid " + appId).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                error(ex, 401, "AUTHENTICATION", "ERROR", "Unknown app id");
                return;
            }
            route(ex, path);
        } catch (RuntimeException e) {
            error(ex, 500, "STORAGE", "FAILURE", String.valueOf(e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        Matcher m;
        if (method.equals("GET")) {
            if (path.equals("/api/v2/user/alarms")) { delta(ex, "alarms", null, null); return; }
            if ((m = match("/api/v2/Alarms/([^/]+)", path)) != null) { one(ex, rows("alarms"), "id", m.group(1), "ALARMS"); return; }
            if (path.equals("/api/v1/user/inbox")) { delta(ex, "inbox", null, null); return; }
            if (path.equals("/api/v1/user/serviceGuide")) { delta(ex, "service_guides", null, null); return; }
            if (path.equals("/api/v1/user/warranty/container/parts")) { delta(ex, "parts", null, null); return; }
            if ((m = match("/api/v1/user/warranty/history/([^/]+)", path)) != null) { delta(ex, "repair_history", "containerCode", m.group(1)); return; }
            if ((m = match("/api/v1/user/warranty/b2bunit/([^/]+)", path)) != null) { one(ex, rows("b2bunits"), "id", m.group(1), "WARRANTY"); return; }
            if ((m = match("/api/v1/user/warranty/refrigerant/item/([^/]+)", path)) != null) { one(ex, rows("refrigerant"), "itemId", m.group(1), "WARRANTY"); return; }
            if ((m = match("/api/v1/user/warranty/serialnumberpattern/item/([^/]+)", path)) != null) { json(ex, 200, where(rows("serial_patterns"), "itemId", m.group(1)), null); return; }
            if ((m = match("/api/v1/user/warranty/repairandfailure/descriptions/item/([^/]+)", path)) != null) { repairAndFailure(ex, m.group(1)); return; }
            if ((m = match("/api/v1/user/warranty/check/container/([^/]+)/item/([^/]+)", path)) != null) { warrantyCheck(ex, m.group(1), m.group(2)); return; }
            if (path.equals("/api/v1/user/firmware/info")) { json(ex, 200, firmwareInfo(), null); return; }
            if (path.equals("/api/v1/user/firmware")) { bytes(ex, file(software("firmware").get("file"))); return; }
            if (path.equals("/api/v1/user/donglesoftware/info")) { json(ex, 200, dongleInfo(), null); return; }
            if (path.equals("/api/v1/user/donglesoftware")) { bytes(ex, file(software("dongleSoftware").get("file"))); return; }
            if ((m = match("/video/([^/]+)/config", path)) != null) { vimeoConfig(ex, m.group(1)); return; }
            if ((m = match("/files/([^/]+)", path)) != null) { bytes(ex, file(m.group(1))); return; }
            if ((m = match("/uploads/(.+)", path)) != null) { bytes(ex, uploads.get(m.group(1))); return; }
            if ((m = match("/claims/([0-9]+)", path)) != null) { claim(ex, Integer.parseInt(m.group(1))); return; }
        } else if (method.equals("POST")) {
            if (path.equals("/api/v1/user/warranty/validate/approver")) { validateApprover(ex); return; }
            if (path.equals("/api/v1/user/warranty/claim/image")) { upload(ex, "Image"); return; }
            if (path.equals("/api/v1/user/warranty/claim/datalog")) { upload(ex, "Datalog"); return; }
            if (path.equals("/api/v1/user/warranty/claim")) { submitClaim(ex); return; }
        }
        error(ex, 404, "STORAGE", "NOT_FOUND", method + " " + path);
    }

    // ---- endpoints

    /** Rows changed after changesAfter (all when absent), optionally only those with key = value. */
    private void delta(HttpExchange ex, String table, String key, String value) throws IOException {
        String after = query(ex, "changesAfter");
        long since = after == null ? Long.MIN_VALUE : Long.parseLong(after);
        long now = stamp();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows(table)) {
            if ((key == null || value.equals(row.get(key))) && changed(row) > since) out.add(row);
        }
        json(ex, 200, out, String.valueOf(now));
    }

    private void one(HttpExchange ex, List<Map<String, Object>> rows, String key, String value, String domain) throws IOException {
        List<Object> found = where(rows, key, value);
        if (found.isEmpty()) error(ex, 404, domain, "NOT_FOUND", key + " " + value + " not found");
        else json(ex, 200, found.get(0), null);
    }

    private void repairAndFailure(HttpExchange ex, String itemId) throws IOException {
        Map<?, ?> all = (Map<?, ?>) table("repair_failure");
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : new String[] {"failureDescriptions", "repairDescriptions"}) {
            out.put(key, where(cast(all.get(key)), "itemId", itemId));
        }
        json(ex, 200, out, null);
    }

    /**
     * The container's warranty runs from its installation for its warrantyMonths; a part replaced
     * under a claim (repair history) has its own warranty from that day for the part's months.
     */
    private void warrantyCheck(HttpExchange ex, String containerCode, String itemId) throws IOException {
        List<Object> containers = where(rows("containers"), "containerCode", containerCode);
        if (containers.isEmpty()) { error(ex, 404, "WARRANTY", "NOT_FOUND", "Container " + containerCode + " not found"); return; }
        if (where(rows("parts"), "itemId", itemId).isEmpty()) { error(ex, 404, "WARRANTY", "NOT_FOUND", "Item " + itemId + " not found"); return; }
        Map<?, ?> c = (Map<?, ?>) containers.get(0);
        long installed = number(c.get("installationDate"));
        long expires = plusMonths(installed, number(c.get("warrantyMonths")));
        List<Object> itemWarranty = where(rows("item_warranty"), "itemId", itemId);
        for (Object o : where(rows("repair_history"), "containerCode", containerCode)) {
            Map<?, ?> repair = (Map<?, ?>) o;
            if (itemId.equals(repair.get("itemNumber")) && !itemWarranty.isEmpty()) {
                long replaced = Instant.parse((String) repair.get("replacedOn")).toEpochMilli();
                expires = Math.max(expires, plusMonths(replaced, number(((Map<?, ?>) itemWarranty.get(0)).get("warrantyMonths"))));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : new String[] {"containerCode", "ownerId", "ownerName", "activeStatus", "deliveryDate", "installationDate"}) {
            out.put(key, c.get(key));
        }
        out.put("expireDate", BigDecimal.valueOf(expires));
        out.put("underWarranty", "ACTIVE".equals(c.get("activeStatus")) && System.currentTimeMillis() < expires);
        out.put("documentationUrl", c.get("documentationUrl"));
        json(ex, 200, out, null);
    }

    private void validateApprover(HttpExchange ex) throws IOException {
        Map<?, ?> request = (Map<?, ?>) parse(body(ex));
        boolean valid = false;
        for (Map<String, Object> row : rows("approvers")) {
            valid |= row.get("b2bId").equals(request.get("b2bId"))
                    && ((String) row.get("approverEmail")).equalsIgnoreCase(String.valueOf(request.get("approverEmail")));
        }
        json(ex, 200, Map.of("validationResult", valid ? "VALID_EMAIL" : "NOT_VALID_EMAIL"), null);
    }

    private Map<String, Object> firmwareInfo() {
        Map<String, Object> fw = software("firmware");
        return Map.of("version", fw.get("version"), "revision", fw.get("revision"));
    }

    /** Size and MD5 are those of the file served by the download endpoint. */
    private Map<String, Object> dongleInfo() {
        Map<String, Object> dongle = software("dongleSoftware");
        byte[] zip = file(dongle.get("file"));
        try {
            String md5 = HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(zip));
            return Map.of("version", dongle.get("version"), "fileSize", BigDecimal.valueOf(zip.length), "md5Checksum", md5);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void vimeoConfig(HttpExchange ex, String id) throws IOException {
        List<Object> found = where(rows("vimeo"), "id", id);
        if (found.isEmpty()) { error(ex, 404, "STORAGE", "NOT_FOUND", "Video " + id + " not found"); return; }
        json(ex, 200, Map.of("request", ((Map<?, ?>) found.get(0)).get("request")), null);
    }

    /** Multipart upload: the file part named filePart is stored under the session (and job). */
    private void upload(HttpExchange ex, String filePart) throws IOException {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        if (!b.find()) { error(ex, 400, "STORAGE", "WRONG_FORMAT", "Not multipart"); return; }
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] file = null;
        String fileName = null;
        String body = new String(body(ex), StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (name.group(1).equals(filePart) && fn.find()) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
                fileName = fn.group(1);
            } else {
                fields.put(name.group(1), content);
            }
        }
        String session = fields.get("SessionId");
        if (file == null || session == null || session.isEmpty()) { error(ex, 400, "STORAGE", "NULL_NOT_ALLOWED", "SessionId and " + filePart + " are required"); return; }
        String key = session + (fields.containsKey("ClaimJobId") ? "/" + fields.get("ClaimJobId") : "") + "/" + fileName;
        uploads.put(key, file);
        json(ex, 201, Map.of("uri", base(ex) + "/uploads/" + key), null);
    }

    private void submitClaim(HttpExchange ex) throws IOException {
        String text = new String(body(ex), StandardCharsets.UTF_8);
        Object claim = parse(text.getBytes(StandardCharsets.UTF_8));
        if (!(claim instanceof Map) || ((Map<?, ?>) claim).get("containerCode") == null || !(((Map<?, ?>) claim).get("claimJobsDtos") instanceof List)) {
            error(ex, 400, "WARRANTY", "NULL_NOT_ALLOWED", "containerCode and claimJobsDtos are required");
            return;
        }
        claims.add(text);
        json(ex, 201, Map.of("uri", base(ex) + "/claims/" + claims.size()), null);
    }

    private void claim(HttpExchange ex, int number) throws IOException {
        if (number < 1 || number > claims.size()) { error(ex, 404, "WARRANTY", "NOT_FOUND", "Claim " + number + " not found"); return; }
        send(ex, 200, "application/json", claims.get(number - 1).getBytes(StandardCharsets.UTF_8), null);
    }

    // ---- data

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> rows(String table) {
        return (List<Map<String, Object>>) table(table);
    }

    private Object table(String name) {
        return tables.computeIfAbsent(name, n -> {
            try {
                return parse(Files.readAllBytes(data.resolve(n + ".json")));
            } catch (IOException e) {
                throw new IllegalStateException("No data file " + n + ".json", e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> software(String key) {
        return (Map<String, Object>) ((Map<String, Object>) table("software")).get(key);
    }

    private byte[] file(Object name) {
        try {
            Path path = data.resolve("files").resolve(String.valueOf(name)).normalize();
            return path.startsWith(data.resolve("files")) && Files.isRegularFile(path) ? Files.readAllBytes(path) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> cast(Object list) {
        return (List<Map<String, Object>>) list;
    }

    private static List<Object> where(List<Map<String, Object>> rows, String key, String value) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows) if (value.equals(row.get(key))) out.add(row);
        return out;
    }

    /** When a row last changed: its lastModified (epoch ms or ISO time), else its replacedOn. */
    private static long changed(Map<String, Object> row) {
        Object when = row.containsKey("lastModified") ? row.get("lastModified") : row.get("replacedOn");
        // the inbox counts in seconds (the app shows lastModified * 1000), the rest in ms
        if (when instanceof BigDecimal) return ((BigDecimal) when).longValue() < 100_000_000_000L
                ? ((BigDecimal) when).longValue() * 1000 : ((BigDecimal) when).longValue();
        return when instanceof String ? Instant.parse((String) when).toEpochMilli() : 0L;
    }

    /** The request time handed out: never twice the same, so a later change is always after it. */
    private synchronized long stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    private static long number(Object value) {
        return ((BigDecimal) value).longValue();
    }

    private static long plusMonths(long millis, long months) {
        return Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).plusMonths(months).toInstant().toEpochMilli();
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static byte[] body(HttpExchange ex) throws IOException {
        return ex.getRequestBody().readAllBytes();
    }

    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
    }

    // ---- responses

    private void json(HttpExchange ex, int status, Object value, String requestTime) throws IOException {
        StringBuilder out = new StringBuilder();
        write(out, value);
        String text = out.toString().replace("{base}", base(ex));
        send(ex, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), requestTime);
    }

    private void bytes(HttpExchange ex, byte[] content) throws IOException {
        if (content == null) error(ex, 404, "STORAGE", "NOT_FOUND", "No such file");
        else send(ex, 200, "application/octet-stream", content, null);
    }

    private void error(HttpExchange ex, int status, String domain, String type, String description) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("errorDomain", domain);
        out.put("errorType", type);
        out.put("description", description);
        out.put("data", null);
        json(ex, status, out, null);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String requestTime) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (requestTime != null) ex.getResponseHeaders().set(TIME_HEADER, requestTime);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- JSON: objects keep their key order, numbers stay exact (BigDecimal)

    static Object parse(byte[] json) {
        int[] at = {0};
        Object value = value(new String(json, StandardCharsets.UTF_8), at);
        return value;
    }

    private static Object value(String s, int[] at) {
        skip(s, at);
        char c = s.charAt(at[0]);
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<>();
            at[0]++;
            skip(s, at);
            if (s.charAt(at[0]) == '}') { at[0]++; return map; }
            while (true) {
                skip(s, at);
                String key = (String) value(s, at);
                skip(s, at);
                at[0]++; // ':'
                map.put(key, value(s, at));
                skip(s, at);
                if (s.charAt(at[0]++) == '}') return map;
            }
        }
        if (c == '[') {
            List<Object> list = new ArrayList<>();
            at[0]++;
            skip(s, at);
            if (s.charAt(at[0]) == ']') { at[0]++; return list; }
            while (true) {
                list.add(value(s, at));
                skip(s, at);
                if (s.charAt(at[0]++) == ']') return list;
            }
        }
        if (c == '"') {
            StringBuilder out = new StringBuilder();
            at[0]++;
            while ((c = s.charAt(at[0]++)) != '"') {
                if (c == '\\') {
                    c = s.charAt(at[0]++);
                    if (c == 'u') { out.append((char) Integer.parseInt(s.substring(at[0], at[0] + 4), 16)); at[0] += 4; }
                    else out.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
                } else {
                    out.append(c);
                }
            }
            return out.toString();
        }
        for (String word : new String[] {"true", "false", "null"}) {
            if (s.startsWith(word, at[0])) {
                at[0] += word.length();
                return word.equals("null") ? null : Boolean.valueOf(word);
            }
        }
        int start = at[0];
        while (at[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(at[0])) >= 0) at[0]++;
        return new BigDecimal(s.substring(start, at[0]));
    }

    private static void skip(String s, int[] at) {
        while (at[0] < s.length() && Character.isWhitespace(s.charAt(at[0]))) at[0]++;
    }

    private static void write(StringBuilder out, Object value) {
        if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) out.append(',');
                first = false;
                write(out, String.valueOf(e.getKey()));
                out.append(':');
                write(out, e.getValue());
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            for (int i = 0; i < ((List<?>) value).size(); i++) {
                if (i > 0) out.append(',');
                write(out, ((List<?>) value).get(i));
            }
            out.append(']');
        } else if (value instanceof String) {
            out.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                else out.append(c);
            }
            out.append('"');
        } else if (value instanceof BigDecimal) {
            out.append(((BigDecimal) value).toPlainString());
        } else {
            out.append(value);
        }
    }
}
