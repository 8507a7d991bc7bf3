// Stand-in for the app's API server, which can't be had here: a small working replacement on this
// machine. It keeps the users of stubs/server/users.csv, answers userdetail and reedemrequest
// from them, and serves the privacy policy page. Start it from the project's root:
//     java stubs/server/apiserver/ApiServer.java
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads users from stubs/server/users.csv, keyed by the first column, then serves form-encoded
 * posts on localhost. userdetail returns a user's name, balance and limit. reedemrequest takes
 * points off the in-memory balance when the amount is positive, no more than the balance and at
 * least the limit. Replies are JSON strings built by concatenation, with a status of success or
 * failed, and are always sent with code 200. Balance changes are lost when the server restarts.
 */
public class ApiServer {
    /** The port that the app's app_api_base_url names. */
    public static final int PORT = 8731;

    private static class User {
        String name;
        int balance;
        int limit;
    }

    private final Map<String, User> users = new HashMap<>();
    private int recorded;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("API server on http://localhost:" + PORT + "/");
    }

    /** Reads the users afresh and starts serving them. */
    public static HttpServer start() throws IOException {
        ApiServer api = new ApiServer();
        for (String line : Files.readAllLines(Paths.get("stubs/server/users.csv"))) {
            String[] fields = line.split(",");
            if (line.startsWith("#") || fields.length < 4) {
                continue;
            }
            User user = new User();
            user.name = fields[1];
            user.balance = Integer.parseInt(fields[2]);
            user.limit = Integer.parseInt(fields[3]);
            api.users.put(fields[0], user);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/userdetail", exchange -> reply(exchange, "application/json", api.userDetail(form(exchange))));
        server.createContext("/reedemrequest", exchange -> reply(exchange, "application/json", api.redeem(form(exchange))));
        server.createContext("/privacy_policy.html", exchange -> reply(exchange, "text/html",
                "<html><body><h1>Privacy Policy</h1><p>The app keeps your user id, points and the mobile"
                        + " number you redeem to, only to pay out your points.</p></body></html>"));
        server.start();
        return server;
    }

    private synchronized String userDetail(Map<String, String> form) {
        User user = users.get(form.get("userid"));
        if (user == null) {
            return failed("Unknown user");
        }
        return success("User found", "\"name\":\"" + user.name + "\",\"balance\":\"" + user.balance + "\",\"limit\":\"" + user.limit + "\"");
    }

    /** Takes the requested points off the balance when the user has them and they reach the limit. */
    private synchronized String redeem(Map<String, String> form) {
        User user = users.get(form.get("userid"));
        if (user == null) {
            return failed("Unknown user");
        }
        int points;
        try {
            points = Integer.parseInt(form.get("requestpoints"));
        } catch (NumberFormatException e) {
            return failed("Invalid points");
        }
        if (points > user.balance || points < user.limit || points <= 0) {
            return failed("Not enough points");
        }
        user.balance -= points;
        System.out.println("Recorded redeem request " + ++recorded + ": user " + form.get("userid") + ", "
                + points + " points to " + form.get("type") + " " + form.get("account") + ", balance now " + user.balance);
        return success(points + " points will be sent to your " + form.get("type") + " account " + form.get("account") + ".",
                "\"balance\":\"" + user.balance + "\",\"limit\":\"" + user.limit + "\"");
    }

    private static String success(String message, String data) {
        return "{\"status\":\"success\",\"message\":\"" + message + "\",\"data\":{" + data + "}}";
    }

    private static String failed(String message) {
        return "{\"status\":\"failed\",\"message\":\"" + message + "\"}";
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
