package app.util;

import app.provider.ProviderApplication;

/**
 * The distribution channel the build was made for (the UMENG_CHANNEL meta-data) and what it
 * changes: builds for a TV system's own store ("system" channel) keep favourites and play history
 * in the system, which the app tells by broadcast (BroadcastSender), instead of on the server.
 */
public final class ChannelUtils {

    /** The channel of builds that a TV system ships and whose favourites and history it keeps. */
    public static final String SYSTEM_CHANNEL = "system";

    private static String channel;

    public static String getChannelCode() {
        if (channel == null) {
            String value = ProviderApplication.getInstance().getChannel();
            channel = value == null ? "" : value;
        }
        return channel;
    }

    /** Whether favourites and history are the system's (sent by broadcast, not to the server). */
    public static boolean isSystemCollectChannel() {
        return SYSTEM_CHANNEL.equals(getChannelCode());
    }

    // The same test under the names the callers use.

    public static boolean isSpecialChannel() {
        return isSystemCollectChannel();
    }

    public static boolean supportsFavorite() {
        return isSystemCollectChannel();
    }

    public static boolean isLocalCollectChannel() {
        return isSystemCollectChannel();
    }

    public static boolean isBroadcastCollectChannel() {
        return isSystemCollectChannel();
    }

    public static boolean useLocalCollection() {
        return isSystemCollectChannel();
    }

    public static boolean isHistorySyncEnabled() {
        return isSystemCollectChannel();
    }
}
