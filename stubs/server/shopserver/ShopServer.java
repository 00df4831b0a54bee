// Stand-in for the platform's server, which can't be had: the shop REST endpoints the app calls, the
// order WebSocket, the image storage the COS stand-in uploads to, and the files the app downloads,
// all on 127.0.0.1 (port 8091 unless told otherwise), served by OkHttp's MockWebServer.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class ShopServer {

    public static final int DEFAULT_PORT = 8091;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final int port;
    private final MockWebServer server = new MockWebServer();
    private final ShopState state;

    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<>());
    private final Map<String, byte[]> stored = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> storedTypes = Collections.synchronizedMap(new HashMap<>());
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final List<String> socketMessages = new CopyOnWriteArrayList<>();
    private final List<String> pushed = new CopyOnWriteArrayList<>();
    private final List<String> served = new CopyOnWriteArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger pings = new java.util.concurrent.atomic.AtomicInteger();

    /** Loads the seed (system property shopserver.seed, else stubs/server/seed.json, else the class path). */
    public ShopServer(int port) {
        this.port = port != 0 ? port : freePort();
        this.state = ShopState.load(readSeed().replace("{base}", baseUrl()));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = handle(request);
                served.add(request.getMethod() + " " + request.getRequestUrl().encodedPath().substring(1));
                return response;
            }
        });
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        ShopServer s = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        s.start();
        System.out.println("shopserver listening on " + s.baseUrl() + " (order socket " + s.socketUrl() + ")");
        System.out.println("commands: order [1 外卖|2 自取|3 堂食] [goods id] [number], rider <order id>, "
                + "deliver <order id>, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+");
            try {
                if (w[0].equals("order")) {
                    Map<String, String> f = new HashMap<>();
                    if (w.length > 1) f.put("order_type", w[1]);
                    if (w.length > 2) f.put("goods_id", w[2]);
                    if (w.length > 3) f.put("number", w[3]);
                    ShopState.Order o = s.placeOrder(f);
                    System.out.println("order " + o.id + " placed, pickup code " + o.get_code);
                } else if (w[0].equals("rider") && w.length > 1) {
                    ShopState.Order o = s.riderTake(Integer.parseInt(w[1]));
                    System.out.println("rider " + o.rider_info.name + " took order " + o.id);
                } else if (w[0].equals("deliver") && w.length > 1) {
                    s.riderDeliver(Integer.parseInt(w[1]));
                    System.out.println("order " + w[1] + " delivered");
                } else if (w[0].equals("quit")) {
                    s.shutdown();
                    System.exit(0);
                } else if (!w[0].isEmpty()) {
                    System.out.println("unknown command: " + line);
                }
            } catch (ShopState.Refusal | NumberFormatException e) {
                System.out.println("refused: " + e.getMessage());
            }
        }
        // No console (stdin closed): keep serving until the process is stopped.
        Thread.sleep(Long.MAX_VALUE);
    }

    public void start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    public void shutdown() throws IOException {
        sockets.forEach(ws -> ws.close(1001, "server shutdown"));
        server.shutdown();
    }

    public int getPort() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + port + "/ws";
    }

    // ---------------------------------------------------------------- what tests read and do

    /** The live state; lock it (synchronized (server.state())) when reading while the app runs. */
    public ShopState state() {
        return state;
    }

    /** The last SMS code made for the phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** A token valid for the shop, as a login would give. */
    public String issueToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        return token;
    }

    public boolean isValidToken(String token) {
        return token != null && tokens.contains(token);
    }

    /** A customer orders the first goods on the shelf once, as a delivery order; returns its id. */
    public int placeOrder() {
        return placeOrder(new HashMap<>()).id;
    }

    /** A customer order of one kind of goods; type 1 外卖, 2 自取, 3 堂食 (first free seat). */
    public int placeOrder(int orderType, int goodsId, int number) {
        Map<String, String> f = new HashMap<>();
        f.put("order_type", String.valueOf(orderType));
        f.put("goods_id", String.valueOf(goodsId));
        f.put("number", String.valueOf(number));
        return placeOrder(f).id;
    }

    /**
     * Fields (all optional): order_type, goods_id, number, nickname, mobile, address, remark, seat_id.
     * Pushes the new-order message to the shop's open sockets. Throws ShopState.Refusal when refused.
     */
    public ShopState.Order placeOrder(Map<String, String> f) {
        ShopState.Order o;
        synchronized (state) {
            int type = ShopState.toInt(f.getOrDefault("order_type", "1"), "订单类型错误");
            int goodsId = f.containsKey("goods_id") ? ShopState.toInt(f.get("goods_id"), "商品不存在")
                    : state.goods.stream().filter(g -> g.is_up == 1 && g.sum_stock > 0).mapToInt(g -> g._id)
                    .findFirst().orElseThrow(() -> ShopState.refuse("没有可下单的商品"));
            int seatId = f.containsKey("seat_id") ? ShopState.toInt(f.get("seat_id"), "桌位不存在")
                    : state.seats.stream().filter(x -> x.status == 0).mapToInt(x -> x.id).findFirst().orElse(0);
            o = state.placeOrder(type, goodsId, ShopState.toInt(f.getOrDefault("number", "1"), "商品数量错误"),
                    f.getOrDefault("nickname", "顾客"), f.getOrDefault("mobile", "13700000000"),
                    f.getOrDefault("address", "幸福小区3栋2单元501"), f.get("remark"), seatId);
        }
        System.out.println("[shopserver] new order " + o.id + " (" + o.order_type_zh + "), pickup code " + o.get_code);
        push("shop_new_order_to_shop_msg", "新订单", state.voice.desc, o.id);
        return o;
    }

    /** A rider takes a delivery order; the shop's sockets hear rider_received_order_to_shop_msg. */
    public ShopState.Order riderTake(int orderId) {
        ShopState.Order o;
        synchronized (state) {
            o = state.riderTake(orderId);
        }
        push("rider_received_order_to_shop_msg", "骑手已接单", "骑手" + o.rider_info.name + "已接单", o.id);
        return o;
    }

    /** The rider delivers an order in son type 3: it is completed and its income credited. */
    public ShopState.Order riderDeliver(int orderId) {
        synchronized (state) {
            return state.riderDeliver(orderId);
        }
    }

    /** The shop's sessions end (its tokens expire): open sockets hear 401, later requests are refused. */
    public void expireSessions() {
        tokens.clear();
        sockets.forEach(ws -> ws.send("{\"code\":401,\"message\":\"请先登录\",\"data\":null}"));
    }

    public int pingCount() {
        return pings.get();
    }

    /** Every text the app sent on the socket, in order. */
    public List<String> socketMessages() {
        return new ArrayList<>(socketMessages);
    }

    /** Every message the server pushed to the shop's sockets, in order. */
    public List<String> pushedMessages() {
        return new ArrayList<>(pushed);
    }

    /** "METHOD path" of every request answered so far, in order (e.g. "PUT cos/<bucket>/<key>"). */
    public List<String> served() {
        return new ArrayList<>(served);
    }

    public boolean socketConnected() {
        return !sockets.isEmpty();
    }

    /** The bytes stored at a storage URL (or its path "cos/<bucket>/<key>"), or null. */
    public byte[] storedFile(String urlOrPath) {
        String path = urlOrPath.startsWith("http") ? HttpUrl.get(urlOrPath).encodedPath().substring(1) : urlOrPath;
        return stored.get(path);
    }

    // ---------------------------------------------------------------- socket

    private void push(String type, String message, String desc, int orderId) {
        JsonObject inner = new JsonObject();
        inner.addProperty("id", pushed.size() + 1);
        inner.addProperty("order_id", orderId);
        inner.addProperty("type", type);
        inner.addProperty("path", baseUrl() + "files/new_order.wav");
        inner.addProperty("desc", desc);
        inner.addProperty("cycle_count", state.voice.cycle_count);
        JsonObject data = new JsonObject();
        data.addProperty("fd", 1);
        data.add("data", inner);
        JsonObject msg = new JsonObject();
        msg.addProperty("code", 200);
        msg.addProperty("message", message);
        msg.add("data", data);
        String text = gson.toJson(msg);
        pushed.add(text);
        sockets.forEach(ws -> ws.send(text));
    }

    private MockResponse socket(String token) {
        boolean known = isValidToken(token);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                if (known) {
                    // A newer connection of the shop replaces the older ones: they hear 410.
                    sockets.forEach(old -> old.send("{\"code\":410,\"message\":\"已在其他设备连接\",\"data\":null}"));
                    sockets.add(ws);
                    System.out.println("[shopserver] order socket connected");
                } else {
                    ws.send("{\"code\":401,\"message\":\"请先登录\",\"data\":null}");
                }
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                if (!known) return;
                socketMessages.add(text);
                try {
                    JsonElement type = JsonParser.parseString(text).getAsJsonObject().get("type");
                    if (type != null && "ping_shop".equals(type.getAsString())) pings.incrementAndGet();
                } catch (RuntimeException ignored) {
                    // not JSON: kept in socketMessages only
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                closed(ws);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                closed(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                closed(ws);
            }
        });
    }

    private void closed(WebSocket ws) {
        if (sockets.remove(ws)) System.out.println("[shopserver] order socket closed");
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Reply {
        final String message;
        final Object result;

        Reply(String message, Object result) {
            this.message = message;
            this.result = result;
        }
    }

    private MockResponse handle(RecordedRequest req) {
        HttpUrl url = req.getRequestUrl();
        String path = url.encodedPath().substring(1);
        if (path.equals("ws")) return socket(req.getHeader("token"));
        if (path.startsWith("cos/")) return storage(req, path);
        if (path.startsWith("files/")) return file(path.substring("files/".length()));
        Map<String, List<String>> params = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, new ArrayList<>(url.queryParameterValues(name)));
        }
        if ("POST".equals(req.getMethod())) readForm(req.getBody().readUtf8(), params);
        Map<String, String> f = new HashMap<>();
        params.forEach((k, v) -> f.put(k, v.isEmpty() ? null : v.get(0)));
        synchronized (state) {
            return answer(req, path, f, params);
        }
    }

    private MockResponse answer(RecordedRequest req, String path, Map<String, String> f, Map<String, List<String>> params) {
        try {
            if (path.equals("auth/login")) return json(200, login(f));
            boolean open = path.startsWith("auth/") || path.startsWith("init/") || path.startsWith("common/")
                    || path.startsWith("customer/");
            if (!open && !isValidToken(req.getHeader("token"))) return json(200, envelope(401, "请先登录", null));
            Reply r = route(path, f, params);
            if (r == null) return json(404, envelope(404, "接口不存在", null));
            return json(200, envelope(200, r.message, r.result));
        } catch (ShopState.Refusal e) {
            return json(200, envelope(e.code, e.getMessage(), null));
        }
    }

    private Reply route(String path, Map<String, String> f, Map<String, List<String>> params) {
        ShopState s = state;
        switch (path) {
            case "customer/order": {
                ShopState.Order o = placeOrder(f);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", o.id);
                r.put("get_code", o.get_code);
                return new Reply("下单成功", r);
            }
            case "auth/code": {
                String phone = ShopState.need(f.get("username"), "请输入手机号码");
                String code = String.valueOf(1000 + random.nextInt(9000));
                synchronized (this) {
                    codes.put(phone, code);
                }
                System.out.println("[shopserver] SMS code for " + phone + ": " + code);
                return done("验证码已发送");
            }
            case "init/getWebSocket": return got(socketUrl());
            case "init/appTest": return got(s.app_test);
            case "init/getVersion": return got(ShopState.byType(s.version, f.get("type"), "版本信息不存在"));
            case "init/getConfig": return got(ShopState.byType(s.config, f.get("type"), "配置不存在"));
            case "common/agreement": return got(ShopState.byType(s.agreements, f.get("type"), "协议不存在"));
            case "common/cos_info": {
                Map<String, String> c = new LinkedHashMap<>();
                c.put("cOS_BUCKET", s.cos.bucket);
                c.put("cOS_REGION", s.cos.region);
                c.put("cOS_SECRET_ID", s.cos.secret_id);
                c.put("cOS_SECRET_KEY", s.cos.secret_key);
                c.put("cOS_URL", baseUrl() + "cos/");
                return got(Collections.singletonMap("config", c));
            }
            case "up/hide": return got(ShopState.byType(s.up_hide, f.get("system"), "系统类型错误"));
            case "live/shop_get_tui_url":
                ShopState.need(f.get("type"), "缺少推流类型");
                return got("rtmp://127.0.0.1:" + port + "/live/shop_" + s.shop.id);
            case "live/shop_open":
                s.shop.live = 1;
                return done("直播已开启");
            case "live/shop_close":
                s.shop.live = 0;
                return done("直播已关闭");
            case "shop/user/info": return got(s.shop);
            case "shop/setting/set_business_status": return done(s.setBusinessStatus(f.get("status")));
            case "shop/setting/take_type": return done(s.setTakeType(f.get("type")));
            case "shop/setting/set_out_order": return done(s.setOutType(f.get("type")));
            case "shop/setting/notice": return done(s.setNotice(f.get("notice")));
            case "shop/setting/cover": return done(s.setCover(f.get("cover")));
            case "shop/setting/at": return done(s.setHours(f.get("business_start"), f.get("business_end")));
            case "shop/order/cate": return got(s.orderTypes());
            case "shop/order/lists": return got(s.orderList(f.get("big_type_id"), f.get("son_type_id")));
            case "shop/order/affirm_order": return done(s.affirmOrder(f.get("id")));
            case "shop/order/cancel": return done(s.cancelOrder(f.get("id")));
            case "shop/order/out_order": return done(s.outOrder(f.get("id")));
            case "shop/order/help_order": return done(s.helpOrder(f.get("id")));
            case "shop/order/check_code": return done(s.checkCode(f.get("get_code")));
            case "shop/cate/lists": return got(s.categoryList());
            case "shop/cate/store": return done(s.addCategory(f.get("name"), f.get("is_show"), f.get("sort")));
            case "shop/cate/update": return done(s.updateCategory(f.get("id"), f.get("name"), f.get("is_show"), f.get("sort")));
            case "shop/cate/delete": return done(s.deleteCategory(f.get("id")));
            case "shop/product/lists": return got(s.goodsList(f.get("cate_id"), f.get("name")));
            case "shop/product/store": return done(s.addGoods(f));
            case "shop/product/update": return done(s.updateGoods(f));
            case "shop/product/delete": return done(s.deleteGoods(f.get("id")));
            case "shop/product/batch_up": return done(s.shelve(params.get("ids[]"), f.get("is_up")));
            case "shop/seat/lists": return got(s.seats);
            case "shop/seat/store": return done(s.addSeat(f.get("title"), f.get("number"), f.get("imgs")));
            case "shop/seat/update": return done(s.updateSeat(f.get("id"), f.get("title"), f.get("number"), f.get("imgs")));
            case "shop/seat/delete": return done(s.deleteSeat(f.get("id")));
            case "shop/balance/can_for_withdrawal_card": return got(s.accounts);
            case "shop/user/bind_card": return done(s.bindAccount(f.get("type"), f.get("name"), f.get("no"), f.get("bank_name")));
            case "shop/user/edit_bind_card":
                return done(s.editAccount(f.get("id"), f.get("type"), f.get("name"), f.get("no"), f.get("bank_name")));
            case "shop/user/del_bind_card": return done(s.deleteAccount(f.get("id")));
            case "shop/balance/ti": return done(s.withdraw(f.get("number"), f.get("card_id")));
            case "shop/balance/log": return got(s.withdrawalLog());
            case "shop/notice/cate": return got(s.noticeTypes());
            case "shop/notice/lists": return got(s.noticeList(f.get("notice_id")));
            case "shop/notice/read": return done(s.readNotice(f.get("id")));
            case "shop/notice/all_read": return done(s.readAllNotices(f.get("notice_id")));
            case "shop/notice/cates": return got(s.messageCates());
            case "shop/notice/lists2": return got(s.messagesByDay(f.get("cate_id")));
            case "shop/notice/read2": return done(s.readAllMessages());
            case "shop/notice/get_mark": return got(Collections.singletonMap("show_mark", s.showMark()));
            default:
                return null;
        }
    }

    private static Reply got(Object result) {
        return new Reply("获取成功", result);
    }

    private static Reply done(String message) {
        return new Reply(message, null);
    }

    /** auth/login as LoginActivity parses it: the token sits under data. Any phone logs in as the shop. */
    private JsonObject login(Map<String, String> f) {
        JsonObject r = new JsonObject();
        String phone = f.get("username");
        String code = f.get("code");
        synchronized (this) {
            boolean shop = "shop".equals(f.get("type"));
            boolean ok = shop && code != null && code.equals(codes.get(phone));
            r.addProperty("code", ok ? 200 : 400);
            r.addProperty("message", !shop ? "登录类型错误" : ok ? "登录成功" : "验证码错误");
            if (!ok) return r;
            codes.remove(phone);
        }
        r.add("data", gson.toJsonTree(Collections.singletonMap("token", issueToken())));
        System.out.println("[shopserver] " + phone + " logged in");
        return r;
    }

    private JsonObject envelope(int code, String message, Object result) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        e.add("result", gson.toJsonTree(result));
        return e;
    }

    private MockResponse json(int status, JsonObject body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    private static void readForm(String body, Map<String, List<String>> params) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    // ---------------------------------------------------------------- storage and files

    /** PUT/GET cos/<bucket>/<key>; a PUT must carry the secret id as Authorization. */
    private MockResponse storage(RecordedRequest req, String path) {
        String[] parts = path.split("/", 3);
        // Errors come back as a bare plain-text code such as NoSuchKey. COS itself answers with an
        // XML Error document that holds that code.
        if (parts.length < 3 || parts[2].isEmpty()) return text(400, "InvalidURI");
        if (!parts[1].equals(state.cos.bucket)) return text(404, "NoSuchBucket");
        if ("PUT".equals(req.getMethod())) {
            // A PUT is let in only when its Authorization header equals the secret id word for
            // word. COS itself expects a signed header (q-sign-algorithm, q-ak, q-signature)
            // computed with the secret key, which this check never uses.
            if (!state.cos.secret_id.equals(req.getHeader("Authorization"))) return text(403, "AccessDenied");
            byte[] bytes = req.getBody().readByteArray();
            String type = req.getHeader("Content-Type");
            stored.put(path, bytes);
            storedTypes.put(path, type != null ? type : "application/octet-stream");
            System.out.println("[shopserver] stored " + baseUrl() + path + " (" + bytes.length + " bytes)");
            // This 200 carries no ETag header, which COS returns with each stored object.
            return new MockResponse().setResponseCode(200);
        }
        byte[] bytes = stored.get(path);
        // Besides PUT, only GET is answered here. DELETE and HEAD, which COS serves for objects,
        // get 405.
        if (!"GET".equals(req.getMethod())) return text(405, "MethodNotAllowed");
        return bytes == null ? text(404, "NoSuchKey") : bytes(bytes, storedTypes.get(path));
    }

    private MockResponse file(String name) {
        if (name.equals("new_order.wav")) return bytes(Media.newOrderWav(), "audio/wav");
        if (name.startsWith("img/") && name.endsWith(".png")) return bytes(Media.picture(name), "image/png");
        if (name.endsWith(".apk")) return bytes(Media.updatePackage(name), "application/vnd.android.package-archive");
        return text(404, "Not Found");
    }

    private static MockResponse bytes(byte[] bytes, String type) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", type)
                .setBody(new Buffer().write(bytes));
    }

    private static MockResponse text(int status, String body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "text/plain; charset=utf-8")
                .setBody(body);
    }

    // ---------------------------------------------------------------- seed

    private static String readSeed() {
        Path file = Paths.get(System.getProperty("shopserver.seed", "stubs/server/seed.json"));
        try (InputStream in = Files.exists(file) ? Files.newInputStream(file)
                : ShopServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json not found: " + file.toAbsolutePath());
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
