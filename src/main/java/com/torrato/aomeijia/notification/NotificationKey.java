/*
 * Holds shared string constants used as notification and filter keys, so the code that posts and
 * the code that listens can refer to one value.
 */
package com.torrato.aomeijia.notification;

public class NotificationKey {


    /**
     * 过滤Mainactivity
     */
    public static final String filterMainActivity = "filterMainActivity";

    public static final String filterNewCartActivity = "filternewcartactivity";

    public static final String notificAdapterChanges = "notificAdapterChanges";

    public static final String matchRegistrationFee = "matchregistrationfee";

    public static final String filterSearch = "filterSearch";
}
