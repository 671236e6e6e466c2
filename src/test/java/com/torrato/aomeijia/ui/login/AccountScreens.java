package com.torrato.aomeijia.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestAppContext;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** What the account tests share: reaching screens as the app does, typing, clicking, the server's replies. */
public final class AccountScreens {

    /** The app's start with no one logged in. */
    public static MainActivity startAsGuest() {
        TestServer.url();
        DatasStore.removeCurMember();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The app's start with the member of phone logged in through the model, as LoginActivity does. */
    public static MainActivity startAs(final String phone, final String pwd) throws Exception {
        return startAfter(new Request() {
            public void send(BaseModel.BaseModelIB reply) {
                new MemberModel().Login(phone, pwd, reply);
            }
        });
    }

    /** The app's start with the member of a WeChat openid logged in (made by the server if new). */
    public static MainActivity startAsWeChat(final String openid) throws Exception {
        return startAfter(new Request() {
            public void send(BaseModel.BaseModelIB reply) {
                new MemberModel().third_party_login(openid, 2, "", "微信用户", reply);
            }
        });
    }

    private interface Request {
        void send(BaseModel.BaseModelIB reply);
    }

    private static MainActivity startAfter(Request login) throws Exception {
        TestServer.url();
        final Object[] done = new Object[1];
        login.send(new BaseModel.BaseModelIB() {
            public void StartOp() {
            }

            public void successful(Object data) {
                done[0] = data;
            }

            public void failed(ResultsModel rm) {
                done[0] = rm;
            }
        });
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return done[0] != null;
            }
        });
        if (!DatasStore.isLogin()) throw new AssertionError("login refused: " + ((ResultsModel) done[0]).getErrorMsg());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps row of the drawer's list and returns the screen it opens. */
    public static Activity drawerRow(MainActivity main, int row) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.main_nav);
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return next(main);
    }

    /** Builds the screen that from started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen started from " + from);
        try {
            T a = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
            TestAppContext.awaitBackgroundWork(); // its first replies
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands what callee set as its result back to caller, as the system does when callee finishes. */
    public static void returnResult(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks the view, then lets the main looper turn (ButterKnife lets one click through a turn). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the last toast reads text. */
    public static void awaitToast(final String text) throws Exception {
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    public static void await(Callable<Boolean> done) throws Exception {
        TestServer.idleUntil(done);
    }

    /** Posts a form to the server's act/op and returns the reply's datas (refusals throw). */
    public static Object post(String actOp, String... keysAndValues) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.url() + "/Mobile/" + actOp).openConnection();
        c.setDoOutput(true);
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        OutputStream out = c.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        JSONObject reply = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();
        if (reply.getInt("state") != 1) throw new AssertionError(actOp + ": " + reply.getString("msg"));
        return reply.get("datas");
    }

    /** A new account registered on the server (not logged in on the device). */
    public static void register(String phone, String pwd) throws Exception {
        String code = (String) post("Login/registidentifycode", "phone_num", phone);
        post("Login/register", "username", phone, "captcha", code, "password", pwd, "password_confirm", pwd);
    }

    /** The member as the server now holds it. */
    public static JSONObject memberOnServer(String phone, String pwd) throws Exception {
        JSONObject m = (JSONObject) post("Login/index", "username", phone, "password", pwd, "client", "android");
        return (JSONObject) post("MemberIndex/member_info", "key", m.getString("key"));
    }

    private AccountScreens() {
    }
}
