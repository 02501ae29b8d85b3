package com.welvaren.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the game's server, which can't be had here. It listens on 127.0.0.1 on a free port
 * (the JDK's com.sun.net.httpserver), serves the endpoints that the SDK calls under
 * {@link #getBaseUrl()}, and keeps accounts, guests, tokens and orders in memory. Each answer is
 * computed from the request, in the format that its callers parse.
 */
public class GameServer {
    /** The key of each game client, as the server knows it: the example game's. */
    private static final Map<String, String> CLIENT_KEYS = Map.of("10001", "example-client-key");

    private HttpServer server;
    private int serial;

    private final Map<String, Account> byName = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byAutoStr = new HashMap<>();
    /** Guests by device id, social accounts by provider + ":" + token. */
    private final Map<String, Account> byDevice = new HashMap<>();
    private final Map<String, Account> bySocial = new HashMap<>();
    /** Twitter request tokens handed out by initiate_login_with_twitter, with their verifier. */
    private final Map<String, String> twitterVerifiers = new HashMap<>();
    /** Share times in seconds by token|server|role: {fb, vk}. */
    private final Map<String, long[]> shares = new HashMap<>();
    /** Gash orders by COID, Google orders by order id. */
    private final Map<String, Map<String, String>> gashOrders = new HashMap<>();
    private final Map<String, Map<String, String>> googleOrders = new HashMap<>();
    /** The products on sale: price and currency by product id. */
    private static final Map<String, String[]> PRODUCTS = Map.of("gem_120", new String[]{"120", "JPY"});
    /** The addresses that a password reset mail went to, in order. */
    private final List<String> mails = new ArrayList<>();

    private static final class Account {
        String suid;
        String name;
        String password;
        String token;
        String autoStr;
        String socialKey;
        boolean guest;
        /** WARM or FORBID once marked by freeze, with its start and end in seconds. */
        String limitStatus;
        long limitStart;
        long limitEnd;
    }

    /**
     * Starts listening on 127.0.0.1 on a free port.
     */
    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Stops listening. The lock is not held while the server stops, since stopping waits for a
     * request under way, whose handler takes the lock.
     */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /**
     * Marks an account as punished for a week from now: status WARM (a warning) or FORBID (frozen),
     * as check_user_pay then reports it.
     *
     * @return the account's suid, or null when no account has this name
     */
    public synchronized String freeze(String userName, String status) {
        Account a = byName.get(userName.toLowerCase());
        if (a == null) {
            return null;
        }
        a.limitStatus = status;
        a.limitStart = System.currentTimeMillis() / 1000;
        a.limitEnd = a.limitStart + 7 * 24 * 3600;
        return a.suid;
    }

    /**
     * @return the addresses that a password reset mail was sent to
     */
    public synchronized List<String> sentMails() {
        return new ArrayList<>(mails);
    }

    /**
     * @return "http://127.0.0.1:&lt;port&gt;/", the base that every endpoint path follows
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] answer;
        String type = "application/json; charset=UTF-8";
        int status = 200;
        try {
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(raw, p);
            }
            // Paths are taken without their leading and doubled slashes ("//user/..." = "user/...").
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            String text;
            synchronized (this) {
                text = answer(path, p, raw);
            }
            if ("media/exit/picture.png".equals(path)) {
                type = "image/png";
                answer = picture();
            } else {
                if (text == null) {
                    status = 404;
                    text = "not found";
                } else if (!text.startsWith("{")) {
                    type = "text/plain; charset=UTF-8";
                }
                answer = text.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    /**
     * @return the body for this path, or null for an unknown path
     */
    private String answer(String path, Map<String, String> p, String body) throws JSONException {
        switch (path) {
            case "":
                // The base itself takes the action in _a: login, reg, or phoneReg (a register
                // that needs the SMS code).
                if ("phoneReg".equals(p.get("_a")) && isEmpty(p.get("smsCode"))) {
                    return envelope(2, "SMS code missing");
                }
                return "login".equals(p.get("_a")) ? login(p) : register(p);
            case "user/entry/login":
                return login(p);
            case "user/entry/register":
                return register(p);
            case "service/user/auto_login":
                return autoLogin(p);
            case "user/entry/direct_login":
                return guestLogin(p);
            case "user/fb/login_with_token":
                return socialLogin("facebook", p.get("fb_access_token"), p);
            case "user/google/login_with_token":
                return socialLogin("google", p.get("id_token"), p);
            case "user/twitter/login_with_token": {
                String token = p.get("twitter_oauth_token");
                String verifier = twitterVerifiers.get(token);
                return socialLogin("twitter",
                        verifier != null && verifier.equals(p.get("oauth_verifier")) ? token : null, p);
            }
            case "user/apple/login_with_token":
                return socialLogin("apple",
                        isEmpty(p.get("authorizationCode")) ? null : p.get("identityToken"), p);
            case "user/ucenter/do_remove_bind":
                return removeBind(p);
            case "user/password/get_back_by_mail_result":
                return passwordMail(p);
            case "setting/game/game_op_conf":
                return gameConfig(p);
            case "media/config/version.plist":
                return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\"><dict>"
                        + "<key>version</key><string>" + p.getOrDefault("sdkVersion", "")
                        + "</string></dict></plist>\n";
            case "api/user/check_user_pay":
                return checkUserPay(p);
            case "sdk/game/exit_ui":
                return exitUi(p);
            case "api/util/social_status":
                return socialStatus(p, false);
            case "api/util/update_social_status":
                return socialStatus(p, true);
            case "user/twitter/initiate_login_with_twitter":
                return twitterInitiate();
            case "util/translation/googleTranslate":
                return translate(p);
            case "pay/util/config":
                return payConfig(p);
            case "pay/gash/new_gash_auth":
                return gashAuth(p);
            case "pay/gash/new_end_pay":
                return gashEndPay(body);
            case "pay/google/original_data":
                return productData(p);
            case "pay/google/report_order":
                return googleOrder(p);
            default:
                return null;
        }
    }

    // ---- accounts ----

    private Account create(String name, String password, boolean guest) {
        Account a = new Account();
        a.suid = String.valueOf(100000 + ++serial);
        a.name = name != null ? name : a.suid + "@tmp";
        a.password = password;
        a.guest = guest;
        a.token = UUID.randomUUID().toString().replace("-", "");
        a.autoStr = UUID.randomUUID().toString().replace("-", "");
        byName.put(a.name.toLowerCase(), a);
        byToken.put(a.token, a);
        byAutoStr.put(a.autoStr, a);
        return a;
    }

    private void rename(Account a, String name) {
        byName.remove(a.name.toLowerCase());
        a.name = name;
        byName.put(name.toLowerCase(), a);
    }

    /**
     * Register (_a=reg): stores a new account. With tmp_user_name naming a guest, the guest becomes
     * that account (same suid).
     */
    private String register(Map<String, String> p) throws JSONException {
        String name = p.get("user_name");
        String password = p.get("user_pwd");
        if (isEmpty(name) || isEmpty(password)) {
            return envelope(2, "user name and password are needed");
        }
        if (byName.containsKey(name.toLowerCase())) {
            return envelope(1, "this account already exists");
        }
        Account guest = byName.get(String.valueOf(p.get("tmp_user_name")).toLowerCase());
        Account a;
        if (guest != null && guest.guest) {
            a = guest;
            a.guest = false;
            a.password = password;
            rename(a, name);
        } else {
            a = create(name, password, false);
        }
        return userEnvelope(a, true);
    }

    /**
     * Login (_a=login): -1 for an unknown account, 1001 for a wrong password.
     */
    private String login(Map<String, String> p) throws JSONException {
        Account a = byName.get(String.valueOf(p.get("user_name")).toLowerCase());
        if (a == null || a.password == null) {
            return envelope(-1, "this account does not exist");
        }
        if (!a.password.equals(p.get("user_pwd"))) {
            return envelope(1001, "wrong password");
        }
        return userEnvelope(a, false);
    }

    /**
     * Auto login by autoStr. Its callers read either error_num/msg with the user at the top, or
     * code/content, so the answer carries both.
     */
    private String autoLogin(Map<String, String> p) throws JSONException {
        Account a = byAutoStr.get(p.get("autoStr"));
        if (a == null) {
            return new JSONObject(envelope(1001, "login expired, please log in again"))
                    .put("error_num", 1001).put("msg", "login expired, please log in again").toString();
        }
        JSONObject user = user(a, false);
        return new JSONObject(user.toString()).put("error_num", 0).put("msg", "")
                .put("code", 0).put("content", user.toString()).toString();
    }

    /**
     * Guest login: one guest per device id (did, else device_id).
     */
    private String guestLogin(Map<String, String> p) throws JSONException {
        String device = isEmpty(p.get("did")) ? p.get("device_id") : p.get("did");
        if (isEmpty(device)) {
            return envelope(-1, "device id missing");
        }
        Account a = byDevice.get(device);
        boolean created = a == null;
        if (created) {
            a = create(null, null, true);
            byDevice.put(device, a);
        }
        return userEnvelope(a, created);
    }

    /**
     * Login with a token of a sign-in provider; a null or empty token fails. With
     * bind_tmp_user=yes and the oauth_token of a guest, the guest becomes this social account,
     * unless the social account is already in use (1100).
     */
    private String socialLogin(String provider, String token, Map<String, String> p) throws JSONException {
        if (isEmpty(token)) {
            return envelope(-2, "sign-in token refused");
        }
        String key = provider + ":" + token;
        Account a = bySocial.get(key);
        Account guest = "yes".equals(p.get("bind_tmp_user")) ? byToken.get(p.get("oauth_token")) : null;
        if (guest != null && guest.guest) {
            if (a != null) {
                return envelope(1100, "this social account has already played");
            }
            guest.guest = false;
            rename(guest, guest.suid + "@" + provider);
            guest.socialKey = key;
            bySocial.put(key, guest);
            return userEnvelope(guest, false);
        }
        boolean created = a == null;
        if (created) {
            a = create(null, null, false);
            rename(a, a.suid + "@" + provider);
            a.socialKey = key;
            bySocial.put(key, a);
        }
        return userEnvelope(a, created);
    }

    /**
     * Removes the sign-in link of the account that holds oauth_token.
     */
    private String removeBind(Map<String, String> p) throws JSONException {
        Account a = byToken.get(p.get("oauth_token"));
        if (a == null) {
            return envelope(-1, "unknown token");
        }
        if (a.socialKey != null) {
            bySocial.remove(a.socialKey);
            a.socialKey = null;
        }
        return envelope(0, "");
    }

    /**
     * The password mail: sent (and recorded) only to an address that names an account. Callers
     * read code and result.
     */
    private String passwordMail(Map<String, String> p) throws JSONException {
        String email = p.get("email");
        boolean known = !isEmpty(email) && email.contains("@") && byName.containsKey(email.toLowerCase());
        if (known) {
            mails.add(email);
        }
        String text = known ? "" : "no account uses this mail address";
        int code = known ? 0 : 1;
        return new JSONObject().put("code", code).put("result", text).toString();
    }

    // ---- game settings and checks ----

    private String gameConfig(Map<String, String> p) throws JSONException {
        String client = p.get("client_id");
        if (isEmpty(client)) {
            return new JSONObject().put("code", "1").put("content", "").toString();
        }
        JSONObject conf = new JSONObject().put("fb_app_id", "fb" + client).put("open_praise_guide", "no");
        return new JSONObject().put("code", "0").put("content", conf.toString()).toString();
    }

    /**
     * The play limit of user_id: content false, or the punishment that freeze marked; an unknown
     * user fails.
     */
    private String checkUserPay(Map<String, String> p) throws JSONException {
        for (Account a : byToken.values()) {
            if (a.suid.equals(p.get("user_id"))) {
                if (a.limitStatus != null) {
                    return new JSONObject().put("code", 0).put("content", new JSONObject()
                            .put("user_id", a.suid).put("status", a.limitStatus)
                            .put("punished_start", String.valueOf(a.limitStart))
                            .put("punished_end", String.valueOf(a.limitEnd))).toString();
                }
                return new JSONObject().put("code", 0).put("content", false).toString();
            }
        }
        return envelope(-1, "unknown user");
    }

    /**
     * The exit dialog's settings ("1" = show), with the picture served beside it.
     */
    private String exitUi(Map<String, String> p) throws JSONException {
        if (!byToken.containsKey(p.get("oauth_token"))) {
            return new JSONObject().put("code", "0").put("content", "").toString();
        }
        JSONObject content = new JSONObject().put("item_url", "").put("item_click", "")
                .put("item_extra", "").put("ab_test", "a").put("region", "hk")
                .put("picture_url", getBaseUrl() + "media/exit/picture.png");
        return new JSONObject().put("code", "1").put("content", content.toString()).toString();
    }

    /**
     * Share times per token, server and role; the update sets fb_shared / vk_shared to now.
     */
    private String socialStatus(Map<String, String> p, boolean update) throws JSONException {
        if (!byToken.containsKey(p.get("oauth_token"))) {
            return envelope(-1, "unknown token");
        }
        String key = p.get("oauth_token") + "|" + p.get("server_id") + "|" + p.get("role_id");
        long[] times = shares.computeIfAbsent(key, k -> new long[2]);
        long now = System.currentTimeMillis() / 1000;
        if (!update) {
            JSONObject result = new JSONObject().put("fb_share", String.valueOf(times[0]))
                    .put("vk_share", String.valueOf(times[1])).put("time", now);
            return new JSONObject().put("code", 0).put("result", result).toString();
        }
        if ("true".equals(p.get("fb_shared"))) {
            times[0] = now;
        }
        if ("true".equals(p.get("vk_shared"))) {
            times[1] = now;
        }
        return envelope(0, "");
    }

    /**
     * Hands out a Twitter request token; the returned page address carries the token and the
     * verifier that login_with_token then accepts.
     */
    private String twitterInitiate() throws JSONException {
        String token = UUID.randomUUID().toString().replace("-", "");
        String verifier = Integer.toString(token.hashCode() & 0xffffff, 16);
        twitterVerifiers.put(token, verifier);
        return new JSONObject().put("code", 0).put("result", getBaseUrl()
                + "user/twitter/authorize?oauth_token=" + token + "&oauth_verifier=" + verifier).toString();
    }

    /**
     * Translation (code 1 = done): no translator is at hand, so the text comes back marked with the
     * target language. It needs a known token, content_md5 = md5(content), and the signature
     * md5(source + target + content_md5 + client_id + timestamp + the client's key).
     */
    private String translate(Map<String, String> p) throws JSONException {
        if (!byToken.containsKey(p.get("oauth_token"))) {
            return envelope(2, "unknown token");
        }
        String content = p.getOrDefault("content", "");
        if (!md5(content).equalsIgnoreCase(p.getOrDefault("content_md5", ""))) {
            return envelope(3, "content_md5 does not match");
        }
        String signed = p.get("source") + p.get("target") + p.get("content_md5") + p.get("client_id")
                + p.get("timestamp") + CLIENT_KEYS.get(p.get("client_id"));
        if (!md5(signed).equalsIgnoreCase(p.getOrDefault("signature", ""))) {
            return envelope(4, "signature does not match");
        }
        return envelope(1, "[" + p.get("target") + "] " + content);
    }

    // ---- payment ----

    private String payConfig(Map<String, String> p) throws JSONException {
        if (!byToken.containsKey(p.get("oauth_token"))) {
            return new JSONObject().put("code", "-1").put("content", "unknown token").toString();
        }
        return new JSONObject().put("code", "0")
                .put("content", new JSONObject().put("show_3rd_party_pay", "true").toString()).toString();
    }

    /**
     * Gash authorisation: stores the order; result = the Gash token, billing_no = the COID.
     */
    private String gashAuth(Map<String, String> p) throws JSONException {
        if (!byToken.containsKey(p.get("oauth_token")) || isEmpty(p.get("paid"))
                || !p.getOrDefault("get_money", "").matches("[0-9]+(\\.[0-9]+)?")) {
            return new JSONObject().put("code", "-1").put("msg", "order refused").toString();
        }
        Map<String, String> order = new HashMap<>();
        String coid = "COID" + (100000 + ++serial);
        order.put("TOKEN", UUID.randomUUID().toString().replace("-", ""));
        order.put("AMOUNT", p.get("get_money"));
        order.put("state", "0");
        gashOrders.put(coid, order);
        return new JSONObject().put("code", "0").put("result", order.get("TOKEN"))
                .put("billing_no", coid).toString();
    }

    /**
     * Gash payment end: body {"DATA": base64(JSON)}; answers "serial|state": S when the payment
     * page handed back an order's own COID and token with the success RCODE 0000 (and the amount
     * matches), else F. The client's own PAY_STATUS and PAY_RCODE decide nothing.
     */
    private String gashEndPay(String body) {
        String coid = "";
        String state = "F";
        try {
            String data = new JSONObject(body).getString("DATA");
            JSONObject r = new JSONObject(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
            coid = r.optString("COID");
            Map<String, String> order = gashOrders.get(coid);
            if (order != null && order.get("TOKEN").equals(r.optString("TOKEN"))
                    && Double.parseDouble(order.get("AMOUNT")) == Double.parseDouble(r.optString("AMOUNT", "-1"))) {
                state = "0000".equals(r.optString("RCODE")) ? "S" : "F";
                order.put("state", state);
            }
        } catch (JSONException | IllegalArgumentException e) {
            state = "F";
        }
        return coid + "|" + state;
    }

    /**
     * A product's price and currency, as the order report's payload carries them.
     */
    private String productData(Map<String, String> p) throws JSONException {
        String[] product = PRODUCTS.get(p.getOrDefault("productId", ""));
        if (product == null) {
            return envelope(-1, "unknown product");
        }
        return new JSONObject().put("code", 0).put("content", new JSONObject()
                .put("original_get_money", product[0]).put("original_currency_code", product[1])).toString();
    }

    /**
     * Google order report: a known token, an order and product id, the purchase data with its
     * signature and a payload; an order reported twice is credited once.
     */
    private String googleOrder(Map<String, String> p) throws JSONException {
        String order = p.get("orderId");
        if (!byToken.containsKey(p.get("oauth_token")) || isEmpty(order) || isEmpty(p.get("productId"))
                || isEmpty(p.get("originalData")) || isEmpty(p.get("signature")) || isEmpty(p.get("payload"))) {
            return envelope(-1, "order refused");
        }
        boolean repeated = googleOrders.containsKey(order);
        googleOrders.put(order, new HashMap<>(p));
        return envelope(0, repeated ? "order already credited" : "order credited");
    }

    /**
     * @return the Gash orders by COID: TOKEN, AMOUNT and state (0 until the payment ends, then S or F)
     */
    public synchronized Map<String, Map<String, String>> getGashOrders() {
        return new HashMap<>(gashOrders);
    }

    /**
     * @return the reported Google orders: their parameters by order id
     */
    public synchronized Map<String, Map<String, String>> getGoogleOrders() {
        return new HashMap<>(googleOrders);
    }

    // ---- formats ----

    private static String envelope(int code, String content) throws JSONException {
        return new JSONObject().put("code", code).put("content", content).toString();
    }

    private String userEnvelope(Account a, boolean created) throws JSONException {
        return envelope(0, user(a, created).toString());
    }

    /**
     * The user as the login callers read it (the field names of the SDK's User).
     */
    private static JSONObject user(Account a, boolean created) throws JSONException {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        return new JSONObject().put("suid", a.suid).put("uid", a.suid).put("userName", a.name)
                .put("oauthToken", a.token).put("token", a.token).put("autoStr", a.autoStr)
                .put("timestamp", timestamp)
                .put("suidSignStr", md5(a.suid + timestamp))
                .put("signStr", md5(a.suid + a.token + timestamp))
                .put("targetServerId", "0").put("accountType", a.guest ? "TMP" : "")
                .put("tmpAccount", a.guest ? "" : "bound")
                .put("newGameUser", created ? "1" : "0").put("newTempUser", created && a.guest ? "1" : "0");
    }

    private static byte[] picture() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0x3366cc);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (isEmpty(form)) {
            return;
        }
        // A name sent twice keeps its last value.
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
