/*
 * The app's API server stand-in: what members do with content. Favourites, downloads, likes,
 * comments and replies, comment likes, the message centre (system messages, replies to me, likes
 * of my comments, unread counts), rewards (stored unpaid), the question of the day, feedback and
 * reports.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.Store.i;
import static stubserver.Store.refuse;
import static stubserver.Store.s;

final class Social {
    private Social() {
    }

    static void register(Map<String, StubServer.Op> ops, final Store st) {
        ops.put("MemberFavorites/favorites_add", r -> {
            JsonObject m = st.caller(r);
            int type = r.num("fav_type"), id = r.num("fav_id");
            if (type > 8 || st.content(type, id) == null) throw refuse("收藏的内容不存在");
            if (!mine(st, "favorites", m, x -> i(x, "fav_type") == type && i(x, "fav_id") == id).isEmpty())
                throw refuse("您已经收藏过了");
            JsonObject f = new JsonObject();
            f.add("member_id", m.get("member_id"));
            f.addProperty("fav_id", id);
            f.addProperty("fav_type", type);
            f.addProperty("fav_time", Store.now());
            st.insert("favorites", "favorites_id", f);
            return "收藏成功";
        });
        ops.put("MemberFavorites/favorites_del", r -> {
            JsonObject m = st.caller(r);
            List<String> ids = idList(r.str("favorites_id"));
            int n = remove(st, "favorites", m, ids.isEmpty()
                    ? x -> i(x, "fav_type") == r.num("fav_type") && i(x, "fav_id") == r.num("fav_id")
                    : x -> ids.contains(s(x, "favorites_id")));
            if (n == 0) throw refuse("收藏记录不存在");
            return "取消收藏成功";
        });
        ops.put("MemberFavorites/favorites_list", r -> {
            JsonObject m = st.caller(r);
            int type = r.num("fav_type");
            return traced(st, r, mine(st, "favorites", m, x -> type <= 0 || i(x, "fav_type") == type),
                    "fav_time", "fav_type", "fav_id", i(m, "member_id"));
        });

        ops.put("MemberDownload/download_add", r -> {
            JsonObject m = st.caller(r);
            int type = r.num("dow_type"), id = r.num("dow_id");
            if (st.content(type, id) == null) throw refuse("下载的内容不存在");
            List<JsonObject> old = mine(st, "downloads", m, x -> i(x, "dow_type") == type && i(x, "dow_id") == id);
            JsonObject d = old.isEmpty() ? new JsonObject() : old.get(0);
            d.add("member_id", m.get("member_id"));
            d.addProperty("dow_id", id);
            d.addProperty("dow_type", type);
            d.addProperty("dow_time", Store.now());
            if (old.isEmpty()) st.insert("downloads", "download_id", d);
            return "下载记录已保存";
        });
        ops.put("MemberDownload/download_del", r -> {
            JsonObject m = st.caller(r);
            List<String> ids = idList(r.str("download_id"));
            if (remove(st, "downloads", m, x -> ids.contains(s(x, "download_id"))) == 0) throw refuse("下载记录不存在");
            return "删除成功";
        });
        ops.put("MemberDownload/download_list", r -> {
            // Font downloads (type 9) are kept and counted but not listed: the list shows content.
            JsonObject m = st.caller(r);
            return traced(st, r, mine(st, "downloads", m, x -> i(x, "dow_type") <= 8), "dow_time", "dow_type", "dow_id", i(m, "member_id"));
        });

        ops.put("MemberLike/sns_like_add", r -> {
            JsonObject m = st.caller(r);
            int type = r.num("like_originaltype"), id = r.num("like_originalid");
            if (type > 8 || st.content(type, id) == null) throw refuse("点赞的内容不存在");
            if (!mine(st, "likes", m, contentLike(type, id)).isEmpty()) throw refuse("您已经点过赞了");
            like(st, m, type, id, 0, 0);
            return "点赞成功";
        });
        ops.put("MemberLike/sns_like_del", r -> {
            JsonObject m = st.caller(r);
            if (remove(st, "likes", m, contentLike(r.num("like_originaltype"), r.num("like_originalid"))) == 0)
                throw refuse("您还没有点赞");
            return "取消点赞成功";
        });
        ops.put("MemberLike/sns_comment_like_add", r -> {
            JsonObject m = st.caller(r);
            JsonObject c = st.find("comments", "comment_id", r.num("like_commentid"));
            if (c == null) throw refuse("评论不存在");
            if (!mine(st, "likes", m, x -> i(x, "like_commentid") == i(c, "comment_id")).isEmpty())
                throw refuse("您已经点过赞了");
            like(st, m, i(c, "comment_originaltype"), i(c, "comment_originalid"), i(c, "comment_id"), i(c, "comment_memberid"));
            return "点赞成功";
        });
        ops.put("MemberLike/sns_comment_like_del", r -> {
            JsonObject m = st.caller(r);
            if (remove(st, "likes", m, x -> r.num("like_commentid") != 0 && i(x, "like_commentid") == r.num("like_commentid")) == 0)
                throw refuse("您还没有点赞");
            return "取消点赞成功";
        });

        ops.put("MemberComment/sns_comment_add", r -> {
            JsonObject m = st.caller(r);
            int type = r.num("comment_originaltype"), id = r.num("comment_originalid");
            if (type > 8 || st.content(type, id) == null) throw refuse("评论的内容不存在");
            comment(st, m, type, id, text(r), null);
            return "评论成功";
        });
        ops.put("MemberComment/sns_target_comment_add", r -> {
            JsonObject m = st.caller(r);
            JsonObject target = st.find("comments", "comment_id", r.num("comment_id"));
            if (target == null) throw refuse("评论不存在");
            comment(st, m, i(target, "comment_originaltype"), i(target, "comment_originalid"), text(r), target);
            return "回复成功";
        });
        ops.put("MemberComment/sns_comment_del", r -> {
            JsonObject m = st.caller(r);
            JsonObject c = st.find("comments", "comment_id", r.num("comment_id"));
            if (c == null) throw refuse("评论不存在");
            if (i(c, "comment_memberid") != i(m, "member_id")) throw refuse("只能删除自己的评论");
            int id = i(c, "comment_id");
            List<String> gone = new ArrayList<>();
            for (Iterator<JsonObject> it = st.table("comments").iterator(); it.hasNext(); ) {
                JsonObject x = it.next();
                if (i(x, "comment_id") == id || i(x, "comment_targetid") == id) {
                    gone.add(s(x, "comment_id"));
                    it.remove();
                }
            }
            st.table("likes").removeIf(x -> gone.contains(s(x, "like_commentid")));
            return "删除成功";
        });
        ops.put("HomePage/sns_comment_list", r -> {
            int type = r.num("comment_originaltype"), id = r.num("comment_originalid");
            if (st.content(type, id) == null) throw refuse("评论的内容不存在");
            return Store.array(Store.page(topComments(st, type, id, st.viewer(r)), r));
        });
        ops.put("HomePage/sns_comment_response", r -> replies(st, r));
        ops.put("HomePage/sns_target_comment_list", r -> replies(st, r));

        ops.put("MemberChat/msg_list", r -> {
            JsonObject m = st.caller(r);
            String me = s(m, "member_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : st.table("messages")) if (forMember(x, me)) list.add(x);
            list.sort(Comparator.comparingInt((JsonObject x) -> -i(x, "message_time")));
            JsonArray a = new JsonArray();
            for (JsonObject x : Store.page(list, r)) {
                if (!readBy(x, me)) x.addProperty("read_member_id", (s(x, "read_member_id") + "," + me).replaceAll("^,", ""));
                a.add(x.deepCopy());
            }
            return a;
        });
        ops.put("MemberChat/sns_comment_list", r -> {
            JsonObject m = st.caller(r);
            int me = i(m, "member_id");
            List<JsonObject> list = newest(st, "comments", "comment_addtime", x -> i(x, "comment_tomemberid") == me && i(x, "comment_memberid") != me);
            JsonArray a = new JsonArray();
            for (JsonObject c : Store.page(list, r)) {
                c.addProperty("comment_is_read", 1);
                JsonObject o = commentOut(st, c, me);
                int targetId = i(c, "comment_secondid") != 0 ? i(c, "comment_secondid") : i(c, "comment_targetid");
                JsonObject target = st.find("comments", "comment_id", targetId);
                if (target != null) o.add("target_comment_info", commentOut(st, target, me));
                o.add("sns_trace_detail", st.detail(i(c, "comment_originaltype"), i(c, "comment_originalid"), me));
                a.add(o);
            }
            return a;
        });
        ops.put("MemberChat/sns_likeme_list", r -> {
            JsonObject m = st.caller(r);
            int me = i(m, "member_id");
            List<JsonObject> list = newest(st, "likes", "like_addtime", x -> i(x, "like_tomemberid") == me
                    && i(x, "like_commentid") != 0 && i(x, "like_memberid") != me);
            JsonArray a = new JsonArray();
            for (JsonObject l : Store.page(list, r)) {
                l.addProperty("like_is_read", 1);
                JsonObject o = l.deepCopy();
                JsonObject liker = st.member(i(l, "like_memberid"));
                o.addProperty("like_membernick", s(liker, "member_nick"));
                o.addProperty("like_memberavatar", s(liker, "member_avatar"));
                o.addProperty("like_tomembernick", s(m, "member_nick"));
                o.addProperty("like_tomemberavatar", s(m, "member_avatar"));
                JsonObject c = st.find("comments", "comment_id", i(l, "like_commentid"));
                if (c != null) o.add("sns_comment_detail", commentOut(st, c, me));
                o.add("sns_trace_detail", st.detail(i(l, "like_originaltype"), i(l, "like_originalid"), me));
                a.add(o);
            }
            return a;
        });
        ops.put("MemberChat/sns_noread_message", r -> {
            JsonObject m = st.caller(r);
            String me = s(m, "member_id");
            int messages = 0, comments = 0, likes = 0;
            for (JsonObject x : st.table("messages")) if (forMember(x, me) && !readBy(x, me)) messages++;
            for (JsonObject x : st.table("comments"))
                if (s(x, "comment_tomemberid").equals(me) && !s(x, "comment_memberid").equals(me) && i(x, "comment_is_read") == 0) comments++;
            for (JsonObject x : st.table("likes"))
                if (s(x, "like_tomemberid").equals(me) && i(x, "like_commentid") != 0 && !s(x, "like_memberid").equals(me)
                        && i(x, "like_is_read") == 0) likes++;
            JsonObject o = new JsonObject();
            o.addProperty("message_count", messages);
            o.addProperty("comments_count", comments);
            o.addProperty("sns_like_list", likes);
            o.addProperty("message_sum", messages + comments + likes);
            return o;
        });

        ops.put("MemberReward/sns_reward_amount_list", r -> Store.array(st.table("reward_amounts")));
        ops.put("MemberReward/sns_reward_add", r -> {
            JsonObject m = st.caller(r);
            int type = r.num("reward_originaltype"), id = r.num("reward_originalid");
            if (type > 8 || st.content(type, id) == null) throw refuse("打赏的内容不存在");
            double amount;
            try {
                amount = Double.parseDouble(r.str("reward_amount").trim());
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0 || amount > 10000) throw refuse("打赏金额不正确");
            String code = r.str("reward_payment_code");
            if (!code.equals("wxpay") && !code.equals("alipay")) throw refuse("支付方式不正确");
            JsonObject w = new JsonObject();
            w.add("reward_member_id", m.get("member_id"));
            w.add("reward_membernick", m.get("member_nick"));
            w.addProperty("reward_amount", amount);
            w.addProperty("reward_originalid", id);
            w.addProperty("reward_originaltype", type);
            w.addProperty("reward_payment_code", code);
            w.addProperty("reward_payment_name", code.equals("wxpay") ? "微信支付" : "支付宝");
            w.addProperty("reward_trade_sn", "");
            w.addProperty("reward_add_time", Store.now());
            w.addProperty("reward_payment_state", 0);
            w.addProperty("reward_payment_time", 0);
            st.insert("rewards", "reward_id", w);
            int sn = 100000 + i(w, "reward_id");
            w.addProperty("reward_sn", sn);
            JsonObject pay = new JsonObject();
            pay.addProperty("reward_sn", sn);
            pay.addProperty("order_info", "out_trade_no=" + sn + "&total_amount=" + r.str("reward_amount").trim() + "&subject=打赏");
            // The payment string goes back with an empty sign, and the stored reward keeps payment
            // state 0 with no trade number. Alipay and WeChat Pay require a signed order, so this
            // reply cannot start a real payment.
            pay.addProperty("sign", "");
            return pay;
        });

        ops.put("MemberQuestion/question_recommend", r -> {
            int me = st.viewer(r);
            List<JsonObject> qs = newest(st, "questions", "sort", x -> i(x, "question_state") == 1);
            if (qs.isEmpty()) throw refuse("暂无题目");
            Collections.reverse(qs);
            // The first question (by sort) the caller has not yet answered right; when all are, the first.
            JsonObject pick = qs.get(0);
            for (JsonObject q : qs) {
                boolean solved = false;
                for (JsonObject a : st.table("answers"))
                    solved |= me != 0 && i(a, "member_id") == me && i(a, "question_id") == i(q, "question_id") && i(a, "is_right_key") == 1;
                if (!solved) {
                    pick = q;
                    break;
                }
            }
            JsonObject o = new JsonObject();
            JsonObject q = pick.deepCopy();
            o.add("answer", q.remove("answer"));
            o.add("question", q);
            o.add("question_originalid", q.get("question_originalid"));
            return o;
        });
        ops.put("MemberQuestion/answer_question", r -> {
            JsonObject m = st.caller(r);
            JsonObject q = st.find("questions", "question_id", r.num("question_id"));
            if (q == null) throw refuse("题目不存在");
            JsonObject chosen = null;
            for (JsonElement a : q.getAsJsonArray("answer"))
                if (i(a.getAsJsonObject(), "qa_id") == r.num("qa_id")) chosen = a.getAsJsonObject();
            if (chosen == null) throw refuse("请选择答案");
            int right = i(chosen, "is_right_key") == 1 ? 1 : 0;
            JsonObject rec = new JsonObject();
            rec.add("member_id", m.get("member_id"));
            rec.add("question_id", q.get("question_id"));
            rec.add("qa_id", chosen.get("qa_id"));
            rec.addProperty("addtime", Store.now());
            rec.addProperty("is_right_key", right);
            st.insert("answers", "answer_id", rec);
            JsonObject prompt = q.getAsJsonObject("_prompt");
            JsonObject o = new JsonObject();
            o.add("question_id", q.get("question_id"));
            o.add("question_originalid", q.get("question_originalid"));
            o.addProperty("is_right_key", right);
            o.addProperty("prompt_text", right == 1 ? s(prompt, "question_right_text") : "答错了，再想想~");
            o.addProperty("prompt_image", s(prompt, right == 1 ? "question_right_image" : "question_wrong_image"));
            return o;
        });

        ops.put("MemberFeedback/member_feedques", r -> Store.array(st.table("feedques")));
        ops.put("MemberFeedback/member_feedback", r -> {
            JsonObject m = st.caller(r);
            String quesid = r.str("quesid").trim(), phone = r.str("member_mobile").trim();
            if (text(r, "content").isEmpty()) throw refuse("请输入内容");
            if (!quesid.isEmpty() && st.find("feedques", "quesid", r.num("quesid")) == null) throw refuse("问题类型不存在");
            if (!r.str("captcha").trim().isEmpty()) {
                Accounts.checkCode(st, phone, r.str("captcha").trim());
                st.codes.remove(phone);
            } else if (phone.isEmpty() || !phone.equals(s(m, "member_mobile"))) {
                throw refuse("请验证联系手机号");
            }
            JsonObject f = new JsonObject();
            f.add("member_id", m.get("member_id"));
            f.addProperty("quesid", quesid);
            f.addProperty("content", text(r, "content"));
            f.addProperty("member_mobile", phone);
            f.addProperty("addtime", Store.now());
            st.insert("feedbacks", "feedback_id", f);
            return "反馈成功，感谢您的意见";
        });
        ops.put("MemberReport/member_report", r -> {
            JsonObject m = st.caller(r);
            if (st.find("comments", "comment_id", r.num("comment_id")) == null) throw refuse("评论不存在");
            if (text(r, "content").isEmpty()) throw refuse("请输入内容");
            JsonObject rep = new JsonObject();
            rep.add("member_id", m.get("member_id"));
            rep.add("member_name", m.get("member_name"));
            rep.addProperty("report_reason_id", r.num("report_reason_id"));
            rep.addProperty("report_text", text(r, "content"));
            rep.addProperty("comment_id", r.num("comment_id"));
            rep.addProperty("type", "comment");
            rep.addProperty("ftime", Store.now());
            st.insert("reports", "report_id", rep);
            return "举报成功";
        });
    }

    /** Top-level comments on a piece of content, newest first; a book's list also holds its pages' comments. */
    static List<JsonObject> topComments(Store st, int type, int id, int viewer) {
        List<String> pages = new ArrayList<>();
        if (type == 3) for (JsonObject p : st.pages(id)) pages.add(s(p, "book_image_id"));
        List<JsonObject> list = newest(st, "comments", "comment_addtime", c -> i(c, "comment_targetid") == 0
                && (i(c, "comment_originaltype") == type && i(c, "comment_originalid") == id
                || i(c, "comment_originaltype") == 4 && pages.contains(s(c, "comment_originalid"))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) out.add(commentOut(st, c, viewer));
        return out;
    }

    /**
     * A comment as SnsCommentModel reads it: author and addressee names and avatars, like and
     * reply counts, the viewer's is_snslike, and for a book page the book, page and page count.
     */
    static JsonObject commentOut(Store st, JsonObject c, int viewer) {
        JsonObject o = c.deepCopy();
        JsonObject author = st.member(i(c, "comment_memberid")), to = st.member(i(c, "comment_tomemberid"));
        o.addProperty("comment_membernick", s(author, "member_nick"));
        o.addProperty("comment_memberavatar", s(author, "member_avatar"));
        o.addProperty("comment_tomembernick", s(to, "member_nick"));
        o.addProperty("comment_tomemberavatar", s(to, "member_avatar"));
        int likes = 0, liked = 0, replies = 0;
        for (JsonObject l : st.table("likes"))
            if (i(l, "like_commentid") == i(c, "comment_id")) {
                likes++;
                if (viewer != 0 && i(l, "like_memberid") == viewer) liked = 1;
            }
        for (JsonObject x : st.table("comments")) if (i(x, "comment_targetid") == i(c, "comment_id")) replies++;
        o.addProperty("comment_likes", likes);
        o.addProperty("is_snslike", liked);
        o.addProperty("comment_reply", replies);
        if (i(c, "comment_originaltype") == 4) {
            JsonObject page = st.detail(4, i(c, "comment_originalid"), 0);
            if (page != null) {
                o.add("book_id", page.get("book_id"));
                o.add("book_name", page.get("book_name"));
                o.add("book_image", page.get("book_image_page"));
                o.addProperty("book_count", st.pages(i(page, "book_id")).size());
            }
        }
        return o;
    }

    /** Replies under the comment given by comment_targetid, oldest first. */
    private static JsonArray replies(Store st, Req r) {
        int root = r.num("comment_targetid");
        List<JsonObject> list = newest(st, "comments", "comment_addtime", c -> root != 0 && i(c, "comment_targetid") == root);
        Collections.reverse(list);
        JsonArray a = new JsonArray();
        for (JsonObject c : Store.page(list, r)) a.add(commentOut(st, c, st.viewer(r)));
        return a;
    }

    private static void comment(Store st, JsonObject m, int type, int id, String content, JsonObject target) {
        if (content.isEmpty()) throw refuse("评论内容不能为空");
        if (content.length() > 500) throw refuse("评论内容不能超过500字");
        JsonObject c = new JsonObject();
        c.add("comment_memberid", m.get("member_id"));
        c.addProperty("comment_originalid", id);
        c.addProperty("comment_originaltype", type);
        c.addProperty("comment_content", content);
        c.addProperty("comment_addtime", Store.now());
        // A fixed loopback address is stored here, whatever address the request came from.
        c.addProperty("comment_ip", "127.0.0.1");
        c.addProperty("comment_state", 1);
        int root = target == null ? 0 : i(target, "comment_targetid") != 0 ? i(target, "comment_targetid") : i(target, "comment_id");
        c.addProperty("comment_targetid", root);
        c.addProperty("comment_secondid", target == null ? 0 : i(target, "comment_id"));
        c.addProperty("comment_tomemberid", target == null ? 0 : i(target, "comment_memberid"));
        c.addProperty("comment_is_read", target != null && i(target, "comment_memberid") == i(m, "member_id") ? 1 : 0);
        st.insert("comments", "comment_id", c);
    }

    private static void like(Store st, JsonObject m, int type, int id, int commentId, int toMember) {
        JsonObject l = new JsonObject();
        l.add("like_memberid", m.get("member_id"));
        l.addProperty("like_originalid", id);
        l.addProperty("like_originaltype", type);
        l.addProperty("like_commentid", commentId);
        l.addProperty("like_addtime", Store.now());
        // As with comments, every like records the same loopback address rather than the caller's.
        l.addProperty("like_ip", "127.0.0.1");
        l.addProperty("like_tomemberid", toMember);
        l.addProperty("like_is_read", toMember == i(m, "member_id") ? 1 : 0);
        l.addProperty("like_state", 1);
        st.insert("likes", "like_id", l);
    }

    private static Predicate<JsonObject> contentLike(int type, int id) {
        return x -> i(x, "like_commentid") == 0 && i(x, "like_originaltype") == type && i(x, "like_originalid") == id;
    }

    private static String text(Req r) {
        return text(r, "comment_content");
    }

    private static String text(Req r, String name) {
        return r.str(name).trim();
    }

    /** The caller's records in a table (member_id or like_memberid) that pass the filter. */
    private static List<JsonObject> mine(Store st, String table, JsonObject m, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : st.table(table))
            if (i(x, table.equals("likes") ? "like_memberid" : "member_id") == i(m, "member_id") && keep.test(x)) list.add(x);
        return list;
    }

    private static int remove(Store st, String table, JsonObject m, Predicate<JsonObject> keep) {
        List<JsonObject> gone = mine(st, table, m, keep);
        st.table(table).removeAll(gone);
        return gone.size();
    }

    private static List<JsonObject> newest(Store st, String table, String timeKey, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : st.table(table)) if (keep.test(x)) list.add(x);
        list.sort(Comparator.comparingInt((JsonObject x) -> -i(x, timeKey)));
        return list;
    }

    /** One page of favourite or download records, newest first, each with its content as sns_trace_detail. */
    private static JsonArray traced(Store st, Req r, List<JsonObject> list, String timeKey, String typeKey, String idKey, int viewer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : list) if (st.content(i(x, typeKey), i(x, idKey)) != null) rows.add(x);
        rows.sort(Comparator.comparingInt((JsonObject x) -> -i(x, timeKey)));
        JsonArray a = new JsonArray();
        for (JsonObject x : Store.page(rows, r)) {
            JsonObject o = x.deepCopy();
            o.add("sns_trace_detail", st.detail(i(x, typeKey), i(x, idKey), viewer));
            a.add(o);
        }
        return a;
    }

    private static List<String> idList(String ids) {
        List<String> list = new ArrayList<>(Arrays.asList(ids.replace(" ", "").split(",")));
        list.removeIf(x -> x.isEmpty() || x.equals("0"));
        return list;
    }

    private static boolean forMember(JsonObject msg, String me) {
        String to = s(msg, "to_member_id");
        return to.isEmpty() || Arrays.asList(to.split(",")).contains(me);
    }

    private static boolean readBy(JsonObject msg, String me) {
        return Arrays.asList(s(msg, "read_member_id").split(",")).contains(me);
    }
}
