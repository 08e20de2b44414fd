/*
 * Stand-in for the trending-words server (GET /sapps/api/v1, which can't be had here). It runs on
 * 127.0.0.1 and answers from the request: the candidates of the asked category from the table of
 * terms it was started with ("default" = all), at most 10, each with a search link built from the
 * request's appid and type, in the JSON format the trending parser reads. Other paths get 404.
 * The setting TrendingRequest.ENDPOINT_PROPERTY points the app at getEndpoint().
 */
package com.yahoo.syndication;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrendingServer implements HttpHandler {

    public static final String PATH = "/sapps/api/v1";
    private static final int MAX_TERMS = 10;

    private final HttpServer server;
    /** Each entry is {term, category}. */
    private final List<String[]> table;

    /** Starts a server on a free loopback port that serves the given terms. */
    public static TrendingServer start(List<String[]> table) throws IOException {
        return new TrendingServer(table);
    }

    private TrendingServer(List<String[]> table) throws IOException {
        this.table = table;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String getEndpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = new byte[0];
        int code = 404;
        if (PATH.equals(exchange.getRequestURI().getPath())) {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            try {
                body = answer(query, exchange.getRequestHeaders().getFirst("Host")).toString().getBytes("UTF-8");
                code = 200;
            } catch (JSONException e) {
                code = 500;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject answer(Map<String, String> query, String host) throws JSONException, UnsupportedEncodingException {
        String category = query.get("category");
        String link = "http://" + host + "/search?fr=" + URLEncoder.encode(String.valueOf(query.get("appid")), "UTF-8")
                + (query.containsKey("type") ? "&type=" + URLEncoder.encode(query.get("type"), "UTF-8") : "") + "&p=";
        JSONArray candidates = new JSONArray();
        for (String[] entry : table) {
            if (candidates.length() == MAX_TERMS) {
                break;
            }
            if ("default".equals(category) || entry[1].equals(category)) {
                candidates.put(new JSONObject()
                        .put("searchTerm", entry[0])
                        .put("score", String.valueOf(MAX_TERMS - candidates.length()))
                        .put("categories", new JSONArray().put(entry[1]))
                        .put("searchLink", link + URLEncoder.encode(entry[0], "UTF-8")));
            }
        }
        return new JSONObject().put("data", new JSONObject().put("candidates", candidates));
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }
}
