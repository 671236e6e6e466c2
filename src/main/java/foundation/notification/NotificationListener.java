package foundation.notification;

/** Receives what {@link NotificationCenter} posts under the keys it was added for. */
public interface NotificationListener {

    /** Returns whether the listener acted on the notification. */
    boolean onNotification(Notification notification);

    /** One posted notification: its key and two numbers. */
    class Notification {
        public final String key;
        public final int arg1;
        public final int arg2;

        public Notification(String key, int arg1, int arg2) {
            this.key = key;
            this.arg1 = arg1;
            this.arg2 = arg2;
        }
    }
}
