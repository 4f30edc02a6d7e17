package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the SDK's servers (sign-in and its switches, player platform, invite, pay, pages),
 * which can't be had here. It listens on this machine only, on the port the SDK's settings name,
 * and answers each path with JSON computed from the request's form values and a little in-memory
 * state, or with the bytes kept for it (a picture). Each part of the SDK registers its own paths,
 * one handler a path.
 */
public class StandInServer {

    /** Answers one path: the request's form values (query and body) in, the reply's body out. */
    public interface Path {
        String answer(Map<String, String> form) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Path> paths = new ConcurrentHashMap<String, Path>();
    /** The bytes kept for a path, with their Content-Type first. */
    private final Map<String, Object[]> files = new ConcurrentHashMap<String, Object[]>();
    /** Where the server is reached, e.g. "http://127.0.0.1:18920". */
    public final String base;

    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    public void path(String path, Path answer) {
        paths.put(path, answer);
    }

    /** Answers the path with these bytes of that Content-Type (e.g. "image/png"), from now on. */
    public void bytes(String path, String type, byte[] bytes) {
        files.put(path, new Object[] {type, bytes});
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object[] file = files.get(exchange.getRequestURI().getPath());
        if (file != null) {
            send(exchange, 200, (String) file[0], (byte[]) file[1]);
            return;
        }
        int status = 200;
        String body;
        try {
            Path answer = paths.get(exchange.getRequestURI().getPath());
            if (answer == null) {
                status = 404;
                body = "{\"code\":\"404\",\"message\":\"no such path\"}";
            } else {
                Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
                form.putAll(parse(new String(readAll(exchange.getRequestBody()), "UTF-8")));
                body = answer.answer(form);
            }
        } catch (Exception e) {
            status = 500;
            body = "{\"code\":\"500\",\"message\":\"" + e + "\"}";
        }
        send(exchange, status, (body.startsWith("<") ? "text/html" : "application/json") + "; charset=UTF-8",
                body.getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
