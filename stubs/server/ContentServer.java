// Stand-in for the editorial backend (content and account server), which can't be had here.
// A small HTTP server (the JDK's com.sun.net.httpserver) answering every path the app's Retrofit
// APIs call (app.network.api: ConfigurationApi, HierarchyApi, LayoutApi, QueryApi, ElementApi,
// AuthApi, UserApi) from the data set in ContentData, plus the web view template, the legal pages
// and the images the configuration points at. Point the app at it with the system properties
// quarilor.apiBaseUrl and quarilor.articlesBaseUrl (both default to http://127.0.0.1:8080/).
//
// A block's "request" is this server's own small query language, URL-query style:
//   path=P1,P2   articles filed under these hierarchy paths ({path} = the hierarchy asked for,
//                {paths} = the favourite paths the app sends in context[paths])
//   pgsize=N     page size, offset=N skips the first N, the page is context[pg] (from 1)
//   type=menu.item&path=P   the visible hierarchies right below P, as menu items
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import static server.Json.list;
import static server.Json.obj;

public final class ContentServer {

    /** A running server. */
    public static final class Server {
        private final HttpServer http;
        private final ExecutorService executor;
        private final ContentServer content;

        private Server(HttpServer http, ExecutorService executor, ContentServer content) {
            this.http = http;
            this.executor = executor;
            this.content = content;
        }

        /** The requests received so far, as "METHOD path?query", oldest first. */
        public List<String> requests() {
            return new ArrayList<>(content.requests);
        }

        public int port() {
            return http.getAddress().getPort();
        }

        public String baseUrl() {
            return "http://127.0.0.1:" + port() + "/";
        }

        public void stop() {
            http.stop(0);
            executor.shutdownNow();
        }
    }

    /** Answer of one request: status, content type and body. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply error(int status, String error) {
            return json(status, obj("error", error));
        }
    }

    private final ContentData data = new ContentData();
    private final Accounts accounts = new Accounts();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final LegacyFeed legacy = new LegacyFeed(data);

    private ContentServer() {
    }

    /** Starts a server on [port], 0 for a free one. */
    public static Server start(int port) {
        try {
            ContentServer content = new ContentServer();
            HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "content-server");
                thread.setDaemon(true);
                return thread;
            });
            http.setExecutor(executor);
            http.createContext("/", content::handle);
            http.start();
            return new Server(http, executor, content);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot listen on port " + port, e);
        }
    }

    public static void main(String[] args) {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Content server listening on " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (RuntimeException e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getProtocol()
                + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        List<String> p = segments(exchange.getRequestURI().getRawPath());
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort()) + "/";
        int n = p.size();
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");

        // ConfigurationApi: /mobile/{site}/config/APP-EDT-TFR/android/3.0.8
        if (get && n == 6 && p.get(0).equals("mobile") && p.get(2).equals("config") && site(p.get(1))
                && p.get(3).equals("APP-EDT-TFR") && p.get(4).equals("android")) {
            return Reply.json(200, data.configuration(base));
        }
        if (get && n == 4 && p.get(0).equals("mobile") && site(p.get(1)) && p.get(2).equals("webview") && p.get(3).equals("template.html")) {
            return new Reply(200, "text/html; charset=utf-8", TEMPLATE.getBytes(StandardCharsets.UTF_8));
        }
        if (get && n == 2 && p.get(0).equals("pages") && Arrays.asList(PAGES).contains(p.get(1))) {
            String page = "<!DOCTYPE html><html><body><h1>" + p.get(1) + "</h1><p>Stand-in page of the local content server.</p></body></html>";
            return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
        if (get && n == 3 && p.get(0).equals("medias") && p.get(2).endsWith(".png")) {
            String id = p.get(2).substring(0, p.get(2).length() - 4);
            return id.startsWith("img-") && data.articles.containsKey(intOr(id.substring(4), -1))
                    ? new Reply(200, "image/png", png(id)) : Reply.error(404, "not_found");
        }
        if (n >= 3 && p.get(0).equals("editorial") && site(p.get(1))) {
            String kind = p.get(2);
            // HierarchyApi
            if (get && kind.equals("hierarchies") && n == 4) {
                Map<String, Object> hierarchy = data.hierarchies.get(p.get(3));
                return hierarchy != null ? Reply.json(200, hierarchy) : Reply.error(404, "hierarchy_not_found");
            }
            if (get && kind.equals("hierarchies") && n == 3) {
                return Reply.json(200, searchHierarchies(query));
            }
            // ElementApi
            if (get && kind.equals("elements") && n == 4) {
                Map<String, Object> article = data.articles.get(intOr(p.get(3), -1));
                return article != null ? Reply.json(200, article) : Reply.error(404, "element_not_found");
            }
            // QueryApi
            if (get && kind.equals("queries") && n == 4 && p.get(3).equals("search")) {
                return Reply.json(200, searchQueries(query));
            }
            if (post && kind.equals("queries") && n == 5 && p.get(4).equals("requests")) {
                return requests(p.get(3), query, readBody(exchange));
            }
        }
        // The earlier generation's JSON feed (LegacyFeed): /json-mobile/...
        if (get && n >= 2 && p.get(0).equals("json-mobile")) {
            Object answer = legacy.answer(p.subList(1, n), query, base);
            return answer != null ? Reply.json(200, answer) : Reply.error(404, "not_found");
        }
        // LayoutApi: /layout/{site}/layouts/{layoutType}/{layoutPath}
        if (get && n == 5 && p.get(0).equals("layout") && site(p.get(1)) && p.get(2).equals("layouts")) {
            Map<String, Object> layout = data.layouts.get(p.get(3) + "/" + p.get(4));
            return layout != null ? Reply.json(200, layout) : Reply.error(404, "layout_not_found");
        }
        // AuthApi
        try {
            if (post && n == 2 && p.get(0).equals("accounts") && p.get(1).equals("register")) {
                return Reply.json(200, accounts.register(params(readBody(exchange))));
            }
            if (post && n == 1 && p.get(0).equals("token")) {
                return Reply.json(200, accounts.token(params(readBody(exchange))));
            }
        } catch (Accounts.Refused refused) {
            return Reply.error(refused.status, refused.getMessage());
        }
        if (get && n == 3 && p.get(0).equals("accounts") && p.get(1).equals("exist")) {
            boolean exists = accounts.exists(p.get(2).toLowerCase(Locale.ROOT));
            return Reply.json(exists ? 200 : 404, obj("exists", exists));
        }
        // UserApi
        if (get && n == 1 && p.get(0).equals("userinfo")) {
            Map<String, Object> user = accounts.userInfo(exchange.getRequestHeaders().getFirst("Authorization"));
            return user != null ? Reply.json(200, user) : Reply.error(401, "invalid_token");
        }
        return Reply.error(404, "not_found");
    }

    // ---- editorial answers ----

    /** Hierarchies whose title holds [title], under [path] (a path or a segment such as "local"), not under [excludedPath]. */
    private Map<String, Object> searchHierarchies(Map<String, String> query) {
        String title = query.getOrDefault("title", "").toLowerCase(Locale.ROOT);
        String path = query.getOrDefault("path", "");
        String excluded = query.getOrDefault("excludedPath", "");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> h : data.hierarchies.values()) {
            String hPath = (String) h.get("path");
            Map<?, ?> meta = (Map<?, ?>) h.get("meta");
            if (Boolean.TRUE.equals(meta.get("hidden"))
                    || !((String) h.get("title")).toLowerCase(Locale.ROOT).contains(title)
                    || !path.isEmpty() && !matchesPath(hPath, path)
                    || !excluded.isEmpty() && matchesPath(hPath, excluded)) {
                continue;
            }
            found.add(h);
        }
        int page = Math.max(1, intOr(query.get("page"), 1));
        return obj("pageInfos", pager(null, found.size(), page, 10), "hierarchies", slice(found, (page - 1) * 10, 10));
    }

    private static boolean matchesPath(String hierarchyPath, String path) {
        // "thematic" (a favourites search's kind) is every rubric outside the local ones
        if (path.equals("thematic")) return !matchesPath(hierarchyPath, "local");
        return path.startsWith("tb:") ? ContentData.under(hierarchyPath, path)
                : (":" + hierarchyPath + ":").contains(":" + path + ":");
    }

    /** Articles holding every word of [query] in title, lead or text, newest first, paged. */
    private Map<String, Object> searchQueries(Map<String, String> query) {
        String[] words = query.getOrDefault("query", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> article : data.articles.values()) {
            String text = (article.get("title") + " " + article.get("lead") + " " + article.get("content")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(article);
            }
        }
        List<Object> related = new ArrayList<>();
        for (Map<String, Object> h : data.hierarchies.values()) {
            String title = ((String) h.get("title")).toLowerCase(Locale.ROOT);
            if (!Boolean.TRUE.equals(((Map<?, ?>) h.get("meta")).get("hidden")) && Arrays.asList(words).contains(title)) {
                related.add(data.brief((String) h.get("path")));
            }
        }
        int page = Math.max(1, intOr(query.get("page"), 1));
        int size = Math.max(1, intOr(query.get("pageSize"), 15));
        return obj("pageInfos", pager(null, found.size(), page, size),
                "elements", slice(found, (page - 1) * size, size),
                "relatedHierarchies", related);
    }

    /** QueryApi.requestQueries: runs each block's request, answering a map of block id to results. */
    private Reply requests(String pathOrIdOrSlug, Map<String, String> query, String body) throws IOException {
        String contextPath;
        if (data.hierarchies.containsKey(pathOrIdOrSlug)) {
            contextPath = pathOrIdOrSlug;
        } else if (data.articles.containsKey(intOr(pathOrIdOrSlug, -1))) {
            contextPath = (String) ((Map<?, ?>) data.articles.get(intOr(pathOrIdOrSlug, -1)).get("mainHierarchies")).get(ContentData.SITE);
        } else if (data.isBlockId(pathOrIdOrSlug)) {
            contextPath = "";
        } else {
            return Reply.error(404, "query_not_found");
        }
        int page = Math.max(1, intOr(query.get("context[pg]"), 1));
        String favorites = query.getOrDefault("context[paths]", "");
        Object requests = body == null || body.trim().isEmpty() ? null : Json.read(body);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (requests instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) requests).entrySet()) {
                String blockId = String.valueOf(entry.getKey());
                answer.put(blockId, run(blockId, String.valueOf(entry.getValue()), contextPath, favorites, page));
            }
        }
        return Reply.json(200, answer);
    }

    private Map<String, Object> run(String blockId, String request, String contextPath, String favorites, int page) {
        Map<String, String> args = params(request);
        List<String> paths = new ArrayList<>();
        for (String path : args.getOrDefault("path", "").split(",")) {
            if (path.equals("{path}")) {
                paths.add(contextPath);
            } else if (path.equals("{paths}")) {
                paths.addAll(Arrays.asList(favorites.split(",")));
            } else {
                paths.add(path);
            }
        }
        if ("menu.item".equals(args.get("type"))) {
            List<Object> items = new ArrayList<>();
            for (String path : paths) {
                items.addAll(data.menuItems(path));
            }
            return obj("_elementType", "menu.item", "elements", items, "nb", items.size());
        }
        List<Object> found = new ArrayList<>(data.articlesUnder(paths));
        int offset = Math.max(0, intOr(args.get("offset"), 0));
        found = found.subList(Math.min(offset, found.size()), found.size());
        int size = Math.max(1, intOr(args.get("pgsize"), 10));
        return obj("_elementType", "element",
                "elements", slice(found, (page - 1) * size, size),
                "nb", found.size(),
                "pager", pager(blockId, found.size(), page, size));
    }

    private static Map<String, Object> pager(String id, int total, int page, int size) {
        return obj("pagerId", id, "nb", total, "nbpg", Math.max(1, (total + size - 1) / size), "pg", page, "pgsize", size);
    }

    private static List<Object> slice(List<Object> items, int from, int size) {
        int start = Math.min(Math.max(0, from), items.size());
        return new ArrayList<>(items.subList(start, Math.min(items.size(), start + size)));
    }

    // ---- plumbing ----

    private static boolean site(String site) {
        return ContentData.SITE.equals(site);
    }

    private static List<String> segments(String rawPath) {
        List<String> out = new ArrayList<>();
        for (String segment : rawPath.split("/")) {
            if (!segment.isEmpty()) {
                out.add(decode(segment.replace("+", "%2B")));
            }
        }
        return out;
    }

    /** Parses "a=1&b=2" (query string or form body) into decoded pairs. */
    private static Map<String, String> params(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(key), decode(value));
        }
        return out;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static int intOr(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A 16x9 PNG in one colour drawn from the image id. */
    private static byte[] png(String id) throws IOException {
        int width = 16, height = 9, rgb = id.hashCode() & 0xFFFFFF;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels, new Deflater())) {
            for (int y = 0; y < height; y++) {
                deflate.write(0);
                for (int x = 0; x < width; x++) {
                    deflate.write(rgb >> 16);
                    deflate.write(rgb >> 8);
                    deflate.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        data.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[] {8, 2, 0, 0, 0});
        chunk(data, "IHDR", header.toByteArray());
        chunk(data, "IDAT", pixels.toByteArray());
        chunk(data, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.writeInt(body.length);
        out.write(name);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }

    private static final String[] PAGES = {"mentions-legales", "policy", "cgu", "cgv", "account-deletion"};

    /** The article web view template; the app fills in the two placeholders. */
    private static final String TEMPLATE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<script>var context = {{WEBVIEW_CONTEXT}};</script>"
            + "<style>body{font-family:serif;margin:0 16px;line-height:1.5}</style></head>"
            + "<body><script>document.body.style.background = context.bgColor; document.body.style.color = context.fgColor;</script>"
            + "{{ELEMENT_CONTENT}}</body></html>";
}
