/*
 * Gson target for the JSON in a push pass-through message; GeTuiReceiver reads title, task_id and
 * transmissionContent from it.
 */
package com.torrato.aomeijia.getui;

public class Payload {
    public String title;
    public int task_id;
    public int type;
    public int message_id;
    public String transmissionContent;
}
