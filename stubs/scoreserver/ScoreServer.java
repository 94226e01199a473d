/*
 * Stand-in for the game's online score server, which is not part of this project.
 * Start it with: java stubs/scoreserver/ScoreServer.java [port]   (port 8090 when none is given)
 *
 * It keeps every score posted to it in memory and answers both requests with the whole list,
 * highest score first, as <gsl><item nickname=".." date=".." country=".." score=".."/>...</gsl>:
 *   GET /list?country=CC
 *   GET /post?country=CC&id=ID&name=NAME&score=N&date=MM-dd
 */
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

public class ScoreServer {
    private final List<Map<String, String>> scores = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port);
        System.out.println("score server stand-in listening on http://localhost:" + port + "/");
    }

    public static HttpServer start(int port) throws IOException {
        ScoreServer store = new ScoreServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/list", exchange -> store.answer(exchange, false));
        server.createContext("/post", exchange -> store.answer(exchange, true));
        server.start();
        return server;
    }

    private synchronized void answer(HttpExchange exchange, boolean post) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if (post) {
            try {
                Integer.parseInt(query.get("score"));
            } catch (NumberFormatException e) {
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
                return;
            }
            scores.add(query);
            scores.sort((x, y) -> Integer.parseInt(y.get("score")) - Integer.parseInt(x.get("score")));
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><gsl>");
        for (Map<String, String> row : scores) {
            xml.append("<item nickname=\"").append(escape(row.get("name")))
                    .append("\" date=\"").append(escape(row.get("date")))
                    .append("\" country=\"").append(escape(row.get("country")))
                    .append("\" score=\"").append(escape(row.get("score"))).append("\"/>");
        }
        byte[] body = xml.append("</gsl>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
