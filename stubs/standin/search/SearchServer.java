/*
 * Stand-in for search's two servers, which can't be had here: the hotword server
 * (GET /adunion/rtb/getHotWord, the "Myself" hotword channel) and the suggestion server
 * (GET /query?num=N&q=TEXT). It runs on 127.0.0.1 and answers from the request and the words it
 * was started with: the hotwords as {"datas":{"hotWords":[...]}}, and the suggestions as
 * [q, [at most num words that contain q]]. Other paths get 404. The settings
 * HotwordProvider.HOTWORD_URL_PROPERTY and the suggestion task's "com.duapps.search.suggestionUrl"
 * point the app at getHotwordUrl() and getSuggestionUrl().
 */
package standin.search;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchServer implements HttpHandler {
    public static final String HOTWORD_PATH = "/adunion/rtb/getHotWord";
    public static final String SUGGESTION_PATH = "/query";

    private final HttpServer server;
    private final List<String> words;

    /** Starts a server on a free loopback port that serves these words. */
    public static SearchServer start(List<String> words) throws IOException {
        return new SearchServer(words);
    }

    private SearchServer(List<String> words) throws IOException {
        this.words = words;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String getHotwordUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + HOTWORD_PATH + "?type=myself";
    }

    public String getSuggestionUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + SUGGESTION_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body = null;
        try {
            if (HOTWORD_PATH.equals(path)) {
                body = new JSONObject().put("datas", new JSONObject().put("hotWords", new JSONArray(words))).toString();
            } else if (SUGGESTION_PATH.equals(path)) {
                String q = query.containsKey("q") ? query.get("q") : "";
                int num = query.containsKey("num") ? Integer.parseInt(query.get("num")) : 10;
                JSONArray found = new JSONArray();
                for (String word : words) {
                    if (found.length() < num && word.contains(q.toLowerCase())) {
                        found.put(word);
                    }
                }
                body = new JSONArray().put(q).put(found).toString();
            }
        } catch (Exception e) {
            body = null;
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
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
