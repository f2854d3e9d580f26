package app.install3;

import com.tv.wellavex.ui.video.detail.event.CollcetionEvent;

import app.event.EventBus;

/**
 * Written from its caller (the exit dialog's collect button): tells the open screens that the
 * user's collections changed, so the collection lists reload (CollectNewActivity listens for
 * CollcetionEvent).
 */
public final class SharedInstance {
    private static final SharedInstance INSTANCE = new SharedInstance();

    private SharedInstance() {
    }

    public static SharedInstance getInstance() {
        return INSTANCE;
    }

    /** changed: a collection was removed. */
    public void onUpdate(boolean changed) {
        if (changed) {
            EventBus.getInstance().post(new CollcetionEvent(false));
        }
    }
}
