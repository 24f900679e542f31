/*
 * Stands in for the backend servers both apps call, which can't be had here: the portal API
 * (…:15001/api-registered/), the daily menu, truck space, lease and upgrade-file hosts, the amap
 * weather API and the fuel partner's https open API. The JVM's http.proxyHost/http.proxyPort send
 * every plain-HTTP call of the apps to this server whatever host it names, and the hosts file
 * build/hosts sends the fuel host to its HTTPS listener; each request is answered by the last
 * segment of its path (Backend). Start it by hand with `mvn -q -pl stubs/server compile exec:java`.
 */
package com.sellatro.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /**
     * The password of the HTTPS listener's key store, built by keytool in stubs/server's pom (the
     * root pom's stub.tls.password).
     */
    private static final String KEYSTORE_PASSWORD = "stubstub";

    private static boolean sStarted;

    public static void main(String[] args) throws Exception {
        System.out.println(start() ? "backend stand-in listening on 127.0.0.1:" + Integer.getInteger("stub.port", 18080)
                : "port " + Integer.getInteger("stub.port", 18080) + " in use: the stand-in already runs");
    }

    /**
     * Starts the server once per class loader; a port already bound (the same server loaded by
     * another class loader, or started by hand) is taken as the server running.
     */
    public static synchronized void ensureStarted() {
        if (sStarted) return;
        try {
            start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sStarted = true;
    }

    /**
     * Runs the step while the endpoint answers as a backend that is out (503), through the JVM's
     * stub.down, which every class loader's server reads: how the tests meet a failed request.
     */
    public static void whileDown(String endpoint, Runnable step) {
        System.setProperty("stub.down", endpoint);
        try {
            step.run();
        } finally {
            System.clearProperty("stub.down");
        }
    }

    private static boolean start() throws IOException {
        Backend backend = new Backend(System.getProperty("stub.seed", "stubs/server/seed.json"));
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger("stub.port", 18080)), 0);
        } catch (BindException e) {
            return false;
        }
        http.createContext("/", exchange -> answer(backend, exchange));
        // a connection that stalls (a TLS handshake, a slow body) holds up only its own thread
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, Integer.getInteger("stub.httpsPort", 443)), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(System.getProperty("stub.keystore", "stubs/server/target/stub-tls.p12"))));
            https.createContext("/", exchange -> answer(backend, exchange));
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
        } catch (BindException e) {
            // the HTTPS port is taken by another instance, or (443) needs root: plain HTTP still runs
        }
        return true;
    }

    private static SSLContext sslContext(String keystore) throws IOException {
        try (InputStream in = new FileInputStream(keystore)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, KEYSTORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Requests run on their own threads; the backend answers one at a time, so its store needs no
     * other locks.
     */
    private static void answer(Backend backend, HttpExchange exchange) throws IOException {
        Object answer;
        int status = 200;
        try {
            Request request = new Request(exchange);
            if (request.name.equals(System.getProperty("stub.down"))) {
                // the endpoint a test took down (whileDown): it answers as a backend that is out
                status = 503;
                answer = "down: " + request.name;
            } else {
                synchronized (backend) {
                    answer = backend.answer(request);
                }
            }
            if (answer == null) {
                status = 404;
                answer = "no such endpoint: " + exchange.getRequestURI();
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = String.valueOf(e);
        }
        byte[] body = answer instanceof byte[] ? (byte[]) answer
                : (answer instanceof JsonElement ? Backend.GSON.toJson((JsonElement) answer) : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof JsonElement ? "application/json; charset=utf-8"
                : answer instanceof byte[] ? "application/octet-stream" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /**
     * One request: the last segment of its path, its query and form fields (url-encoded or
     * multipart), its uploaded files and its JSON body.
     */
    static class Request {
        final String name;
        final Map<String, String> fields = new HashMap<>();
        final List<byte[]> files = new ArrayList<>();
        JsonObject json;

        Request(HttpExchange exchange) throws IOException {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            name = path.substring(path.lastIndexOf('/') + 1);
            parseForm(uri.getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (type.startsWith("application/json")) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }

        String get(String field) {
            return fields.getOrDefault(field, "");
        }

        int getInt(String field) {
            return Integer.parseInt(get(field));
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        /**
         * Parts with a filename are files; the others are fields. ISO-8859-1 keeps the bytes as
         * they came.
         */
        private void parseMultipart(byte[] body, String boundary) {
            Pattern name = Pattern.compile("name=\"([^\"]*)\"");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int start = part.indexOf("\r\n\r\n");
                if (start < 0) continue;
                String head = part.substring(0, start);
                byte[] content = part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Matcher matcher = name.matcher(head);
                if (head.contains("filename=")) {
                    files.add(content);
                } else if (matcher.find()) {
                    fields.put(matcher.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        }
    }
}
