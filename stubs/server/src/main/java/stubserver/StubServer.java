/*
 * The app's API server stand-in: a small HTTP server on 127.0.0.1 that answers the app's
 * /Mobile/<act>/<op> calls from an in-memory store, serves placeholder images under /img/, keeps
 * uploads under /oss/ and serves the help pages under /Mobile/UserHelp/.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One act/op: returns the reply's datas (a JsonElement, a String or null) or throws Store.Refused. */
    interface Op {
        Object run(Req r) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String url;
    final Store store;
    private final Map<String, Op> ops = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(url);
        Accounts.register(ops, store);
        Content.register(ops, store);
        Social.register(ops, store);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with freshly seeded state. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    /** The base address, e.g. "http://127.0.0.1:41234" (no trailing slash). */
    public String getUrl() {
        return url;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Test knob: the version_num that UserHelp/mb_version reports (the seed says 13). */
    public void setVersion(int versionNum) {
        synchronized (store) {
            store.version = versionNum;
        }
    }

    /** Test knob: the last verification code issued for phone (the SMS the stand-in does not send), or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            String[] issued = store.codes.get(phone);
            return issued == null ? null : issued[0];
        }
    }

    /** Test knob: the dialing code that the last verification code for phone was asked with, or null. */
    public String lastAcode(String phone) {
        synchronized (store) {
            return store.codes.containsKey(phone) ? store.codes.get(phone)[1] : null;
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("API server stand-in listening on " + s.getUrl()
                + " (start the app with -Daomeijia.server=" + s.getUrl() + ")");
    }

    private void handle(HttpExchange ex) {
        try {
            Req r = new Req(ex);
            String[] parts = r.path.split("/");
            if (r.path.startsWith("/img/")) {
                Files.image(ex, r.path.substring(5));
            } else if (r.path.startsWith("/oss/")) {
                Files.oss(ex, store, r);
            } else if (parts.length == 4 && parts[1].equalsIgnoreCase("Mobile")) {
                Op op = ops.get(parts[2] + "/" + parts[3]);
                if (op != null) {
                    api(ex, op, r);
                } else if (parts[2].equals("UserHelp")) {
                    Files.page(ex, store, parts[3], r);
                } else {
                    reply(ex, 404, 0, null, "接口不存在: " + parts[2] + "/" + parts[3]);
                }
            } else {
                Files.send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                reply(ex, 500, 0, null, "服务器错误: " + t);
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Op op, Req r) throws Exception {
        Object datas;
        try {
            synchronized (store) {
                datas = op.run(r);
            }
        } catch (Store.Refused refused) {
            reply(ex, 200, refused.state, null, refused.getMessage());
            return;
        }
        String msg = "";
        if (datas instanceof Msg) {
            msg = ((Msg) datas).msg;
            datas = ((Msg) datas).datas;
        }
        reply(ex, 200, 1, datas, msg);
    }

    /** Datas with a success message in "msg" (the stand-in's issued verification codes use it). */
    static final class Msg {
        final Object datas;
        final String msg;

        Msg(Object datas, String msg) {
            this.datas = datas;
            this.msg = msg;
        }
    }

    private static void reply(HttpExchange ex, int status, int state, Object datas, String msg) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.add("datas", datas instanceof JsonElement ? Store.out((JsonElement) datas)
                : datas == null ? null : new JsonPrimitive(datas.toString()));
        o.addProperty("msg", msg);
        Files.send(ex, status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }
}
