/*
 * Broadcast receiver for push SDK events, which branches on the bundle's integer "action". For a
 * pass-through message it first sends a feedback receipt. It then decodes the payload bytes as
 * JSON into Payload and posts a notification that opens MessageActivity. For a client-id event it
 * saves the id through DatasStore only when the id is non-empty and differs from the stored one.
 */
package com.torrato.aomeijia.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.sina.weibo.sdk.utils.LogUtil;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.adapter.ThtGosn;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.recommended.activity.MessageActivity;

public class GeTuiReceiver extends BroadcastReceiver {

    private static final String TAG = GeTuiReceiver.class.getSimpleName();

    public static final int ZHAIPEI_REQUEST = 100;

    public static StringBuilder payloadData = new StringBuilder();

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取Bundle对象
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

                LogUtil.d("***", "第三方回执接口调用" + (result ? "成功" : "失败"));

                if (payload != null) {
                    Log.d(TAG, "get not null payload");
                    // 处理透传数据，显示通知
                    String data = new String(payload);
                    showNotification(data, context);
                }
                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                Log.d(TAG, String.valueOf(cid));
                boolean cansave = true;
                // A null or empty client id is never saved.
                if (cid==null||cid.isEmpty()) {
                    cansave = false;
                }
                String oldCid = DatasStore.getCid();
                // Skips the write when the id is unchanged, e.g. stored "abc" and received "abc".
                if (cansave&&oldCid!=null&&oldCid.equals(cid)) {
                    cansave = false;
                }
                if (cansave) {
                    DatasStore.setCid(cid);
                }
                break;
            default:
                break;
        }
    }

    private void showNotification(String msg, Context ctx) {
        // Gson fills Payload fields by matching JSON keys such as title, task_id and
        // transmissionContent.
        Payload payload = ThtGosn.genGson().fromJson(msg,Payload.class);
        Intent intent = new Intent(ctx,MessageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is fixed at 1, so each notification reuses the same PendingIntent,
        // which FLAG_UPDATE_CURRENT updates in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification noti = new NotificationCompat.Builder(ctx).setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(payload.title)
                .setContentText(payload.transmissionContent)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent).build();
        NotificationManager nManger = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses task_id as the notification id, so a later payload with the same task_id replaces
        // the notification already shown instead of adding another.
        nManger.notify(payload.task_id, noti);
    }
}
