/*
 * Stand-in for the ad SDK's server (api.adsdk.example, which can't be had here). It runs on
 * 127.0.0.1 and answers each request from its query:
 *  - GET /adunion/slot/getDlAd and /getBrandAd ?sid&pn&ps: page pn (from 1) of ps ads of the
 *    inventory AdInventory holds under "server", as {"datas": {"pn", "ps", "total", "logId",
 *    "list"}}. An ad's "body" becomes the server's "sdesc", and its "video" (a name) a "videoUrl" on
 *    this server.
 *  - GET /adunion/slot/fetchConfig?sid=a,b,...: for each asked sid, {"sid", "config"}, the config
 *    being the channel table the server was started with ({"download": {...}}).
 *  - GET /video/<name>: a small MP4 file the server makes from the name.
 * DuAdNetwork's "adServer" and the system property VideoConfigPuller.CONFIG_URL_PROPERTY point the
 * app at it.
 */
package standin.ads;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class AdServer implements HttpHandler {
    public static final String CONFIG_PATH = "/adunion/slot/fetchConfig";
    private static final String SLOT_PATH = "/adunion/slot/";
    private static final String VIDEO_PATH = "/video/";

    private final Context context;
    private final JSONObject channels;
    private final HttpServer server;

    /** Starts a server on a free loopback port; channels is the video config of every sid. */
    public static AdServer start(Context context, JSONObject channels) throws IOException {
        return new AdServer(context, channels);
    }

    private AdServer(Context context, JSONObject channels) throws IOException {
        this.context = context.getApplicationContext();
        this.channels = channels;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** "http://127.0.0.1:port" */
    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        byte[] body = new byte[0];
        int code = 200;
        String type = "application/json";
        try {
            if (CONFIG_PATH.equals(path)) {
                body = config(query).toString().getBytes("UTF-8");
            } else if (path.startsWith(SLOT_PATH + "get")) {
                body = page(query, host).toString().getBytes("UTF-8");
            } else if (path.startsWith(VIDEO_PATH) && path.length() > VIDEO_PATH.length()) {
                body = video(path.substring(VIDEO_PATH.length()));
                type = "video/mp4";
            } else {
                code = 404;
            }
        } catch (JSONException | NumberFormatException e) {
            code = 400;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject page(Map<String, String> query, String host) throws JSONException {
        int sid = Integer.parseInt(query.get("sid"));
        int pn = Math.max(1, Integer.parseInt(query.get("pn")));
        int ps = Math.max(1, Integer.parseInt(query.get("ps")));
        JSONArray all = AdInventory.all(context, "server");
        JSONArray list = new JSONArray();
        for (int i = (pn - 1) * ps; i < all.length() && i < pn * ps; i++) {
            JSONObject ad = new JSONObject(all.getJSONObject(i).toString());
            if (!ad.has("id")) {
                ad.put("id", i + 1);
            }
            ad.putOpt("sdesc", ad.opt("body"));
            if (ad.has("video")) {
                ad.put("videoUrl", host + VIDEO_PATH + ad.getString("video"));
            }
            list.put(ad);
        }
        JSONObject datas = new JSONObject().put("pn", pn).put("ps", ps).put("total", all.length())
                .put("logId", sid + "-" + pn).put("list", list);
        return new JSONObject().put("datas", datas);
    }

    private JSONObject config(Map<String, String> query) throws JSONException {
        JSONArray list = new JSONArray();
        String sids = query.get("sid");
        for (String sid : sids == null ? new String[0] : sids.split(",")) {
            if (sid.length() > 0) {
                list.put(new JSONObject().put("sid", Integer.parseInt(sid)).put("config", channels.toString()));
            }
        }
        return new JSONObject().put("datas", new JSONObject().put("list", list));
    }

    /** A minimal MP4: an "ftyp" box and an "mdat" box whose bytes come from the name. */
    static byte[] video(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box(out, "ftyp", "isom\0\0\2\0isomiso2mp41".getBytes("ISO-8859-1"));
        byte[] data = new byte[4096];
        byte[] seed = name.getBytes("UTF-8");
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (seed[i % seed.length] + i);
        }
        box(out, "mdat", data);
        return out.toByteArray();
    }

    private static void box(ByteArrayOutputStream out, String type, byte[] payload) throws IOException {
        int size = 8 + payload.length;
        out.write(new byte[]{(byte) (size >>> 24), (byte) (size >>> 16), (byte) (size >>> 8), (byte) size});
        out.write(type.getBytes("ISO-8859-1"));
        out.write(payload);
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }
}
