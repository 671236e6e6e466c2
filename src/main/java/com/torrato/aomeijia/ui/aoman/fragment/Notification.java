package com.torrato.aomeijia.ui.aoman.fragment;

/**
 * A message of foundation.notification.NotificationCenter: its key and two int values, e.g. a
 * list position and a new count.
 */
public class Notification {
    public String key;
    public int arg1;
    public int arg2;

    public Notification(String key, int arg1, int arg2) {
        this.key = key;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
}
