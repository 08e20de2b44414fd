/*
 * Stand-in for the caller-information SDK's servers (the number lookup at lookup.example and the
 * config server at api.sdk.example, which can't be had here). It runs on 127.0.0.1 and answers
 * each request from its query:
 *  - GET /whosthat/sesdk?number=...: what the table it was started with knows of the number, as
 *    {"status": {"code": 0}, "data": ...}, the data being the JSON {"title", "tag", "type", "loc",
 *    "carrier", "e164"} encrypted as the lookup protocol says (AES/ECB/PKCS5 with the first 16
 *    characters of the key it was given, Base64); code 1 and no data for a number it does not
 *    know. A request with "callstatus" is a call report: it is kept and answered with code 0.
 *  - GET /whosthat/report?number&e164&tag&type: a tag report; it is kept and answered with code 0.
 *  - GET /adunion/slot/fetchConfig?sid=...: the SDK's config it holds ("Renrelix"), for the asked
 *    sid, as {"responseHeader": {"status": 200}, "response": {"datas": {"list": [{"sid", "config"}]}}}.
 * The system properties NumberLookup.SERVER_PROPERTY and ConfigLoader.SERVER_PROPERTY point the
 * app at getAddress().
 */
package standin.fsdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CallerServer implements HttpHandler {
    private final HttpServer server;
    private final Map<String, JSONObject> numbers;
    private final String key;
    private volatile JSONObject config;
    private final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();

    /**
     * Starts a server on a free loopback port. numbers: what is known of each number; key: the
     * lookup protocol's key (at least 16 characters).
     */
    public static CallerServer start(Map<String, JSONObject> numbers, String key) throws IOException {
        return new CallerServer(numbers, key);
    }

    private CallerServer(Map<String, JSONObject> numbers, String key) throws IOException {
        this.numbers = numbers;
        this.key = key;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The SDK's config ("Renrelix" object) the config request gets from now on. */
    public void setConfig(JSONObject config) {
        this.config = config;
    }

    /** The call and tag reports received, each as its query. */
    public synchronized List<Map<String, String>> getReports() {
        return new ArrayList<Map<String, String>>(reports);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = new byte[0];
        int code = 200;
        try {
            if ("/whosthat/sesdk".equals(path) && query.containsKey("callstatus")
                    || "/whosthat/report".equals(path)) {
                synchronized (this) {
                    reports.add(query);
                }
                body = status(0).toString().getBytes("UTF-8");
            } else if ("/whosthat/sesdk".equals(path)) {
                body = lookup(query.get("number")).toString().getBytes("UTF-8");
            } else if ("/adunion/slot/fetchConfig".equals(path) && config != null) {
                body = config(query.get("sid")).toString().getBytes("UTF-8");
            } else {
                code = 404;
            }
        } catch (Exception e) {
            code = 500;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static JSONObject status(int code) throws JSONException {
        return new JSONObject().put("status", new JSONObject().put("code", code));
    }

    private JSONObject lookup(String number) throws Exception {
        JSONObject known = number == null ? null : numbers.get(number);
        if (known == null) {
            return status(1);
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.substring(0, 16).getBytes("UTF-8"), "AES"));
        String data = Base64.getEncoder().encodeToString(cipher.doFinal(known.toString().getBytes("UTF-8")));
        return status(0).put("data", data);
    }

    private JSONObject config(String sid) throws JSONException {
        JSONObject item = new JSONObject().put("sid", Integer.parseInt(sid))
                .put("config", new JSONObject().put("Renrelix", config).toString());
        return new JSONObject().put("responseHeader", new JSONObject().put("status", 200))
                .put("response", new JSONObject().put("datas", new JSONObject().put("list", new JSONArray().put(item))));
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("[&?]")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }
}
