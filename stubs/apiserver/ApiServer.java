/*
 * Stand-in for the app's own API server, whose hosts are placeholders. It answers every call of
 * com.ixlemex.whvk.net.NetService under /api/ in ResultBean's shape, keeps its state in memory,
 * seeded from seed.json beside it, and serves the update file under /download/. Each image path
 * that seed.json names under /img/ is served as a placeholder made when asked: a small image of
 * one solid colour a kind (ad, hero, head, vip, flag). Links in its answers point back at the
 * host the app asked. Start it alone with
 *   mvn -q compile exec:java -Dexec.mainClass=apiserver.ApiServer -Dexec.arguments=8080
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

public class ApiServer {

    /** The update file served under /download/. */
    private static final byte[] DOWNLOAD = new byte[256 * 1024];

    static {
        new Random(7).nextBytes(DOWNLOAD);
    }

    /** Placeholder colour of each kind of image under /img/. */
    private static final Map<String, Integer> IMAGE_COLOURS = Map.of("ad", 0x1E88E5, "hero", 0x2E7D32,
            "head", 0x8E24AA, "vip", 0xF9A825, "flag", 0xE53935);

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> images = new HashSet<>();
    private int nextAccountId = 1;

    static class Account {
        final int id;
        final String phone;
        String pwd;
        boolean authOn;
        int lifeCircleId;
        JsonObject user;
        JsonObject shop;
        final Set<String> follows = new LinkedHashSet<>();

        Account(int id, String phone, String pwd) {
            this.id = id;
            this.phone = phone;
            this.pwd = pwd;
        }
    }

    /** A refused call: its message goes back as the ResultBean's error. */
    static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    public ApiServer(int port) throws IOException {
        seed = new JsonParser().parse(new InputStreamReader(ApiServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("Accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account account = newAccount(a.get("Phone").getAsString(), a.get("Pwd").getAsString());
            account.authOn = a.get("AuthOn").getAsBoolean();
            account.user = a.getAsJsonObject("User");
            account.shop = a.getAsJsonObject("Shop");
        }
        collectImages(seed);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Publishes another version of the app, as the server's operators would. */
    public synchronized void publishUpdate(int versionCode, boolean mandatory) {
        JsonObject update = seed.getAsJsonObject("Update");
        update.addProperty("VersionCode", versionCode);
        update.addProperty("MandatoryUpgrade", mandatory);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in on http://127.0.0.1:" + server.getPort());
    }

    private Account newAccount(String phone, String pwd) {
        Account account = new Account(nextAccountId++, phone, pwd);
        account.lifeCircleId = seed.getAsJsonArray("LifeCircles").get(0).getAsJsonObject().get("ID").getAsInt();
        accounts.put(phone, account);
        return account;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("/download/")) {
            body = DOWNLOAD;
            type = "application/vnd.android.package-archive";
        } else if (images.contains(path)) {
            String format = path.substring(path.lastIndexOf('.') + 1);
            body = placeholder(IMAGE_COLOURS.get(path.split("/")[2]), format);
            type = "image/" + ("jpg".equals(format) ? "jpeg" : format);
        } else if (path.startsWith("/api/")) {
            JsonObject result = new JsonObject();
            try {
                result.add("Result", answer(exchange, path.substring(5)));
                result.addProperty("Success", true);
            } catch (Refused refused) {
                JsonObject error = new JsonObject();
                error.addProperty("Errormessage", refused.getMessage());
                result.addProperty("Success", false);
                result.add("Error", error);
            }
            body = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        } else {
            status = 404;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(HttpExchange exchange, String call) throws Refused, IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject body = "POST".equals(exchange.getRequestMethod()) ? readBody(exchange) : new JsonObject();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        switch (call) {
            case "account/verificationcode":
                return issueCode(query.get("phone"));
            case "account/register":
                return register(body);
            case "account/login":
                return login(body, false);
            case "account/logincode":
                return login(body, true);
            case "account/password":
                return resetPassword(body);
            case "account/authon":
                return gson.toJsonTree(signedIn(exchange, query.get("accountId")).authOn);
            case "home/startad":
                return withHost(seed.get("StartAd"), host);
            case "home/update":
                return withHost(seed.get("Update"), host);
            case "home/src":
                return homeData(signedIn(exchange, null), host);
            case "lifecircle/all":
                return lifeCircles();
            case "lifecircle/set":
                return setLifeCircle(signedIn(exchange, text(body, "AccountId")), text(body, "LifeCircleId"));
            case "shop/follow":
                return follow(signedIn(exchange, null), query.get("shopId"));
            case "shop/collected":
                return followedShops(signedIn(exchange, query.get("accountId")), host);
            case "personal/user":
                return userData(signedIn(exchange, null), host);
            case "personal/shop":
                return shopData(signedIn(exchange, null), host);
            default:
                throw new Refused("未知接口：" + call);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException, Refused {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement body = text.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(text);
        if (!body.isJsonObject()) {
            throw new Refused("请求格式错误");
        }
        return body.getAsJsonObject();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The account whose token the call carries; when accountId is given it must be that account. */
    private Account signedIn(HttpExchange exchange, String accountId) throws Refused {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Account account = authorization == null || !authorization.startsWith("Bearer ") ? null
                : tokens.get(authorization.substring("Bearer ".length()));
        if (account == null) {
            throw new Refused("登录已失效，请重新登录");
        }
        if (accountId != null && !accountId.equals(String.valueOf(account.id))) {
            throw new Refused("无权访问该账号");
        }
        return account;
    }

    private JsonElement issueCode(String phone) throws Refused {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Refused("请输入正确的手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return gson.toJsonTree(code);
    }

    private void useCode(String phone, String code) throws Refused {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new Refused("验证码错误");
        }
        codes.remove(phone);
    }

    private JsonElement token(Account account) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), account);
        JsonObject result = new JsonObject();
        result.addProperty("Token", token.toString());
        result.addProperty("AccountId", account.id);
        return result;
    }

    private JsonElement register(JsonObject body) throws Refused {
        String phone = text(body, "Phone");
        String pwd = text(body, "Pwd");
        String inviteCode = text(body, "InviteCode");
        if (accounts.containsKey(phone)) {
            throw new Refused("该手机号已注册");
        }
        if (pwd.length() < 6) {
            throw new Refused("密码至少6位");
        }
        Account inviter = null;
        if (!inviteCode.isEmpty()) {
            for (Account a : accounts.values()) {
                if (inviteCode.equals(text(a.user, "InvitationCode"))) {
                    inviter = a;
                }
            }
            if (inviter == null) {
                throw new Refused("邀请码无效");
            }
        }
        useCode(phone, text(body, "Code"));
        if (inviter != null) {
            inviter.user.addProperty("RecommendNum", inviter.user.has("RecommendNum") ? inviter.user.get("RecommendNum").getAsInt() + 1 : 1);
        }
        Account account = newAccount(phone, pwd);
        account.user = new JsonObject();
        account.user.addProperty("UserName", phone.substring(0, 3) + "****" + phone.substring(7));
        account.user.addProperty("VIPLevelString", "普通会员");
        account.user.addProperty("InvitationCode", "U" + (100000 + account.id));
        account.user.add("HouseList", new JsonArray());
        return token(account);
    }

    private JsonElement login(JsonObject body, boolean withCode) throws Refused {
        Account account = accounts.get(text(body, "Phone"));
        if (withCode) {
            useCode(text(body, "Phone"), text(body, "Code"));
            if (account == null) {
                throw new Refused("该手机号未注册");
            }
        } else if (account == null || !account.pwd.equals(text(body, "Pwd"))) {
            throw new Refused("手机号或密码错误");
        }
        return token(account);
    }

    private JsonElement resetPassword(JsonObject body) throws Refused {
        Account account = accounts.get(text(body, "Phone"));
        if (account == null) {
            throw new Refused("该手机号未注册");
        }
        if (text(body, "Pwd").length() < 6) {
            throw new Refused("密码至少6位");
        }
        useCode(account.phone, text(body, "Code"));
        account.pwd = text(body, "Pwd");
        return gson.toJsonTree(true);
    }

    private JsonObject lifeCircle(int id) {
        for (JsonElement e : seed.getAsJsonArray("LifeCircles")) {
            if (e.getAsJsonObject().get("ID").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonElement lifeCircles() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("LifeCircles")) {
            JsonObject circle = new JsonObject();
            circle.add("ID", e.getAsJsonObject().get("ID"));
            circle.add("Name", e.getAsJsonObject().get("Name"));
            list.add(circle);
        }
        return list;
    }

    private JsonElement setLifeCircle(Account account, String lifeCircleId) throws Refused {
        if (!lifeCircleId.matches("\\d+") || lifeCircle(Integer.parseInt(lifeCircleId)) == null) {
            throw new Refused("生活圈不存在");
        }
        account.lifeCircleId = Integer.parseInt(lifeCircleId);
        return gson.toJsonTree(true);
    }

    private JsonObject shop(String id) {
        for (JsonElement e : seed.getAsJsonArray("Shops")) {
            if (e.getAsJsonObject().get("ID").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Notes each image path ("/img/...") that the seed names. */
    private void collectImages(JsonElement element) {
        if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(entry -> collectImages(entry.getValue()));
        } else if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(this::collectImages);
        } else if (element.isJsonPrimitive() && element.getAsString().startsWith("/img/")) {
            images.add(element.getAsString());
        }
    }

    /** A small image of one solid colour, in the given format ("png" or "jpg"). */
    private static byte[] placeholder(int colour, String format) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** A copy of a seed object whose site-relative links ("/...") point at the host. */
    private static JsonElement withHost(JsonElement element, String host) {
        JsonElement copy = element.deepCopy();
        if (copy.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : copy.getAsJsonObject().entrySet()) {
                entry.setValue(withHost(entry.getValue(), host));
            }
        } else if (copy.isJsonArray()) {
            JsonArray array = copy.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, withHost(array.get(i), host));
            }
        } else if (copy.isJsonPrimitive() && copy.getAsJsonPrimitive().isString() && copy.getAsString().startsWith("/")) {
            return new JsonPrimitive(host + copy.getAsString());
        }
        return copy;
    }

    /** Metres between two points on the earth. */
    static double distance(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("Latitude").getAsDouble());
        double lat2 = Math.toRadians(b.get("Latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.get("Longitude").getAsDouble() - a.get("Longitude").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** A seed shop as the app gets it: links on the host, follow state of the asking account. */
    private static JsonObject shopItem(JsonObject shop, String host, boolean followed) {
        JsonObject item = withHost(shop, host).getAsJsonObject();
        item.remove("LifeCircleId");
        item.addProperty("IsFollowed", followed);
        return item;
    }

    private JsonElement homeData(Account account, String host) {
        JsonObject circle = lifeCircle(account.lifeCircleId);
        Map<String, JsonArray> positions = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray("Shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (shop.get("LifeCircleId").getAsInt() != account.lifeCircleId) {
                continue;
            }
            JsonObject item = shopItem(shop, host, account.follows.contains(text(shop, "ID")));
            item.addProperty("Distance", distance(circle, shop));
            positions.computeIfAbsent(text(shop, "Latitude") + "," + text(shop, "Longitude"), k -> new JsonArray()).add(item);
        }
        JsonArray lifeCircleShops = new JsonArray();
        for (JsonArray samePosition : positions.values()) {
            JsonObject group = new JsonObject();
            group.add("SamePositionShops", samePosition);
            lifeCircleShops.add(group);
        }
        JsonObject home = new JsonObject();
        home.add("Heros", withHost(seed.get("Heros"), host));
        home.add("Domains", withHost(seed.get("Domains"), host));
        home.add("SecDomains", withHost(seed.get("SecDomains"), host));
        home.add("CurrentLifeCircle", circle);
        home.add("LifeCircleShops", lifeCircleShops);
        return home;
    }

    private JsonElement follow(Account account, String shopId) throws Refused {
        if (shop(shopId) == null) {
            throw new Refused("店铺不存在");
        }
        account.follows.add(shopId);
        return gson.toJsonTree(true);
    }

    private JsonElement followedShops(Account account, String host) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : account.follows) {
            JsonObject item = shopItem(shop(id), host, true);
            item.remove("ShopTags");
            list.add(item);
        }
        return gson.toJsonTree(list);
    }

    private JsonElement userData(Account account, String host) {
        JsonObject user = withHost(account.user, host).getAsJsonObject();
        user.addProperty("HasShop", account.shop != null);
        user.addProperty("FollowedShopNum", account.follows.size());
        return user;
    }

    private JsonElement shopData(Account account, String host) throws Refused {
        if (account.shop == null) {
            throw new Refused("您还没有店铺");
        }
        return withHost(account.shop, host);
    }
}
