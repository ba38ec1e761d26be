/*
 * Stand-in for the hosted mobile backend ("Halosys") that the old generation's client SDK
 * (com.jalvalia.android) talks to. It runs on 127.0.0.1 with the JDK HTTP server and answers, in
 * the SDK's own request and response shapes (client-api/api/...):
 *   - app verification (POST apps: app_key + HMAC-SHA256 signature of time with the app secret),
 *   - user registration (POST users/), sign-in and token refresh (POST token/), logout (POST revoke/),
 *     profile update (POST users/update); a sign-in stand-in that lets the code run,
 *   - client object types: list (GET services), schema (GET services/{type}?metadata=true),
 *     search with paging, field=value criteria and "field op value" filters (GET services/{type}),
 *     create (POST services/{type}) and update (POST services/{type}/{id}),
 *   - server functions and code services (function/{name}, code/{name}): the warranty module's
 *     container and warranty checks, repair history, approver checks, claim submission (stored
 *     among MCI-ClaimsSubmitted) and the item-range lists (attachments, failure and repair texts).
 * Everything is answered from the data files beside it (data/app.json, data/objects/{type}.json,
 * data/functions/{name}.json) and computed from each request. Data calls need a bearer token that
 * this stand-in handed out.
 */
package halosys;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HalosysStub {

    private static final String API = "/client-api/api/";
    private static final Pattern TIMESTAMP = Pattern.compile(
            "(\\d{4})-(\\d{2})-(\\d{2})[ T](\\d{2}):(\\d{2}):(\\d{2})(?:\\.(\\d+))?");
    private final ObjectMapper mapper = new ObjectMapper();
    private final File dataDir;
    private final Map<String, Object> app;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> objectTypes = new ConcurrentHashMap<>();
    private HttpServer server;

    public HalosysStub(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.app = read(new File(dataDir, "app.json"), new TypeReference<Map<String, Object>>() {});
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. Returns the base URL for com.jalvalia.appUrl. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Starts on a free port of 127.0.0.1 and points the app's SDK at it: the manifest's setting
     * com.jalvalia.appUrl names 127.0.0.1:8090, which another program may hold.
     */
    public String startForApp(android.content.Context context) throws Exception {
        String url = start(0);
        android.os.Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                android.content.pm.PackageManager.GET_META_DATA).metaData;
        metaData.putString("com.jalvalia.appUrl", url);
        org.robolectric.Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a record to an object type, as the hosted backend's editors publish one. */
    @SuppressWarnings("unchecked")
    public void publish(String name, Map<String, Object> record) throws IOException {
        ((List<Map<String, Object>>) type(name).get("records")).add(record);
    }

    public String appKey() {
        return (String) app.get("app_key");
    }

    public String appSecret() {
        return (String) app.get("app_secret");
    }

    public static void main(String[] args) throws IOException {
        HalosysStub stub = new HalosysStub(new File(args.length > 1 ? args[1] : "stubs/halosys/data"));
        System.out.println("Halosys stand-in at " + stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (!path.startsWith(API)) {
                reply(exchange, 404, error(2, "unknown path " + path));
                return;
            }
            String route = path.substring(API.length());
            Map<String, List<String>> query = form(exchange.getRequestURI().getRawQuery());
            Map<String, Object> body = body(exchange);
            String method = exchange.getRequestMethod();
            if (route.equals("apps") && method.equals("POST")) {
                verify(exchange, body);
                return;
            }
            if (route.equals("users/") || route.equals("register/")) {
                register(exchange, body);
                return;
            }
            if (route.equals("token/")) {
                token(exchange, body);
                return;
            }
            String user = accessTokens.get(bearer(exchange));
            if (user == null) {
                reply(exchange, 401, error(13, "invalid or missing token"));
                return;
            }
            String[] part = route.split("/");
            if (route.equals("revoke/")) {
                accessTokens.remove(bearer(exchange));
                reply(exchange, 200, "{}");
            } else if (route.equals("users/update")) {
                reply(exchange, 200, "{}");
            } else if (route.equals("services")) {
                listTypes(exchange);
            } else if (part[0].equals("services") && part.length == 2 && query.containsKey("metadata")) {
                reply(exchange, 200, mapper.writeValueAsString(type(part[1]).get("schema")));
            } else if (part[0].equals("services") && part.length == 2 && method.equals("GET")) {
                search(exchange, part[1], query);
            } else if (part[0].equals("services") && part.length == 2) {
                create(exchange, part[1], body);
            } else if (part[0].equals("services") && part.length == 3) {
                update(exchange, part[1], URLDecoder.decode(part[2], "UTF-8"), body);
            } else if ((part[0].equals("function") || part[0].equals("code")) && part.length == 2) {
                function(exchange, part[1], body != null ? body : flatten(query));
            } else {
                reply(exchange, 404, error(2, "unknown call " + route));
            }
        } catch (Exception e) {
            reply(exchange, 500, error(16, String.valueOf(e)));
        }
    }

    private void verify(HttpExchange exchange, Map<String, Object> form) throws Exception {
        String time = String.valueOf(form.get("time"));
        if (!appKey().equals(form.get("app_key"))) {
            reply(exchange, 401, error(12, "unknown app_key"));
        } else if (!sign(time, appSecret()).equals(form.get("signature"))) {
            reply(exchange, 401, error(7, "signature check failed"));
        } else {
            Map<String, Object> answer = new LinkedHashMap<>(app);
            answer.remove("app_secret");
            answer.put("key", UUID.randomUUID().toString());
            reply(exchange, 200, mapper.writeValueAsString(answer));
        }
    }

    private void register(HttpExchange exchange, Map<String, Object> form) throws Exception {
        Object email = form.get("email");
        Object password = form.get("password");
        if (email == null || password == null) {
            reply(exchange, 400, error(3, "email and password are required"));
            return;
        }
        String known = passwords.putIfAbsent(email.toString(), password.toString());
        if (known != null && !known.equals(password.toString())) {
            reply(exchange, 409, error(8, "user exists"));
            return;
        }
        reply(exchange, 200, mapper.writeValueAsString(Map.of("email", email, "roles", app.get("roles"))));
    }

    private void token(HttpExchange exchange, Map<String, Object> form) throws Exception {
        String user;
        if ("refresh_token".equals(form.get("grant_type"))) {
            user = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
        } else {
            user = String.valueOf(form.get("username"));
            if (!String.valueOf(form.get("password")).equals(passwords.get(user))) {
                user = null;
            }
        }
        if (user == null) {
            reply(exchange, 401, error(13, "authentication failure"));
            return;
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user);
        refreshTokens.put(refresh, user);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", access);
        answer.put("refresh_token", refresh);
        // The answer names a lifetime of 3600 seconds, but no access token here ever lapses: only
        // revoke/ removes one. A token server that sends expires_in refuses the token once that
        // time has passed, so any code that refreshes after expiry is never exercised by time
        // alone against this stub.
        answer.put("expires_in", 3600);
        answer.put("roles", app.get("roles"));
        answer.put("username", user);
        answer.put("email", user);
        reply(exchange, 200, mapper.writeValueAsString(answer));
    }

    private void listTypes(HttpExchange exchange) throws Exception {
        List<Map<String, Object>> types = new ArrayList<>();
        File[] files = new File(dataDir, "objects").listFiles((dir, name) -> name.endsWith(".json"));
        for (File file : files) {
            String name = file.getName().replaceFirst("\\.json$", "");
            types.add(Map.of("name", name, "schema", type(name).get("schema")));
        }
        reply(exchange, 200, mapper.writeValueAsString(types));
    }

    @SuppressWarnings("unchecked")
    private void search(HttpExchange exchange, String name, Map<String, List<String>> query) throws Exception {
        Map<String, Object> type = type(name);
        if (type == null) {
            reply(exchange, 404, error(1, "no such type " + name));
            return;
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : (List<Map<String, Object>>) type.get("records")) {
            if (matches(record, query)) {
                found.add(record);
            }
        }
        int start = Math.min(found.size(), Integer.parseInt(first(query, "start", "0")));
        int size = Integer.parseInt(first(query, "size", "20"));
        reply(exchange, 200, mapper.writeValueAsString(found.subList(start, Math.min(found.size(), start + size))));
    }

    private boolean matches(Map<String, Object> record, Map<String, List<String>> query) {
        for (Map.Entry<String, List<String>> criterion : query.entrySet()) {
            String key = criterion.getKey();
            if (Set.of("start", "size", "fields", "order_field", "order_directive", "group_field").contains(key)) {
                continue;
            }
            for (String value : criterion.getValue()) {
                if (key.equals("filter") ? !filter(record, value) : !value.equals(String.valueOf(record.get(key)))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** "field op value" with the SDK's operator aliases (eq ne gt ge lt le null notnull). */
    private boolean filter(Map<String, Object> record, String statement) {
        String[] part = statement.trim().split("\\s+", 3);
        Object actual = record.get(part[0]);
        if (part[1].equals("null") || part[1].equals("notnull")) {
            return (actual == null) == part[1].equals("null");
        }
        if (actual == null || part.length < 3) {
            return false;
        }
        int order = compare(actual.toString(), part[2].trim());
        switch (part[1]) {
            case "eq": return order == 0;
            case "ne": return order != 0;
            case "gt": return order > 0;
            case "ge": return order >= 0;
            case "lt": return order < 0;
            case "le": return order <= 0;
            default: throw new IllegalArgumentException("unknown operator " + part[1]);
        }
    }

    /** Timestamps (ISO or "yyyy-MM-dd HH:mm:ss.SSSS", UTC) by time, numbers by value, else text. */
    private static int compare(String actual, String wanted) {
        Long a = millis(actual);
        Long w = millis(wanted);
        if (a != null && w != null) {
            return a.compareTo(w);
        }
        try {
            return Double.compare(Double.parseDouble(actual), Double.parseDouble(wanted));
        } catch (NumberFormatException e) {
            return actual.compareTo(wanted);
        }
    }

    private static Long millis(String text) {
        Matcher m = TIMESTAMP.matcher(text);
        if (!m.lookingAt()) {
            return null;
        }
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
                Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), Integer.parseInt(m.group(6)));
        return c.getTimeInMillis() + (m.group(7) == null ? 0 : Integer.parseInt(m.group(7)));
    }

    @SuppressWarnings("unchecked")
    private void create(HttpExchange exchange, String name, Map<String, Object> data) throws Exception {
        Map<String, Object> type = type(name);
        Map<String, Object> record = new LinkedHashMap<>(data);
        String key = (String) type.get("key");
        record.putIfAbsent(key, UUID.randomUUID().toString());
        ((List<Map<String, Object>>) type.get("records")).add(record);
        reply(exchange, 200, mapper.writeValueAsString(record));
    }

    @SuppressWarnings("unchecked")
    private void update(HttpExchange exchange, String name, String id, Map<String, Object> data) throws Exception {
        Map<String, Object> type = type(name);
        for (Map<String, Object> record : (List<Map<String, Object>>) type.get("records")) {
            if (id.equals(String.valueOf(record.get(type.get("key"))))) {
                record.putAll(data);
                reply(exchange, 200, mapper.writeValueAsString(record));
                return;
            }
        }
        reply(exchange, 404, error(2, "no " + name + " " + id));
    }

    /**
     * Server functions, each computed from the data files and the request (null: no such function).
     * functions/MCI_ContainerCheckService.json holds the containers (delivery, owner) and the warranty
     * length in months; a part is in warranty until that many months after the container's delivery
     * or the part's latest replacement on it (objects/MCI-HistoryWarranty.json), whichever is later,
     * and only while it is an active part of MCI-ContainerParts. The other function files hold records
     * that apply to the item numbers itemFrom..itemTo.
     */
    @SuppressWarnings("unchecked")
    private Object answer(String name, Map<String, Object> params) throws IOException {
        Map<String, Object> contract = (Map<String, Object>) params.getOrDefault("_contract", Map.of());
        Map<String, Object> inputs = (Map<String, Object>) params.getOrDefault("inputs", Map.of());
        switch (name) {
            case "MCI_ContainerCheckService": {
                Map<String, Object> container = container(contract.get("containerId"));
                return List.of(container != null ? container : Map.of("containerId", "", "isActive", false));
            }
            case "MCI_WarrantyCheckService":
                return List.of(Map.of("$id", "1", "ItemId", String.valueOf(contract.get("itemId")), "IsWarranty", inWarranty(contract)));
            case "MCI-AX-WarrantyDateCheck":
                // the warranty end, then the verdict (the app reads the entries before the last)
                return List.of(Map.of("warrantyDate", warrantyEnd(contract, container(contract.get("containerId"))).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))),
                        Map.of("IsWarranty", inWarranty(contract)));
            case "MCI-HistoryWarranty":
                return history(String.valueOf(params.get("filter")));
            case "MCI-validateCustomerId":
                return Map.of("ResponseStr", String.valueOf(approver(inputs.get("b2bUnitId"), inputs.get("customerId"))));
            case "MCI-validateApprover":
                return Map.of("ResponseStr", String.valueOf(approver(inputs.get("b2bUnitId"), inputs.get("approverMailId"))));
            case "MCI-SubmitClaim":
                return Map.of("ResponseStr", submit((Map<String, Object>) params.get("claimInput")) ? "\"success\"" : "\"failure\"");
            case "MCI-IsAttachmentRequired":
            case "MCI-GetFailureDescription":
                return forItem(name, params.get("itemno"), null);
            case "MCI-AX-RepairDescription":
                return forItem(name, contract.get("itemId"), contract.get("isMaerskline"));
            default:
                return null;
        }
    }

    private void function(HttpExchange exchange, String name, Map<String, Object> params) throws Exception {
        Object answer = answer(name, params != null ? params : Map.of());
        if (answer == null) {
            reply(exchange, 404, error(2, "no function " + name));
        } else {
            reply(exchange, 200, mapper.writeValueAsString(answer));
        }
    }

    private Map<String, Object> functionData(String name) throws IOException {
        return read(new File(new File(dataDir, "functions"), name + ".json"), new TypeReference<Map<String, Object>>() {});
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> container(Object containerId) throws IOException {
        for (Map<String, Object> container : (List<Map<String, Object>>) functionData("MCI_ContainerCheckService").get("containers")) {
            if (String.valueOf(container.get("containerId")).equalsIgnoreCase(String.valueOf(containerId))) {
                return container;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private ZonedDateTime warrantyEnd(Map<String, Object> contract, Map<String, Object> container) throws IOException {
        if (container == null) {
            return ZonedDateTime.ofInstant(Instant.EPOCH, ZoneOffset.UTC);
        }
        Instant from = Instant.parse(String.valueOf(container.get("deliveryDate")));
        for (Map<String, Object> repair : (List<Map<String, Object>>) type("MCI-HistoryWarranty").get("records")) {
            Instant replaced = Instant.parse(String.valueOf(repair.get("replacedOn")));
            if (String.valueOf(repair.get("containerNo")).equalsIgnoreCase(String.valueOf(contract.get("containerId")))
                    && String.valueOf(repair.get("itemNo")).equalsIgnoreCase(String.valueOf(contract.get("itemId"))) && replaced.isAfter(from)) {
                from = replaced;
            }
        }
        int months = ((Number) functionData("MCI_ContainerCheckService").get("warrantyMonths")).intValue();
        return ZonedDateTime.ofInstant(from, ZoneOffset.UTC).plusMonths(months);
    }

    /** The repair date as the app sends it (yyMMddHHmm, its local time), else now. */
    @SuppressWarnings("unchecked")
    private boolean inWarranty(Map<String, Object> contract) throws IOException {
        Date repair = new Date();
        try {
            repair = new SimpleDateFormat("yyMMddHHmm").parse(String.valueOf(contract.get("repairDate")));
        } catch (ParseException notSent) {
            // checked as of now
        }
        boolean activePart = false;
        for (Map<String, Object> part : (List<Map<String, Object>>) type("MCI-ContainerParts").get("records")) {
            activePart |= String.valueOf(part.get("ItemId")).equalsIgnoreCase(String.valueOf(contract.get("itemId")))
                    && "1".equals(String.valueOf(part.get("ItemStatus")));
        }
        Map<String, Object> container = container(contract.get("containerId"));
        return activePart && container != null && Boolean.TRUE.equals(container.get("isActive"))
                && repair.toInstant().isBefore(warrantyEnd(contract, container).toInstant());
    }

    /** The container's repairs, its number given with or without spaces. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> history(String containerNo) throws IOException {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> repair : (List<Map<String, Object>>) type("MCI-HistoryWarranty").get("records")) {
            if (String.valueOf(repair.get("containerNo")).equalsIgnoreCase(containerNo.replace(" ", ""))) {
                found.add(repair);
            }
        }
        return found;
    }

    /** Whether the B2B unit's record (MCI-B2BUnits) names this approver (field approvers, separated by ";"). */
    @SuppressWarnings("unchecked")
    private boolean approver(Object b2bUnitId, Object email) throws IOException {
        for (Map<String, Object> unit : (List<Map<String, Object>>) type("MCI-B2BUnits").get("records")) {
            if (String.valueOf(unit.get("b2bUnitId")).equalsIgnoreCase(String.valueOf(b2bUnitId).trim())) {
                for (String approver : String.valueOf(unit.get("approvers")).split(";")) {
                    if (approver.trim().equalsIgnoreCase(String.valueOf(email).trim())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A claim with jobs, from an approver of its B2B unit, is stored among MCI-ClaimsSubmitted (and
     * logged); any other is refused.
     */
    @SuppressWarnings("unchecked")
    private synchronized boolean submit(Map<String, Object> claim) throws IOException {
        List<Map<String, Object>> jobs = claim == null ? null : (List<Map<String, Object>>) claim.get("claimJobs");
        if (jobs == null || jobs.isEmpty() || !approver(claim.get("b2bUnitId"), claim.get("customerId"))) {
            return false;
        }
        StringBuilder details = new StringBuilder();
        for (Map<String, Object> job : jobs) {
            details.append(job.get("oldItemNo")).append(" ").append(job.get("oldItemSerialNo")).append(" -> ")
                    .append(job.get("newItemNo")).append(" ").append(job.get("newItemSerialNo")).append(": ")
                    .append(job.get("failureDescription")).append(", ").append(job.get("repairDescription"))
                    .append(", media ").append(job.get("mediaFilesUrl")).append("; ");
        }
        List<Map<String, Object>> claims = (List<Map<String, Object>>) type("MCI-ClaimsSubmitted").get("records");
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("claimId", String.valueOf(claims.size() + 1));
        record.put("approverEmailId", claim.get("customerId"));
        record.put("businessUnitId", claim.get("b2bUnitId"));
        record.put("claimDetails", details.toString().trim());
        record.put("claimSubmittedDateTime", Instant.now().toString());
        record.put("containerNo", claim.get("containerNumber"));
        record.put("employeeNo", claim.get("employeeId"));
        record.put("shopLocation", claim.get("b2bUnitName"));
        claims.add(record);
        System.out.println("Halosys stand-in: claim stored among MCI-ClaimsSubmitted: " + mapper.writeValueAsString(record));
        return true;
    }

    /** The function's records for the item number (itemFrom..itemTo) and, when sent, the claim type. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> forItem(String name, Object item, Object lineOwned) throws IOException {
        List<Map<String, Object>> found = new ArrayList<>();
        String itemNo = String.valueOf(item);
        for (Map<String, Object> record : (List<Map<String, Object>>) functionData(name).get("records")) {
            if (itemNo.compareToIgnoreCase(String.valueOf(record.get("itemFrom"))) >= 0
                    && itemNo.compareToIgnoreCase(String.valueOf(record.get("itemTo"))) <= 0
                    && (lineOwned == null || lineOwned.equals(record.get("lineOwned")))) {
                found.add(record);
            }
        }
        return found;
    }

    private Map<String, Object> type(String name) throws IOException {
        File file = new File(new File(dataDir, "objects"), name + ".json");
        if (!file.isFile()) {
            return null;
        }
        return objectTypes.computeIfAbsent(name, n -> {
            try {
                return read(file, new TypeReference<Map<String, Object>>() {});
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private <T> T read(File file, TypeReference<T> type) throws IOException {
        return mapper.readValue(file, type);
    }

    private static String sign(String message, String secret) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : "";
    }

    private String error(int code, String message) throws IOException {
        return mapper.writeValueAsString(Map.of("code", code, "message", message));
    }

    /** The POST body: form fields, or a JSON object (gzip when so encoded); null without a body. */
    private Map<String, Object> body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        String text = bytes.toString(StandardCharsets.UTF_8);
        if (text.isBlank()) {
            return null;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            return mapper.readValue(text, new TypeReference<Map<String, Object>>() {});
        }
        return flatten(form(text));
    }

    private static Map<String, List<String>> form(String text) throws IOException {
        Map<String, List<String>> values = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
        return values;
    }

    private static Map<String, Object> flatten(Map<String, List<String>> values) {
        Map<String, Object> flat = new LinkedHashMap<>();
        values.forEach((key, list) -> flat.put(key, list.get(list.size() - 1)));
        return flat;
    }

    private static String first(Map<String, List<String>> query, String key, String fallback) {
        List<String> values = query.get(key);
        return values == null || values.isEmpty() ? fallback : values.get(0);
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
