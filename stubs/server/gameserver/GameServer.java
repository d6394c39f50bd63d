/*
 * Stand-in for the game's server (a game's server is not rebuilt here), JDK only: HTTP on
 * 127.0.0.1:8687 answering the login check, order creation, the avatar upload and the number-auth
 * stand-in's requests from what was posted. stubs/hosts maps the code's host names to it.
 * Run alone: java stubs/server/gameserver/GameServer.java
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GameServer {
    private static final int PORT = 8687;
    /** Where uploads are stored. */
    private static final File UPLOADS = new File(System.getProperty("java.io.tmpdir"), "gameserver-uploads");

    private static final AtomicLong ORDERS = new AtomicLong();
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer server;

    private GameServer(HttpServer server) {
        this.server = server;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("game server on 127.0.0.1:" + PORT);
    }

    public static GameServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/galrelix/login", handler(GameServer::login));
        server.createContext("/galrelix/creareorder", handler(GameServer::createOrder));
        server.createContext("/galrelix/upload", handler(GameServer::upload));
        server.createContext("/ct/", handler(GameServer::auth));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return new GameServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    /** status 0 when openid and token were posted, else 1; iswhite 1 for an openid listed in gameserver.white. */
    static String login(Map<String, String> form) {
        boolean given = !form.getOrDefault("openid", "").isEmpty() && !form.getOrDefault("token", "").isEmpty();
        boolean white = Arrays.asList(System.getProperty("gameserver.white", "").split(",")).contains(form.get("openid"));
        return "{\"status\":" + (given ? 0 : 1) + ",\"iswhite\":" + (white ? 1 : 0) + "}";
    }

    /** errno 0 and a new order id for each order that names its uid, else errno 1. */
    static String createOrder(Map<String, String> form) {
        String uid = form.getOrDefault("uid", "");
        if (uid.isEmpty()) {
            return "{\"errno\":1,\"errmsg\":\"no uid\"}";
        }
        return "{\"errno\":0,\"errmsg\":\"\",\"orderid\":\"" + uid + "-" + System.currentTimeMillis() + "-" + ORDERS.incrementAndGet() + "\"}";
    }

    /** Stores the posted "file" under UPLOADS and answers its path, else errno 1. */
    static String upload(Map<String, String> form) throws IOException {
        String name = form.get("file.filename");
        if (name == null || form.get("file").isEmpty()) {
            return "{\"errno\":1,\"errmsg\":\"no file\",\"data\":\"\"}";
        }
        UPLOADS.mkdirs();
        File stored = new File(UPLOADS, form.getOrDefault("serverid", "") + "_" + new File(name).getName());
        Files.write(stored.toPath(), form.get("file").getBytes(StandardCharsets.ISO_8859_1));
        return "{\"errno\":0,\"errmsg\":\"\",\"data\":\"" + stored.getPath().replace("\\", "/") + "\"}";
    }

    /** result 0 with the posted app id and token for a request that names both, else result 1. */
    static String auth(Map<String, String> form) {
        String appId = form.getOrDefault("appId", "");
        String token = form.getOrDefault("accessToken", "");
        if (appId.isEmpty() || token.isEmpty()) {
            return "{\"result\":1,\"msg\":\"no appId or accessToken\"}";
        }
        return "{\"result\":0,\"msg\":\"success\",\"data\":{\"appId\":\"" + appId + "\",\"accessToken\":\"" + token
            + "\",\"api\":\"" + form.getOrDefault("api", "") + "\"},\"sign\":\"" + form.getOrDefault("sign", "") + "\"}";
    }

    interface Answer {
        String reply(Map<String, String> form) throws IOException;
    }

    private static HttpHandler handler(final Answer answer) {
        return new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                byte[] reply;
                try {
                    Map<String, String> form = parse(exchange);
                    System.out.println("game server: " + exchange.getRequestURI().getPath() + " " + form.keySet());
                    reply = answer.reply(form).getBytes(StandardCharsets.UTF_8);
                } catch (RuntimeException | IOException e) {
                    e.printStackTrace();
                    exchange.sendResponseHeaders(500, -1);
                    exchange.close();
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            }
        };
    }

    /** A url-encoded or multipart form; a file part's bytes stand as ISO-8859-1 text, its name under "<part>.filename". */
    static Map<String, String> parse(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new HashMap<>();
        int boundary = type.indexOf("boundary=");
        if (boundary < 0) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            return form;
        }
        for (String part : body.split(Pattern.quote("--" + type.substring(boundary + 9).replace("\"", "")))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(part);
            if (headersEnd < 0 || !name.find() || name.start() > headersEnd) {
                continue;
            }
            String content = part.substring(headersEnd + 4, Math.max(headersEnd + 4, part.length() - 2));
            Matcher filename = FILENAME.matcher(part.substring(0, headersEnd));
            if (filename.find()) {
                form.put(name.group(1) + ".filename", filename.group(1));
            } else {
                content = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
            form.put(name.group(1), content);
        }
        return form;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
