/*
 * The app's API server stand-in: its whole state, kept in memory and seeded at start from the JSON
 * files under resources/stubserver. Records are JsonObjects whose keys are the JSON keys of the
 * app's model classes; keys starting with "_" are internal and never sent.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Store {

    /** A refused request: state 0 for bad input, -1 for a missing or unknown session key. */
    static final class Refused extends RuntimeException {
        final int state;

        Refused(int state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    static Refused refuse(String msg) {
        return new Refused(0, msg);
    }

    /**
     * Content type codes shared by favourites, likes, comments, downloads, rewards and shares:
     * table, id key and the prefix of the counters (likes, favorites, evaluations, download,
     * share, browsers).
     */
    private static final String[][] TYPES = {
            null,
            {"wallpapers", "wallpaper_id", "wallpaper_"},
            {"videos", "video_id", "video_"},
            {"books", "book_id", "book_"},
            {"book_images", "book_image_id", "book_image_"},
            {"cartoons", "cartoon_id", "cartoon_"},
            {"emoticons", "emoticon_id", "emoticon_"},
            {"expressions", "expression_id", "expression_"},
            {"diys", "ed_id", "ed_"},
            {"fonts", "font_id", "font_"},
    };

    final String base;
    final JsonObject values = new JsonObject();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Session key to member id. */
    final Map<String, Integer> sessions = new HashMap<>();
    /** Phone number to the last code issued for it and the dialing code it was issued with. */
    final Map<String, String[]> codes = new HashMap<>();
    /** Objects uploaded through /oss/ and DIY results, by object key. */
    final Map<String, byte[]> objects = new HashMap<>();
    /** Search words and how often they were searched, seeded with the hot words. */
    final Map<String, Integer> searches = new LinkedHashMap<>();
    final Random random = new Random();
    int version;

    Store(String base) throws IOException {
        this.base = base;
        for (String name : new String[]{"accounts.json", "content.json", "home.json"}) {
            InputStream in = Store.class.getResourceAsStream("/stubserver/" + name);
            String text = new String(Req.readAll(in), StandardCharsets.UTF_8).replace("{base}", base);
            in.close();
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray() && (e.getValue().getAsJsonArray().size() == 0
                        || e.getValue().getAsJsonArray().get(0).isJsonObject())) {
                    List<JsonObject> rows = table(e.getKey());
                    for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
                } else {
                    values.add(e.getKey(), e.getValue());
                }
            }
        }
        for (JsonElement w : values.getAsJsonArray("hot_words")) searches.put(w.getAsString(), 0);
        version = Integer.getInteger("stubserver.version", i(values.getAsJsonObject("version"), "version_num"));
    }

    List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) tables.put(name, rows = new ArrayList<>());
        return rows;
    }

    JsonObject find(String table, String idKey, int id) {
        for (JsonObject o : table(table)) if (i(o, idKey) == id) return o;
        return null;
    }

    /** Appends a record with the next free id under idKey and returns it. */
    JsonObject insert(String table, String idKey, JsonObject o) {
        int max = 0;
        for (JsonObject r : table(table)) max = Math.max(max, i(r, idKey));
        o.addProperty(idKey, max + 1);
        table(table).add(o);
        return o;
    }

    static int i(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return (int) Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    // ---- members and sessions ----

    JsonObject member(int id) {
        return find("members", "member_id", id);
    }

    /** The member behind the "key" parameter; refuses with -1 when there is none. */
    JsonObject caller(Req r) {
        Integer id = sessions.get(r.str("key"));
        JsonObject m = id == null ? null : member(id);
        if (m == null) throw new Refused(-1, "请先登录");
        return m;
    }

    /** The id of whoever looks at a list: by "key" if it is a session, else by "member_id". */
    int viewer(Req r) {
        Integer id = sessions.get(r.str("key"));
        if (id != null) return id;
        return member(r.num("member_id")) != null ? r.num("member_id") : 0;
    }

    String newSession(int memberId) {
        String key;
        do {
            key = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        } while (sessions.containsKey(key));
        sessions.put(key, memberId);
        return key;
    }

    /** The member as the app's MemberModel reads it, with the session key when one is given. */
    JsonObject memberOut(JsonObject m, String key) {
        JsonObject o = m.deepCopy();
        if (key != null) o.addProperty("key", key);
        return o;
    }

    // ---- content ----

    static boolean knownType(int type) {
        return type >= 1 && type < TYPES.length;
    }

    JsonObject content(int type, int id) {
        return knownType(type) ? find(TYPES[type][0], TYPES[type][1], id) : null;
    }

    /** Bumps the stored share or browse counter of a piece of content. */
    void bump(int type, JsonObject rec, String counter) {
        String k = TYPES[type][2] + counter;
        rec.addProperty(k, i(rec, k) + 1);
    }

    /**
     * A copy of a content record with its counters taken from the stored likes, favourites,
     * comments, downloads and paid rewards, and the viewer's is_favorites / is_snslike flags.
     */
    JsonObject decorate(int type, JsonObject rec, int viewer) {
        JsonObject o = rec.deepCopy();
        String p = TYPES[type][2];
        int id = i(rec, TYPES[type][1]);
        int likes = 0, favs = 0, comments = 0, downloads = 0, reward = 0, liked = 0, faved = 0;
        for (JsonObject l : table("likes"))
            if (i(l, "like_originaltype") == type && i(l, "like_originalid") == id && i(l, "like_commentid") == 0) {
                likes++;
                if (viewer != 0 && i(l, "like_memberid") == viewer) liked = 1;
            }
        for (JsonObject f : table("favorites"))
            if (i(f, "fav_type") == type && i(f, "fav_id") == id) {
                favs++;
                if (viewer != 0 && i(f, "member_id") == viewer) faved = 1;
            }
        for (JsonObject c : table("comments"))
            if (i(c, "comment_originaltype") == type && i(c, "comment_originalid") == id) comments++;
        for (JsonObject d : table("downloads"))
            if (i(d, "dow_type") == type && i(d, "dow_id") == id) downloads++;
        for (JsonObject w : table("rewards"))
            if (i(w, "reward_originaltype") == type && i(w, "reward_originalid") == id && i(w, "reward_payment_state") == 1)
                reward += i(w, "reward_amount");
        if (type == 9) {
            o.addProperty("font_downtimes", downloads);
            return o;
        }
        o.addProperty(p + "likes", likes);
        o.addProperty(p + "favorites", favs);
        o.addProperty(p + "evaluations", comments);
        o.addProperty(p + "download", downloads);
        o.addProperty(p + "share", i(rec, p + "share"));
        o.addProperty(p + "browsers", i(rec, p + "browsers"));
        o.addProperty("reward_amount", reward);
        o.addProperty("is_favorites", faved);
        o.addProperty("is_snslike", liked);
        return o;
    }

    /** Content of a type and id as a decorated record, or null when it does not exist. */
    JsonObject detail(int type, int id, int viewer) {
        JsonObject rec = content(type, id);
        if (rec == null) return null;
        JsonObject o = decorate(type, rec, viewer);
        if (type == 4) addPageInfo(o, rec);
        return o;
    }

    /** Adds book_name and book_image_page (1-based position in its book) to a book page. */
    void addPageInfo(JsonObject out, JsonObject page) {
        JsonObject book = find("books", "book_id", i(page, "book_id"));
        out.addProperty("book_name", s(book, "book_name"));
        out.addProperty("book_image_page", pages(i(page, "book_id")).indexOf(page) + 1);
    }

    /** The pages of a book in reading order. */
    List<JsonObject> pages(int bookId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : table("book_images")) if (i(p, "book_id") == bookId) list.add(p);
        list.sort((a, b) -> i(a, "sort") - i(b, "sort"));
        return list;
    }

    // ---- paging and output ----

    /** One page of a list by "curpage" (1-based, page size 10 or "pagesize"); curpage 0 or -1, or none, gives all. */
    static <T> List<T> page(List<T> all, Req r) {
        int page = r.num("curpage");
        if (page <= 0) return all;
        int size = r.num("pagesize") > 0 ? r.num("pagesize") : 10;
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    /** The reply form of datas: numbers become decimal strings, internal "_" keys are dropped. */
    static JsonElement out(JsonElement e) {
        if (e == null || e.isJsonNull()) return e;
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(out(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet())
                if (!x.getKey().startsWith("_")) o.add(x.getKey(), out(x.getValue()));
            return o;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return new JsonPrimitive(d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d));
        }
        return p;
    }
}
