// Stand-in for the app's backend server (Api.BaseUrl): the paths the screens post to, with state in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import javax.imageio.ImageIO;

/**
 * Usage: {@code Backend b = new Backend(new File("stubs/server/seed.json")); b.start(); b.url(); b.stop();}
 * Tests may change the newest apk before a request, e.g. {@code b.apk.addProperty("apkVersions", "1.1.0")}.
 * Every "{base}" in an answer becomes {@link #url()}.
 */
public class Backend {

    /** What phoneRegister keeps per user; the non-transient fields are the app's UserModel. */
    static class User {
        int userId;
        String nickName;
        String headPortrait;
        int sex;
        String birthday;
        String phoneNumber;
        String registerProvince;
        String registerCity;
        String registerArea;
        int goldCoin;
        String invitationCode;
        transient String password;
        transient Set<Integer> read = new HashSet<>();
        transient Map<String, String> signs = new HashMap<>();
        transient List<JsonObject> bills = new ArrayList<>();
    }

    /** Newest apk version (the seed's "apk"); public so tests can make it newer. */
    public final JsonObject apk;

    private final JsonObject seed;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String[]> codes = new HashMap<>(); // uuid -> {phone, code}
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random random = new Random();
    private int nextUserId = 10001;
    private int nextBillId = 1;
    private HttpServer server;

    public Backend(File seedFile) throws IOException {
        this(new JsonParser().parse(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public Backend(JsonObject seed) {
        this.seed = seed;
        this.apk = seed.getAsJsonObject("apk");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            addUser(u.get("phone").getAsString(), u.get("password").getAsString()).nickName = u.get("nickName").getAsString();
        }
    }

    public void start() throws IOException {
        start(0);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** An unused SMS code issued for phone, or null (tests read it here instead of the console). */
    public synchronized String smsCode(String phone) {
        for (String[] c : codes.values()) {
            if (c[0].equals(phone)) return c[1];
        }
        return null;
    }

    /** Args: [port] [seed file]; defaults: a free port and stubs/server/seed.json. */
    public static void main(String[] args) throws IOException {
        Backend b = new Backend(new File(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        b.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend running at " + b.url());
    }

    // ---- HTTP ----

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            out = image(path.substring(5, path.length() - 4));
            type = "image/png";
        } else {
            JsonObject body;
            try (Reader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonElement e = new JsonParser().parse(r);
                body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            JsonObject answer;
            try {
                answer = answer(path.substring(path.lastIndexOf('/') + 1), body);
            } catch (Failure f) {
                answer = result(f.code, f.getMessage(), f.code == 1 ? gson.toJsonTree(f.getMessage()) : null);
            }
            if (answer == null) {
                status = 404;
                answer = result(404, "接口不存在", null);
            }
            out = gson.toJson(answer).replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A failed request: the app toasts the message; code 1 means the user is unknown. */
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static Failure fail(String message) {
        return new Failure(500, message);
    }

    private JsonObject result(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private JsonObject ok(Object data) {
        return result(200, "成功", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
    }

    /** Answers one API call (by the last path segment), or null for an unknown path. */
    private JsonObject answer(String name, JsonObject b) {
        User user = null;
        if (b.has("userId")) {
            user = users.get(b.get("userId").getAsInt());
            if (user == null) throw new Failure(1, "登录失效");
        }
        switch (name) {
            case "getPhoneCode": {
                String uuid = UUID.randomUUID().toString();
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(uuid, new String[]{str(b, "userphone"), code});
                System.out.println("SMS code for " + str(b, "userphone") + ": " + code);
                return ok(uuid);
            }
            case "phoneRegister": {
                String phone = str(b, "userphone");
                if (findByPhone(phone) != null) throw fail("该手机号已注册");
                checkCode(b, phone);
                return ok(addUser(phone, str(b, "password")));
            }
            case "usersLogin": {
                User u = findByPhone(str(b, "userphone"));
                if (u == null) throw fail("该手机号未注册");
                if (!u.password.equals(str(b, "password"))) throw fail("密码错误");
                return ok(u);
            }
            case "changePassword": {
                User u = findByPhone(str(b, "userphone"));
                if (u == null) throw fail("该手机号未注册");
                checkCode(b, u.phoneNumber);
                u.password = str(b, "password");
                return ok("修改成功");
            }
            case "getNewsClassification":
                return ok(seed.get("classes"));
            case "getNewsClassifyList": {
                int classId = b.get("classifyId").getAsInt();
                boolean all = false;
                for (JsonElement c : seed.getAsJsonArray("classes")) {
                    JsonObject o = c.getAsJsonObject();
                    if (o.get("id").getAsInt() == classId) all = o.has("all") && o.get("all").getAsBoolean();
                }
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("news")) {
                    JsonObject n = e.getAsJsonObject();
                    if (all || n.get("classifyId").getAsInt() == classId) list.add(newsRecord(n));
                }
                return ok(page(list, b));
            }
            case "getNewsContext": {
                JsonObject n = news(b);
                JsonObject d = new JsonObject();
                for (String k : new String[]{"id", "newsHeadline", "content", "writer", "addTime"}) d.add(k, n.get(k));
                int id = n.get("id").getAsInt();
                d.addProperty("ustate", user != null && !user.read.contains(id) ? 1 : 0);
                d.addProperty("coins", coins(n));
                return ok(d);
            }
            case "getDiscover":
                return ok(seed.get("discover"));
            case "getUserSignList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("signTemplates")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    t.addProperty("signState", user == null ? null : user.signs.get(t.get("id").getAsString()));
                    list.add(t);
                }
                return ok(list);
            }
            case "versionChange":
                return ok(newer(str(apk, "apkVersions"), str(b, "apkVersions")) ? apk : null);
        }
        // The rest need a logged-in user.
        if (user == null) {
            switch (name) {
                case "getUserInformation": case "updateModifyingUserNickname": case "updateModifyingUserSex":
                case "updateModifyingUserBirthday": case "updateModifyingUserDistrict": case "getUserGold":
                case "getNewsHaveRead": case "signsAndKipClass": case "getUserBill":
                    throw new Failure(1, "请先登录");
                default:
                    return null;
            }
        }
        switch (name) {
            case "getUserInformation":
                return ok(user);
            case "updateModifyingUserNickname":
                user.nickName = str(b, "nickname");
                return ok("修改成功");
            case "updateModifyingUserSex":
                user.sex = b.get("sex").getAsInt();
                return ok("修改成功");
            case "updateModifyingUserBirthday":
                user.birthday = str(b, "birthday");
                return ok("修改成功");
            case "updateModifyingUserDistrict":
                user.registerProvince = str(b, "province");
                user.registerCity = str(b, "city");
                user.registerArea = str(b, "area");
                return ok("修改成功");
            case "getUserGold": {
                JsonObject g = new JsonObject();
                g.addProperty("userGold", String.valueOf(user.goldCoin));
                g.addProperty("minMoney", str(seed, "minMoney"));
                g.addProperty("userCash", String.format(Locale.ROOT, "%.2f", user.goldCoin / seed.get("coinsPerYuan").getAsDouble()));
                return ok(g);
            }
            case "getNewsHaveRead": {
                JsonObject n = news(b);
                if (!user.read.add(n.get("id").getAsInt())) throw fail("已领取过该文章的阅读奖励");
                int coins = coins(n);
                user.goldCoin += coins;
                JsonObject bill = new JsonObject();
                bill.addProperty("id", nextBillId++);
                bill.addProperty("operationalContext", "阅读奖励：" + str(n, "newsHeadline"));
                bill.addProperty("operationTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
                bill.addProperty("state", 0);
                bill.addProperty("getCoins", coins);
                user.bills.add(0, bill);
                return ok(coins);
            }
            case "signsAndKipClass": {
                String id = str(b, "templateId");
                boolean known = false;
                for (JsonElement e : seed.getAsJsonArray("signTemplates")) known |= str(e.getAsJsonObject(), "id").equals(id);
                if (!known) throw fail("签到项目不存在");
                if (user.signs.containsKey(id)) throw fail("已经签过了");
                int state = b.get("state").getAsInt();
                user.signs.put(id, String.valueOf(state));
                return ok(state == 1 ? "签到成功" : "已逃课");
            }
            case "getUserBill":
                return ok(page(user.bills, b));
            default:
                return null;
        }
    }

    // ---- helpers ----

    private User addUser(String phone, String password) {
        User u = new User();
        u.userId = nextUserId++;
        u.phoneNumber = phone;
        u.password = password;
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.headPortrait = "{base}/img/head" + u.userId + ".png";
        u.invitationCode = "YQ" + u.userId;
        users.put(u.userId, u);
        return u;
    }

    private User findByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phoneNumber.equals(phone)) return u;
        }
        return null;
    }

    /** The SMS code must match the one issued under uuid for this phone; it is used up on success. */
    private void checkCode(JsonObject b, String phone) {
        String[] issued = codes.get(str(b, "uuid"));
        if (issued == null || !issued[0].equals(phone) || !issued[1].equals(str(b, "code"))) throw fail("验证码错误");
        codes.remove(str(b, "uuid"));
    }

    private JsonObject news(JsonObject b) {
        int id = b.get("newsId").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("news")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw fail("文章不存在");
    }

    private int coins(JsonObject news) {
        return news.has("coins") ? news.get("coins").getAsInt() : seed.get("readCoins").getAsInt();
    }

    /** A news list record: imageUrl is the first image, graphics the image count. */
    private JsonObject newsRecord(JsonObject n) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"id", "newsHeadline", "writer", "addTime", "showType", "imageList"}) r.add(k, n.get(k));
        JsonArray images = n.getAsJsonArray("imageList");
        r.addProperty("imageUrl", images.size() > 0 ? images.get(0).getAsString() : "");
        r.addProperty("graphics", images.size());
        return r;
    }

    /** pageNum is 1-based. */
    private JsonObject page(List<JsonObject> all, JsonObject b) {
        int num = b.get("pageNum").getAsInt(), size = b.get("pageSize").getAsInt();
        JsonArray records = new JsonArray();
        for (int i = (num - 1) * size; i >= 0 && i < Math.min(all.size(), num * size); i++) records.add(all.get(i));
        JsonObject p = new JsonObject();
        p.add("records", records);
        return p;
    }

    /** Dotted versions compared numerically, e.g. 1.10.0 is newer than 1.9.2. */
    static boolean newer(String a, String than) {
        String[] x = a.split("\\."), y = than.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A small solid-colour PNG, its colour taken from the name. */
    private byte[] image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png == null) {
            BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.5f, 0.85f);
            for (int x = 0; x < img.getWidth(); x++) {
                for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, c.getRGB());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bytes);
            png = bytes.toByteArray();
            images.put(name, png);
        }
        return png;
    }
}
