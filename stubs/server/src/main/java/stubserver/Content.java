/*
 * The app's API server stand-in: content. The home page and banners, countries, fonts, emoticon
 * albums and expressions, DIY templates and the DIY save, picture books and their pages, cartoons,
 * videos and wallpapers: class lists, filtered and paged lists, details and search.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

import static stubserver.Store.i;
import static stubserver.Store.refuse;
import static stubserver.Store.s;

final class Content {
    private Content() {
    }

    static void register(Map<String, StubServer.Op> ops, final Store st) {
        ops.put("HomePage/home", r -> {
            JsonObject home = st.values.getAsJsonObject("home");
            JsonObject o = new JsonObject();
            JsonArray all = new JsonArray();
            for (JsonElement e : home.getAsJsonArray("all")) {
                JsonObject section = e.getAsJsonObject().deepCopy();
                section.add("home_code", codes(st, section.getAsJsonArray("home_code")));
                all.add(section);
            }
            o.add("all", all);
            for (String k : new String[]{"book_list", "expresstion_list", "expresstiondiy_list"})
                o.add(k, codes(st, home.getAsJsonArray(k)));
            o.add("home_recommend", home.get("home_recommend"));
            o.add("adv", advs(st, "home"));
            return o;
        });
        ops.put("HomePage/country", r -> countries(st, "country", false));
        ops.put("HomePage/country_diy", r -> countries(st, "country_diy", true));
        ops.put("HomePage/font_list", r -> list(st, r, 9, x -> true, "font_id"));

        ops.put("Expression/emoticon_list", r -> {
            String name = r.str("expression_name").trim();
            return list(st, r, 6, x -> matches(x, name, "emoticon_name", "emoticon_tag")
                    && (r.num("country_id") <= 0 || i(x, "country_id") == r.num("country_id"))
                    && (r.num("is_recommend") != 1 || i(x, "is_remmonned_index") == 1), "em_sort");
        });
        ops.put("Expression/emoticon_expression_list", r -> {
            String name = r.str("expression_name").trim();
            return list(st, r, 7, x -> matches(x, name, "expression_name", "expression_tag")
                    && (r.num("emoticon_id") <= 0 || i(x, "emoticon_id") == r.num("emoticon_id"))
                    && (r.num("country_id") <= 0 || i(st.content(6, i(x, "emoticon_id")), "country_id") == r.num("country_id"))
                    && (r.num("is_recommend") != 1 || i(x, "is_recommend") == 1), "ex_sort");
        });
        ops.put("Expression/expression_one", r -> {
            JsonObject o = one(st, r, 7, "expression_id", "表情不存在");
            int album = i(o, "emoticon_id");
            JsonArray albums = new JsonArray();
            if (st.content(6, album) != null) albums.add(st.detail(6, album, st.viewer(r)));
            o.add("emoticon_list", albums);
            JsonArray related = new JsonArray();
            for (JsonObject x : st.table("expressions"))
                if (i(x, "emoticon_id") == album && i(x, "expression_id") != i(o, "expression_id") && related.size() < 9)
                    related.add(st.decorate(7, x, st.viewer(r)));
            o.add("relation_exprression", related);
            List<JsonObject> comments = Social.topComments(st, 7, i(o, "expression_id"), st.viewer(r));
            o.add("expression_comments", Store.array(comments.subList(0, Math.min(3, comments.size()))));
            o.addProperty("expression_comments_more", comments.size() > 3 ? 1 : 0);
            return o;
        });
        ops.put("Expression/emoticon_one", r -> one(st, r, 6, "emoticon_id", "表情专辑不存在"));
        ops.put("Expression/emoticon_expressiondiy_list", r -> {
            String word = r.str("keyword").trim();
            if (r.num("curpage") <= 1) searched(st, word);
            return list(st, r, 8, x -> (matches(x, word, "ed_name") || tagged(x, word))
                    && (r.num("country_id") <= 0 || i(x, "country_id") == r.num("country_id")), "ed_id");
        });
        ops.put("Expression/emoticon_expressiondiy_one", r -> one(st, r, 8, "ed_id", "模板不存在"));
        ops.put("Expression/expressiondiy_edit", r -> {
            JsonObject o = st.detail(8, r.num("ed_id"), 0);
            if (o == null) throw refuse("模板不存在");
            return o;
        });
        ops.put("Expression/hot_search", r -> {
            List<String> words = new ArrayList<>(st.searches.keySet());
            words.sort(Comparator.comparing((String w) -> -st.searches.get(w)));
            JsonArray a = new JsonArray();
            for (String w : words.subList(0, Math.min(10, words.size()))) a.add(w);
            return a;
        });
        ops.put("Expression/search", r -> {
            String word = r.str("keyword").trim();
            if (word.isEmpty()) throw refuse("请输入搜索内容");
            searched(st, word);
            JsonObject o = new JsonObject();
            o.add("emoticon_list", list(st, r, 6, x -> matches(x, word, "emoticon_name", "emoticon_tag"), "em_sort"));
            o.add("expression_list", list(st, r, 7, x -> matches(x, word, "expression_name", "expression_tag"), "ex_sort"));
            return o;
        });
        ops.put("SaveExpression/save_expressiondiy", r -> {
            byte[] gif = r.files.get("img0"), text = r.files.get("img1");
            if (gif == null || gif.length < 6 || !new String(gif, 0, 4, "ISO-8859-1").equals("GIF8"))
                throw refuse("表情模板必须是GIF图片");
            if (text == null || text.length == 0) throw refuse("文字图片不能为空");
            // Stand-in: the template GIF is kept as the result; the text layer is not drawn on it.
            String key = "Upload/mobile/diy/" + System.currentTimeMillis() + "_" + st.objects.size() + ".gif";
            st.objects.put(key, gif);
            return st.base + "/oss/" + key;
        });

        ops.put("Book/book_class_list", r -> { // the recommendation page comes first, as class 0 without tags
            JsonArray a = new JsonArray();
            a.add(com.google.gson.JsonParser.parseString("{\"bc_id\":\"0\",\"bc_name\":\"推荐\",\"bc_tag\":[]}"));
            a.addAll(Store.array(st.table("book_classes")));
            return a;
        });
        ops.put("Book/book_list", r -> {
            JsonArray a = list(st, r, 3, x -> inList(s(x, "bc_id"), r.num("bc_id"))
                    && inList(s(x, "bc_tag_id"), r.num("bc_tag_id")), "book_sort");
            for (JsonElement e : a) pageCount(st, e.getAsJsonObject());
            return a;
        });
        ops.put("Book/book_list_recomend", r -> {
            JsonArray groups = new JsonArray();
            for (JsonObject c : st.table("book_classes")) {
                JsonArray books = list(st, r, 3, x -> i(x, "is_recommend") == 1 && inList(s(x, "bc_id"), i(c, "bc_id")), "book_sort");
                if (books.size() == 0) continue;
                for (JsonElement e : books) pageCount(st, e.getAsJsonObject());
                JsonObject g = new JsonObject();
                g.add("bc_id", c.get("bc_id"));
                g.add("bc_name", c.get("bc_name"));
                g.add("book_list", books);
                groups.add(g);
            }
            return groups;
        });
        ops.put("Book/book_one", r -> pageCount(st, one(st, r, 3, "book_id", "绘本不存在")));
        ops.put("Book/book_image_list", r -> {
            if (st.content(3, r.num("book_id")) == null) throw refuse("绘本不存在");
            JsonArray a = new JsonArray();
            for (JsonObject p : st.pages(r.num("book_id"))) a.add(st.detail(4, i(p, "book_image_id"), st.viewer(r)));
            return a;
        });

        ops.put("Cartoon/cartoon_class_list", r -> Store.array(st.table("cartoon_classes")));
        ops.put("Cartoon/cartoon_list", r -> {
            String name = r.str("cartoon_name").trim();
            if (r.num("curpage") <= 1) searched(st, name);
            List<JsonObject> rows = rows(st, r, 5, x -> inList(s(x, "tc_id"), r.num("tc_id"))
                    && inList(s(x, "tc_tag_id"), r.num("tc_tag_id")) && matches(x, name, "cartoon_name", "cartoon_desc"), "cartoon_sort");
            int order = r.num("order_type");
            String[] keys = {null, "update_time", "cartoon_evaluations", "cartoon_likes", "cartoon_letter"};
            if (order >= 1 && order <= 8) {
                String k = keys[(order - 1) % 4 + 1];
                Comparator<JsonObject> c = k.equals("cartoon_letter") ? Comparator.comparing((JsonObject x) -> s(x, k))
                        : Comparator.comparingInt((JsonObject x) -> i(x, k));
                rows.sort(order <= 4 ? c.reversed() : c);
            }
            return Store.array(Store.page(rows, r));
        });
        ops.put("Cartoon/cartoon_one", r -> one(st, r, 5, "cartoon_id", "漫画不存在"));

        ops.put("Video/video_class_list", r -> Store.array(st.table("video_classes")));
        ops.put("Video/video_list", r -> list(st, r, 2, x -> inList(s(x, "vc_id"), r.num("vc_id"))
                && inList(s(x, "vc_tag_id"), r.num("vc_tag_id")), "video_sort"));
        ops.put("Video/video_one", r -> one(st, r, 2, "video_id", "视频不存在"));
        ops.put("Wallpaper/wallpaper_class_list", r -> Store.array(st.table("wallpaper_classes")));
        ops.put("Wallpaper/wallpaper_list", r -> list(st, r, 1, x -> inList(s(x, "wc_id"), r.num("wc_id"))
                && inList(s(x, "wc_tag_id"), r.num("wc_tag_id")), "wa_sort"));
        ops.put("Wallpaper/wallpaper_one", r -> one(st, r, 1, "wallpaper_id", "壁纸不存在"));
    }

    /** One page (by r's curpage) of the decorated records of a type that pass the filter, by sortKey. */
    private static JsonArray list(Store st, Req r, int type, Predicate<JsonObject> keep, String sortKey) {
        return Store.array(Store.page(rows(st, r, type, keep, sortKey), r));
    }

    /** All decorated records of a type that pass the filter, by sortKey, as r's caller sees them. */
    private static List<JsonObject> rows(Store st, Req r, int type, Predicate<JsonObject> keep, String sortKey) {
        List<JsonObject> rows = new ArrayList<>();
        String table = new String[]{"", "wallpapers", "videos", "books", "book_images", "cartoons", "emoticons", "expressions", "diys", "fonts"}[type];
        for (JsonObject x : st.table(table)) if (keep.test(x)) rows.add(st.decorate(type, x, st.viewer(r)));
        rows.sort(Comparator.comparingInt((JsonObject x) -> i(x, sortKey)));
        return rows;
    }

    /** One piece of content by its id parameter; counts a view. */
    private static JsonObject one(Store st, Req r, int type, String idKey, String missing) {
        JsonObject rec = st.content(type, r.num(idKey));
        if (rec == null) throw refuse(missing);
        st.bump(type, rec, "browsers");
        return st.detail(type, r.num(idKey), st.viewer(r));
    }

    private static JsonObject pageCount(Store st, JsonObject book) {
        book.addProperty("book_image_page", st.pages(i(book, "book_id")).size());
        return book;
    }

    /** True when the id is 0 (no filter) or one of the ids in a ";"- or ","-separated list. */
    private static boolean inList(String ids, int id) {
        if (id <= 0) return true;
        for (String x : ids.split("[;,]")) if (x.trim().equals(String.valueOf(id))) return true;
        return false;
    }

    private static boolean matches(JsonObject x, String word, String... keys) {
        if (word.isEmpty()) return true;
        for (String k : keys) if (s(x, k).contains(word)) return true;
        return false;
    }

    private static boolean tagged(JsonObject diy, String word) {
        if (word.isEmpty() || !diy.has("exp_diy_tag")) return word.isEmpty();
        for (JsonElement t : diy.getAsJsonArray("exp_diy_tag"))
            if (s(t.getAsJsonObject(), "edt_desc").contains(word)) return true;
        return false;
    }

    private static void searched(Store st, String word) {
        if (!word.isEmpty()) st.searches.put(word, st.searches.getOrDefault(word, 0) + 1);
    }

    /** Home codes with the content (or the daily recommendation) they name as sns_trace_detail. */
    private static JsonArray codes(Store st, JsonArray seed) {
        JsonArray a = new JsonArray();
        for (JsonElement e : seed) {
            JsonObject code = e.getAsJsonObject().deepCopy();
            JsonObject detail = i(code, "rec_id") == 1 ? recommend(st, i(code, "code_originalid"))
                    : st.detail(i(code, "code_type"), i(code, "code_originalid"), 0);
            if (detail == null) continue;
            code.add("sns_trace_detail", detail);
            a.add(code);
        }
        return a;
    }

    /** A daily recommendation, running from today's midnight to the next (China time, in ms). */
    private static JsonObject recommend(Store st, int recId) {
        JsonObject rec = st.find("recommends", "rec_id", recId);
        if (rec == null) return null;
        JsonObject o = rec.deepCopy();
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        o.addProperty("start_time", String.valueOf(c.getTimeInMillis()));
        o.addProperty("end_time", String.valueOf(c.getTimeInMillis() + 24L * 3600 * 1000));
        return o;
    }

    /** Banners of one place; a book-page banner (4) carries the page, a daily one (10) the recommendation. */
    private static JsonArray advs(Store st, String place) {
        JsonArray a = new JsonArray();
        for (JsonObject adv : st.table("advs")) {
            if (!s(adv, "_place").equals(place)) continue;
            JsonObject o = adv.deepCopy();
            int type = i(adv, "adv_originaltype");
            if (type == 4) o.add("sns_trace_detail", st.detail(4, i(adv, "adv_originalid"), 0));
            if (type == 10) o.add("sns_trace_detail", recommend(st, i(adv, "adv_originalid")));
            a.add(o);
        }
        return a;
    }

    private static JsonObject countries(Store st, String place, boolean onlyWithDiy) {
        JsonArray list = new JsonArray();
        for (JsonObject c : st.table("countries")) {
            boolean hasDiy = false;
            for (JsonObject d : st.table("diys")) hasDiy |= i(d, "country_id") == i(c, "country_id");
            if (!onlyWithDiy || hasDiy) list.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("country", list);
        o.add("adv_list", advs(st, place));
        return o;
    }
}
