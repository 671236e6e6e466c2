/*
 * Adding and posting both take the instance lock. Posting copies the live listeners while locked
 * and calls them only after releasing the lock. A listener can therefore add listeners or post
 * again without the list changing under the loop. Listeners run on the posting thread.
 */
package foundation.notification;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Passes notifications between screens by key: {@code defaultCenter.addListener(key, l)}, then
 * {@code defaultCenter.postNotification(key, a, b)} calls every listener of that key at once. Listeners are
 * held weakly, so a closed screen drops out by itself.
 */
public class NotificationCenter {
    public static final NotificationCenter defaultCenter = new NotificationCenter();

    private final Map<String, List<WeakReference<NotificationListener>>> listeners = new HashMap<>();

    public synchronized void addListener(String key, NotificationListener listener) {
        List<WeakReference<NotificationListener>> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        // Nothing checks for duplicates, so a listener added twice under one key is called twice
        // per post.
        list.add(new WeakReference<>(listener));
    }

    public void postNotification(String key, int arg1, int arg2) {
        List<NotificationListener> targets = new ArrayList<>();
        synchronized (this) {
            List<WeakReference<NotificationListener>> list = listeners.get(key);
            // A key that never had a listener added is ignored.
            if (list == null) {
                return;
            }
            for (Iterator<WeakReference<NotificationListener>> it = list.iterator(); it.hasNext(); ) {
                NotificationListener listener = it.next().get();
                // Collected listeners are pruned here, and only when their key is posted.
                if (listener == null) {
                    it.remove();
                } else {
                    targets.add(listener);
                }
            }
        }
        // One Notification object is shared by every listener of this post.
        NotificationListener.Notification notification = new NotificationListener.Notification(key, arg1, arg2);
        for (NotificationListener listener : targets) {
            listener.onNotification(notification);
        }
    }
}
