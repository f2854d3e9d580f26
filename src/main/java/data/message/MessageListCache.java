/*
 * Supplies a MessageList to a caller-supplied consumer through two separate caches.
 * requestMessagesCached keeps unread messages in static fields, refetches them when nothing is
 * cached or the last fetch is an hour or more old, and does nothing at all in child mode.
 * requestMessages serves the list held on the application instance and loads it when that is
 * absent. Both paths hold the consumer only through a WeakReference, so a consumer collected
 * before a remote result arrives is simply not called.
 */
package data.message;

import com.wellavex.provider.dal.net.http.response.MessageList;
import com.tv.wellavex.TV_application;

import app.children.mode.ChildrenModeHelper;
import app.util.function.ValueConsumer;
import app.data.rx.RxTransformers;
import app.data.rx.CompatNextObserver;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class MessageListCache {

    /**
     * Unread list from the last successful fetchMessagesRemote, shared by every caller; null until
     * the first success.
     */
    private static MessageList cachedMessages;
    /**
     * Wall-clock millis of that fetch, compared against the one-hour window in
     * requestMessagesCached.
     */
    private static long lastFetchTime;

    public static void requestMessagesCached(ValueConsumer<MessageList> messageListValueConsumer) {
        WeakReference<ValueConsumer<MessageList>> valueConsumerWeakReference = new WeakReference<>(messageListValueConsumer);
        if (valueConsumerWeakReference.get() == null) {
            return;
        }
        if (ChildrenModeHelper.isChildMode()) {
            return;
        }
        // 1000 * 60 * 60 = 3,600,000 ms. If the last fetch was at time t, a request at t + 59 min
        // gets the cached list on the caller's thread, while a request at t + 60 min goes remote
        // and gets its list through the subscription callback.
        if (cachedMessages == null || (System.currentTimeMillis() - lastFetchTime) >= 1000L * 60L * 60L) {
            fetchMessagesRemote(valueConsumerWeakReference);
        } else {
            valueConsumerWeakReference.get().accept(cachedMessages);
        }
    }

    public static void requestMessages(ValueConsumer<MessageList> messageListValueConsumer) {
        WeakReference<ValueConsumer<MessageList>> valueConsumerWeakReference = new WeakReference<>(messageListValueConsumer);
        if (valueConsumerWeakReference.get() == null) {
            return;
        }
        if (TV_application.getInstance().getMessageList() != null) {
            valueConsumerWeakReference.get().accept(TV_application.getInstance().getMessageList());
        } else {
            loadMessages(valueConsumerWeakReference);
        }
    }

    /**
     * The cache fields change only in onCompatNext, so a failed request keeps the previous list
     * and timestamp, and the consumer receives nothing.
     */
    public static void fetchMessagesRemote(WeakReference<ValueConsumer<MessageList>> valueConsumerWeakReference) {
        TV_application.getInstance().component.provideMainApi()
                .getUnreadMessages()
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<MessageList>() {
                    @Override
                    public void onCompatNext(MessageList messageList) {
                        // The timestamp is set before the consumer runs, so a request the consumer
                        // makes from inside accept already sees the fresh cache.
                        lastFetchTime = System.currentTimeMillis();
                        cachedMessages = messageList;
                        if (valueConsumerWeakReference.get() != null) {
                            valueConsumerWeakReference.get().accept(messageList);
                        }
                    }

                    @Override
                    public void onCompatSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Uses getMessages rather than getUnreadMessages and never touches the static fields. The
     * result is stored on the application instance, which requestMessages checks first, so later
     * calls are answered from there with no expiry.
     */
    public static void loadMessages(WeakReference<ValueConsumer<MessageList>> valueConsumerWeakReference) {
        TV_application.getInstance().component.provideMainApi()
                .getMessages()
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<MessageList>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onCompatNext(MessageList messageList) {
                        TV_application.getInstance().setMessageList(messageList);
                        if (valueConsumerWeakReference.get() != null) {
                            valueConsumerWeakReference.get().accept(messageList);
                        }
                    }
                });
    }
}
