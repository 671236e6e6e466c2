/*
 * The app's API server stand-in: accounts. Login, register, verification codes (kept per phone; as
 * the stand-in sends no SMS, the code comes back in "datas" and in "msg"), password reset,
 * third-party login and binding, profile and avatar, push id, share links, version and the rating
 * prompt.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static stubserver.Store.i;
import static stubserver.Store.refuse;
import static stubserver.Store.s;

final class Accounts {
    private static final String[] OPENIDS = {"", "member_qqopenid", "member_wx_openid", "member_sinaopenid"};

    private Accounts() {
    }

    static void register(Map<String, StubServer.Op> ops, final Store st) {
        ops.put("Login/registidentifycode", r -> issueCode(st, r, false));
        ops.put("Login/forgetidentifycode", r -> issueCode(st, r, true));
        ops.put("Login/checkIdentifyCode", r -> {
            checkCode(st, r.str("phone_num").trim(), r.str("identify_code").trim());
            return "验证码正确";
        });
        ops.put("Login/register", r -> {
            String phone = r.str("username").trim();
            String[] issued = st.codes.get(phone);
            if (!validPhone(phone, issued == null ? "86" : issued[1])) throw refuse("手机号格式不正确");
            if (byPhone(st, phone) != null) throw refuse("该手机号已注册");
            checkCode(st, phone, r.str("captcha").trim());
            checkPassword(r.str("password"), r.str("password_confirm"));
            JsonObject m = new JsonObject();
            m.addProperty("member_name", phone);
            m.addProperty("member_nick", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            m.addProperty("member_mobile", phone);
            m.addProperty("member_mobile_bind", 1);
            m.addProperty("member_state", 1);
            m.addProperty("member_time", String.valueOf(Store.now()));
            m.addProperty("member_client", r.str("client"));
            m.addProperty("_passwd", r.str("password"));
            st.insert("members", "member_id", m);
            m.addProperty("userid", i(m, "member_id"));
            st.codes.remove(phone);
            return logIn(st, m, r);
        });
        ops.put("Login/index", r -> {
            JsonObject m = byPhone(st, r.str("username").trim());
            if (m == null) throw refuse("账号不存在");
            // Members made by third-party login have no password and cannot log in with one.
            if (s(m, "_passwd").isEmpty() || !s(m, "_passwd").equals(r.str("password"))) throw refuse("密码错误");
            return logIn(st, m, r);
        });
        ops.put("Login/forget_pwd", r -> {
            String phone = r.str("username").trim();
            JsonObject m = byPhone(st, phone);
            if (m == null) throw refuse("该手机号未注册");
            checkCode(st, phone, r.str("captcha").trim());
            checkPassword(r.str("password"), r.str("confirm_password"));
            m.addProperty("_passwd", r.str("password"));
            st.codes.remove(phone);
            return "密码修改成功";
        });
        ops.put("Login/third_party_login", r -> {
            for (int type = 1; type < OPENIDS.length; type++) {
                String openid = r.str(OPENIDS[type]).trim();
                if (openid.isEmpty()) continue;
                JsonObject m = null;
                for (JsonObject x : st.table("members")) if (s(x, OPENIDS[type]).equals(openid)) m = x;
                if (m == null) {
                    m = new JsonObject();
                    String nick = r.str("member_nick").trim();
                    m.addProperty("member_name", nick.isEmpty() ? "用户" + (openid.hashCode() & 0x7fffffff) % 10000 : nick);
                    m.addProperty("member_nick", nick);
                    m.addProperty("member_avatar", r.str("member_avatar_third"));
                    m.addProperty("member_avatar_third", r.str("member_avatar_third"));
                    m.addProperty(OPENIDS[type], openid);
                    m.addProperty("member_state", 1);
                    m.addProperty("member_time", String.valueOf(Store.now()));
                    m.addProperty("member_client", r.str("client"));
                    st.insert("members", "member_id", m);
                    m.addProperty("userid", i(m, "member_id"));
                }
                return logIn(st, m, r);
            }
            throw refuse("第三方授权信息无效");
        });

        ops.put("MemberIndex/member_info", r -> st.memberOut(st.caller(r), r.str("key")));
        ops.put("MemberIndex/edit_member_info", r -> {
            JsonObject m = st.caller(r);
            String nick = r.str("member_nick").trim();
            if (nick.isEmpty()) throw refuse("昵称不能为空");
            if (nick.length() > 20) throw refuse("昵称不能超过20个字");
            int sex = r.num("member_sex");
            if (sex < 0 || sex > 2) throw refuse("性别不正确");
            m.addProperty("member_nick", nick);
            m.addProperty("member_sex", sex);
            String avatar = r.str("member_avatar").trim();
            if (!avatar.isEmpty()) {
                for (JsonObject h : st.table("heads")) if (s(h, "head_img").equals(avatar)) avatar = s(h, "head_img_url");
                m.addProperty("member_avatar", avatar);
            }
            if (r.num("member_birthday") > 0) {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                m.addProperty("member_birthday", f.format(new Date(r.num("member_birthday") * 1000L)));
            }
            return "修改成功";
        });
        ops.put("MemberIndex/castlehead", r -> Store.array(st.table("heads")));
        ops.put("MemberIndex/update_cid", r -> {
            JsonObject m = st.caller(r);
            if (r.str("member_cid").trim().isEmpty()) throw refuse("推送id不能为空");
            m.addProperty("member_cid_1", r.str("member_cid").trim());
            m.addProperty("client_type_3", r.str("client_type"));
            return "更新成功";
        });
        ops.put("MemberBindPhone/third_party_bind", r -> {
            JsonObject m = st.caller(r);
            int type = r.num("bind_type");
            if (type == 1) {
                String phone = r.str("member_mobile").trim();
                String[] issued = st.codes.get(phone);
                if (!validPhone(phone, issued == null ? "86" : issued[1])) throw refuse("手机号格式不正确");
                JsonObject other = byPhone(st, phone);
                if (other != null && other != m) throw refuse("该手机号已被绑定");
                checkCode(st, phone, r.str("captcha").trim());
                m.addProperty("member_mobile", phone);
                m.addProperty("member_mobile_bind", 1);
                st.codes.remove(phone);
            } else if (type >= 2 && type <= 4) {
                String field = OPENIDS[type == 4 ? 1 : type];
                String openid = r.str(field).trim();
                if (openid.isEmpty()) throw refuse("第三方授权信息无效");
                for (JsonObject x : st.table("members"))
                    if (x != m && s(x, field).equals(openid)) throw refuse("该账号已绑定其他用户");
                m.addProperty(field, openid);
            } else {
                throw refuse("绑定类型不正确");
            }
            return st.memberOut(m, r.str("key"));
        });
        ops.put("MemberShare/sharing_url", r -> {
            int type = r.num("share_type");
            if (type != 30) {
                JsonObject item = st.content(type, r.num("sid"));
                if (item == null || type == 9) throw refuse("分享的内容不存在");
                st.bump(type, item, "share");
            }
            JsonObject m = st.member(r.num("mid"));
            if (m != null) m.addProperty("member_share", i(m, "member_share") + 1);
            return st.base + "/Mobile/UserHelp/share?share_type=" + type + "&sid=" + r.num("sid") + "&mid=" + r.num("mid");
        });
        ops.put("UserHelp/mb_version", r -> {
            JsonObject v = st.values.getAsJsonObject("version").deepCopy();
            v.addProperty("version_num", st.version);
            return v;
        });
        ops.put("HomePage/sys_evaluate", r -> {
            JsonObject m = st.member(st.viewer(r));
            JsonObject o = new JsonObject();
            o.addProperty("sys_is_eva", i(m, "_evaluated") == 1 ? 0 : 1);
            o.addProperty("sys_evaid", 1);
            o.addProperty("sys_eva_url", st.base + "/Mobile/UserHelp/evaluate?key=" + r.str("key"));
            return o;
        });
        ops.put("HomePage/international_list", r -> {
            List<JsonObject> list = new ArrayList<>(st.table("international"));
            list.sort((a, b) -> i(b, "sort") - i(a, "sort"));
            return Store.array(list);
        });
    }

    private static JsonObject logIn(Store st, JsonObject m, Req r) {
        m.addProperty("member_login_num", i(m, "member_login_num") + 1);
        m.addProperty("member_old_login_time", s(m, "member_login_time"));
        m.addProperty("member_login_time", String.valueOf(Store.now()));
        m.addProperty("client_type_2", r.str("client"));
        return st.memberOut(m, st.newSession(i(m, "member_id")));
    }

    private static JsonObject byPhone(Store st, String phone) {
        if (phone.isEmpty()) return null;
        for (JsonObject m : st.table("members"))
            if (s(m, "member_mobile").equals(phone) || s(m, "member_name").equals(phone)) return m;
        return null;
    }

    /** Mainland numbers (dialing code 86) are 11 digits starting 13-19; others 5 to 15 digits. */
    static boolean validPhone(String phone, String acode) {
        return "86".equals(acode) ? phone.matches("1[3-9]\\d{9}") : phone.matches("\\d{5,15}");
    }

    private static Object issueCode(Store st, Req r, boolean mustBeRegistered) {
        String phone = r.str("phone_num").trim();
        String acode = r.str("international_acode").trim().isEmpty() ? "86" : r.str("international_acode").trim();
        if (phone.isEmpty()) throw refuse("手机号不能为空");
        if (!validPhone(phone, acode)) throw refuse("手机号格式不正确");
        JsonObject m = byPhone(st, phone);
        if (mustBeRegistered && m == null) throw refuse("该手机号未注册");
        if (!mustBeRegistered && m != null) throw refuse("该手机号已注册");
        String code = String.format("%06d", st.random.nextInt(1000000));
        st.codes.put(phone, new String[]{code, acode});
        for (JsonObject x : st.table("international"))
            if (s(x, "international_acode").equals(acode)) x.addProperty("sort", i(x, "sort") + 1);
        return new StubServer.Msg(code, "验证码已发送（测试服务器不发短信，验证码：" + code + "）");
    }

    /** The code must be the last one issued for the phone; checking does not use it up. */
    static void checkCode(Store st, String phone, String code) {
        String[] issued = st.codes.get(phone);
        if (issued == null) throw refuse("请先获取验证码");
        if (!issued[0].equals(code)) throw refuse("验证码错误");
    }

    private static void checkPassword(String pwd, String confirm) {
        if (!pwd.matches("[0-9A-Za-z]{6,14}")) throw refuse("密码必须为6到14位数字与字母");
        if (!pwd.equals(confirm)) throw refuse("两次输入的密码不相同");
    }
}
