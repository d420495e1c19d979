/*
 * Serves the app's calls from in-memory maps on a local HTTP server. pay/index.php reads query
 * parameters and returns an HTML page, recording a pending deposit for a valid request. Other
 * paths read the body as a flat JSON string map: mobile-keyed paths are answered directly, the
 * rest need a token held by some user, and any path without a case gets a 404 with no body.
 * Requests are handled under the object's lock, which markPaid also takes.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A stand-in for the app's own game server, which can't be had here. It keeps users and their
 * entries in memory and answers the paths the app calls, with the status and message its response
 * classes read. Run alone: java -cp GSON_JAR stubs/server/GameServer.java [port] (8080 by default);
 * the system property "support" sets the WhatsApp support number.
 */
public class GameServer {
    /** Users by number: name, pass, token, mpin and the profile fields that update-profile.php keeps. */
    public final Map<String, Map<String, String>> users = new HashMap<>();
    /** Password reset codes by number; they stand in for the SMS and are printed on the console. */
    public final Map<String, String> codes = new HashMap<>();
    /** Deposits and withdrawals: mobile, kind, amount, status, mode, remark, orderid, date, time. */
    public final List<Map<String, String>> entries = new ArrayList<>();
    private final String support;
    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    public GameServer(int port, String support) throws IOException {
        this.support = support;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, System.getProperty("support", "9876543210"));
        System.out.println("Game server stand-in on http://127.0.0.1:" + server.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Marks the deposit of an order paid, as a payment provider would; only tests call it. */
    public synchronized void markPaid(String orderid) {
        for (Map<String, String> entry : entries) {
            if (orderid.equals(entry.get("orderid"))) entry.put("status", "success");
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] out;
        String type = "application/json";
        synchronized (this) {
            if (path.equals("pay/index.php")) {
                out = pay(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
                type = "text/html";
            } else {
                Map<String, String> body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() { }.getType());
                Map<String, Object> answer = answer(path, body == null ? new HashMap<>() : body);
                out = answer == null ? null : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            if (out != null) stream.write(out);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> in) {
        String mobile = in.getOrDefault("mobile", "");
        Map<String, String> user = users.get(mobile);
        switch (path) {
            case "logins.php":
                return reply(user != null, user != null ? "Registered number" : "Number not registered");
            case "resgiter.php":
                if (user != null) return reply(false, "Number already registered");
                if (mobile.isEmpty() || in.getOrDefault("pass", "").isEmpty()) return reply(false, "Fill all details");
                user = new HashMap<>();
                user.put("name", in.get("name"));
                user.put("pass", in.get("pass"));
                users.put(mobile, user);
                return reply(true, "Registration successful");
            case "login.php":
                if (user == null || !user.get("pass").equals(in.get("pass"))) return reply(false, "Invalid number or password");
                user.put("token", UUID.randomUUID().toString());
                Map<String, Object> login = reply(true, "Login successful");
                login.put("token", user.get("token"));
                return login;
            case "forgot.php":
                if (user == null) return reply(false, "Number not registered");
                if (in.getOrDefault("otp", "").isEmpty()) {
                    codes.put(mobile, String.format("%04d", random.nextInt(10000)));
                    System.out.println("SMS to " + mobile + ": your code is " + codes.get(mobile));
                    return reply(true, "Verification code sent");
                }
                if (!in.get("otp").equals(codes.get(mobile)) || in.getOrDefault("pass", "").isEmpty()) return reply(false, "Invalid verification code");
                codes.remove(mobile);
                user.put("pass", in.get("pass"));
                return reply(true, "Password changed");
            case "dashboards.php":
                return reply(true, support);
        }
        String token = in.getOrDefault("token", "");
        Map.Entry<String, Map<String, String>> owner = null;
        for (Map.Entry<String, Map<String, String>> each : users.entrySet()) {
            if (!token.isEmpty() && token.equals(each.getValue().get("token"))) owner = each;
        }
        if (owner == null) return path.matches("mpin.php|update-profile.php|payment.php|transfer.php") ? reply(false, "Invalid token") : null;
        mobile = owner.getKey();
        user = owner.getValue();
        switch (path) {
            case "mpin.php":
                user.put("mpin", in.get("mpin"));
                return reply(true, "MPIN saved");
            case "update-profile.php":
                // Keeps each profile field that is sent filled in: bank details, or a notification flag.
                for (Map.Entry<String, String> field : in.entrySet()) {
                    if (field.getValue() != null && !field.getValue().isEmpty() && !field.getKey().matches("token|mobile|subdomain")) user.put(field.getKey(), field.getValue());
                }
                return reply(true, "Profile updated");
            case "transfer.php":
                if (!in.getOrDefault("amount", "").matches("[1-9][0-9]*")) return reply(false, "Invalid amount");
                record(mobile, "withdraw", in.get("amount"), in.getOrDefault("mode", ""), "Withdraw request", "");
                return reply(true, "Withdraw request submitted");
            case "payment.php": // "wallet" lists the settled entries, else the entries of that kind
                boolean wallet = "wallet".equals(in.get("types"));
                List<Map<String, String>> data = new ArrayList<>();
                for (Map<String, String> entry : entries) {
                    if (!entry.get("mobile").equals(mobile)) continue;
                    if (wallet ? !entry.get("status").equals("success") : !entry.get("kind").equals(in.get("types"))) continue;
                    Map<String, String> item = new HashMap<>(entry);
                    item.put("type", wallet ? (entry.get("kind").equals("deposit") ? "received" : "withdrawn") : entry.get("kind"));
                    data.add(item);
                }
                Map<String, Object> payment = reply(true, data.size() + " entries");
                payment.put("data", data);
                return payment;
        }
        return null;
    }

    /** The payment page: it records the deposit as pending (unpaid); its button closes the page. */
    private String pay(Map<String, String> in) {
        Map<String, String> user = users.get(in.getOrDefault("mobile", ""));
        String amount = in.getOrDefault("amount", "");
        if (user == null || !in.getOrDefault("token", "").equals(user.get("token")) || !amount.matches("[1-9][0-9]*")) {
            return "<html><body><p>Invalid payment request</p><button onclick=\"Android.closeWebView()\">Close</button></body></html>";
        }
        record(in.get("mobile"), "deposit", amount, "online", "Add points", in.getOrDefault("orderid", ""));
        return "<html><body><p>Payment of " + amount + " is pending</p><button onclick=\"Android.closeWebView()\">Done</button></body></html>";
    }

    private void record(String mobile, String kind, String amount, String mode, String remark, String orderid) {
        LocalDateTime now = LocalDateTime.now();
        Map<String, String> entry = new HashMap<>();
        entry.put("mobile", mobile);
        entry.put("kind", kind);
        entry.put("amount", amount);
        entry.put("status", "pending");
        entry.put("mode", mode);
        entry.put("remark", remark);
        entry.put("orderid", orderid);
        entry.put("date", now.toLocalDate().toString());
        entry.put("time", now.toLocalTime().withNano(0).toString());
        entries.add(entry);
    }

    private static Map<String, Object> reply(boolean status, String message) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("status", status);
        reply.put("message", message);
        return reply;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }
}
