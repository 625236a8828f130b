// Stand-in for the sync server (app.notebook-sync.example, not to be had here). Start it with
//   java stubs/syncserver/syncserver/SyncServer.java PORT name=password ...
// and point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
// /login/ answers 1 (password matches), 2 (no such account) or 0 (wrong password);
// /sync/ stores and prints the entry and answers 1 when the login matches, else 0.
package syncserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncServer {
    private final Map<String, String> accounts = new HashMap<>();
    public final Map<String, List<String>> entries = new HashMap<>();
    private final HttpServer server;

    public SyncServer(int port, String... accounts) throws IOException {
        for (String account : accounts) {
            String[] nameAndPassword = account.split("=", 2);
            this.accounts.put(nameAndPassword[0], nameAndPassword[1]);
        }
        server = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/login/", exchange -> {
            Map<String, String> form = form(exchange);
            String password = this.accounts.get(form.get("username"));
            answer(exchange, password == null ? "2" : password.equals(form.get("password")) ? "1" : "0");
        });
        server.createContext("/sync/", exchange -> {
            Map<String, String> form = form(exchange);
            String user = form.get("username");
            String password = this.accounts.get(user);
            if (password == null || !password.equals(form.get("password"))) {
                answer(exchange, "0");
                return;
            }
            String entry = form.get("date") + " | " + form.get("title") + " | " + form.get("body");
            synchronized (entries) {
                entries.computeIfAbsent(user, k -> new ArrayList<>()).add(entry);
            }
            System.out.println(user + ": " + entry);
            answer(exchange, "1");
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyAndValue = pair.split("=", 2);
            if (keyAndValue.length == 2) {
                form.put(URLDecoder.decode(keyAndValue[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(keyAndValue[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        String[] accounts = java.util.Arrays.copyOfRange(args, 1, args.length);
        SyncServer server = new SyncServer(Integer.parseInt(args[0]), accounts);
        System.out.println("sync server stand-in on 127.0.0.1:" + server.port());
    }
}
