/*
 * The app's API server stand-in: files. /img/<name> serves generated placeholder images (a solid
 * PNG, or a two-frame solid GIF for .gif names), fonts and other media; /oss/<key> keeps uploads
 * (what Aliyun OSS does for the real app) and serves them back; /Mobile/UserHelp/<name> serves the
 * small help pages.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Files {
    /** Readable mid-tone colours; a name always gets the same one. */
    private static final int[] COLOURS = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xF06292, 0x90A4AE};
    private static final int SIZE = 96;

    private Files() {
    }

    static void image(HttpExchange ex, String name) throws IOException {
        String lower = name.toLowerCase();
        int colour = COLOURS[(name.hashCode() & 0x7fffffff) % COLOURS.length];
        if (lower.endsWith(".gif")) {
            send(ex, 200, "image/gif", gif(colour, COLOURS[(name.hashCode() >>> 8 & 0x7fffff) % COLOURS.length] ^ 0x202020));
        } else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            // Names ending in .jpg or .jpeg get PNG bytes labelled image/png, not JPEG data.
            send(ex, 200, "image/png", png(colour));
        } else if (lower.endsWith(".ttf") || lower.endsWith(".otf")) {
            String font = System.getProperty("stubserver.font");
            // Without the stubserver.font system property the body is one line of text rather than
            // a font, yet it is still labelled font/ttf. An .otf name gets the same font/ttf label
            // and the same bytes.
            byte[] bytes = font != null ? java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(font))
                    : "placeholder font (set -Dstubserver.font=<a .ttf file> to serve a real one)".getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "font/ttf", bytes);
        } else {
            // Any other name gets a short text body naming the file, not real media.
            send(ex, 200, "application/octet-stream", ("placeholder media " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** PUT or POST stores the body under the key; GET serves it back. */
    static void oss(HttpExchange ex, Store store, Req r) throws IOException {
        String key = r.path.substring(5);
        if (r.method.equals("GET")) {
            byte[] bytes;
            synchronized (store) {
                bytes = store.objects.get(key);
            }
            if (bytes == null) send(ex, 404, "text/plain; charset=utf-8", "no such object".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, contentType(key), bytes);
            return;
        }
        synchronized (store) {
            store.objects.put(key, r.body);
        }
        String json = "{\"state\":1,\"datas\":\"" + store.base + "/oss/" + key + "\",\"msg\":\"\"}";
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Help pages from the seed's "pages"; "evaluate" also records that the member rated the app. */
    static void page(HttpExchange ex, Store store, String name, Req r) throws IOException {
        String title, text;
        synchronized (store) {
            JsonObject pages = store.values.getAsJsonObject("pages");
            if (name.equals("share")) {
                JsonObject item = store.content(r.num("share_type"), r.num("sid"));
                title = item == null ? "奥美家" : firstText(item, "_name");
                text = item == null ? "<p>分享自奥美家 App</p>" : "<p><img src=\"" + firstText(item, "_image") + "\"></p>";
            } else if (pages.has(name)) {
                JsonArray p = pages.getAsJsonArray(name);
                title = p.get(0).getAsString();
                text = p.get(1).getAsString();
                if (name.equals("evaluate")) {
                    Integer id = store.sessions.get(r.str("key"));
                    JsonObject m = id == null ? null : store.member(id);
                    if (m != null) m.addProperty("_evaluated", 1);
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + text + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The first field whose name ends with "name" ("_name") or "image"/"images"/"covers" ("_image"). */
    private static String firstText(JsonObject item, String what) {
        for (String k : item.keySet()) {
            boolean hit = what.equals("_name") ? k.endsWith("_name")
                    : k.endsWith("_image") || k.endsWith("_images") || k.endsWith("_covers") || k.endsWith("_url");
            if (hit) return Store.s(item, k);
        }
        return "";
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".gif") ? "image/gif" : k.endsWith(".png") ? "image/png"
                : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** A SIZE x SIZE solid PNG (8-bit RGB). */
    static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(raw);
        byte[] row = new byte[1 + SIZE * 3];
        for (int x = 0; x < SIZE; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        for (int y = 0; y < SIZE; y++) z.write(row);
        z.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) SIZE, 0, 0, 0, (byte) SIZE, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int32(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /**
     * A looping two-frame SIZE x SIZE GIF, one solid colour per frame. The LZW stream sends a
     * clear code after every two pixels, so codes stay 3 bits wide and no dictionary is needed.
     */
    static byte[] gif(int c1, int c2) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = "GIF89a".getBytes(StandardCharsets.ISO_8859_1);
        out.write(head, 0, head.length);
        le(out, SIZE);
        le(out, SIZE);
        out.write(0xF1); // global colour table of 4 entries
        out.write(0);
        out.write(0);
        for (int c : new int[]{c1, c2, 0x000000, 0xFFFFFF}) {
            out.write(c >> 16);
            out.write(c >> 8);
            out.write(c);
        }
        byte[] loop = {0x21, (byte) 0xFF, 0x0B, 'N', 'E', 'T', 'S', 'C', 'A', 'P', 'E', '2', '.', '0', 3, 1, 0, 0, 0};
        out.write(loop, 0, loop.length);
        for (int frame = 0; frame < 2; frame++) {
            byte[] gce = {0x21, (byte) 0xF9, 4, 0, 50, 0, 0, 0};
            out.write(gce, 0, gce.length);
            out.write(0x2C);
            le(out, 0);
            le(out, 0);
            le(out, SIZE);
            le(out, SIZE);
            out.write(0);
            out.write(2); // minimum code size: clear = 4, end = 5
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            int acc = 0, bits = 0;
            int pixels = SIZE * SIZE;
            for (int i = 0; i <= pixels; i++) {
                int[] codes = i == pixels ? new int[]{5} : i % 2 == 0 ? new int[]{4, frame} : new int[]{frame};
                for (int code : codes) {
                    acc |= code << bits;
                    bits += 3;
                    while (bits >= 8) {
                        data.write(acc & 0xFF);
                        acc >>>= 8;
                        bits -= 8;
                    }
                }
            }
            if (bits > 0) data.write(acc & 0xFF);
            byte[] d = data.toByteArray();
            for (int off = 0; off < d.length; off += 255) {
                int n = Math.min(255, d.length - off);
                out.write(n);
                out.write(d, off, n);
            }
            out.write(0);
        }
        out.write(0x3B);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }
}
