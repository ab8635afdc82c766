package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's ad-config server (an outside server, not part of this project). It
 * listens on 127.0.0.1 and answers GET /serv/<name>.php?channel=<c>&version=<v> with the flag
 * string set in flags for "<name>/<c>", or an empty body for a name or channel it does not know.
 * It keeps the URI of each request it received, in order.
 */
public class ConfigServer {

    public final Map<String, String> flags = new ConcurrentHashMap<String, String>();
    public final List<String> requests = new CopyOnWriteArrayList<String>();
    private final HttpServer server;

    public ConfigServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/serv/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.add(exchange.getRequestURI().toString());
                String path = exchange.getRequestURI().getPath();
                String name = path.substring("/serv/".length(), path.length() - ".php".length());
                String channel = "";
                String query = exchange.getRequestURI().getQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    if (pair.startsWith("channel=")) {
                        channel = pair.substring("channel=".length());
                    }
                }
                String reply = flags.get(name + "/" + channel);
                byte[] body = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    /** The base address that the app's ad.server setting takes. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
