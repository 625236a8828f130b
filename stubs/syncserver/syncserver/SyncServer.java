// Stand-in for the sync server (app.notebook-sync.example, not to be had here). Start it with
//   java stubs/syncserver/syncserver/SyncServer.java PORT name=password ...
// It serves HTTPS with a new self-signed certificate for app.notebook-sync.example, made by keytool, behind
// a proxy on PORT that answers CONNECT: point the app at it with -Dhttps.proxyHost=127.0.0.1
// -Dhttps.proxyPort=PORT and trust the key store that it prints (-Djavax.net.ssl.trustStore=...).
// /login/ answers 1 (password matches), 2 (no such account) or 0 (wrong password);
// /sync/ stores and prints the entry and answers 1 when the login matches, else 0.
package syncserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Runs a loopback HTTPS server on a free port, with a certificate that keytool generates and loads
 * from a PKCS12 key store in a new temporary directory, and puts a plain TCP proxy in front of it
 * on the given port. Each proxy connection is handled by tunnel, which reads and discards bytes up
 * to the first CRLF CRLF, replies 200, and opens a socket to the HTTPS port. Two daemon threads
 * then copy bytes in each direction. The form handlers check the password against the accounts
 * map, and /sync/ appends to the entries map inside a synchronized block. clientContext builds
 * trust from the same generated key store.
 */
public class SyncServer {
    private static final String HOST = "app.notebook-sync.example";
    private static final char[] STORE_PASSWORD = "syncserver".toCharArray();
    private final Map<String, String> accounts = new HashMap<>();
    public final Map<String, List<String>> entries = new HashMap<>();
    public final Path keyStore;
    private final KeyStore keys;
    private final HttpsServer server;
    private final ServerSocket proxy;

    public SyncServer(int port, String... accounts) throws IOException, GeneralSecurityException, InterruptedException {
        for (String account : accounts) {
            String[] nameAndPassword = account.split("=", 2);
            this.accounts.put(nameAndPassword[0], nameAndPassword[1]);
        }
        keyStore = Files.createTempDirectory("syncserver").resolve("syncserver.p12");
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", keyStore.toString(), "-storetype", "PKCS12", "-storepass",
                new String(STORE_PASSWORD), "-alias", "server", "-keyalg", "RSA", "-validity", "30",
                "-dname", "CN=" + HOST, "-ext", "san=dns:" + HOST).inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore.toFile())) {
            keys.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keys, STORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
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
        proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!proxy.isClosed()) {
                try {
                    tunnel(proxy.accept());
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() throws IOException {
        proxy.close();
        server.stop(0);
    }

    /** A client context that trusts this server's certificate alone. */
    public SSLContext clientContext() throws GeneralSecurityException {
        TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        trust.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(null, trust.getTrustManagers(), null);
        return tls;
    }

    /** Reads the proxy request (CONNECT host:443) up to its blank line, then pipes the TLS bytes to the server. */
    private void tunnel(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        int last4 = 0;
        for (int b = in.read(); b >= 0 && (last4 = last4 << 8 | b) != 0x0d0a0d0a; b = in.read()) {
        }
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        Socket https = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
        pipe(in, https.getOutputStream(), https);
        pipe(https.getInputStream(), client.getOutputStream(), client);
    }

    private static void pipe(InputStream from, OutputStream to, Socket closeAtEnd) {
        Thread copy = new Thread(() -> {
            try (closeAtEnd) {
                from.transferTo(to);
            } catch (IOException e) {
                // the other side closed
            }
        });
        copy.setDaemon(true);
        copy.start();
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

    public static void main(String[] args) throws Exception {
        String[] accounts = java.util.Arrays.copyOfRange(args, 1, args.length);
        SyncServer server = new SyncServer(Integer.parseInt(args[0]), accounts);
        System.out.println("sync server stand-in on 127.0.0.1:" + server.port() + ", key store "
                + server.keyStore + " (password " + new String(STORE_PASSWORD) + ")");
    }
}
