/*
 * Stand-in for every server that the app talks to (the company's shop API, the sign-up host, and
 * the outside hosts that its screens read), which cannot be had here. One small program, in
 * memory, seeded from shop-data.json beside it.
 *
 * The app's hosts stay as written: the app's JVM reaches this server as its HTTP proxy
 * (http.proxyHost/http.proxyPort and https.proxyHost/https.proxyPort on 127.0.0.1). Plain HTTP
 * arrives in absolute form; HTTPS arrives through CONNECT, and the server ends TLS itself with the
 * certificate that the build makes (target/shop-server.p12). Requests are routed by host and path.
 */
package shopserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class ShopServer {

    /** Answers one request; m holds the groups of the route's path pattern. */
    public interface Handler {
        Response handle(Request request, Matcher m) throws Exception;
    }

    private static final class Route {
        final Pattern host;
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String host, String method, String path, Handler handler) {
            this.host = Pattern.compile(host);
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final File dataFile;
    private ShopData data;
    private ServerSocket serverSocket;
    private SSLContext tls;

    public ShopServer(File dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        Apis.register(this);
    }

    /** Drops everything that was changed and reads the data file again. */
    public synchronized void reset() throws IOException {
        data = ShopData.load(dataFile);
    }

    public ShopData data() {
        return data;
    }

    public void route(String host, String method, String path, Handler handler) {
        routes.add(new Route(host, method, path, handler));
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[shop-server] " + line);
    }

    public List<String> logLines() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** Listens on 127.0.0.1 (port 0: any free port) and serves each connection on a thread. */
    public ShopServer start(int port, File keyStore, char[] password) throws Exception {
        if (keyStore != null && keyStore.isFile()) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore)) {
                ks.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        }
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread worker = new Thread(() -> serve(socket), "shop-server-connection");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    if (!serverSocket.isClosed()) log("accept failed: " + e);
                }
            }
        }, "shop-server");
        acceptor.setDaemon(true);
        acceptor.start();
        log("listening on 127.0.0.1:" + port());
        return this;
    }

    /** Points this JVM's HTTP and HTTPS traffic at the server, as the standard proxy settings do. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String tunnelHost = null;
            while (true) {
                Request request = Request.read(in, tunnelHost);
                if (request == null) return;
                if ("CONNECT".equals(request.method)) {
                    if (tls == null) {
                        // Without a loaded key store, CONNECT is answered with 502 and the
                        // connection closes, so no HTTPS host can be reached at all. A real HTTP
                        // proxy would open a byte tunnel to the named host instead.
                        write(out, Response.text(502, "no TLS certificate"), false);
                        return;
                    }
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    String host = request.target.split(":")[0];
                    // The client sends nothing more before this answer, so nothing is left buffered.
                    SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true);
                    ssl.setUseClientMode(false);
                    ssl.startHandshake();
                    in = new BufferedInputStream(ssl.getInputStream());
                    out = ssl.getOutputStream();
                    tunnelHost = host;
                    continue;
                }
                Response response = dispatch(request);
                write(out, response, "HEAD".equals(request.method));
                if ("close".equalsIgnoreCase(request.header("connection"))) return;
            }
        } catch (java.net.SocketException e) {
            // the client closed the connection
        } catch (Throwable e) {
            log("connection failed: " + e);
        }
    }

    Response dispatch(Request request) {
        for (Route route : routes) {
            if (!route.host.matcher(request.host).matches()) continue;
            if (route.method != null && !route.method.equals(request.method)) continue;
            Matcher m = route.path.matcher(request.path);
            if (!m.matches()) continue;
            try {
                Response response;
                synchronized (this) {
                    response = route.handler.handle(request, m);
                }
                log(request.method + " " + request.host + request.path + " -> " + response.status);
                return response;
            } catch (Exception e) {
                log(request.method + " " + request.host + request.path + " failed: " + e);
                e.printStackTrace();
                return Response.json(500, Apis.message("server error: " + e.getMessage()));
            }
        }
        // Any host or path without a route gets this local 404 JSON answer. A real HTTP proxy
        // would forward the request to that host instead.
        log(request.method + " " + request.host + request.path + " -> 404 (no route)");
        return Response.json(404, Apis.message("not found"));
    }

    private static void write(OutputStream out, Response response, boolean head) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("HTTP/1.1 ").append(response.status).append(' ').append(reason(response.status)).append("\r\n");
        sb.append("Content-Type: ").append(response.contentType).append("\r\n");
        sb.append("Content-Length: ").append(response.body.length).append("\r\n");
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            sb.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        sb.append("\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        if (!head) out.write(response.body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 201: return "Created";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 422: return "Unprocessable Entity";
            default: return status >= 500 ? "Server Error" : "Status";
        }
    }

    /** One HTTP request, with the host that it is meant for. */
    public static final class Request {
        public String method;
        public String target;
        public String host;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** The fields of a form (application/x-www-form-urlencoded) body. */
        public Map<String, String> form() {
            return parseQuery(new String(body, StandardCharsets.UTF_8));
        }

        /** The parts of a multipart/form-data body, by name. */
        public Map<String, Part> parts() {
            return Part.parse(body, header("content-type"));
        }

        static Request read(InputStream in, String tunnelHost) throws IOException {
            String line = readLine(in);
            while (line != null && line.isEmpty()) line = readLine(in);
            if (line == null) return null;
            String[] first = line.split(" ");
            Request r = new Request();
            r.method = first[0];
            r.target = first[1];
            String h;
            while ((h = readLine(in)) != null && !h.isEmpty()) {
                int colon = h.indexOf(':');
                if (colon > 0) r.headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            if ("CONNECT".equals(r.method)) return r;
            String rawPath;
            if (r.target.startsWith("http://") || r.target.startsWith("https://")) {
                URI uri = URI.create(r.target);
                r.host = uri.getHost();
                rawPath = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            } else {
                String hostHeader = r.header("host");
                r.host = tunnelHost != null ? tunnelHost : hostHeader == null ? "" : hostHeader.split(":")[0];
                rawPath = r.target;
            }
            int q = rawPath.indexOf('?');
            r.path = decode(q < 0 ? rawPath : rawPath.substring(0, q));
            if (q >= 0) r.query.putAll(parseQuery(rawPath.substring(q + 1)));
            if ("chunked".equalsIgnoreCase(r.header("transfer-encoding"))) {
                r.body = readChunked(in);
            } else if (r.header("content-length") != null) {
                r.body = in.readNBytes(Integer.parseInt(r.header("content-length")));
            }
            return r;
        }

        private static byte[] readChunked(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in);
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    while (!readLine(in).isEmpty()) { /* trailers */ }
                    return out.toByteArray();
                }
                out.write(in.readNBytes(n));
                readLine(in);
            }
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1) {
                if (c == '\n') break;
                if (c != '\r') line.write(c);
            }
            if (c == -1 && line.size() == 0) return null;
            return line.toString(StandardCharsets.UTF_8);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) map.put(decode(pair), "");
            else map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** One part of a multipart body. */
    public static final class Part {
        public String name;
        public String filename;
        public String contentType;
        public byte[] data;

        /** The part as text, exactly as sent. */
        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }

        static Map<String, Part> parse(byte[] body, String contentType) {
            Map<String, Part> parts = new LinkedHashMap<>();
            if (contentType == null || !contentType.contains("boundary=")) return parts;
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            int index = 0;
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(body, delimiter, start);
                if (next < 0) break;
                int end = next - 2; // CRLF before the delimiter
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                for (String h : headers.split("\r\n")) {
                    String lower = h.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        part.name = attribute(h, "name");
                        part.filename = attribute(h, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = h.substring(13).trim();
                    }
                }
                part.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
                String key = part.name != null ? part.name : "part" + index;
                if (parts.containsKey(key)) key = key + "#" + index;
                parts.put(key, part);
                index++;
                pos = next;
            }
            return parts;
        }

        private static String attribute(String header, String name) {
            Matcher m = Pattern.compile("(?:^|;)\\s*" + name + "=\"([^\"]*)\"").matcher(header.substring(header.indexOf(':') + 1));
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }

    /** One HTTP response. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, com.google.gson.JsonElement json) {
            return new Response(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Response json(com.google.gson.JsonElement json) {
            return json(200, json);
        }

        public static Response text(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Starts the server alone: ShopServer [port] [data file] [key store] (the port also from
     * -Dshop.port, default 8080). The app's JVM then needs the proxy settings and the trust store
     * that the README gives.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("shop.port", 8080);
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/server/shop-data.json");
        File keyStore = new File(args.length > 2 ? args[2] : "target/shop-server.p12");
        new ShopServer(dataFile).start(port, keyStore, ShopData.KEY_STORE_PASSWORD.toCharArray());
        Thread.currentThread().join();
    }
}
