// Stand-in for the scanner app's server, which can't be had here: a small working replacement of
// https://api.scanner.example/svc/scan/ (the Retrofit API), its Aliyun STS/OSS upload target, the
// attribution host (/report/api/...), the SLS log host (/logstores/...), the protocol pages and the
// file downloads, all on one 127.0.0.1 port (the app's ServerSetting moves every host there and
// keeps the paths). Used by the app's Robolectric tests and by the start command (main).
//
// Rules it keeps: every API reply is {"code","data","errorMessage"} with "200" for success and
// complete, non-null data objects; users are told apart by the "deviceId" header (none: one default
// user) and kept in memory per instance; licence checks stay in force (config vip "false", users
// start unpaid, orders stay unpaid; only a test's own call - markPaid / markOrderPaid /
// placePaidOrder - pays); recognitions are computed from the uploaded picture (see Pictures /
// Recognitions), never canned.
package standin.server;

import static standin.server.Json.list;
import static standin.server.Json.obj;
import static standin.server.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

public final class ScanServer {

    private static final String API = "/svc/scan/";
    /** The OSS bucket. The SDK puts path-style to /<bucket>/<key> for an IP endpoint, so objects live under /oss/. */
    private static final String BUCKET = "oss";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private static final Set<String> GET = Set.of("config/loadAppConfig", "user/getUserInfo", "common/appUpgradeInfo",
            "common/currentTimeMillis", "v2/config/operate", "oss/getSign", "oss/getSignV2", "document/page", "product/list",
            "order/listOrder", "user/getUserScribedInfo", "flyer/getFlyerProduct");
    private static final Set<String> POST = Set.of("loginUser/login", "image/textRecognition", "document/image2Table",
            "image/imageRecognition", "image/dl", "image/pictrans", "image/removeHandwriting", "counter/counter",
            "document/text2File", "document/image2Word", "document/image2Excel", "document/getInfo", "document/remove",
            "document/save", "document/listInfo", "order/placeOrder", "user/userAgreementUnsign", "common/feedback");

    /** Category code → the app's function name (FunctionCatalog), used for document titles. */
    private static final Map<String, String> CATEGORIES = new LinkedHashMap<>();

    static {
        CATEGORIES.put("wzsb", "文字识别");
        CATEGORIES.put("tpzword", "图片转word");
        CATEGORIES.put("bgsb", "表格识别");
        CATEGORIES.put("tpzexcel", "图片转excel");
        CATEGORIES.put("pzfy", "拍照翻译");
        CATEGORIES.put("sjqsx", "试卷擦除");
    }

    /** The catalogue; days 0 = permanent; "试用" in the name is how the app tells trial products apart. */
    private static final Product[] PRODUCTS = {
            new Product("vip_month_auto", "sku_month_auto", "连续包月会员", 1, "19.9", "39.9", "首月特惠", 31, true),
            new Product("vip_year", "sku_year", "年度会员", 2, "98", "198", "超值", 365, false),
            new Product("vip_forever", "sku_forever", "永久会员", 3, "168", "398", "一次买断", 0, false),
            new Product("vip_trial_3d", "sku_trial_3d", "3天试用会员", 4, "0.01", "0", "", 3, false),
    };
    private static final String[][] PAY_WAYS = {{"1", "支付宝", "alipay"}, {"2", "微信支付", "wepay"}};

    private HttpServer http;
    private ExecutorService workers;
    private ExecutorService converter;
    private volatile int port = -1;

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>(); // OSS key → bytes
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();   // path under /files/ → bytes
    // The rest is guarded by this.
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, Object> attribute = obj("open", "false", "timeout", "5000", "trial", "false",
            "login", "false", "hidden", "false", "vip", "false", "trialFunctionCount", 3);
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Job> jobs = new HashMap<>();
    private volatile boolean refuseUploads;
    private final Set<String> failing = ConcurrentHashMap.newKeySet(); // API routes answered with a server failure
    private String upgradeVersion; // null: no newer version
    private String upgradeRemark = "";
    private boolean upgradeForced;
    private List<Runnable> held; // conversions waiting while held (holdConversions), else null
    private CountDownLatch downloadGate; // non-null: downloads wait for it
    private int nextId = 1000;
    private int nextOrder = 1;

    public ScanServer() {
        files.put("arcore.apk", OfficeFiles.apk("Google Play Services for AR (ARCore)"));
    }

    // ---------------------------------------------------------------- lifecycle

    /** Binds 127.0.0.1 on a free port and returns it. */
    public int start() {
        return start(0);
    }

    private synchronized int start(int wanted) {
        if (http != null) return port;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), wanted), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + wanted, e);
        }
        workers = Executors.newCachedThreadPool(daemon("scan-server"));
        converter = Executors.newSingleThreadExecutor(daemon("scan-server-convert"));
        http.setExecutor(workers);
        http.createContext("/", this::handle);
        http.start();
        port = http.getAddress().getPort();
        return port;
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        workers.shutdownNow();
        converter.shutdownNow();
        http = null;
        port = -1;
    }

    /** "http://127.0.0.1:<port>/svc/scan/", the app's Retrofit base URL. */
    public String baseUrl() {
        return url(API);
    }

    /** Absolute URL of a path on this server, e.g. url("protocol/wzsmdsa/user.html"). */
    public String url(String path) {
        if (port < 0) throw new IllegalStateException("server not started");
        return "http://127.0.0.1:" + port + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    // ---------------------------------------------------------------- test / start-command API

    /** The sign-in stand-in accepts this account from now on. */
    public synchronized void addAccount(String username, String password) {
        if (username == null || password == null) throw new IllegalArgumentException("username and password required");
        accounts.put(username, password);
    }

    /** Makes a user paid: VIP for the given days from now (or from the current end), permanent if days <= 0. */
    public synchronized void markPaid(String deviceId, int days) {
        grant(user(deviceId), days);
    }

    /** Marks an order (from order/placeOrder) paid and grants its product to the user who placed it. */
    public synchronized void markOrderPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("no order " + orderNo);
        if (o.paid) return;
        o.paid = true;
        o.payDate = now();
        o.thirdOrderNo = (o.payWayCode.equals("alipay") ? "AP" : "WX") + LocalDateTime.now().format(STAMP) + String.format(Locale.ROOT, "%06d", o.seq);
        User u = user(o.deviceId);
        grant(u, o.product.days);
        u.refundBtn = true;
        if (o.product.renew) {
            u.subscribed = true;
            u.planProduct = o.product.name;
            u.planNext = u.end.isEmpty() ? "" : u.end.substring(0, 10);
            u.planAmount = o.product.sell;
            u.planPayWay = o.payWayName;
        }
    }

    /** A test's own purchase: places an order as order/placeOrder does and marks it paid; returns its number. */
    public synchronized String placePaidOrder(String deviceId, String productId, String payWayId) {
        JsonObject item = new JsonObject();
        item.addProperty("productId", productId);
        JsonObject b = new JsonObject();
        b.add("product", item);
        b.addProperty("payWayId", payWayId);
        try {
            placeOrder(deviceId, b);
        } catch (ApiError e) {
            throw new IllegalArgumentException(e.getMessage());
        }
        String orderNo = user(deviceId).lastOrderNo;
        markOrderPaid(orderNo);
        return orderNo;
    }

    /** The newest order number a user placed, or null. */
    public synchronized String lastOrderNo(String deviceId) {
        return user(deviceId).lastOrderNo;
    }

    /** Offers an upgrade to apps older than version (null: no newer version, the default). */
    public synchronized void setUpgrade(String version, boolean forced, String remark) {
        upgradeVersion = version;
        upgradeForced = forced;
        upgradeRemark = remark == null ? "" : remark;
        if (version != null) files.put("upgrade/" + version + ".apk", OfficeFiles.apk("app version " + version));
    }

    /** Holds file downloads before their first byte, as a slow network would, until releaseDownloads (30 s at most). */
    public synchronized void holdDownloads() {
        if (downloadGate == null) downloadGate = new CountDownLatch(1);
    }

    public synchronized void releaseDownloads() {
        if (downloadGate != null) downloadGate.countDown();
        downloadGate = null;
    }

    /** Sets a switch of config/loadAppConfig's attribute (open, timeout, trial, login, hidden, trialFunctionCount); vip stays "false". */
    public synchronized void setAttribute(String key, String value) {
        if (!attribute.containsKey(key) || key.equals("vip")) throw new IllegalArgumentException("not settable: " + key);
        attribute.put(key, key.equals("trialFunctionCount") ? (Object) Integer.valueOf(value) : value);
    }

    /** Test switch: while on, OSS PutObject is refused with 403 AccessDenied (off by default). */
    public void refuseUploads(boolean refuse) {
        refuseUploads = refuse;
    }

    /** Test switch: while on, calls of this API route (e.g. "product/list") are answered with a server failure, E500 (off by default). */
    public void failRoute(String route, boolean fail) {
        if (fail) failing.add(route);
        else failing.remove(route);
    }

    /** Stores bytes as an OSS object (as the app's upload would) and returns its public URL. */
    public String putObject(String key, byte[] bytes) {
        objects.put(key, bytes.clone());
        return url(BUCKET + "/" + key);
    }

    /** While held, conversions stay PROCESSING (a slow conversion); releasing runs the held ones. */
    public synchronized void holdConversions(boolean hold) {
        if (hold && held == null) held = new ArrayList<>();
        if (!hold && held != null) {
            held.forEach(converter::execute);
            held = null;
        }
    }

    public synchronized int feedbackCount() {
        return feedback.size();
    }

    /** A user's documents as the app sees them (DocPageItem maps), newest first. */
    public synchronized List<Map<String, Object>> documents(String deviceId) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Doc> docs = new ArrayList<>(user(deviceId).docs.values());
        for (int i = docs.size() - 1; i >= 0; i--) out.add(docItem(docs.get(i)));
        return out;
    }

    public static void main(String[] args) throws InterruptedException {
        ScanServer server = new ScanServer();
        // Arguments after the port are accounts for the sign-in stand-in, as username:password.
        for (int i = 1; i < args.length; i++) {
            String[] up = args[i].split(":", 2);
            if (up.length == 2) server.addAccount(up[0], up[1]);
        }
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) {
        // The JDK server drops idle connections after a while, and the app's OkHttp doesn't retry a
        // request on a dropped pooled connection (retryOnConnectionFailure(false)): no connection is
        // kept for reuse.
        ex.getResponseHeaders().set("Connection", "close");
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith(API)) {
                api(ex, path.substring(API.length()), body);
            } else if (path.startsWith("/" + BUCKET + "/")) {
                oss(ex, path.substring(BUCKET.length() + 2), body);
            } else if (path.startsWith("/upload/")) {
                // An endpoint given by host name (not IP) makes the SDK put CNAME-style, without the bucket.
                oss(ex, path.substring(1), body);
            } else if (path.startsWith("/files/")) {
                download(ex, path.substring("/files/".length()));
            } else if (path.startsWith("/protocol/")) {
                protocol(ex, path);
            } else if (path.startsWith("/report/api/")) {
                attribution(ex, path.substring("/report/api/".length()));
            } else if (path.contains("/logstores/")) {
                // SLS PutLogs (host E): accepted and dropped.
                if (!ex.getRequestMethod().equals("POST")) {
                    send(ex, 405, "text/plain", bytes("method not allowed"));
                    return;
                }
                ex.getResponseHeaders().set("x-log-requestid", requestId());
                send(ex, 200, null, new byte[0]);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", bytes("not found: " + path));
            }
        } catch (Exception e) {
            try {
                send(ex, 500, "text/plain; charset=utf-8", bytes(String.valueOf(e)));
            } catch (Exception ignored) {
                // headers already sent
            }
        } finally {
            ex.close();
        }
    }

    /** Host A: the Retrofit API under /svc/scan/ (plus the STS reply of oss/getSignV2, host B). */
    private void api(HttpExchange ex, String route, byte[] raw) throws IOException {
        boolean get = GET.contains(route), post = POST.contains(route);
        if (!get && !post) {
            sendJson(ex, 404, envelope("404", null, "no such endpoint: " + route));
            return;
        }
        if (!ex.getRequestMethod().equals(get ? "GET" : "POST")) {
            sendJson(ex, 405, envelope("405", null, "use " + (get ? "GET" : "POST")));
            return;
        }
        // Answers every call with the same fixed key pair and token, unlike Alibaba Cloud STS,
        // which issues fresh temporary credentials with a limited lifetime on each request.
        if (route.equals("oss/getSignV2")) {
            // Read by the OSS SDK's OSSAuthCredentialsProvider with plain HttpURLConnection: no envelope.
            sendJson(ex, 200, obj("StatusCode", 200, "AccessKeyId", "standin-ak", "AccessKeySecret", "standin-sk",
                    "SecurityToken", "standin-token", "Expiration", "2099-01-01T00:00:00Z"));
            return;
        }
        Map<String, Object> reply;
        try {
            if (failing.contains(route)) throw new ApiError("E500", "服务器错误（测试开关）：" + route);
            reply = envelope("200", route(route, deviceId(ex), query(ex), post ? body(raw) : null), "");
        } catch (ApiError e) {
            reply = envelope(e.code, null, e.getMessage());
        }
        sendJson(ex, 200, reply);
    }

    private Object route(String route, String who, Map<String, String> q, JsonObject b) throws ApiError {
        switch (route) {
            case "config/loadAppConfig": return appConfig();
            case "user/getUserInfo": return userInfo(who);
            case "common/appUpgradeInfo": return upgradeInfo(q.get("appType"), q.get("appVersion"));
            case "loginUser/login": return login(str(b, "username"), str(b, "password"));
            case "common/currentTimeMillis": return System.currentTimeMillis();
            case "v2/config/operate": return list();
            case "oss/getSign": return ossSign(q.get("code"));
            case "image/textRecognition": {
                String url = need(b, "imageUrl");
                return Recognitions.text(Pictures.analyse(picture(url)), url);
            }
            case "document/image2Table": {
                String url = need(b, "url");
                return Recognitions.table(Pictures.analyse(picture(url)), url);
            }
            case "image/imageRecognition": {
                String url = need(b, "imageUrl"), code = need(b, "code");
                if (code.equals("red_wine")) return Recognitions.wine(Pictures.analyse(picture(url)));
                if (code.equals("landmark")) return Recognitions.landmark(Pictures.analyse(picture(url)));
                if (!Recognitions.knownImageCode(code)) throw new ApiError("E400", "未知的识别类型：" + code);
                return Recognitions.image(Pictures.analyse(picture(url)), code);
            }
            case "image/dl": {
                String url = need(b, "imageUrl"), code = need(b, "code");
                return Recognitions.tally(Pictures.analyse(picture(url)), code);
            }
            case "image/pictrans": return pictrans(need(b, "url"), str(b, "from"), str(b, "to"));
            case "image/removeHandwriting": return removeHandwriting(need(b, "url"));
            case "counter/counter": return counter(who, need(b, "key"));
            case "document/text2File":
            case "document/image2Word":
            case "document/image2Excel": return convert(who, b, route.substring("document/".length()));
            case "document/save": return save(who, b);
            case "document/getInfo": return docInfo(who, need(b, "id"));
            case "document/page": return docPage(who, q.get("page"), q.get("pageSize"));
            case "document/listInfo": return docList(who, ids(b));
            case "document/remove": return docRemove(who, ids(b));
            case "product/list": return obj("deviceAttribution", false, "list", products());
            case "flyer/getFlyerProduct": {
                Map<String, Object> m = product(PRODUCTS[0], 0);
                m.put("btnDesc", "立即开通");
                m.put("deviceAttribution", false);
                return m;
            }
            case "order/placeOrder": return placeOrder(who, b);
            case "order/listOrder": return orderList(who);
            case "user/getUserScribedInfo": return plan(who);
            case "user/userAgreementUnsign": return unsign(who);
            case "common/feedback": return feedback(who, b);
            default: throw new ApiError("404", "no such endpoint: " + route);
        }
    }

    /** Host C: OSS PutObject (path style /oss/<key>) and GET of the stored object. */
    private void oss(HttpExchange ex, String rest, byte[] body) throws IOException {
        // With ClientConfiguration.customPathPrefixEnable an endpoint ".../oss" would add one more "oss/".
        String key = rest.startsWith(BUCKET + "/") ? rest.substring(BUCKET.length() + 1) : rest;
        ex.getResponseHeaders().set("x-oss-request-id", requestId());
        if (key.isEmpty()) {
            ossError(ex, 400, "InvalidObjectName", "The object name is empty.");
            return;
        }
        switch (ex.getRequestMethod()) {
            case "PUT":
                if (refuseUploads) {
                    ossError(ex, 403, "AccessDenied", "The stand-in refuses uploads (test switch).");
                    return;
                }
                // The request's Authorization header is never checked, so any PUT is stored. OSS,
                // by contrast, verifies the request signature against the caller's credentials for
                // a private bucket and rejects a missing or wrong one.
                objects.put(key, body);
                ex.getResponseHeaders().set("ETag", "\"" + md5(body).toUpperCase() + "\"");
                send(ex, 200, null, new byte[0]);
                return;
            case "GET":
            case "HEAD":
                byte[] b = objects.get(key);
                if (b == null) {
                    ossError(ex, 404, "NoSuchKey", "The specified key does not exist.");
                    return;
                }
                ex.getResponseHeaders().set("ETag", "\"" + md5(b).toUpperCase() + "\"");
                // The Content-Type sent with the upload is not kept. The reply's type is worked
                // out from the stored bytes, whereas OSS returns the type recorded for the object
                // at upload.
                send(ex, 200, Pictures.sniff(b), b);
                return;
            default:
                ossError(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    private void ossError(HttpExchange ex, int status, String code, String message) throws IOException {
        send(ex, status, "application/xml", bytes("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code
                + "</Code><Message>" + message + "</Message><RequestId>" + requestId() + "</RequestId><HostId>127.0.0.1</HostId></Error>"));
    }

    /** Host H: APKs and exported documents, always with Content-Length. */
    private void download(HttpExchange ex, String name) throws IOException {
        if (!ex.getRequestMethod().equals("GET") && !ex.getRequestMethod().equals("HEAD")) {
            send(ex, 405, "text/plain", bytes("method not allowed"));
            return;
        }
        CountDownLatch gate;
        synchronized (this) {
            gate = downloadGate;
        }
        try {
            if (gate != null) gate.await(30, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        byte[] b = files.get(name);
        if (b == null) {
            send(ex, 404, "text/plain; charset=utf-8", bytes("no such file: " + name));
            return;
        }
        String type = name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".docx") ? "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                : name.endsWith(".xlsx") ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                : name.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, b);
    }

    private static final Map<String, String> PAGES = Map.of("user", "用户协议", "privacy", "隐私政策",
            "privacy_zzfwgm", "会员服务协议", "user_partner", "用户协议", "privacy_partner", "隐私政策",
            "privacy_partner_oppo", "隐私政策");

    /** Host G: the WebView pages (/protocol/wzsmdsa/{user,privacy,privacy_zzfwgm}.html and the partner variants). */
    private void protocol(HttpExchange ex, String path) throws IOException {
        String file = path.substring(path.lastIndexOf('/') + 1);
        String title = file.endsWith(".html") ? PAGES.get(file.substring(0, file.length() - 5)) : null;
        if (title == null || !ex.getRequestMethod().matches("GET|HEAD")) {
            send(ex, 404, "text/html; charset=utf-8", bytes("<!DOCTYPE html><html><body><h1>404</h1></body></html>"));
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", bytes("<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>本页由扫描应用服务器的替身提供；正式文本无法在此获取。</p>"
                + "<p>This page is served by the stand-in of the scanner app's server; the real text can't be had here.</p>"
                + "<p><small>" + path + "</small></p></body></html>"));
    }

    /** Host D: device activation, startup event and attribution lookup. */
    private void attribution(HttpExchange ex, String route) throws IOException {
        String method = ex.getRequestMethod();
        if (route.equals("app/device/active/V3") || route.equals("app/device/event")) {
            if (!method.equals("POST")) {
                sendJson(ex, 405, envelope("405", null, "use POST"));
                return;
            }
            sendJson(ex, 200, envelope("200", obj("received", true), ""));
        } else if (route.equals("attributed/info/v2")) {
            if (!method.equals("GET")) {
                sendJson(ex, 405, envelope("405", null, "use GET"));
                return;
            }
            // No ad network stands behind this server: every device is a natural user ("zr").
            sendJson(ex, 200, envelope("200", obj("realPlatform", "zr"), ""));
        } else {
            sendJson(ex, 404, envelope("404", null, "no such endpoint: " + route));
        }
    }

    // ---------------------------------------------------------------- endpoints: start-up, user, login

    private synchronized Map<String, Object> appConfig() {
        // Values are JSON *strings* (SettingsPresenter parses them with JSONObject).
        String app = Json.write(obj("email", "support@scanner.example", "customer_service", "support@scanner.example",
                "arcore_url", url("files/arcore.apk"), "vipChecked", false));
        return obj("app", app, "attribute", Json.write(attribute));
    }

    private synchronized Map<String, Object> userInfo(String who) {
        User u = user(who);
        return obj("deviceLayeredType", "0", "currentTimeMillis", String.valueOf(System.currentTimeMillis()),
                "startDateTime", u.start, "endDateTime", u.end, "isExpired", expired(u), "isPermanent", u.permanent,
                "isAttribution", false, "showRefundBtn", u.refundBtn, "isSubscribed", u.subscribed,
                "counter", new LinkedHashMap<>(u.counter));
    }

    private synchronized Map<String, Object> upgradeInfo(String appType, String appVersion) {
        if (upgradeVersion == null || !"ANDROID".equals(appType) || !newer(upgradeVersion, appVersion)) {
            // UpgradeManager.applyUpgradeInfo reads isEnabled false as "no update".
            return obj("isEnabled", false, "version", "", "remark", "", "downloadUrl", "", "isForcedUpgrade", false, "size", "");
        }
        byte[] apk = files.get("upgrade/" + upgradeVersion + ".apk");
        return obj("isEnabled", true, "version", upgradeVersion, "remark", upgradeRemark,
                "downloadUrl", url("files/upgrade/" + enc(upgradeVersion) + ".apk"), "isForcedUpgrade", upgradeForced,
                "size", apk.length < 1024 ? apk.length + "B" : String.format(Locale.ROOT, "%.1fKB", apk.length / 1024.0));
    }

    /** Sign-in stand-in: C1001 unknown account, C1002 wrong password, C1003 name/password not 6-20 characters. */
    private synchronized Map<String, Object> login(String name, String password) throws ApiError {
        if (name == null || password == null || name.length() < 6 || name.length() > 20
                || password.length() < 6 || password.length() > 20) {
            throw new ApiError("C1003", "登录名或密码格式不正确（6-20 位）");
        }
        String known = accounts.get(name);
        if (known == null) throw new ApiError("C1001", "该账号不存在");
        if (!known.equals(password)) throw new ApiError("C1002", "对不起，您输入的密码错误");
        return obj("username", name);
    }

    private synchronized int counter(String who, String key) {
        return user(who).counter.merge(key, 1, Integer::sum);
    }

    // ---------------------------------------------------------------- endpoints: upload and pictures

    private Map<String, Object> ossSign(String code) throws ApiError {
        String c = code == null || code.isEmpty() ? "other" : code;
        if (!c.matches("[A-Za-z0-9_-]{1,64}")) throw new ApiError("E400", "非法的 code：" + code);
        // The app builds the object URL as "$domain/$path/$objectName"; the credentials come from getSignV2.
        return obj("accessKeyId", "standin-ak", "accessKeySecret", "standin-sk", "bucket", BUCKET, "domain", url(BUCKET),
                "expiration", "2099-01-01T00:00:00Z", "path", "upload/" + c, "securityToken", "standin-token");
    }

    /** The uploaded picture behind an object URL of this server (any host: only the path counts). */
    private BufferedImage picture(String url) throws ApiError {
        byte[] bytes = null;
        try {
            String path = new URI(url).getPath();
            if (path != null && path.startsWith("/" + BUCKET + "/")) {
                String key = path.substring(BUCKET.length() + 2);
                bytes = objects.get(key);
                if (bytes == null && key.startsWith(BUCKET + "/")) bytes = objects.get(key.substring(BUCKET.length() + 1));
            }
        } catch (java.net.URISyntaxException ignored) {
            // not a URL: not found
        }
        if (bytes == null) throw new ApiError("E404", "图片不存在：" + url);
        try {
            return Pictures.decode(bytes);
        } catch (IOException e) {
            throw new ApiError("E415", "图片无法解析（只支持 JPEG/PNG）");
        }
    }

    /** Stores a processed copy as an OSS object and returns its URL. */
    private String storeProcessed(String kind, BufferedImage img) throws ApiError {
        try {
            byte[] out = Pictures.jpeg(img);
            return putObject("processed/" + kind + "/" + md5(out) + ".jpg", out);
        } catch (IOException e) {
            throw new ApiError("E500", "图片处理失败：" + e.getMessage());
        }
    }

    private Map<String, Object> pictrans(String url, String from, String to) throws ApiError {
        String src = from == null || from.isEmpty() ? "auto" : from, dst = to == null || to.isEmpty() ? "en" : to;
        if (!Recognitions.SOURCE_LANGS.contains(src) || dst.equals("auto") || !Recognitions.SOURCE_LANGS.contains(dst)) {
            throw new ApiError("E400", "不支持的语言：" + src + " → " + dst);
        }
        BufferedImage img = picture(url);
        Pictures.Analysis a = Pictures.analyse(img);
        return obj("pasteImg", storeProcessed("pictrans", Pictures.grey(img)), "sumDst", Recognitions.translated(a, dst), "fileUrl", url);
    }

    private Map<String, Object> removeHandwriting(String url) throws ApiError {
        String processed = storeProcessed("removeHandwriting", Pictures.lightenStrokes(picture(url)));
        CRC32 crc = new CRC32();
        crc.update(processed.getBytes(StandardCharsets.UTF_8));
        return obj("log_id", String.valueOf(crc.getValue()), "image_processed", processed, "fileUrl", url);
    }

    // ---------------------------------------------------------------- endpoints: documents

    /** image2Word / image2Excel / text2File: a job writes .docx / .xlsx / .txt in the background. */
    private synchronized String convert(String who, JsonObject b, String transferType) throws ApiError {
        Doc d = docFor(user(who), b);
        String content = str(b, "content");
        String text = content != null ? content : textOf(d.result);
        List<String[]> rows = null;
        if (transferType.equals("image2Excel")) {
            rows = tableRows(d.result);
            if (rows == null) {
                rows = new ArrayList<>();
                for (String line : text.split("\n")) rows.add(new String[]{line});
            }
        }
        String ext = transferType.equals("image2Word") ? "docx" : transferType.equals("image2Excel") ? "xlsx" : "txt";
        Job j = newJob(who, d, transferType, ext);
        List<String[]> table = rows;
        Runnable work = () -> {
            try {
                finish(j, ext.equals("docx") ? OfficeFiles.docx(text) : ext.equals("xlsx") ? OfficeFiles.xlsx(table) : OfficeFiles.txt(text));
            } catch (RuntimeException e) {
                fail(j, String.valueOf(e));
            }
        };
        if (held != null) held.add(work);
        else converter.execute(work);
        return String.valueOf(j.id);
    }

    /** document/save: records a picture result (its processed copy already is an object here). */
    private synchronized String save(String who, JsonObject b) throws ApiError {
        String fileUrl = need(b, "fileUrl");
        String transferType = str(b, "transferType");
        Doc d = docFor(user(who), b);
        Job j = newJob(who, d, transferType == null || transferType.isEmpty() ? "save" : transferType,
                fileUrl.toLowerCase().endsWith(".png") ? "png" : "jpg");
        j.fileUrl = fileUrl;
        j.status = "SUCCESS";
        d.fileUrl = fileUrl;
        return String.valueOf(j.id);
    }

    private synchronized void finish(Job j, byte[] bytes) {
        files.put("docs/" + j.id + "/" + j.fileName, bytes);
        j.fileUrl = url("files/docs/" + j.id + "/" + enc(j.fileName));
        j.status = "SUCCESS";
        j.doc.fileUrl = j.fileUrl;
    }

    private synchronized void fail(Job j, String reason) {
        j.status = "FAILED";
        j.reason = reason;
    }

    /** The user's document for (url, category), created on first use. */
    private Doc docFor(User u, JsonObject b) throws ApiError {
        String category = str(b, "category");
        if (category == null || !CATEGORIES.containsKey(category)) throw new ApiError("E400", "未知的文档分类：" + category);
        String url = str(b, "url") == null ? "" : str(b, "url");
        Doc d = null;
        for (Doc x : u.docs.values()) if (!url.isEmpty() && x.sourceUrl.equals(url) && x.category.equals(category)) d = x;
        if (d == null) {
            d = new Doc(nextId++, url, category, CATEGORIES.get(category) + "_" + LocalDateTime.now().format(STAMP));
            d.result = "";
            d.transferType = "";
            d.suffix = category.equals("wzsb") ? "txt" : category.equals("tpzword") ? "word"
                    : category.equals("bgsb") || category.equals("tpzexcel") ? "excel" : "image";
            u.docs.put(d.id, d);
        }
        String result = str(b, "result"), suffix = str(b, "suffix");
        if (result != null) d.result = result;
        if (suffix != null && !suffix.isEmpty()) d.suffix = suffix;
        return d;
    }

    private Job newJob(String who, Doc d, String transferType, String ext) {
        Job j = new Job(nextId++, who, d, transferType, d.title + "." + ext);
        jobs.put(j.id, j);
        d.jobs.add(j);
        d.transferType = transferType;
        return j;
    }

    private static String docStatus(Doc d) {
        Job last = null;
        for (Job j : d.jobs) {
            if (j.status.equals("PROCESSING")) return "PROCESSING";
            last = j;
        }
        return last != null && last.status.equals("FAILED") ? "FAILED" : "SUCCESS";
    }

    /** DocPageItem. */
    private Map<String, Object> docItem(Doc d) {
        Map<String, Job> done = new LinkedHashMap<>();
        String reason = "";
        for (Job j : d.jobs) {
            if (j.status.equals("SUCCESS")) done.put(j.transferType, j);
            if (j.status.equals("FAILED")) reason = j.reason;
        }
        List<Object> transfers = new ArrayList<>();
        for (Job j : done.values()) {
            transfers.add(obj("id", j.id, "transferType", j.transferType, "fileName", j.fileName, "fileUrl", j.fileUrl));
        }
        return obj("id", String.valueOf(d.id), "sourceFileUrl", d.sourceUrl, "sourceFileUrlMd5", md5(bytes(d.sourceUrl)),
                "reqId", d.reqId, "category", d.category, "transferType", d.transferType, "status", docStatus(d),
                "fileName", d.title, "reason", reason, "result", d.result, "suffix", d.suffix, "createdTime", d.created,
                "fileTransferTypeList", transfers, "fileUrl", d.fileUrl, "checked", false);
    }

    /** TransformResultEntity of a job id (what document/getInfo is polled with), or of a document id. */
    private synchronized Map<String, Object> docInfo(String who, String id) throws ApiError {
        int n = parseId(id);
        Job j = jobs.get(n);
        if (j != null && j.owner.equals(who)) {
            return obj("category", j.doc.category, "createdTime", j.created, "fileName", j.fileName, "fileUrl", j.fileUrl,
                    "id", String.valueOf(j.id), "reason", j.reason, "reqId", j.reqId, "result", j.doc.result,
                    "status", j.status, "transferType", j.transferType);
        }
        Doc d = user(who).docs.get(n);
        if (d == null) throw new ApiError("E404", "记录不存在：" + id);
        Map<String, Object> item = docItem(d);
        return obj("category", d.category, "createdTime", d.created, "fileName", d.title, "fileUrl", d.fileUrl,
                "id", String.valueOf(d.id), "reason", item.get("reason"), "reqId", d.reqId, "result", d.result,
                "status", item.get("status"), "transferType", d.transferType);
    }

    private synchronized Map<String, Object> docPage(String who, String page, String pageSize) throws ApiError {
        int p = page == null ? 1 : parseId(page), size = pageSize == null ? 20 : parseId(pageSize);
        if (p < 1 || size < 1) throw new ApiError("E400", "page 和 pageSize 须为正整数");
        List<Map<String, Object>> all = documents(who);
        List<Object> slice = new ArrayList<>();
        for (int i = (p - 1) * size; i < Math.min(all.size(), p * size); i++) slice.add(all.get(i));
        return obj("totalSize", all.size(), "data", slice);
    }

    private synchronized List<Object> docList(String who, List<Integer> ids) {
        List<Object> out = new ArrayList<>();
        for (int id : ids) {
            Doc d = user(who).docs.get(id);
            if (d != null) out.add(docItem(d));
        }
        return out;
    }

    private synchronized Map<String, Object> docRemove(String who, List<Integer> ids) {
        int removed = 0;
        for (int id : ids) if (user(who).docs.remove(id) != null) removed++;
        return obj("removed", removed);
    }

    /** The text a recognition result (JSON string) holds: OCR lines, table rows, or the translation. */
    private static String textOf(String result) {
        JsonElement e = Json.parse(result == null ? "" : result);
        if (e == null || !e.isJsonObject()) return "";
        JsonObject o = e.getAsJsonObject();
        StringBuilder s = new StringBuilder();
        if (o.has("words_result") && o.get("words_result").isJsonArray()) {
            for (JsonElement w : o.getAsJsonArray("words_result")) {
                if (w.isJsonObject() && str(w.getAsJsonObject(), "words") != null) s.append(str(w.getAsJsonObject(), "words")).append('\n');
            }
        } else if (tableRows(result) != null) {
            for (String[] row : tableRows(result)) {
                StringBuilder line = new StringBuilder();
                for (String cell : row) line.append(line.length() > 0 ? "\t" : "").append(cell == null ? "" : cell);
                s.append(line).append('\n');
            }
        } else if (str(o, "sumDst") != null) {
            s.append(str(o, "sumDst"));
        }
        return s.toString().replaceAll("\n+$", "");
    }

    /** Rows of the tables in a TableRecognitionResult JSON string (header, body grid, footer); null if none. */
    private static List<String[]> tableRows(String result) {
        JsonElement e = Json.parse(result == null ? "" : result);
        if (e == null || !e.isJsonObject() || !e.getAsJsonObject().has("tables_result")
                || !e.getAsJsonObject().get("tables_result").isJsonArray()) {
            return null;
        }
        List<String[]> rows = new ArrayList<>();
        for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tables_result")) {
            if (!t.isJsonObject()) continue;
            JsonObject table = t.getAsJsonObject();
            addWords(rows, table.get("header"));
            Map<Integer, Map<Integer, String>> grid = new java.util.TreeMap<>();
            int maxCol = 0;
            if (table.has("body") && table.get("body").isJsonArray()) {
                for (JsonElement c : table.getAsJsonArray("body")) {
                    if (!c.isJsonObject()) continue;
                    JsonObject cell = c.getAsJsonObject();
                    int r = small(str(cell, "row_start")), col = small(str(cell, "col_start"));
                    String words = str(cell, "words");
                    grid.computeIfAbsent(r, k -> new java.util.TreeMap<>()).put(col, words == null ? "" : words);
                    maxCol = Math.max(maxCol, col);
                }
            }
            for (Map<Integer, String> row : grid.values()) {
                String[] cells = new String[maxCol + 1];
                row.forEach((col, words) -> cells[col] = words);
                rows.add(cells);
            }
            addWords(rows, table.get("footer"));
        }
        return rows.isEmpty() ? null : rows;
    }

    private static void addWords(List<String[]> rows, JsonElement part) {
        if (part == null || !part.isJsonArray()) return;
        for (JsonElement w : part.getAsJsonArray()) {
            String words = w.isJsonObject() ? str(w.getAsJsonObject(), "words") : null;
            if (words != null && !words.isEmpty()) rows.add(new String[]{words});
        }
    }

    private static int small(String s) {
        try {
            return Math.max(0, Math.min(1000, Integer.parseInt(s.trim())));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- endpoints: products, orders, feedback

    private static List<Object> products() {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < PRODUCTS.length; i++) out.add(product(PRODUCTS[i], i));
        return out;
    }

    /** ProductEntity; attribution keys as the paywall reads them (key1 per-day line, key3 agreement text). */
    private static Map<String, Object> product(Product p, int index) {
        double perDay = p.days <= 0 ? 0 : Double.parseDouble(p.sell) / p.days;
        List<Object> attributions = list(obj("key", "key1", "value", p.days <= 0 ? "一次购买，永久有效"
                : perDay < 0.01 ? p.sell + "元/" + p.days + "天" : String.format(Locale.ROOT, "约%.2f元/天", perDay)));
        if (p.renew) {
            // The app turns the literal backslash-n into a line break.
            attributions.add(obj("key", "key3", "value", "到期按" + p.sell + "元/月自动续费\\n可随时在订单管理中取消"));
        }
        List<Object> ways = new ArrayList<>();
        for (String[] w : PAY_WAYS) ways.add(obj("id", w[0], "name", w[1], "payWay", w[2], "sort", w[0], "productId", p.id));
        java.math.BigDecimal sell = new java.math.BigDecimal(p.sell), scribe = new java.math.BigDecimal(p.scribe);
        String economize = scribe.signum() > 0 ? scribe.subtract(sell).stripTrailingZeros().toPlainString() : "0";
        return obj("attributionList", attributions, "economizePrice", economize, "payWayList", ways, "productId", p.id,
                "productName", p.name, "productSkuId", p.sku, "productType", p.type, "scribePrice", p.scribe,
                "sellPrice", p.sell, "sort", String.valueOf(index + 1), "tag", p.tag);
    }

    /** Creates an unpaid order. payData is a string: Alipay order info / WeChat PayReq JSON, both unsigned. */
    private synchronized Map<String, Object> placeOrder(String who, JsonObject b) throws ApiError {
        JsonObject item = b.has("product") && b.get("product").isJsonObject() ? b.getAsJsonObject("product") : null;
        String productId = str(item, "productId"), skuId = str(item, "skuId"), payWayId = str(b, "payWayId");
        Product p = null;
        for (Product x : PRODUCTS) if (x.id.equals(productId)) p = x;
        if (p == null) throw new ApiError("E400", "商品不存在：" + productId);
        if (skuId != null && !skuId.equals(p.sku)) throw new ApiError("E400", "商品规格不存在：" + skuId);
        String[] way = null;
        for (String[] w : PAY_WAYS) if (w[0].equals(payWayId)) way = w;
        if (way == null) throw new ApiError("E400", "支付方式不存在：" + payWayId);
        int seq = nextOrder++;
        String orderNo = "SO" + LocalDateTime.now().format(STAMP) + String.format(Locale.ROOT, "%04d", seq);
        orders.put(orderNo, new Order(orderNo, seq, who, p, way));
        user(who).lastOrderNo = orderNo;
        // No merchant keys stand behind this server: the strings are unsigned, so no real payment can happen.
        String payData = way[2].equals("alipay")
                ? "app_id=&biz_content=" + enc(Json.write(obj("out_trade_no", orderNo, "total_amount", p.sell, "subject", p.name,
                        "product_code", "QUICK_MSECURITY_PAY"))) + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                        + enc(now()) + "&version=1.0"
                : Json.write(obj("appid", "", "partnerid", "", "prepayid", orderNo, "noncestr", requestId(),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", ""));
        return obj("orderNo", orderNo, "payData", obj("needPay", true, "payWayCode", way[2], "payWayId", way[0], "payData", payData));
    }

    /** PayOrderEntity list: the user's paid orders, newest first. */
    private synchronized List<Object> orderList(String who) {
        List<Object> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.paid && o.deviceId.equals(who)) {
                out.add(0, obj("orderNo", o.orderNo, "thirdOrderNo", o.thirdOrderNo, "productName", o.product.name,
                        "payWayName", o.payWayName, "payDate", o.payDate, "isRefund", false));
            }
        }
        return out;
    }

    /** DeductionPlanEntity; empty productName = no auto-renewal. */
    private synchronized Map<String, Object> plan(String who) {
        User u = user(who);
        boolean on = u.subscribed;
        return obj("productName", on ? u.planProduct : "", "nextExecuteDay", on ? u.planNext : "",
                "deductionAmount", on ? u.planAmount : "", "payWayName", on ? u.planPayWay : "");
    }

    private synchronized Map<String, Object> unsign(String who) {
        User u = user(who);
        if (!u.subscribed) return obj("isSuccess", false, "message", "当前没有自动续费", "subMessage", "");
        u.subscribed = false;
        u.planProduct = u.planNext = u.planAmount = u.planPayWay = "";
        return obj("isSuccess", true, "message", "已取消自动续费", "subMessage", "");
    }

    private synchronized Map<String, Object> feedback(String who, JsonObject b) throws ApiError {
        String tag = need(b, "tag");
        if (!Set.of("function_suggest", "code_crash", "apply_refund", "other").contains(tag)) throw new ApiError("E400", "未知的反馈类型：" + tag);
        String contact = str(b, "contact") == null ? "" : str(b, "contact"), content = str(b, "content") == null ? "" : str(b, "content");
        if (contact.isBlank()) throw new ApiError("E400", "请填写联系方式");
        if (!tag.equals("apply_refund") && content.isBlank()) throw new ApiError("E400", "请填写反馈内容");
        feedback.add(obj("deviceId", who, "tag", tag, "contact", contact, "content", content, "time", now()));
        return obj("id", String.valueOf(feedback.size()));
    }

    // ---------------------------------------------------------------- helpers

    private User user(String deviceId) {
        return users.computeIfAbsent(deviceId == null ? "" : deviceId, User::new);
    }

    private static boolean expired(User u) {
        return !u.permanent && (u.end.isEmpty() || LocalDateTime.parse(u.end, TIME).isBefore(LocalDateTime.now()));
    }

    private static void grant(User u, int days) {
        boolean active = !expired(u);
        if (!active) u.start = now();
        if (days <= 0) {
            u.permanent = true;
            u.end = "";
        } else if (!u.permanent) {
            LocalDateTime base = active ? LocalDateTime.parse(u.end, TIME) : LocalDateTime.now();
            u.end = base.plusDays(days).format(TIME);
        }
    }

    /** True if version offered is newer than current (dotted numbers; a missing current counts as older). */
    private static boolean newer(String offered, String current) {
        if (current == null || current.isEmpty()) return true;
        String[] a = offered.split("[.\\-]"), b = current.split("[.\\-]");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i] : "0", y = i < b.length ? b[i] : "0";
            int c = x.matches("\\d+") && y.matches("\\d+")
                    ? new java.math.BigInteger(x).compareTo(new java.math.BigInteger(y)) : x.compareTo(y);
            if (c != 0) return c > 0;
        }
        return false;
    }

    private static String deviceId(HttpExchange ex) {
        String id = ex.getRequestHeaders().getFirst("deviceId");
        return id == null ? "" : id.trim();
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            q.put(decode(i < 0 ? part : part.substring(0, i)), decode(i < 0 ? "" : part.substring(i + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static JsonObject body(byte[] raw) throws ApiError {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement e = Json.parse(text);
        if (e == null || !e.isJsonObject()) throw new ApiError("E400", "请求体须为 JSON 对象");
        return e.getAsJsonObject();
    }

    private static String need(JsonObject b, String key) throws ApiError {
        String v = str(b, key);
        if (v == null || v.isEmpty()) throw new ApiError("E400", "缺少参数 " + key);
        return v;
    }

    private static int parseId(String s) throws ApiError {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new ApiError("E400", "不是数字：" + s);
        }
    }

    private static List<Integer> ids(JsonObject b) throws ApiError {
        JsonElement e = b.get("ids");
        if (e == null || !e.isJsonArray()) throw new ApiError("E400", "缺少参数 ids");
        List<Integer> out = new ArrayList<>();
        for (JsonElement id : (JsonArray) e) {
            if (!id.isJsonPrimitive()) throw new ApiError("E400", "ids 须为数字");
            out.add(parseId(id.getAsString()));
        }
        return out;
    }

    private static Map<String, Object> envelope(String code, Object data, String message) {
        return obj("code", code, "data", data, "errorMessage", message);
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", bytes(Json.write(body)));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String requestId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format(Locale.ROOT, "%02x", x));
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final String code;

        ApiError(String code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    // ---------------------------------------------------------------- state types

    private static final class Product {
        final String id, sku, name, sell, scribe, tag;
        final int type, days;
        final boolean renew;

        Product(String id, String sku, String name, int type, String sell, String scribe, String tag, int days, boolean renew) {
            this.id = id;
            this.sku = sku;
            this.name = name;
            this.type = type;
            this.sell = sell;
            this.scribe = scribe;
            this.tag = tag;
            this.days = days;
            this.renew = renew;
        }
    }

    private static final class User {
        final String deviceId;
        String start = "", end = "";
        boolean permanent, subscribed, refundBtn;
        final Map<String, Integer> counter = new LinkedHashMap<>(Map.of("9", 0, "10", 0));
        String planProduct = "", planNext = "", planAmount = "", planPayWay = "";
        final Map<Integer, Doc> docs = new LinkedHashMap<>();
        String lastOrderNo;

        User(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    private static final class Order {
        final String orderNo, deviceId, payWayId, payWayCode, payWayName;
        final Product product;
        final int seq;
        boolean paid;
        String thirdOrderNo = "", payDate = "";

        Order(String orderNo, int seq, String deviceId, Product product, String[] payWay) {
            this.orderNo = orderNo;
            this.seq = seq;
            this.deviceId = deviceId;
            this.product = product;
            this.payWayId = payWay[0];
            this.payWayName = payWay[1];
            this.payWayCode = payWay[2];
        }
    }

    /** A "My documents" record. */
    private static final class Doc {
        final int id;
        final String sourceUrl, category, created, reqId, title;
        String transferType, result, suffix, fileUrl = "";
        final List<Job> jobs = new ArrayList<>();

        Doc(int id, String sourceUrl, String category, String title) {
            this.id = id;
            this.sourceUrl = sourceUrl;
            this.category = category;
            this.title = title;
            this.created = now();
            this.reqId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /** A conversion/save job of a document: PROCESSING until its file exists. */
    private static final class Job {
        final int id;
        final String owner, transferType, created, reqId;
        final Doc doc;
        String status = "PROCESSING", fileName, fileUrl = "", reason = "";

        Job(int id, String owner, Doc doc, String transferType, String fileName) {
            this.id = id;
            this.owner = owner;
            this.doc = doc;
            this.transferType = transferType;
            this.fileName = fileName;
            this.created = now();
            this.reqId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
