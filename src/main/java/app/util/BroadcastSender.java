package app.util;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the TV system of the videos the user collects, uncollects and plays, on the channels whose
 * system keeps them (ChannelUtils.isSystemCollectChannel).
 */
public final class BroadcastSender {

    public static final String ACTION_COLLECT = "com.tv.wellavex.action.COLLECT";
    public static final String ACTION_CANCEL_COLLECT = "com.tv.wellavex.action.CANCEL_COLLECT";
    public static final String ACTION_HISTORY = "com.tv.wellavex.action.HISTORY";

    public static void sendCollectBroadcast(Context context, String aid, String title, String img) {
        Intent intent = new Intent(ACTION_COLLECT);
        intent.putExtra("aid", aid);
        intent.putExtra("title", title);
        intent.putExtra("img", img);
        send(context, intent);
    }

    public static void sendCancelCollectBroadcast(Context context, String aid) {
        Intent intent = new Intent(ACTION_CANCEL_COLLECT);
        intent.putExtra("aid", aid);
        send(context, intent);
    }

    /** A play of aid; source is the playing app, type its app type. */
    public static void sendHistoryBroadcast(Context context, String aid, String source, String img, int type) {
        Intent intent = new Intent(ACTION_HISTORY);
        intent.putExtra("aid", aid);
        intent.putExtra("source", source);
        intent.putExtra("img", img);
        intent.putExtra("type", type);
        send(context, intent);
    }

    private static void send(Context context, Intent intent) {
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }
}
