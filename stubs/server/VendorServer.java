/*
 * Stand-in for the vendor's HTTP API, which can't be had here. It answers each feed the app reads
 * with the JSON shapes the app parses, from the data files beside it: it filters products by cat,
 * brand, keyword and section cid, sorts them (rq likes, p price up, pd price down, d sales), pages
 * them with is_end set on the last page, and answers any .png path with a small generated image.
 * The app reaches it through the JVM's proxy setting (http.proxyHost / http.proxyPort), so every
 * absolute URL in the app, whatever its host, lands here and is routed by path and query.
 * Run it alone with: java stubs/server/VendorServer.java <port>
 */
package vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

public class VendorServer {
    /** Products a page on the product feeds. */
    static final int PAGE_SIZE = 4;
    private static final String[] PRODUCT = {"num_iid", "title", "cat", "brand", "tejia_cid", "czg_cid",
            "origin_price", "now_price", "discount", "sales", "likes"};
    private static final String[] JKJ = {"id", "title", "cid", "origin_price", "now_price", "discount",
            "start_discount", "is_vip_price", "is_onsale", "total_love_number"};

    private final HttpServer server;
    private final Path dir;
    /** The path and query of every request, oldest first. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public VendorServer(int port) throws IOException {
        Path beside = Paths.get("stubs", "server");
        dir = Files.isDirectory(beside) ? beside : Paths.get(".");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(8));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        VendorServer s = new VendorServer(Integer.parseInt(args[0]));
        System.out.println("vendor server on 127.0.0.1:" + s.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        requests.add(path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
        Map<String, String> q = query(uri.getRawQuery());
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.endsWith(".png")) {
            body = png(path);
            type = "image/png";
        } else {
            String json = answer(path, q);
            if (json == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = json.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String path, Map<String, String> q) throws IOException {
        String model = q.getOrDefault("model", "");
        if (path.endsWith("/spzt.php")) {
            return "{\"data\":" + array(rows("ads.tsv", r -> r[0].equals("carousel")), r ->
                    obj("iphoneimg", r[1], "link", r[2], "title", r[3])) + "}";
        } else if (path.endsWith("/show.php")) {
            return list(array(rows("ads.tsv", r -> r[0].equals("banner")), r -> obj("app_id", r[1], "brand", r[2],
                    "img", r[3], "url", r[4], "advertisement", r[5], "packagename", r[6])));
        } else if (path.endsWith("/tmall_api.php")) {
            String cat = q.get("cat"), brand = q.get("brand"), keyword = q.get("keyword");
            return products(r -> (cat == null || r[2].equals(cat)) && (brand == null || r[3].equals(brand))
                    && (keyword == null || r[1].contains(keyword)), q, 1, true);
        } else if (path.endsWith("/index.php") && model.equals("tttj_data")) {
            return products(r -> r[4].equals(q.get("cid")), q, 0, true);
        } else if (path.endsWith("/index.php") && model.equals("caozhi")) {
            return products(r -> r[5].equals(q.get("cid")), q, 0, false);
        } else if (path.endsWith("/index.php") && model.equals("index_an")) {
            return list(nested(rows("floors.tsv", r -> true), r -> obj("img", r[1], "clickurl", r[2])));
        } else if (path.endsWith("/index.php") && model.equals("cate_item_an")) {
            return list(nested(rows("categories.tsv", r -> true), r -> obj("title", r[1], "cat", r[2])));
        } else if (path.endsWith("/index.php") && model.equals("zhuti")) {
            return list(array(rows("themes.tsv", r -> true), r ->
                    obj("id", r[0], "title", r[1], "pic_url", "http://img.vendor.example/theme/" + r[0] + ".png")));
        } else if (path.endsWith("/brand_new.php")) {
            Map<String, String> titles = new HashMap<>();
            for (String[] r : rows("brands.tsv", r -> true)) {
                titles.put(r[0], r[1]);
            }
            Map<String, String> brands = new LinkedHashMap<>();
            for (String[] r : rows("products.tsv", r -> r[2].equals(q.get("cat")))) {
                brands.put(r[3], titles.get(r[3]));
            }
            List<String[]> found = new ArrayList<>();
            brands.forEach((b, t) -> found.add(new String[] {b, t}));
            return list(array(found, r -> obj("title", r[1], "brand", r[0])));
        } else if (path.endsWith("/hot_keyword.php")) {
            List<String> items = new ArrayList<>();
            for (String[] r : rows("keywords.txt", r -> true)) {
                items.add("[" + str(r[0]) + "]");
            }
            return list("[" + String.join(",", items) + "]");
        } else if (path.endsWith("/etao99.php") || path.endsWith("/list_api.php")) {
            String cid = q.get("cid");
            return list(array(rows("jkj.tsv", r -> cid == null || r[2].equals(cid)), r -> {
                String[] kv = new String[JKJ.length * 2 + 2];
                for (int i = 0; i < JKJ.length; i++) {
                    kv[2 * i] = JKJ[i];
                    kv[2 * i + 1] = r[i];
                }
                kv[kv.length - 2] = "pic_url";
                kv[kv.length - 1] = "http://img.vendor.example/jkj/" + r[0] + ".png";
                return obj(kv);
            }));
        }
        return null;
    }

    /** One page of the matching products, sorted as asked, with is_end 1 on the last page. */
    private String products(Predicate<String[]> filter, Map<String, String> q, int firstPage, boolean withSales)
            throws IOException {
        List<String[]> found = rows("products.tsv", filter);
        Comparator<String[]> order = null;
        switch (q.getOrDefault("sort", "")) {
            case "rq": order = Comparator.comparingInt((String[] r) -> Integer.parseInt(r[10])).reversed(); break;
            case "p": order = Comparator.comparingDouble((String[] r) -> Double.parseDouble(r[7])); break;
            case "pd": order = Comparator.comparingDouble((String[] r) -> Double.parseDouble(r[7])).reversed(); break;
            case "d": order = Comparator.comparingInt((String[] r) -> Integer.parseInt(r[9])).reversed(); break;
            default: break;
        }
        if (order != null) {
            found.sort(order);
        }
        int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) - firstPage : 0;
        int from = Math.min(Math.max(page, 0) * PAGE_SIZE, found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());
        String items = array(found.subList(from, to), r -> withSales
                ? obj("num_iid", r[0], "pic_url", "http://img.vendor.example/p/" + r[0] + ".png", "title", r[1],
                        "origin_price", r[6], "now_price", r[7], "discount", r[8], "dial_num", r[9])
                : obj("num_iid", r[0], "pic_url", "http://img.vendor.example/p/" + r[0] + ".png", "title", r[1],
                        "origin_price", r[6], "now_price", r[7], "discount", r[8]));
        return "{\"is_end\":" + (to >= found.size() ? 1 : 0) + ",\"list\":" + items + "}";
    }

    private List<String[]> rows(String file, Predicate<String[]> filter) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(dir.resolve(file), StandardCharsets.UTF_8)) {
            String[] r = line.split("\t", -1);
            if (!line.isEmpty() && !line.startsWith("#") && filter.test(r)) {
                rows.add(r);
            }
        }
        return rows;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            // The app sends a missing extra as the text "null": that sets nothing.
            if (value.isEmpty() || value.equals("null")) {
                q.remove(pair.substring(0, eq));
            } else {
                q.put(pair.substring(0, eq), value);
            }
        }
        return q;
    }

    private static String list(String items) {
        return "{\"list\":" + items + "}";
    }

    private static String array(List<String[]> rows, java.util.function.Function<String[], String> item) {
        List<String> items = new ArrayList<>();
        for (String[] r : rows) {
            items.add(item.apply(r));
        }
        return "[" + String.join(",", items) + "]";
    }

    /** Rows grouped by their first column, in order: a list of lists. */
    private static String nested(List<String[]> rows, java.util.function.Function<String[], String> item) {
        Map<String, List<String[]>> groups = new LinkedHashMap<>();
        for (String[] r : rows) {
            groups.computeIfAbsent(r[0], k -> new ArrayList<>()).add(r);
        }
        List<String> items = new ArrayList<>();
        for (List<String[]> group : groups.values()) {
            items.add(array(group, item));
        }
        return "[" + String.join(",", items) + "]";
    }

    private static String obj(String... kv) {
        List<String> fields = new ArrayList<>();
        for (int i = 0; i < kv.length; i += 2) {
            fields.add(str(kv[i]) + ":" + str(kv[i + 1]));
        }
        return "{" + String.join(",", fields) + "}";
    }

    private static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** A small picture in one colour taken from the path, so pictures tell apart. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, 160, 160);
        g.setColor(Color.WHITE);
        g.fillOval(40, 40, 80, 80);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
