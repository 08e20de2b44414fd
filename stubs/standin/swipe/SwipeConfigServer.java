/*
 * Stand-in for the swipe panel's config server (ConfigPuller's configUrl, appLock/getConf), which
 * can't be reached here. It runs on 127.0.0.1 and answers each request from its body: a client
 * whose conf_utime is older than the config the server was started with gets that config as
 * {"conf":{"utime","data"}}, an up-to-date one gets 304. GET /img/<name> serves a small PNG it
 * makes from the name, for the op-card images the config names. The system property
 * ConfigPuller.CONFIG_URL_PROPERTY points the puller at it.
 */
package standin.swipe;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class SwipeConfigServer implements HttpHandler {
    public static final String CONFIG_PATH = "/appLock/getConf";
    public static final String IMAGE_PATH = "/img/";

    private final HttpServer server;
    private final long utime;
    private final JSONObject data;

    public SwipeConfigServer(long utime, JSONObject data) throws IOException {
        this.utime = utime;
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.startsWith(IMAGE_PATH)) {
            body = png(path.substring(IMAGE_PATH.length()));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else if (CONFIG_PATH.equals(path) && String.valueOf(exchange.getRequestURI().getQuery()).contains("module=swipe")) {
            long clientTime;
            try {
                clientTime = new JSONObject(read(exchange.getRequestBody())).optLong("conf_utime", 0);
            } catch (JSONException e) {
                clientTime = 0;
            }
            if (clientTime >= utime) {
                exchange.sendResponseHeaders(304, -1);
                exchange.close();
                return;
            }
            try {
                body = new JSONObject().put("conf", new JSONObject().put("utime", utime).put("data", data))
                        .toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }

    /** A 16x16 PNG of one colour taken from the name's hash. */
    private static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() | 0x404040;
        byte[] raw = new byte[16 * (1 + 16 * 3)];
        for (int y = 0; y < 16; y++) {
            int row = y * (1 + 16 * 3);
            for (int x = 0; x < 16; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        while (!deflater.finished()) {
            zipped.write(chunk, 0, deflater.deflate(chunk));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
