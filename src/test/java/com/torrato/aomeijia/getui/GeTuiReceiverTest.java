/*
 * Checks that Getui broadcasts, delivered as the platform would deliver them, reach the app's
 * receiver. The action-10002 broadcast's client id is stored, and it later shows up in the member
 * data that the server returns. The action-10001 broadcast's JSON payload becomes a notification
 * that opens MessageActivity. push() finds the receiver through the package manager, calls
 * onReceive directly and then runs the main looper.
 */
package com.torrato.aomeijia.getui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.recommended.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/** Getui's broadcasts, as its service would send them, reach the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class GeTuiReceiverTest {

    @Test
    public void clientIdIsKeptAndSentAtLogin() throws Exception {
        TestServer.url();
        // The client id arrives under the "clientid" extra and must be readable from DatasStore
        // right after push() returns.
        push(new Intent().putExtra("action", 10002).putExtra("clientid", "cid-4711"));
        assertEquals("cid-4711", DatasStore.getCid());

        // A one-element array, so the anonymous callback can hand the reply back. The same
        // callback serves both requests.
        final Object[] reply = new Object[1];
        BaseModel.BaseModelIB bib = new BaseModel.BaseModelIB() {
            public void StartOp() {
            }

            public void successful(Object data) {
                reply[0] = data;
            }

            public void failed(ResultsModel rm) {
                reply[0] = rm;
            }
        };
        // Passed to idleUntil, which keeps running the main looper until either callback has
        // stored a reply.
        Callable<Boolean> replied = new Callable<Boolean>() {
            public Boolean call() {
                return reply[0] != null;
            }
        };
        new MemberModel().Login("13900139000", "abc12345", bib);
        TestServer.idleUntil(replied);
        // Cleared, so that the second idleUntil waits for the member_info reply and not the login
        // reply.
        reply[0] = null;
        Thread.sleep(500); // update_cid, sent after the login, is answered
        // Uses the key that the login stored in DatasStore. If the request fails, reply[0] holds a
        // ResultsModel and the cast below throws.
        new MemberModel().member_info(DatasStore.getCurMember().key, bib);
        TestServer.idleUntil(replied);
        assertEquals("cid-4711", ((MemberModel) reply[0]).member_cid_1);
    }

    @Test
    public void payloadBecomesANotificationOpeningTheMessageCentre() throws Exception {
        TestServer.url();
        // task_id and message_id match the taskid and messageid extras (7 and 3), and 7 is the
        // notification id checked below.
        String json = "{\"title\":\"新消息\",\"task_id\":7,\"type\":1,\"message_id\":3,\"transmissionContent\":\"有人赞了你\"}";
        push(new Intent().putExtra("action", 10001).putExtra("payload", json.getBytes("UTF-8"))
                .putExtra("taskid", "7").putExtra("messageid", "3"));

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null, so the next line fails, if the notification was posted under any id other
        // than 7.
        Notification n = shadowOf(nm).getNotification(7);
        assertEquals("新消息", shadowOf(n).getContentTitle().toString());
        assertEquals("有人赞了你", shadowOf(n).getContentText().toString());
        // The notification's pending intent has to name MessageActivity explicitly.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        // The activity is started with the very intent the notification would fire, and its pager
        // must end up with three pages.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        assertEquals(3, ((android.support.v4.view.ViewPager) messages.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    /**
     * Delivers intent as Android delivers Getui's broadcast: to the receiver the manifest's filter names (Robolectric
     * doesn't register receivers of a binary manifest, so the one found is called here).
     */
    private static void push(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the action and the app's package narrows the query to the app's own receiver,
        // and exactly one match is required.
        intent.setAction("com.igexin.sdk.action.APPID").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, found.size());
        ((BroadcastReceiver) Class.forName(found.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        // Runs whatever onReceive posted to the main thread before the assertions read the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
