// Stand-in for the app's API server and its upload store: answers every path of RetroApiService
// from api-data.json on 127.0.0.1, keeps writes in memory, prints SMS codes on the console.
package com.dortatia.dortatia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

/**
 * The API server stand-in.
 *
 * <p>Each path of RetroApiService has a route in the data file ({@code routes}); list-shaped
 * answers come from {@code tables}. A route may say:
 * <ul>
 * <li>{@code data}: the answer (with {@code list} naming a table, the table's records that match the
 * parameters its {@code filter} names, paged by {@code page} (10 a page, or its {@code pageSize}, e.g. the
 * following list's 20) or after {@code last_id} (all of them when
 * the call sends no paging parameter: page, last_id, offset), go into it,
 * or are it when there is no {@code data}; {@code mine} keeps the logged-in user's own records,
 * those whose "_owner" is the user's id; {@code total} names the field that gets the number of
 * records that match; {@code picks} puts the parameters sent (e.g. a loan's rate and term) where
 * the answer shows them; {@code where} keeps the records whose fields have the values it gives;
 * {@code me} names a parameter that, not sent, stands for the logged-in user's id (for a guest, for
 * no one; with a filter "p=_owner", e.g. notices to all and to oneself); {@code counts}
 * puts in each field it names (a dotted path) the number of records of its {@code list} that match
 * its {@code filter} and {@code where} (with {@code mine}, the logged-in user's own), or the total of
 * their {@code sum} ("f", or terms "f" or "f*rate" joined by "+"), written with its {@code format}
 * if it has one (e.g. a creator's videos, follows and likes; the sum of one's REIT orders), or with
 * {@code any} whether there is one (e.g. unread notices waiting), or with {@code share} as a percentage of
 * the records its filter matches without its {@code where} (e.g. a house's five-star share of its reviews),
 * with {@code same} only the records
 * whose fields it names hold the very values sent (e.g. whether one has saved this search); a list
 * answer's rows each get the counts, their own values standing as parameters;
 * {@code join} steps (as a write's, "by" naming a field of the record) add to
 * each record of the answer fields of the records that name it (e.g. whether one follows a creator,
 * from one's own follows); {@code pluck} lists each record's field of that name instead (e.g. a
 * group of rows);</li>
 * <li>{@code id} + {@code table}: a detail, the record whose {@code key} (default "id") equals the
 * id parameter, merged over {@code data} (with {@code self}, the logged-in user's when no id is sent;
 * with {@code mine}, among the logged-in user's own, as a write's: e.g. one's own order's progress;
 * with {@code first}, standing first in the route's list instead, e.g. a review before its replies;
 * {@code fromDone} names a dotted path to a list of steps answered from its last step whose
 * is_complete is 1 on, e.g. a property's trade steps: the step just done and the one now open;
 * {@code views} lists dotted paths of number fields in the record to which each read adds one, kept,
 * e.g. an article's reads);</li>
 * <li>{@code write}: {@code required} parameters ("p:words" says in words what is missing),
 * {@code checks} on them, and an {@code op}
 * (add / update / upsert / delete / toggle / switch) on {@code table}, kept in memory and seen by later reads;
 * {@code passport} answers the user of the phone sent, {@code count} the new count on the record of
 * the id sent (or, with "of", of the id that the record written holds in that field; "step" -1 for a
 * delete; with "record" the answer is the counted record); {@code join} copies fields of the records
 * that the ids sent name (see join); {@code mine} looks the record of the id sent up among the
 * logged-in user's own only, {@code filter} (as a list's) among those that match (e.g. a
 * footprint of the kind sent); op "switch" deletes one's own record of the id sent if it is there,
 * else adds one (a follow, a like; its count steps back on a delete); {@code under} ("param",
 * "field"): a new record whose parameter names a record of the table (or one in a record's list
 * "field") goes into that record's list instead (a reply under the comment it answers), and an
 * update or delete whose parameter names a record in a record's list "field" finds it there (a
 * reply deleted; a delete's count steps back by the replies the record holds too; a join step on the
 * write's own table finds a record in such a list too, e.g. the answerer of a reply to a reply);
 * {@code lists} names parameters that carry a comma-joined list; {@code also} adds the record to
 * a second table too; an added record (and its copy in each {@code also} table) keeps the
 * logged-in user's id (or the passport's) as "_owner", and its {@code record} template's "{=f}"
 * becomes the record's own field f (a text
 * that names an empty field becomes empty; an update sets these fields again from the record);
 * {@code also} may list several tables, whose template's "{=f}" reads the record written, and an
 * update updates the record of the same id in each; {@code mark} sets the {@code set} fields on
 * every object within the records of its table (at any depth) whose {@code key} equals the
 * parameter {@code by} (e.g. a locked room, a signed order), or, that parameter not sent, the field
 * of that name of the record written (e.g. a cancelled order's room, freed), its set's "{=f}" (in
 * names and values) the record written's field f (e.g. an entrusted property's booking id under its
 * type's name); a mark with
 * {@code refuse} refuses the write with that message when what it names has those fields already
 * (e.g. a room taken), or, with {@code if} instead of a set, has the fields of its if (and sets
 * nothing; e.g. a deposit whose refund is approved; an if's or unless's "<N" matches a number below N,
 * e.g. an order whose deadline is before "{time}", now, is not signed); a mark with {@code unless} leaves what it
 * names as it is when that has those fields already (e.g. a property mid-purchase keeps its
 * show_type; a field of the unless holding an object or list matches the same whole value, e.g. an
 * order still at its first stage keeps its stage); a {@code mine} mark sets only on the logged-in user's own records (e.g. the order of
 * one's deposit, refund pending); a mark's {@code keep} (a dotted path to a list in what it names -> fields)
 * puts that list's old elements that have those fields ahead of the list its set gives (e.g. a
 * refunded order's steps done, with their dates); a template's (a record's, an also's, a mark's set) "{today:pattern}" is today's date in that pattern (e.g. a step done today, its year
 * "yyyy" and day "MM-dd"); {@code profile} names parameters that
 * are kept on the user who writes (e.g. the real name an order gives);</li>
 * <li>with {@code list}: a {@code counts} entry without a list of its own counts the route's
 * records that would match with the parameters {@code with} changed (e.g. a house's reviews with
 * pictures); {@code sort} orders the records
 * by the field that a parameter's value names; {@code group} gathers them by a field (e.g.
 * footprints by day); a filter entry "p:T" keeps, for a value naming a record of table T, the
 * records whose field that record names is set; "p^f" the records at or near the point sent (field
 * f within 0.5 of the value); "p!f" those whose field f is not the value (e.g. the houses like a
 * house, without it); "p<f" compares a date by its digits, to ends "today" or "today-N" (N months
 * on, e.g. opened in the past 3 months); a list field matches when it holds a value sent;</li>
 * <li>{@code houses}: one record per house (table "houses"), copied at read into every house the
 * route's answer shows, by its id (see houses); the house's prices that the settings route (handler
 * set) names in {@code prices} (a dotted path, a list on the way each of its elements), and those of
 * the route's own record of each house, answer in the currency the app sends (coin, one of its coin_config),
 * at the rate ("rmb", yuan to one) of the houses priced in that currency (their "symbol" its
 * "value"): each figure divided by it, written as it was (commas, 万) after that symbol (e.g. a
 * house's total in A$, its floor plans' prices in its rooms; yuan, which no house is priced in, leaves
 * them as they are);</li>
 * <li>{@code embed}: other routes' answers, to the same parameters, as fields of this one;</li>
 * <li>{@code log}: a read by a logged-in user leaves a record (e.g. the footprint of a house
 * viewed); {@code loan}: the answer's loan and totals computed from a price and the picks, its
 * taxes and fees and holding figures the floor plan's own (from the table it names); on a floor plan's
 * own answer (no "room"), each of its trade lists ends with its total and that total in yuan;
 * a write's {@code fill} fills a list of the new record from a table by the parameters sent
 * (e.g. a saved search's houses), its {@code names} a list of the names of the options the
 * parameters pick (field -> parameter -> "route.field", e.g. a saved search's picks; "" the value
 * sent itself, e.g. its word);</li>
 * <li>{@code userIn}: the logged-in user's fields go into this field of the answer; or, an object,
 * fields of the answer (field -> dotted path in the user) from the user's own (e.g. one's phone);</li>
 * <li>{@code when}: parameter (or "p=v", the parameter with that value) -> another route taken
 * when it is sent;</li>
 * <li>{@code auth}: the call needs the token of a logged-in user;</li>
 * <li>{@code handler}: send-code, login-pwd, login-code, register, reset-pwd, logout,
 * cookie-login, user, edit-user, edit-pwd, file-token, set (the language and currency sent), wx-code-login.</li>
 * <li>{@code joinIn} (a read): a dotted path of the answer -> join steps for the record there or
 * each row of the list there, a list on the way standing for each of its rows (e.g. whether one
 * follows an article's author, a creator's previews liked as their videos); a join step's "by"
 * may name an object's field as "object.field", and its {@code where} (as a list's) keeps the records
 * whose fields have those values (e.g. one's unpaid order of a house), and its {@code if} takes the step
 * only for a record whose fields have those values (e.g. in a list of articles and videos, an article
 * row's reads from the article's record, a video row's from the video's); {@code seen} ("param", "table", "key"): when that
 * parameter is 1, the rows a read answers are marked read by the logged-in user in that table,
 * and a count's {@code unseen} ("table", "key") leaves the records so marked out (unread
 * notices); a delete with {@code also} deletes the record of the same id there too (with the also's
 * {@code key}, the one whose field of that name holds the id, e.g. a cancelled order's property card); a route that
 * {@code when} takes may have its own {@code when}.</li>
 * </ul>
 * Strings "{base}" in data become this server's own address, and "{time}" (in data and templates)
 * the time now in seconds since 1970, "{time+N}" N seconds on (e.g. now, and an order's payment
 * deadline); it also answers img/... with a
 * plain picture, web/... with a plain page, files/KEY with an uploaded file and tables/NAME with
 * the records kept in a table (what the writes stored). Envelope:
 * {"code":100,"msg":"ok","data":...}; errors: 101 a field empty or wrong, 102 wrong SMS code,
 * 103 not logged in, 104 no such record, 404 unknown path.
 */
public class ApiServer {
    public static final int OK = 100;
    public static final int BAD_FIELD = 101;
    public static final int BAD_CODE = 102;
    public static final int NOT_LOGGED_IN = 103;
    public static final int NOT_FOUND = 104;

    /** Parameters every request carries (ServiceInfo); never stored as record fields. */
    private static final String[] COMMON = {"os", "os_ver", "v", "platform", "access_token", "locale", "coin"};
    private static final int PAGE_SIZE = 10;
    /** Parameters that a paged call sends; a call that sends none of them gets all the records. */
    private static final String[] PAGING = {"page", "last_id", "offset"};

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    /** Writes "=" as it is, so that a record template's "{=f}" can be found in its JSON text. */
    private final Gson plainGson = new GsonBuilder().disableHtmlEscaping().create();
    /** A filter entry: parameter, then an operator with the fields it reads and an option table. */
    private static final java.util.regex.Pattern FILTER_RULE = java.util.regex.Pattern.compile("(\\w+)(?:([=~<^!])([\\w|]+)(?:@(\\w+))?)?");
    private static final java.util.regex.Pattern OWN_FIELD = java.util.regex.Pattern.compile("\\{=(\\w+)\\}");
    /** A range's end of "today", months on ("today-3"). */
    private static final java.util.regex.Pattern TODAY = java.util.regex.Pattern.compile("today([+-]\\d+)?");
    /** A template's "{today:pattern}", today's date written in that pattern. */
    private static final java.util.regex.Pattern TODAY_AS = java.util.regex.Pattern.compile("\\{today:([\\w-]+)\\}");
    /** A price as a house holds it: an optional yuan sign, the figure (commas kept) and what follows (e.g. 万). */
    private static final java.util.regex.Pattern PRICE = java.util.regex.Pattern.compile("[￥¥]?([\\d,]+)(.*)");
    /** "{time}", the time now in seconds since 1970, or "{time+N}", N seconds on. */
    private static final java.util.regex.Pattern TIME = java.util.regex.Pattern.compile("\\{time([+-]\\d+)?\\}");
    private final SecureRandom random = new SecureRandom();
    private final Object lock = new Object();

    private JsonObject routes;
    /** The settings route: the one that names the houses' {@code prices} (see houses). */
    private JsonObject settings;
    private JsonObject tables;
    /** token -> user record (a record of the "users" table). */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** mobile -> last SMS code sent to it. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Upload tokens handed out by file-token, and the files uploaded with them. */
    private final Map<String, Boolean> uploadTokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private long nextId = 100000;

    private HttpServer server;
    private ExecutorService executor;
    private String base;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : portOfSetting();
        ApiServer apiServer = new ApiServer();
        apiServer.start(port);
        System.out.println("[api-stub] listening on " + apiServer.base);
    }

    /** The port of the setting dortatia.api.url (default http://127.0.0.1:8765/). */
    public static int portOfSetting() {
        URI uri = URI.create(System.getProperty("dortatia.api.url", "http://127.0.0.1:8765/"));
        return uri.getPort() > 0 ? uri.getPort() : 80;
    }

    public void start(int port) throws IOException {
        load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** The port actually bound (useful with start(0)). */
    public int getPort() {
        return server.getAddress().getPort();
    }

    // ------------------------------------------------------------------ data file

    private void load() throws IOException {
        JsonObject root;
        try (Reader reader = openData()) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        }
        routes = root.getAsJsonObject("routes");
        tables = root.has("tables") ? root.getAsJsonObject("tables") : new JsonObject();
        for (Map.Entry<String, JsonElement> r : routes.entrySet()) {
            settings = r.getValue().getAsJsonObject().has("prices") ? r.getValue().getAsJsonObject() : settings;
        }
        if (!tables.has("users")) {
            tables.add("users", new JsonArray());
        }
    }

    /** The data file: property dortatia.api.data, else api-data.json on the class path, else stubs/server/api-data.json. */
    private Reader openData() throws IOException {
        String path = System.getProperty("dortatia.api.data");
        if (path != null) {
            return Files.newBufferedReader(new File(path).toPath(), StandardCharsets.UTF_8);
        }
        InputStream in = ApiServer.class.getResourceAsStream("/api-data.json");
        if (in != null) {
            return new InputStreamReader(in, StandardCharsets.UTF_8);
        }
        return Files.newBufferedReader(new File("stubs/server/api-data.json").toPath(), StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = normalize(exchange.getRequestURI().getRawPath());
            Request request = new Request(exchange);
            if (path.equals("qiniu/upload")) {
                upload(exchange, request);
                return;
            }
            if (path.startsWith("files/")) {
                byte[] file = files.get(URLDecoder.decode(path.substring(6), "UTF-8"));
                send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            if (path.startsWith("tables/")) {
                byte[] records;
                synchronized (lock) {
                    records = gson.toJson(table(path.substring(7))).getBytes(StandardCharsets.UTF_8);
                }
                send(exchange, 200, "application/json; charset=UTF-8", records);
                return;
            }
            if (path.startsWith("web/")) {
                String page = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + path.substring(4) + "</h3></body></html>";
                send(exchange, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", picture(path));
                return;
            }
            JsonObject route = routes.has(path) ? routes.getAsJsonObject(path) : null;
            JsonObject answer;
            if (route == null) {
                answer = envelope(404, "no such path: " + path, JsonNull.INSTANCE);
            } else {
                synchronized (lock) {
                    answer = answer(path, route, request);
                }
            }
            if (answer.has("cookie")) {
                exchange.getResponseHeaders().add("Set-Cookie", answer.remove("cookie").getAsString());
            }
            String json = times(gson.toJson(answer).replace("{base}", base));
            send(exchange, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    static String normalize(String rawPath) {
        String path = rawPath == null ? "" : rawPath.trim();
        try {
            path = URLDecoder.decode(path, "UTF-8").trim();
        } catch (IOException ignored) {
        }
        while (path.startsWith("/") || path.startsWith(" ")) {
            path = path.substring(1);
        }
        while (path.endsWith("/") || path.endsWith(" ")) {
            path = path.substring(0, path.length() - 1);
        }
        return path.replaceAll("/+", "/");
    }

    // ------------------------------------------------------------------ routes

    private JsonObject answer(String path, JsonObject route, Request request) {
        JsonObject user = sessions.get(request.get("access_token"));
        if (route.has("when")) {
            // another answer when a parameter is given, e.g. one record's thread instead of the list
            // ("p=v": when parameter p is v, e.g. a list of one's own instead of the public one)
            for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("when").entrySet()) {
                String[] when = e.getKey().split("=", 2);
                if (when.length > 1 ? request.get(when[0]).equals(when[1]) : !request.get(e.getKey()).isEmpty()) {
                    // the route taken may have its own "when" (e.g. a news favourite added or removed)
                    return answer(path, e.getValue().getAsJsonObject(), request);
                }
            }
        }
        if (bool(route, "auth") && user == null) {
            return envelope(NOT_LOGGED_IN, "请先登录", JsonNull.INSTANCE);
        }
        if (route.has("handler")) {
            return handler(route.get("handler").getAsString(), route, request, user);
        }
        JsonObject answer = route.has("write") ? write(route, request, user) : read(route, request, user);
        if (route.has("userIn") && user != null && answer.get("data").isJsonObject() && route.get("userIn").isJsonObject()) {
            // fields of the answer read from the user's own (field -> dotted path, e.g. one's phone)
            for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("userIn").entrySet()) {
                JsonElement value = user;
                for (String part : f.getValue().getAsString().split("\\.")) {
                    value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(part) : null;
                }
                answer.getAsJsonObject("data").add(f.getKey(), value == null ? JsonNull.INSTANCE : value.deepCopy());
            }
        } else if (route.has("userIn") && user != null && answer.get("data").isJsonObject()) {
            // the logged-in user's own fields where the answer shows them (e.g. an order form's passport)
            merge(answer.getAsJsonObject("data").getAsJsonObject(route.get("userIn").getAsString()), publicUser(user));
        }
        if (answer.get("code").getAsInt() == OK) {
            embed(path, route, request, answer.get("data"));
            houses(route, request, answer.get("data"));
            loan(route, request, answer.get("data"));
            log(route, request, user);
        }
        return answer;
    }

    private JsonObject read(JsonObject route, Request request, JsonObject user) {
        JsonElement data = copy(route.get("data"));
        JsonObject lead = null;
        if (route.has("id") && bool(route, "self") && user != null && request.get(route.get("id").getAsString()).isEmpty()) {
            // no id sent: one's own, the logged-in user's record (e.g. one's own creator profile)
            data = merge(data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject(), publicUser(user));
        } else if (route.has("id")) {
            String id = request.get(route.get("id").getAsString());
            if (id.isEmpty()) {
                return envelope(BAD_FIELD, route.get("id").getAsString() + " 不能为空", JsonNull.INSTANCE);
            }
            // "mine": among the logged-in user's own records only (e.g. one's own order's progress)
            JsonArray from = table(route.get("table").getAsString());
            JsonObject record = find(bool(route, "mine") ? owned(from, user) : from, str(route, "key", "id"), id);
            if (record == null) {
                return envelope(NOT_FOUND, "记录不存在", JsonNull.INSTANCE);
            }
            for (JsonElement v : route.has("views") ? route.getAsJsonArray("views") : new JsonArray()) {
                // "views": each read adds one to these fields of the record kept (e.g. an article's reads)
                String path = v.getAsString();
                String field = path.substring(path.lastIndexOf('.') + 1);
                for (JsonElement o : at(record, path.substring(0, Math.max(path.lastIndexOf('.'), 0)))) {
                    JsonPrimitive n = o.getAsJsonObject().getAsJsonPrimitive(field);
                    long next = Long.parseLong(n.getAsString()) + 1;
                    o.getAsJsonObject().add(field, n.isString() ? new JsonPrimitive(String.valueOf(next)) : new JsonPrimitive(next));
                }
            }
            if (bool(route, "first")) {
                // "first": the record heads the route's list instead (e.g. a review, then its replies)
                lead = publicUser(record);
            } else {
                data = merge(data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject(), publicUser(record));
            }
            if (route.has("fromDone")) {
                // the list at that dotted path from its last done step on (e.g. a property's trade steps)
                String path = route.get("fromDone").getAsString();
                for (JsonElement o : at(data, path.substring(0, Math.max(path.lastIndexOf('.'), 0)))) {
                    JsonArray steps = o.getAsJsonObject().getAsJsonArray(path.substring(path.lastIndexOf('.') + 1));
                    int done = 0;
                    for (int i = 0; steps != null && i < steps.size(); i++) {
                        done = "1".equals(str(steps.get(i).getAsJsonObject(), "is_complete", "")) ? i : done;
                    }
                    while (done-- > 0) {
                        steps.remove(0);
                    }
                }
            }
        }
        if (route.has("me") && request.get(route.get("me").getAsString()).isEmpty()) {
            // this parameter, when not sent, names the logged-in user (e.g. one's own follows), for a
            // guest no one ("-", which no record's field holds)
            request.params.put(route.get("me").getAsString(), user == null ? "-" : str(user, "id", ""));
        }
        if (route.has("list")) {
            JsonArray records = where(filter(table(route.get("list").getAsString()), route, request), route);
            if (bool(route, "mine")) {
                records = owned(records, user);
            }
            records = grouped(sorted(records, route, request), route);
            JsonArray page = page(records, request, route.has("pageSize") ? route.get("pageSize").getAsInt() : PAGE_SIZE);
            joinRows(page, route, user);
            if (lead != null) {
                JsonArray led = new JsonArray();
                led.add(lead);
                led.addAll(page);
                page = led;
            }
            if (route.has("pluck")) {
                // each record stands for a group of rows it holds (e.g. one's capital records)
                JsonArray rows = new JsonArray();
                for (JsonElement e : page) {
                    rows.add(e.getAsJsonObject().get(route.get("pluck").getAsString()));
                }
                page = rows;
            }
            if (data != null && data.isJsonObject() && route.has("total")) {
                // the number of records that match, e.g. a house's reviews
                data.getAsJsonObject().addProperty(route.get("total").getAsString(), records.size());
            }
            if (data != null && data.isJsonObject() && route.has("into")) {
                data.getAsJsonObject().add(route.get("into").getAsString(), page);
            } else {
                data = page;
            }
        }
        if (route.has("counts") && data != null && data.isJsonObject()) {
            // fields that count the records of a table that match as a list's do (or add up their field
            // "sum"); without its own "list", the route's list with some parameters changed ("with",
            // e.g. a house's reviews with pictures)
            for (Map.Entry<String, JsonElement> c : route.getAsJsonObject("counts").entrySet()) {
                JsonObject spec = c.getValue().getAsJsonObject();
                JsonObject of = spec.has("list") ? spec : route;
                Request asked = spec.has("with") ? request.with(spec.getAsJsonObject("with")) : request;
                double n = 0;
                JsonObject unseen = spec.has("unseen") ? spec.getAsJsonObject("unseen") : null;
                JsonArray counted = where(filter(table(of.get("list").getAsString()), of, asked), spec);
                for (JsonElement e : bool(of, "mine") ? owned(counted, user) : counted) {
                    String key = str(unseen, "key", "");
                    if (unseen != null && find(owned(table(str(unseen, "table", "")), user), key, str(e.getAsJsonObject(), key, "")) != null) {
                        continue; // "unseen": leaves out the records the user has read (see "seen")
                    }
                    boolean same = true;
                    for (JsonElement f : spec.has("same") ? spec.getAsJsonArray("same") : new JsonArray()) {
                        same &= str(e.getAsJsonObject(), f.getAsString(), "").equals(asked.get(f.getAsString()));
                    }
                    if (!same) {
                        continue; // "same": only the records that hold the very values sent (e.g. a search one has saved)
                    }
                    n += spec.has("sum") ? total(e.getAsJsonObject(), spec.get("sum").getAsString()) : 1;
                }
                if (bool(spec, "share")) {
                    // "share": the count as a percentage of the records its filter alone matches (e.g. a house's five-star reviews)
                    int all = filter(table(of.get("list").getAsString()), of, asked).size();
                    n = all == 0 ? 0 : 100 * n / all;
                }
                String[] path = c.getKey().split("\\.");
                JsonObject at = data.getAsJsonObject();
                for (int i = 0; i < path.length - 1; i++) {
                    at = at.getAsJsonObject(path[i]);
                }
                if (bool(spec, "any")) {
                    // whether there is one at all (e.g. whether unread notices are waiting)
                    at.addProperty(path[path.length - 1], n > 0);
                } else if (spec.has("format")) {
                    at.addProperty(path[path.length - 1], String.format(java.util.Locale.ROOT, spec.get("format").getAsString(), n));
                } else {
                    at.addProperty(path[path.length - 1], (long) n);
                }
            }
        }
        if (route.has("counts") && data != null && data.isJsonArray()) {
            // a list's rows each take the counts, the row's own values standing as parameters (e.g.
            // whether a notice category has unread notices of its type)
            for (JsonElement row : data.getAsJsonArray()) {
                JsonObject one = new JsonObject();
                one.add("data", row);
                one.add("counts", route.get("counts"));
                merge(row.getAsJsonObject(), read(one, request.with(values(row.getAsJsonObject())), user).getAsJsonObject("data"));
            }
        }
        if (route.has("picks") && data != null && data.isJsonObject()) {
            // the answer shows what was picked: "picks" maps a dotted path of the answer to a parameter
            for (Map.Entry<String, JsonElement> p : route.getAsJsonObject("picks").entrySet()) {
                String value = request.get(p.getValue().getAsString());
                String[] parts = p.getKey().split("\\.");
                JsonElement at = data;
                for (int i = 0; at != null && i < parts.length - 1; i++) {
                    at = at.isJsonArray() ? at.getAsJsonArray().get(Integer.parseInt(parts[i])) : at.getAsJsonObject().get(parts[i]);
                }
                if (!value.isEmpty() && at != null && at.isJsonObject()) {
                    at.getAsJsonObject().addProperty(parts[parts.length - 1], value);
                }
            }
        }
        if (bool(route, "user") && user != null && data != null && data.isJsonObject()) {
            data = merge(data.getAsJsonObject(), publicUser(user));
        }
        if (route.has("join") && !route.has("list") && data != null && data.isJsonObject()) {
            JsonArray one = new JsonArray();
            one.add(data);
            joinRows(one, route, user);
        }
        if (route.has("joinIn") && data != null) {
            // join steps for the records at a dotted path of the answer: the object there or each
            // row of the list there (e.g. an article inside its page, the creators in a fixed answer)
            for (Map.Entry<String, JsonElement> j : route.getAsJsonObject("joinIn").entrySet()) {
                // a list on the way: each of its rows' (e.g. the videos a creator's row previews)
                JsonArray rows = new JsonArray();
                at(data, j.getKey()).forEach(rows::add);
                JsonObject steps = new JsonObject();
                steps.add("join", j.getValue());
                joinRows(rows, steps, user);
            }
        }
        if (route.has("seen") && user != null && "1".equals(request.get(str(route.getAsJsonObject("seen"), "param", "")))) {
            // the rows answered count as read by the user (e.g. notices listed with is_update=1),
            // which a count's "unseen" leaves out
            JsonObject seen = route.getAsJsonObject("seen");
            String key = seen.get("key").getAsString();
            for (JsonElement row : data.isJsonArray() ? data.getAsJsonArray() : new JsonArray()) {
                String id = str(row.getAsJsonObject(), key, "");
                if (find(owned(table(seen.get("table").getAsString()), user), key, id) == null) {
                    JsonObject mark = new JsonObject();
                    mark.addProperty(key, id);
                    mark.addProperty("_owner", str(user, "id", ""));
                    table(seen.get("table").getAsString()).add(mark);
                }
            }
        }
        return envelope(OK, "ok", data == null ? JsonNull.INSTANCE : data);
    }

    private JsonObject write(JsonObject route, Request request, JsonObject user) {
        JsonObject write = route.getAsJsonObject("write");
        String error = check(write, request, user);
        if (error != null) {
            int code = error.startsWith("验证码") ? BAD_CODE : BAD_FIELD;
            return envelope(code, error, JsonNull.INSTANCE);
        }
        for (JsonElement m : write.has("mark") ? write.getAsJsonArray("mark") : new JsonArray()) {
            // a mark that "refuse"s: what the parameter names is marked so already (e.g. a room taken)
            JsonObject mark = m.getAsJsonObject();
            if (mark.has("refuse") && marked(table(mark.get("table").getAsString()), str(mark, "key", "id"),
                    request.get(mark.get("by").getAsString()), mark.getAsJsonObject(mark.has("if") ? "if" : "set"))) {
                return envelope(BAD_FIELD, mark.get("refuse").getAsString(), JsonNull.INSTANCE);
            }
        }
        JsonObject count = write.has("count") ? write.getAsJsonObject("count") : null;
        String countedId = request.get("id");
        if (count != null && count.has("of")) {
            // the record counted is the one that the record written names in this field (e.g. a
            // deleted comment's post)
            countedId = str(find(holding(table(str(write, "table", "")), write, request), str(write, "key", "id"), request.get(str(write, "param", "id"))), str(count, "of", ""), "");
        }
        JsonObject counted = count != null ? find(table(str(count, "table", "")), "id", countedId) : null;
        if (write.has("count") && counted == null) {
            return envelope(NOT_FOUND, "记录不存在", JsonNull.INSTANCE);
        }
        JsonObject fields = request.fields(write.has("map") ? write.getAsJsonObject("map") : null);
        if (write.has("lists")) {
            // parameters that carry a list joined by commas (e.g. uploaded pictures) are kept as lists
            for (JsonElement name : write.getAsJsonArray("lists")) {
                if (fields.has(name.getAsString())) {
                    JsonArray list = new JsonArray();
                    for (String item : fields.get(name.getAsString()).getAsString().split(",")) {
                        list.add(item);
                    }
                    fields.add(name.getAsString(), list);
                }
            }
        }
        JsonObject joined = join(write, request, user);
        if (joined == null) {
            return envelope(NOT_FOUND, "记录不存在", JsonNull.INSTANCE);
        }
        String op = str(write, "op", "add");
        String tableName = str(write, "table", null);
        JsonArray table = tableName == null ? null : table(tableName);
        String key = str(write, "key", "id");
        JsonObject record = null;
        boolean removed = false;
        // "filter" (as a list's): the id sent is looked up among the records that match (e.g. a footprint of its kind)
        JsonArray scope = filter(table != null && bool(write, "mine") ? owned(table, user) : table, write, request);
        if (table != null) {
            if (op.equals("switch")) {
                // one's own record of the id sent goes if it is there, else one is added (a follow, a like)
                removed = find(scope, key, request.get(str(write, "param", key))) != null;
                op = removed ? "delete" : "add";
            }
            if (op.equals("upsert")) {
                record = find(scope, key, request.get(str(write, "param", key)));
                op = record == null ? "add" : "update";
            }
            if (op.equals("add")) {
                record = write.has("record") ? fill(write.getAsJsonObject("record"), user) : new JsonObject();
                record = merge(merge(record, fields), joined);
                record = own(write.has("record") ? merge(record, derived(write.getAsJsonObject("record"), record)) : record);
                if (write.has("fill")) {
                    // a list of the new record filled from a table's records that match the
                    // parameters sent (e.g. a saved search's houses): field -> {"list", "filter"}
                    for (Map.Entry<String, JsonElement> f : write.getAsJsonObject("fill").entrySet()) {
                        JsonObject from = f.getValue().getAsJsonObject();
                        record.add(f.getKey(), filter(table(from.get("list").getAsString()), from, request).deepCopy());
                    }
                }
                if (write.has("names")) {
                    // a list of the names of the options the parameters pick (ids joined by commas), each
                    // parameter's among a route's answer list "route.field" (e.g. a saved search's picks)
                    for (Map.Entry<String, JsonElement> n : write.getAsJsonObject("names").entrySet()) {
                        JsonArray names = new JsonArray();
                        for (Map.Entry<String, JsonElement> p : n.getValue().getAsJsonObject().entrySet()) {
                            String sent = request.get(p.getKey()).trim();
                            if (p.getValue().getAsString().isEmpty()) {
                                // "": the value sent itself (e.g. a word searched)
                                if (!sent.isEmpty()) {
                                    names.add(sent);
                                }
                                continue;
                            }
                            JsonArray from = options(p.getValue().getAsString());
                            for (String id : request.get(p.getKey()).split(",")) {
                                JsonObject option = find(from, "id", id.trim());
                                if (option != null) {
                                    names.add(option.get("name"));
                                }
                            }
                        }
                        record.add(n.getKey(), names);
                    }
                }
                if (user != null) {
                    record.addProperty("_owner", str(user, "id", ""));
                }
                if (!record.has(key) || record.get(key).getAsString().isEmpty()) {
                    record.addProperty(key, String.valueOf(nextId++));
                }
                table.add(record);
                // newest first, as lists show it
                JsonArray ordered = new JsonArray();
                ordered.add(record);
                for (int i = 0; i < table.size() - 1; i++) {
                    ordered.add(table.get(i));
                }
                tables.add(tableName, ordered);
                table = ordered;
                for (JsonObject also : alsos(write)) {
                    // the same record, under the same id, in another table that other reads take
                    // it from (e.g. a new property's detail): that table's "record" with the fields sent
                    JsonObject copy = merge(merge(fill(also.getAsJsonObject("record"), user), fields), joined);
                    merge(copy, derived(also.getAsJsonObject("record"), record));
                    copy.add(key, record.get(key));
                    if (record.has("_owner")) {
                        copy.add("_owner", record.get("_owner"));
                    }
                    JsonArray other = new JsonArray();
                    other.add(copy);
                    other.addAll(table(also.get("table").getAsString()));
                    tables.add(also.get("table").getAsString(), other);
                }
                JsonObject parent = write.has("under") ? holder(table, write.getAsJsonObject("under"), request) : null;
                if (parent != null) {
                    // a reply: it goes into the list of the record it answers, not among the table's
                    table.remove(record);
                    parent.getAsJsonArray(write.getAsJsonObject("under").get("field").getAsString()).add(record);
                }
            } else {
                String id = request.get(str(write, "param", key));
                // a reply (with "under") is looked up in the list of the record that holds it
                JsonArray in = holding(table, write, request);
                record = find(in == table ? scope : bool(write, "mine") ? owned(in, user) : in, key, id);
                if (record == null) {
                    return envelope(NOT_FOUND, "记录不存在", JsonNull.INSTANCE);
                }
                if (op.equals("update")) {
                    merge(merge(record, fields), joined);
                    if (write.has("record")) {
                        merge(record, derived(write.getAsJsonObject("record"), record));
                    }
                    for (JsonObject also : alsos(write)) {
                        // the record of the same id in the other tables (e.g. an edited property's detail)
                        JsonObject other = find(table(also.get("table").getAsString()), key, id);
                        if (other != null) {
                            merge(merge(merge(other, fields), joined), derived(also.getAsJsonObject("record"), record));
                        }
                    }
                } else if (op.equals("delete")) {
                    in.remove(record);
                } else if (op.equals("toggle")) {
                    String field = write.get("field").getAsString();
                    boolean on = record.has(field) && "1".equals(record.get(field).getAsString());
                    record.addProperty(field, on ? "0" : "1");
                }
            }
        }
        if (write.has("mark")) {
            for (JsonElement m : write.getAsJsonArray("mark")) {
                // fields set on what the parameter names, wherever it lies in a table (e.g. a locked room)
                JsonObject mark = m.getAsJsonObject();
                if (mark.has("if")) {
                    continue; // a refuse only
                }
                String by = request.get(mark.get("by").getAsString());
                // not sent: the record written names it (e.g. a cancelled order's room)
                by = by.isEmpty() && record != null ? str(record, mark.get("by").getAsString(), "") : by;
                if (mark.has("unless") && marked(table(mark.get("table").getAsString()), str(mark, "key", "id"), by, mark.getAsJsonObject("unless"))) {
                    continue;
                }
                // "{=f}" in the set (names and values) reads the record written (e.g. a booking's id)
                // "mine": among the logged-in user's own records only (e.g. the order of one's deposit)
                JsonArray marking = table(mark.get("table").getAsString());
                mark(bool(mark, "mine") ? owned(marking, user) : marking, str(mark, "key", "id"), by,
                        own(fill(mark.getAsJsonObject("set"), user), record == null ? new JsonObject() : record),
                        mark.has("keep") ? mark.getAsJsonObject("keep") : new JsonObject());
            }
        }
        JsonElement data = copy(route.get("data"));
        if (bool(write, "answerTable") && table != null) {
            data = page(table, new Request(), PAGE_SIZE);
        } else if (data == null) {
            data = record == null ? new JsonObject() : publicUser(record);
        } else if (data.isJsonObject() && record != null && bool(write, "echo")) {
            data = merge(data.getAsJsonObject(), publicUser(record));
        }
        if (data.isJsonObject()) {
            merge(data.getAsJsonObject(), joined);
        }
        JsonArray names = write.has("passport") ? write.getAsJsonArray("passport") : null;
        String mobile = names == null ? "" : request.get(names.get(0).getAsString()).trim();
        if (names != null && (user != null && mobile.equals(str(user, "_mobile", "")) || smsChecked(write, request))) {
            // the user of the phone sent (registered if new), with a token that later calls carry,
            // once the phone is proved: the logged-in user's own, or one whose SMS code was checked;
            // "passport" names the phone parameter and the area code's
            JsonObject owner = find(table("users"), "_mobile", mobile);
            if (owner == null) {
                owner = newUser(route, mobile, "", names.size() > 1 ? request.get(names.get(1).getAsString()) : "");
            }
            String token = hex(16);
            sessions.put(token, owner);
            if (record != null) {
                record.addProperty("_owner", str(owner, "id", ""));
                for (JsonObject also : alsos(write)) {
                    // and its copies in the "also" tables (e.g. a new order's progress)
                    JsonObject copy = find(table(also.get("table").getAsString()), key, str(record, key, ""));
                    if (copy != null) {
                        copy.addProperty("_owner", str(owner, "id", ""));
                    }
                }
            }
            JsonObject passport = publicUser(owner);
            passport.addProperty("token", token);
            data.getAsJsonObject().add("passport", passport);
        }
        if (write.has("profile") && record != null) {
            // what users give of themselves (e.g. the real name on an order) is kept on the user
            JsonObject who = find(table("users"), "id", str(record, "_owner", ""));
            for (JsonElement name : write.getAsJsonArray("profile")) {
                if (who != null && !request.get(name.getAsString()).trim().isEmpty()) {
                    who.addProperty(name.getAsString(), request.get(name.getAsString()).trim());
                }
            }
        }
        if (counted != null) {
            // the answer is the new count kept on the record the write is about (e.g. a post's comments)
            String field = count.get("field").getAsString();
            // a record deleted with the replies it holds ("under") counts them too
            String replies = write.has("under") ? str(write.getAsJsonObject("under"), "field", "") : "";
            int held = op.equals("delete") && record != null && record.has(replies) ? record.getAsJsonArray(replies).size() : 0;
            counted.addProperty(field, counted.get(field).getAsInt() + (count.has("step") ? count.get("step").getAsInt() : 1) * (removed ? -1 : 1) * (1 + held));
            data = bool(count, "record") ? publicUser(counted) : new JsonPrimitive(counted.get(field).getAsString());
        }
        for (JsonObject also : op.equals("delete") && record != null ? alsos(write) : new java.util.ArrayList<JsonObject>()) {
            // a record deleted goes from the "also" tables too, under the same id (e.g. a video's detail),
            // or each one whose field that the also's "key" names holds its id (e.g. a cancelled order's property card)
            JsonArray other = table(also.get("table").getAsString());
            while (other.remove(find(other, str(also, "key", key), str(record, key, "")))) {
            }
        }
        return envelope(OK, str(write, "msg", "ok"), data);
    }

    /** A record's figure by a formula of its fields: terms "f" or "f*rate" joined by "+". */
    private static double total(JsonObject record, String formula) {
        double total = 0;
        for (String term : formula.split("\\+")) {
            String[] factors = term.split("\\*");
            double value = Double.parseDouble(str(record, factors[0].trim(), "0"));
            for (int i = 1; i < factors.length; i++) {
                value *= Double.parseDouble(factors[i].trim());
            }
            total += value;
        }
        return total;
    }

    /**
     * The fields a write takes from other records ("join"): each step finds the record of its table
     * whose key equals the parameter "by" (or the field of that name joined so far) and copies its
     * "fields" (field -> path in that record, dotted, a number indexing a list); null when a record
     * named is not there, unless the step is "optional"; a "mine" step finds the logged-in user's own.
     * Instead of a table a step may name "options", a route's answer list ("route.field", e.g. the
     * names of a form's choices), or "in", the list of this name in the record the step before found
     * (e.g. a country's states).
     */
    private JsonObject join(JsonObject write, Request request, JsonObject user) {
        JsonObject joined = new JsonObject();
        if (!write.has("join")) {
            return joined;
        }
        JsonObject last = null;
        for (JsonElement e : write.getAsJsonArray("join")) {
            JsonObject step = e.getAsJsonObject();
            String by = step.get("by").getAsString();
            String id = request.get(by).isEmpty() ? str(joined, by, "") : request.get(by);
            JsonObject before = last;
            last = null;
            boolean applies = true;
            for (Map.Entry<String, JsonElement> w : step.has("if") ? step.getAsJsonObject("if").entrySet() : new JsonObject().entrySet()) {
                applies &= w.getValue().getAsString().equals(request.get(w.getKey())); // "if": only for records with these values
            }
            if (id.isEmpty() || !applies) {
                continue;
            }
            JsonArray from;
            if (step.has("options")) {
                from = options(step.get("options").getAsString());
            } else if (step.has("in")) {
                JsonElement list = before == null ? null : before.get(step.get("in").getAsString());
                from = list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
            } else {
                from = table(step.get("table").getAsString());
            }
            if (bool(step, "mine")) {
                from = owned(from, user);
            }
            from = where(from, step);
            JsonObject found = find(from, str(step, "key", "id"), id);
            if (found == null && write.has("under") && step.has("table") && step.get("table").equals(write.get("table"))) {
                // a step on the write's own table finds a reply too, in the list of the record that holds it
                String field = write.getAsJsonObject("under").get("field").getAsString();
                for (int i = 0; found == null && i < from.size(); i++) {
                    JsonElement list = from.get(i).getAsJsonObject().get(field);
                    found = list != null && list.isJsonArray() ? find(list.getAsJsonArray(), str(step, "key", "id"), id) : null;
                }
            }
            last = found;
            if (found == null && bool(step, "optional")) {
                continue;
            }
            if (found == null) {
                return null;
            }
            for (Map.Entry<String, JsonElement> f : step.getAsJsonObject("fields").entrySet()) {
                JsonElement value = found;
                for (String part : f.getValue().getAsString().split("\\.")) {
                    if (value != null && value.isJsonArray()) {
                        // a number picks that element of a list
                        int i = part.matches("\\d+") ? Integer.parseInt(part) : -1;
                        value = i >= 0 && i < value.getAsJsonArray().size() ? value.getAsJsonArray().get(i) : null;
                    } else {
                        value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(part) : null;
                    }
                }
                if (value != null) {
                    joined.add(f.getKey(), value.deepCopy());
                }
            }
        }
        return joined;
    }

    /**
     * Other answers inside this one ("embed": field -> a route's path, or a route itself): each is
     * answered with the parameters of this request (e.g. a house's reviews in its detail).
     */
    private void embed(String path, JsonObject route, Request request, JsonElement data) {
        if (!route.has("embed") || !data.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("embed").entrySet()) {
            JsonObject other = e.getValue().isJsonObject() ? e.getValue().getAsJsonObject() : routes.getAsJsonObject(e.getValue().getAsString());
            data.getAsJsonObject().add(e.getKey(), answer(path, other, request).get("data"));
        }
    }

    /**
     * One record per house, read by every route ("houses"): a route's "houses" maps a dotted path of
     * its answer ("" the answer itself, a list on the way each of its elements) to the houses
     * there. Each takes, from the record of table "houses" whose id is its "house_id" (else its
     * "id"), the plain values it carries under the same name, and those its map names (a dotted path in
     * it, a number indexing a list -> a field of the house).
     */
    private void houses(JsonObject route, Request request, JsonElement data) {
        if (!route.has("houses")) {
            return;
        }
        for (Map.Entry<String, JsonElement> p : route.getAsJsonObject("houses").entrySet()) {
            for (JsonElement e : at(data, p.getKey())) {
                JsonObject record = e.getAsJsonObject();
                JsonObject house = find(table("houses"), "id", str(record, "house_id", str(record, "id", "")));
                if (house == null) {
                    continue;
                }
                house = inCoin(house.deepCopy(), request.get("coin"));
                inCoin(record, request.get("coin"));
                for (Map.Entry<String, JsonElement> f : house.entrySet()) {
                    if (record.has(f.getKey()) && record.get(f.getKey()).isJsonPrimitive() && !f.getKey().equals("id")) {
                        record.add(f.getKey(), f.getValue().deepCopy());
                    }
                }
                for (Map.Entry<String, JsonElement> f : p.getValue().getAsJsonObject().entrySet()) {
                    String[] parts = f.getKey().split("\\.");
                    JsonElement in = record;
                    for (int i = 0; in != null && i < parts.length - 1; i++) {
                        in = in.isJsonArray() ? in.getAsJsonArray().get(Integer.parseInt(parts[i])) : in.getAsJsonObject().get(parts[i]);
                    }
                    String last = parts[parts.length - 1];
                    if (in != null && in.isJsonArray()) {
                        in.getAsJsonArray().set(Integer.parseInt(last), house.get(f.getValue().getAsString()).deepCopy());
                    } else if (in != null) {
                        in.getAsJsonObject().add(last, house.get(f.getValue().getAsString()).deepCopy());
                    }
                }
            }
        }
    }

    /** A house (or a route's house record) with the prices the settings route names written in the currency sent (see houses). */
    private JsonObject inCoin(JsonObject house, String coin) {
        for (JsonElement c : house != null && settings != null ? settings.getAsJsonObject("data").getAsJsonArray("coin_config") : new JsonArray()) {
            JsonObject currency = c.getAsJsonObject();
            JsonObject priced = find(table("houses"), "symbol", str(currency, "value", ""));
            if (priced == null || !coin.equals(str(currency, "id", "")) && !coin.equals(str(currency, "type", ""))) {
                continue;
            }
            for (JsonElement f : settings.getAsJsonArray("prices")) {
                String[] path = f.getAsString().split("\\.(?=[^.]*$)");
                String field = path[path.length - 1];
                for (JsonElement e : at(house, path.length > 1 ? path[0] : "")) {
                    java.util.regex.Matcher m = PRICE.matcher(str(e.getAsJsonObject(), field, ""));
                    if (m.matches()) {
                        long value = Math.round(number(m.group(1)) / number(str(priced, "rmb", "1")));
                        e.getAsJsonObject().addProperty(field, str(currency, "value", "") + String.format(m.group(1).contains(",") ? "%,d" : "%d", value) + m.group(2));
                    }
                }
            }
        }
        return house;
    }

    /** The objects at a dotted path ("" the element itself; a list on the way or at the end: each element). */
    private static java.util.List<JsonElement> at(JsonElement from, String path) {
        java.util.List<JsonElement> found = new java.util.ArrayList<>();
        found.add(from);
        for (String part : (path + ".").split("\\.", -1)) {
            java.util.List<JsonElement> next = new java.util.ArrayList<>();
            for (JsonElement e : found) {
                for (JsonElement x : e.isJsonArray() ? e.getAsJsonArray() : single(e)) {
                    JsonElement v = part.isEmpty() ? x : x.isJsonObject() ? x.getAsJsonObject().get(part) : null;
                    if (v != null && !v.isJsonNull()) {
                        next.add(v);
                    }
                }
            }
            found = next;
        }
        found.removeIf(e -> !e.isJsonObject());
        return found;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /**
     * The records in the order a parameter asks for ("sort": {"param": name, value -> field, "-"
     * before it for descending}); numbers compare as numbers.
     */
    private static JsonArray sorted(JsonArray records, JsonObject route, Request request) {
        JsonObject sort = route.has("sort") ? route.getAsJsonObject("sort") : null;
        String field = sort == null ? "" : str(sort, request.get(str(sort, "param", "order")), "");
        if (field.isEmpty()) {
            return records;
        }
        String name = field.replaceFirst("^-", "");
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        records.forEach(list::add);
        java.util.Comparator<JsonElement> order = java.util.Comparator.comparingDouble(e -> number(str(e.getAsJsonObject(), name, "0")));
        list.sort(field.startsWith("-") ? order.reversed() : order);
        JsonArray result = new JsonArray();
        list.forEach(result::add);
        return result;
    }

    private static double number(String s) {
        String digits = s.replaceAll("[^0-9.]", "");
        return digits.isEmpty() ? 0 : Double.parseDouble(digits);
    }

    /**
     * Records gathered by a field ("group": {"by": field, "into": name}): one record per value, in
     * the order the values first come, with that field and the records of that value (e.g. a
     * user's footprints by day).
     */
    private static JsonArray grouped(JsonArray records, JsonObject route) {
        if (!route.has("group")) {
            return records;
        }
        String by = route.getAsJsonObject("group").get("by").getAsString();
        String into = route.getAsJsonObject("group").get("into").getAsString();
        JsonArray groups = new JsonArray();
        for (JsonElement e : records) {
            JsonObject group = find(groups, by, str(e.getAsJsonObject(), by, ""));
            if (group == null) {
                group = new JsonObject();
                group.add(by, e.getAsJsonObject().get(by));
                group.add(into, new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray(into).add(e);
        }
        return groups;
    }

    /**
     * A read that leaves the logged-in user's trace ("log": {"table", "record", "key"}, e.g. the
     * footprint of a house viewed): the record template with the parameters sent ("{=f}" their
     * values), first in the table, in place of the user's record with the same "key" field.
     */
    private void log(JsonObject route, Request request, JsonObject user) {
        if (!route.has("log") || user == null) {
            return;
        }
        JsonObject log = route.getAsJsonObject("log");
        JsonObject record = own(merge(fill(log.getAsJsonObject("record"), user), request.fields(null)));
        record.addProperty("_owner", str(user, "id", ""));
        String key = str(log, "key", "id");
        JsonArray kept = new JsonArray();
        kept.add(record);
        for (JsonElement e : table(log.get("table").getAsString())) {
            JsonObject other = e.getAsJsonObject();
            if (!(str(other, "_owner", "").equals(str(user, "id", "")) && str(other, key, "").equals(str(record, key, "")))) {
                kept.add(other);
            }
        }
        tables.add(log.get("table").getAsString(), kept);
    }

    /**
     * A purchase's figures computed from a price and the loan picked ("loan" names the table of the
     * floor plans' own records; the answer's "checked" holds the picks, e.g. "30%", "5.2%", "30年",
     * type 1 equal principal, 2 equal payments): the price is the "amount" of the floor plan of "room" whose id is room_id (else
     * the first), in the answer's "symbol" currency, "rmb" yuan to one; "tax" the share of the
     * price that the purchase's taxes take, or the plan's own taxes and fees (its record's
     * full.trade rows after the price) where it has a record. Fills the full payment's total and rows, and the
     * loan's outlay (down payment and taxes), rows with the monthly payment, and terms (the picks,
     * the repayment type by name), each outlay's total and its sum in yuan; the holding rows are the plan's own (its record's full.hold), a
     * loan's with the yearly interest, and the five-year figures five years of rent less costs. A floor
     * plan's own answer keeps its rows and ends its full and loan trade lists each with the total of its
     * first row (the price, the down payment) and the plan's fees, and that total in yuan.
     */
    private void loan(JsonObject route, Request request, JsonElement data) {
        if (!route.has("loan") || !data.isJsonObject()) {
            return;
        }
        JsonObject d = data.getAsJsonObject();
        double rmb = number(str(d, "rmb", "1"));
        String symbol = str(d, "symbol", "");
        java.util.function.DoubleFunction<String> money = v -> symbol + String.format("%,.0f", v);
        java.util.function.DoubleFunction<String> yuan = v -> String.format("¥%,.0f", v * rmb);
        String inYuan = "折合人民币（汇率" + str(d, "rmb", "1") + "）";
        if (!d.has("room")) {
            // a floor plan's own page: its price, and the loan's down payment, with the plan's fees
            JsonArray full = d.getAsJsonObject("full").getAsJsonObject("trade").getAsJsonArray("list");
            double fees = 0;
            for (int i = 1; i < full.size(); i++) {
                fees += number(str(full.get(i).getAsJsonObject(), "money", "0"));
            }
            for (JsonArray list : new JsonArray[]{full, d.getAsJsonObject("loan").getAsJsonObject("trade").getAsJsonArray("list")}) {
                double total = number(str(list.get(0).getAsJsonObject(), "money", "0")) + fees;
                list.addAll(rows(new String[]{"支出总计"}, new double[]{total}, money, yuan));
                list.addAll(rows(new String[]{inYuan}, new double[]{total}, yuan, yuan));
            }
            return;
        }
        if (d.getAsJsonArray("room").size() == 0) {
            return;
        }
        JsonObject room = find(d.getAsJsonArray("room"), "id", request.get("room_id"));
        room = room != null ? room : d.getAsJsonArray("room").get(0).getAsJsonObject();
        JsonObject checked = d.getAsJsonObject("checked");
        double price = number(str(room, "amount", "0"));
        JsonObject plan = find(table(route.get("loan").getAsString()), "id", str(room, "id", ""));
        JsonArray fees = plan == null ? new JsonArray() : plan.getAsJsonObject("full").getAsJsonObject("trade").getAsJsonArray("list");
        double tax = fees.size() > 1 ? 0 : Math.round(price * number(str(d, "tax", "0")));
        for (int i = 1; i < fees.size(); i++) {
            // the plan's own taxes and fees, as its page lists them after the price
            tax += number(str(fees.get(i).getAsJsonObject(), "money", "0"));
        }
        double down = Math.round(price * number(str(checked, "scale", "0")) / 100), lent = price - down;
        double rate = number(str(checked, "rate", "0")) / 1200, months = number(str(checked, "year", "0")) * 12;
        double monthly = str(checked, "type", "1").equals("1") ? lent / months + lent * rate
                : lent * rate / (1 - Math.pow(1 + rate, -months));
        JsonObject full = d.getAsJsonObject("full"), loan = d.getAsJsonObject("loan");
        full.addProperty("total", money.apply(price + tax));
        JsonArray fullRows = rows(new String[]{"房款", "交易税费", "支出总计"}, new double[]{price, tax, price + tax}, money, yuan);
        fullRows.addAll(rows(new String[]{inYuan}, new double[]{price + tax}, yuan, yuan));
        full.getAsJsonObject("trade").add("list", fullRows);
        loan.addProperty("outlay", money.apply(down + tax));
        loan.getAsJsonObject("trade").add("list", rows(new String[]{"首付款", "贷款金额", "交易税费", "月供"}, new double[]{down, lent, tax, monthly}, money, yuan));
        loan.getAsJsonObject("trade").addProperty("total", money.apply(down + tax));
        JsonObject inRmb = new JsonObject();
        inRmb.addProperty("rate", inYuan);
        inRmb.addProperty("money_rmb", yuan.apply(down + tax));
        loan.getAsJsonObject("trade").add("rate", inRmb);
        if (plan != null) {
            JsonObject hold = plan.getAsJsonObject("full").getAsJsonObject("hold"), held = hold.deepCopy();
            double costs = number(str(hold.getAsJsonArray("count").get(0).getAsJsonObject(), "money", "0"));
            double rent = number(str(hold.getAsJsonArray("count").get(1).getAsJsonObject(), "money", "0"));
            double interest = Math.round(lent * rate * 12);
            held.getAsJsonArray("outlay").addAll(rows(new String[]{"贷款利息"}, new double[]{interest}, money, yuan));
            held.add("count", rows(new String[]{"年支出", "年收入"}, new double[]{costs + interest, rent}, money, yuan));
            full.add("hold", hold.deepCopy());
            loan.add("hold", held);
            full.addProperty("earn", money.apply(5 * (rent - costs)));
            loan.addProperty("income", money.apply(5 * (rent - costs - interest)));
        }
        JsonArray terms = new JsonArray();
        String[][] picked = {{"首付比例", str(checked, "scale", "")}, {"贷款利率", str(checked, "rate", "")},
                {"贷款年限", str(checked, "year", "")}, {"还款方式", str(checked, "type", "1").equals("1") ? "等额本金" : "等额本息"}};
        for (String[] term : picked) {
            JsonObject row = new JsonObject();
            row.addProperty("name", term[0]);
            row.addProperty("value", term[1]);
            terms.add(row);
        }
        loan.add("loan", terms);
    }

    private static JsonArray rows(String[] names, double[] amounts, java.util.function.DoubleFunction<String> money,
                                  java.util.function.DoubleFunction<String> yuan) {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("name", names[i]);
            row.addProperty("money", money.apply(amounts[i]));
            row.addProperty("money_rmb", yuan.apply(amounts[i]));
            rows.add(row);
        }
        return rows;
    }

    /** The logged-in user's own records: those the user's writes added ("_owner"). */
    private static JsonArray owned(JsonArray records, JsonObject user) {
        JsonArray own = new JsonArray();
        for (JsonElement e : records) {
            if (user != null && str(e.getAsJsonObject(), "_owner", "").equals(str(user, "id", ""))) {
                own.add(e);
            }
        }
        return own;
    }

    /**
     * Each record of a read's answer (a list's rows, or the answer itself) takes the fields that the
     * route's "join" steps find for it, as a write's join does with "by" naming the record's own field
     * (a step on the list's own table renames fields), e.g. whether one follows a creator, from one's
     * own follows, an order card its progress, a category its newest notice.
     */
    private void joinRows(JsonArray rows, JsonObject route, JsonObject user) {
        if (!route.has("join")) {
            return;
        }
        for (JsonElement row : rows) {
            JsonObject joined = join(route, new Request().with(values(row.getAsJsonObject())), user);
            if (joined != null) {
                merge(row.getAsJsonObject(), joined);
            }
        }
    }

    /**
     * A record's plain values, standing as the parameters of a read about it (a join's or a count's),
     * an object's fields as "object.field" (e.g. an article's author, passport_media.id).
     */
    private static JsonObject values(JsonObject row) {
        JsonObject values = new JsonObject();
        for (Map.Entry<String, JsonElement> f : row.entrySet()) {
            if (f.getValue().isJsonPrimitive()) {
                values.add(f.getKey(), f.getValue());
            } else if (f.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> g : f.getValue().getAsJsonObject().entrySet()) {
                    if (g.getValue().isJsonPrimitive()) {
                        values.add(f.getKey() + "." + g.getKey(), g.getValue());
                    }
                }
            }
        }
        return values;
    }

    /** The record of the table whose id is the parameter "param", or whose list "field" holds one of that id. */
    private static JsonObject holder(JsonArray table, JsonObject under, Request request) {
        String id = request.get(under.get("param").getAsString());
        String field = under.get("field").getAsString();
        for (JsonElement e : table) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(str(o, "id", null)) || o.has(field) && find(o.getAsJsonArray(field), "id", id) != null) {
                return o;
            }
        }
        return null;
    }

    /**
     * The list that holds the record of the id a write sends: the table, or, when the write declares
     * "under" and the id is not the table's own, the list "field" of the record that holds it (a reply).
     */
    private static JsonArray holding(JsonArray table, JsonObject write, Request request) {
        JsonObject under = write.has("under") ? write.getAsJsonObject("under") : null;
        String key = str(write, "key", "id");
        JsonObject holder = under == null || find(table, key, request.get(str(write, "param", key))) != null ? null : holder(table, under, request);
        return holder == null ? table : holder.getAsJsonArray(under.get("field").getAsString());
    }

    /** The records whose fields have the values the route's "where" gives (e.g. published, not drafts). */
    private static JsonArray where(JsonArray records, JsonObject route) {
        if (!route.has("where")) {
            return records;
        }
        JsonArray result = new JsonArray();
        outer:
        for (JsonElement e : records) {
            for (Map.Entry<String, JsonElement> w : route.getAsJsonObject("where").entrySet()) {
                if (!w.getValue().getAsString().equals(str(e.getAsJsonObject(), w.getKey(), null))) {
                    continue outer;
                }
            }
            result.add(e);
        }
        return result;
    }

    /** Null when every required parameter is there and every check passes, else the message. */
    private String check(JsonObject write, Request request, JsonObject user) {
        if (write.has("required")) {
            for (JsonElement e : write.getAsJsonArray("required")) {
                // "p:words": the message in words when p is not sent (e.g. 请选择意向国家)
                String[] need = e.getAsString().split(":", 2);
                if (request.get(need[0]).trim().isEmpty()) {
                    return need.length > 1 ? need[1] : need[0] + " 不能为空";
                }
            }
        }
        if (write.has("checks")) {
            for (Map.Entry<String, JsonElement> c : write.getAsJsonObject("checks").entrySet()) {
                String value = request.get(c.getKey()).trim();
                String rule = c.getValue().getAsString();
                if (rule.startsWith("smsuser:")) {
                    // a logged-in user sends no code for the account's own phone, any other phone needs one
                    String phone = request.get(rule.substring(8)).trim();
                    rule = user != null && phone.equals(str(user, "_mobile", "")) ? "" : "sms:" + rule.substring(8);
                }
                if (value.isEmpty() && !rule.startsWith("sms:")) {
                    // "smsopt:" checks a code only when one is sent
                    continue;
                }
                if (rule.equals("phone") && !value.matches("\\d{5,15}")) {
                    return c.getKey() + " 手机号格式不正确";
                } else if (rule.equals("email") && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return c.getKey() + " 邮箱格式不正确";
                } else if (rule.equals("number") && !value.matches("-?\\d+(\\.\\d+)?")) {
                    return c.getKey() + " 须为数字";
                } else if (rule.startsWith("min:") && value.length() < Integer.parseInt(rule.substring(4))) {
                    return c.getKey() + " 至少" + rule.substring(4) + "位";
                } else if ((rule.startsWith("sms:") || rule.startsWith("smsopt:"))
                        && !codeMatches(request.get(rule.substring(rule.indexOf(':') + 1)), value)) {
                    return "验证码错误";
                } else if (rule.startsWith("in:") && !("," + rule.substring(3) + ",").contains("," + value + ",")) {
                    return c.getKey() + " 取值不正确";
                }
            }
        }
        return null;
    }

    /** Whether the write's checks took an SMS code (they passed, so it matched). */
    private static boolean smsChecked(JsonObject write, Request request) {
        if (write.has("checks")) {
            for (Map.Entry<String, JsonElement> c : write.getAsJsonObject("checks").entrySet()) {
                if (c.getValue().getAsString().startsWith("sms") && !request.get(c.getKey()).trim().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean codeMatches(String mobile, String code) {
        String sent = smsCodes.get(mobile.trim());
        return sent != null && !code.isEmpty() && sent.equals(code.trim());
    }

    // ------------------------------------------------------------------ account handlers

    private JsonObject handler(String name, JsonObject route, Request request, JsonObject user) {
        JsonArray users = table("users");
        String mobile = request.get("mobile").trim();
        switch (name) {
            case "send-code": {
                String phone = request.get(str(route, "phone", "mobile")).trim();
                if (!phone.matches("\\d{5,15}")) {
                    return envelope(BAD_FIELD, "手机号格式不正确", JsonNull.INSTANCE);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                String country = request.get(str(route, "country", "country"));
                System.out.println("[api-stub] SMS to +" + country + " " + phone + ": verification code " + code);
                return envelope(OK, "验证码已发送", dataOr(route, new JsonObject()));
            }
            case "login-pwd": {
                if (mobile.isEmpty() || request.get("password").isEmpty()) {
                    return envelope(BAD_FIELD, "手机号和密码不能为空", JsonNull.INSTANCE);
                }
                JsonObject found = find(users, "_mobile", mobile);
                if (found == null || !request.get("password").equals(str(found, "_password", ""))) {
                    return envelope(BAD_FIELD, "手机号或密码错误", JsonNull.INSTANCE);
                }
                return loggedIn(route, found);
            }
            case "login-code": {
                if (!mobile.matches("\\d{5,15}")) {
                    return envelope(BAD_FIELD, "手机号格式不正确", JsonNull.INSTANCE);
                }
                if (!codeMatches(mobile, request.get("code"))) {
                    return envelope(BAD_CODE, "验证码错误", JsonNull.INSTANCE);
                }
                JsonObject found = find(users, "_mobile", mobile);
                if (found == null) {
                    found = newUser(route, mobile, "", request.get("country"));
                }
                if (!request.get("openid").isEmpty()) {
                    // binding a WeChat account (BindActivity): its later WeChat logins log this user in
                    found.addProperty("_openid", request.get("openid"));
                }
                return loggedIn(route, found);
            }
            case "register": {
                if (request.get("name").trim().isEmpty() || !mobile.matches("\\d{5,15}")
                        || request.get("password").length() < 6) {
                    return envelope(BAD_FIELD, "姓名、手机号或密码(至少6位)不正确", JsonNull.INSTANCE);
                }
                if (!codeMatches(mobile, request.get("code"))) {
                    return envelope(BAD_CODE, "验证码错误", JsonNull.INSTANCE);
                }
                if (find(users, "_mobile", mobile) != null) {
                    return envelope(BAD_FIELD, "该手机号已注册", JsonNull.INSTANCE);
                }
                JsonObject created = newUser(route, mobile, request.get("password"), request.get("country"));
                created.addProperty("name", request.get("name").trim());
                return loggedIn(route, created);
            }
            case "reset-pwd": {
                if (request.get("new_pwd").length() < 6) {
                    return envelope(BAD_FIELD, "新密码至少6位", JsonNull.INSTANCE);
                }
                if (!codeMatches(mobile, request.get("code"))) {
                    return envelope(BAD_CODE, "验证码错误", JsonNull.INSTANCE);
                }
                JsonObject found = find(users, "_mobile", mobile);
                if (found == null) {
                    return envelope(NOT_FOUND, "该手机号未注册", JsonNull.INSTANCE);
                }
                found.addProperty("_password", request.get("new_pwd"));
                return envelope(OK, "密码已重置", new JsonPrimitive("ok"));
            }
            case "cookie-login": {
                JsonObject found = sessions.get(request.get("alc"));
                if (found == null) {
                    return envelope(NOT_LOGGED_IN, "登录已失效", JsonNull.INSTANCE);
                }
                return loggedIn(route, found);
            }
            case "logout": {
                sessions.remove(request.get("access_token"));
                return envelope(OK, "已退出", JsonNull.INSTANCE);
            }
            case "user": {
                return envelope(OK, "ok", merge(dataOr(route, new JsonObject()).getAsJsonObject(), publicUser(user)));
            }
            case "edit-user": {
                JsonObject fields = request.fields(route.has("map") ? route.getAsJsonObject("map") : null);
                for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
                    if (f.getValue().getAsString().trim().isEmpty()) {
                        return envelope(BAD_FIELD, f.getKey() + " 不能为空", JsonNull.INSTANCE);
                    }
                }
                if (fields.size() == 0) {
                    return envelope(BAD_FIELD, "没有要修改的内容", JsonNull.INSTANCE);
                }
                merge(user, fields);
                JsonElement edited = dataOr(route, new JsonObject());
                // a route whose answer is a list (e.g. edit-desc) answers that list as it is
                return envelope(OK, "修改成功", edited.isJsonArray() ? edited : merge(edited.getAsJsonObject(), publicUser(user)));
            }
            case "edit-pwd": {
                if (!request.get("password").equals(str(user, "_password", ""))) {
                    return envelope(BAD_FIELD, "原密码错误", JsonNull.INSTANCE);
                }
                if (request.get("new_password").length() < 6) {
                    return envelope(BAD_FIELD, "新密码至少6位", JsonNull.INSTANCE);
                }
                user.addProperty("_password", request.get("new_password"));
                return envelope(OK, "密码已修改", dataOr(route, new JsonObject()));
            }
            case "file-token": {
                String token = hex(16);
                uploadTokens.put(token, Boolean.TRUE);
                JsonObject data = dataOr(route, new JsonObject()).getAsJsonObject();
                data.addProperty("up_token", token);
                data.addProperty("url_key", "upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + hex(8) + ".jpg");
                return envelope(OK, "ok", data);
            }
            case "wx-code-login": {
                // stands in for WeChat's code exchange: the code names one of the route's WeChat
                // accounts; one bound to a user (by phone, or by a login that sent its openid) logs
                // that user in, another gets bound; each login hands a new code: the account's,
                // or it followed by "." and a number
                JsonObject account = find(route.getAsJsonArray("accounts"), "_code", request.get("code").split("\\.")[0]);
                if (account == null) {
                    return envelope(BAD_CODE, "微信授权失败", JsonNull.INSTANCE);
                }
                JsonObject data = publicUser(account);
                data.addProperty("wx_user_token", hex(16));
                JsonObject found = account.has("_mobile") ? find(users, "_mobile", str(account, "_mobile", ""))
                        : find(users, "_openid", str(account, "openid", ""));
                if (found == null) {
                    return envelope(OK, "ok", data);
                }
                JsonObject answer = loggedIn(route, found);
                merge(answer.getAsJsonObject("data"), data);
                return answer;
            }
            case "set": {
                // the settings name the language the app sends (locale)
                JsonObject data = dataOr(route, new JsonObject()).getAsJsonObject();
                JsonObject names = route.getAsJsonObject("lang_names");
                if (names.has(request.get("locale"))) {
                    data.add("lang_name", names.get(request.get("locale")));
                }
                // and the currency it sends (coin: a currency's id, or its number as the start screen keeps it)
                for (JsonElement c : data.getAsJsonArray("coin_config")) {
                    JsonObject coin = c.getAsJsonObject();
                    boolean sent = request.get("coin").equals(str(coin, "id", "")) || request.get("coin").equals(str(coin, "type", ""));
                    coin.addProperty("selected", sent);
                    if (sent) {
                        data.add("coin_name", coin.get("name"));
                    }
                }
                return envelope(OK, "ok", data);
            }
            default:
                return envelope(404, "unknown handler " + name, JsonNull.INSTANCE);
        }
    }

    private JsonObject newUser(JsonObject route, String mobile, String password, String country) {
        JsonObject created = route.has("newUser") ? fill(route.getAsJsonObject("newUser"), null) : new JsonObject();
        String id = String.valueOf(nextId++);
        created.addProperty("id", id);
        created.addProperty("passport_id", id);
        created.addProperty("_mobile", mobile);
        created.addProperty("_password", password);
        JsonObject phone = new JsonObject();
        phone.addProperty("mobile", mobile);
        phone.addProperty("code", country);
        phone.addProperty("country", country);
        created.add("mobile", phone);
        if (!created.has("name")) {
            created.addProperty("name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        }
        table("users").add(created);
        return created;
    }

    /** Hands out a token; the answer also sets the login cookie the web pages use. */
    private JsonObject loggedIn(JsonObject route, JsonObject user) {
        String token = hex(16);
        sessions.put(token, user);
        JsonObject data = merge(dataOr(route, new JsonObject()).getAsJsonObject(), publicUser(user));
        data.addProperty("token", token);
        data.addProperty("access_token", token);
        JsonObject answer = envelope(OK, "登录成功", data);
        answer.addProperty("cookie", "dortatia_alc=" + token + "; Path=/; Max-Age=604800");
        return answer;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> f : user.entrySet()) {
            // fields starting with "_" are the server's own (login phone, password)
            if (!f.getKey().startsWith("_")) {
                copy.add(f.getKey(), f.getValue().deepCopy());
            }
        }
        return copy;
    }

    // ------------------------------------------------------------------ upload stand-in

    /** POST qiniu/upload, multipart file + key + token, answers {"key":..,"hash":..}. */
    private void upload(HttpExchange exchange, Request request) throws IOException {
        JsonObject answer = new JsonObject();
        int status = 200;
        byte[] file = request.files.get("file");
        String key = request.get("key");
        if (!"POST".equalsIgnoreCase(exchange.getRequestMethod()) || file == null) {
            status = 400;
            answer.addProperty("error", "file is missing");
        } else if (!uploadTokens.containsKey(request.get("token"))) {
            status = 401;
            answer.addProperty("error", "bad token");
        } else {
            if (key.isEmpty()) {
                key = hex(8);
            }
            files.put(key, file);
            answer.addProperty("key", key);
            answer.addProperty("hash", sha1(file));
        }
        send(exchange, status, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** A plain one-colour picture for the image addresses in the data file. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.35f, 0.85f));
        g.fillRect(0, 0, 320, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ helpers

    private JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    /** A route's answer list, named "route.field" (e.g. the choices of a form). */
    private JsonArray options(String routeField) {
        int dot = routeField.lastIndexOf('.');
        return routes.getAsJsonObject(routeField.substring(0, dot)).getAsJsonObject("data").getAsJsonArray(routeField.substring(dot + 1));
    }

    private static JsonObject find(JsonArray table, String key, String value) {
        for (JsonElement e : table) {
            if (e.isJsonObject()) {
                JsonElement v = e.getAsJsonObject().get(key);
                if (v != null && v.isJsonPrimitive() && v.getAsString().equals(value)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Records that match each non-empty parameter the route's "filter" names; a record without the
     * field passes. An entry is "p" (field p equals the value or one of its comma-separated values;
     * "0" is the app's "all"), "p=f|g" (the same on field f or g), "p~f|g" (field f or g contains
     * the value) or "p<f" (field f's number lies in the range "min,max" the value gives, an end
     * may be empty; a date yyyy-MM-dd is the number of its digits, an end "today" or "today+N" /
     * "today-N" today's date N months on, e.g. a house opened in the past 3 months), "p!f" (field f
     * is not the value: e.g. the houses like a house, without it), "p^f" (field f's number lies
     * within 0.5 of the value's: at or near a point
     * sent, e.g. a house picked on the map by its lat and lng); "p<f@T": a value that is the id of
     * a record of table T stands for that record's "value".
     */
    private JsonArray filter(JsonArray records, JsonObject route, Request request) {
        if (!route.has("filter")) {
            return records;
        }
        JsonArray result = new JsonArray();
        outer:
        for (JsonElement e : records) {
            for (JsonElement f : route.getAsJsonArray("filter")) {
                if (!matches(e, f.getAsString(), request)) {
                    continue outer;
                }
            }
            result.add(e);
        }
        return result;
    }

    private boolean matches(JsonElement record, String rule, Request request) {
        if (rule.matches("\\w+:\\w+")) {
            // "p:T": a value that is the id of a record of table T keeps the records whose field
            // that record names ("field") is set: not empty, not "0", not an empty list
            JsonObject kind = find(table(rule.substring(rule.indexOf(':') + 1)), "id", request.get(rule.substring(0, rule.indexOf(':'))).trim());
            JsonElement field = kind == null || !record.isJsonObject() ? null : record.getAsJsonObject().get(str(kind, "field", ""));
            return kind == null || field != null && (field.isJsonArray() ? field.getAsJsonArray().size() > 0
                    : field.isJsonPrimitive() && !field.getAsString().isEmpty() && !field.getAsString().equals("0"));
        }
        java.util.regex.Matcher m = FILTER_RULE.matcher(rule);
        if (!m.matches()) {
            throw new IllegalArgumentException("bad filter " + rule);
        }
        String op = m.group(2) == null ? "=" : m.group(2);
        String value = request.get(m.group(1)).trim();
        JsonObject option = m.group(4) == null || value.isEmpty() ? null : find(table(m.group(4)), "id", value);
        if (option != null) {
            value = str(option, "value", "");
        }
        if (value.isEmpty() || (op.equals("=") && value.equals("0"))) {
            return true;
        }
        boolean carried = false;
        for (String name : (m.group(3) == null ? m.group(1) : m.group(3)).split("\\|")) {
            JsonElement field = record.isJsonObject() ? record.getAsJsonObject().get(name) : null;
            if (field != null && field.isJsonArray() && op.equals("=")) {
                // a list field (e.g. the tabs a destination shows under) matches when it holds a value
                carried = true;
                for (JsonElement v : field.getAsJsonArray()) {
                    if (java.util.Arrays.asList(value.split(",")).contains(v.getAsString())) {
                        return true;
                    }
                }
                continue;
            }
            if (field == null || !field.isJsonPrimitive()) {
                continue;
            }
            carried = true;
            String s = field.getAsString();
            if (op.equals("~") ? s.toLowerCase().contains(value.toLowerCase())
                    : op.equals("<") ? inRange(s, value) : op.equals("^") ? near(s, value)
                    : op.equals("!") != java.util.Arrays.asList(value.split(",")).contains(s)) {
                return true;
            }
        }
        return !carried;
    }

    private static boolean inRange(String number, String range) {
        String[] ends = range.split(",", -1);
        try {
            double n = Double.parseDouble(number.matches("\\d{4}-\\d{2}-\\d{2}") ? number.replace("-", "") : number);
            return (ends[0].trim().isEmpty() || n >= end(ends[0]))
                    && (ends.length < 2 || ends[1].trim().isEmpty() || n <= end(ends[1]));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A range's end: a number, or "today" and months on ("today-3"), a date as its digits (yyyyMMdd). */
    private static double end(String end) {
        java.util.regex.Matcher m = TODAY.matcher(end.trim());
        return Double.parseDouble(!m.matches() ? end.trim() : java.time.LocalDate.now()
                .plusMonths(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
    }

    /** Whether a number lies within 0.5 of another (e.g. a house's latitude of a point's). */
    private static boolean near(String number, String point) {
        try {
            return Math.abs(Double.parseDouble(number) - Double.parseDouble(point)) <= 0.5;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Page n (from 1) of pageSize, or the records after the one whose id is last_id; all, not paged. */
    private static JsonArray page(JsonArray records, Request request, int pageSize) {
        int from = 0;
        int size = records.size();
        for (String p : PAGING) {
            size = request.params.containsKey(p) ? pageSize : size;
        }
        String lastId = request.get("last_id");
        if (!request.get("page").isEmpty()) {
            int page = 1;
            try {
                page = Math.max(1, Integer.parseInt(request.get("page").trim()));
            } catch (NumberFormatException ignored) {
            }
            from = (page - 1) * pageSize;
        } else if (!lastId.isEmpty() && !lastId.equals("0")) {
            from = records.size();
            for (int i = 0; i < records.size(); i++) {
                JsonElement e = records.get(i);
                if (e.isJsonObject() && e.getAsJsonObject().has("id") && e.getAsJsonObject().get("id").getAsString().equals(lastId)) {
                    from = i + 1;
                    break;
                }
            }
        }
        JsonArray result = new JsonArray();
        for (int i = from; i < Math.min(records.size(), from + size); i++) {
            result.add(records.get(i).deepCopy());
        }
        return result;
    }

    /** Copies a record template, putting the user's name and icon, a new id and the time in. */
    private JsonObject fill(JsonObject template, JsonObject user) {
        String text = gson.toJson(template)
                .replace("{user.name}", user == null ? "" : str(user, "name", ""))
                .replace("{user.icon}", user == null ? "" : str(user, "icon", ""))
                .replace("{user.id}", user == null ? "" : str(user, "id", ""))
                .replace("{now}", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
                .replace("{today}", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                .replace("{new_id}", String.valueOf(nextId++));
        // "{today:pattern}": today's date in that pattern (e.g. a step's year "yyyy" and day "MM-dd")
        java.util.regex.Matcher m = TODAY_AS.matcher(text);
        StringBuffer dated = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(dated, new SimpleDateFormat(m.group(1)).format(new Date()));
        }
        return new JsonParser().parse(times(m.appendTail(dated).toString())).getAsJsonObject();
    }

    /** The text with each "{time}" ("{time+N}") put as the time now (N seconds on) in seconds since 1970. */
    private static String times(String text) {
        java.util.regex.Matcher m = TIME.matcher(text);
        StringBuffer timed = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(timed, String.valueOf(System.currentTimeMillis() / 1000 + (m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", "")))));
        }
        return m.appendTail(timed).toString();
    }

    /** A new record whose template says "{=f}" where it shows its own field f (e.g. an order's rows). */
    private JsonObject own(JsonObject record) {
        return own(record, record);
    }

    /** The template with "{=f}" (in names and values) put as the field f of the record given. */
    private JsonObject own(JsonObject template, JsonObject record) {
        java.util.regex.Matcher m = OWN_FIELD.matcher(plainGson.toJson(template));
        StringBuffer text = new StringBuffer();
        while (m.find()) {
            String value = gson.toJson(str(record, m.group(1), ""));
            m.appendReplacement(text, java.util.regex.Matcher.quoteReplacement(value.substring(1, value.length() - 1)));
        }
        return new JsonParser().parse(m.appendTail(text).toString()).getAsJsonObject();
    }

    /**
     * The entries of a record template that say "{=f}", filled from the fields of the record given;
     * a text entry that names a field the record lacks or leaves empty becomes empty.
     */
    private JsonObject derived(JsonObject template, JsonObject record) {
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> e : template.entrySet()) {
            java.util.regex.Matcher m = OWN_FIELD.matcher(plainGson.toJson(e.getValue()));
            StringBuffer text = new StringBuffer();
            boolean empty = false;
            boolean found = false;
            while (m.find()) {
                found = true;
                String value = str(record, m.group(1), "");
                empty |= value.isEmpty();
                value = gson.toJson(value);
                m.appendReplacement(text, java.util.regex.Matcher.quoteReplacement(value.substring(1, value.length() - 1)));
            }
            if (found) {
                JsonElement value = new JsonParser().parse(m.appendTail(text).toString());
                result.add(e.getKey(), empty && value.isJsonPrimitive() ? new JsonPrimitive("") : value);
            }
        }
        return result;
    }

    /** The other tables a write keeps its record in ("also": one, or a list). */
    private static java.util.List<JsonObject> alsos(JsonObject write) {
        java.util.List<JsonObject> alsos = new java.util.ArrayList<>();
        JsonElement also = write.get("also");
        if (also != null && also.isJsonArray()) {
            for (JsonElement e : also.getAsJsonArray()) {
                alsos.add(e.getAsJsonObject());
            }
        } else if (also != null) {
            alsos.add(also.getAsJsonObject());
        }
        return alsos;
    }

    /**
     * Sets the fields on every object within the element whose key equals the value; a list there
     * (dotted path) that "keep" names keeps, ahead of the one set, its old elements that have the
     * fields keep gives it.
     */
    private static void mark(JsonElement e, String key, String value, JsonObject set, JsonObject keep) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                mark(item, key, value, set, keep);
            }
        } else if (e.isJsonObject()) {
            if (!value.isEmpty() && value.equals(str(e.getAsJsonObject(), key, null))) {
                JsonObject before = e.getAsJsonObject().deepCopy();
                merge(e.getAsJsonObject(), set);
                for (Map.Entry<String, JsonElement> k : keep.entrySet()) {
                    JsonArray old = new JsonArray();
                    at(before, k.getKey()).forEach(old::add);
                    JsonObject those = new JsonObject();
                    those.add("where", k.getValue());
                    JsonArray kept = where(old, those);   // the old elements with the fields keep gives
                    int dot = k.getKey().lastIndexOf('.');
                    for (JsonElement holder : at(e, dot < 0 ? "" : k.getKey().substring(0, dot))) {
                        JsonElement list = holder.getAsJsonObject().get(k.getKey().substring(dot + 1));
                        JsonArray all = kept.deepCopy();
                        all.addAll(list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray());
                        holder.getAsJsonObject().add(k.getKey().substring(dot + 1), all);
                    }
                }
            }
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                mark(f.getValue(), key, value, set, keep);
            }
        }
    }

    /** Whether an object within the element whose key equals the value has the fields set so. */
    private static boolean marked(JsonElement e, String key, String value, JsonObject set) {
        boolean found = false;
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                found |= marked(item, key, value, set);
            }
        } else if (e.isJsonObject()) {
            found = !value.isEmpty() && value.equals(str(e.getAsJsonObject(), key, null));
            for (Map.Entry<String, JsonElement> f : set.entrySet()) {
                found &= f.getValue().isJsonPrimitive() ? holds(str(e.getAsJsonObject(), f.getKey(), null), f.getValue().getAsString())
                        : f.getValue().equals(e.getAsJsonObject().get(f.getKey()));
            }
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                found |= marked(f.getValue(), key, value, set);
            }
        }
        return found;
    }

    /** Whether a field holds the value, or, for "<N", a number below N ("{time}" in either, now; e.g. a deadline passed). */
    private static boolean holds(String field, String value) {
        if (value.startsWith("<") && field != null && times(field).matches("-?\\d+(\\.\\d+)?")) {
            return Double.parseDouble(times(field)) < Double.parseDouble(times(value.substring(1)));
        }
        return value.equals(field);
    }

    private static JsonObject merge(JsonObject target, JsonObject fields) {
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            target.add(f.getKey(), f.getValue().deepCopy());
        }
        return target;
    }

    private static JsonElement copy(JsonElement e) {
        return e == null ? null : e.deepCopy();
    }

    private static JsonElement dataOr(JsonObject route, JsonElement fallback) {
        return route.has("data") ? route.get("data").deepCopy() : fallback;
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static String str(JsonObject o, String key, String fallback) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : fallback;
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(data)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Query, form and multipart parameters of one request. */
    static final class Request {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Request() {
        }

        Request(HttpExchange exchange) throws IOException {
            parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || body.length == 0) {
                return;
            }
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                int b = type.indexOf("boundary=");
                if (b >= 0) {
                    parseMultipart(body, type.substring(b + 9).replace("\"", "").trim());
                }
            }
        }

        String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The same request with some parameters changed (name -> value). */
        Request with(JsonObject changed) {
            Request other = new Request();
            other.params.putAll(params);
            for (Map.Entry<String, JsonElement> p : changed.entrySet()) {
                other.params.put(p.getKey(), p.getValue().getAsString());
            }
            return other;
        }

        /** The non-common parameters as record fields, renamed by map (parameter -> field). */
        JsonObject fields(JsonObject map) {
            JsonObject o = new JsonObject();
            outer:
            for (Map.Entry<String, String> p : params.entrySet()) {
                for (String c : COMMON) {
                    if (c.equals(p.getKey())) {
                        continue outer;
                    }
                }
                String field = map != null && map.has(p.getKey()) ? map.get(p.getKey()).getAsString() : p.getKey();
                o.addProperty(field, p.getValue());
            }
            return o;
        }

        private void parseQuery(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                // a parameter the call sends itself wins over the common one added later
                if (!params.containsKey(k)) {
                    params.put(k, v);
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int contentStart = headerEnd + 4;
                int contentEnd = next - 2; // CRLF before the delimiter
                byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
                System.arraycopy(body, contentStart, content, 0, content.length);
                String name = attribute(headers, "name");
                if (name != null) {
                    if (attribute(headers, "filename") != null) {
                        files.put(name, content);
                    } else if (!params.containsKey(name)) {
                        params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attribute(String headers, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
