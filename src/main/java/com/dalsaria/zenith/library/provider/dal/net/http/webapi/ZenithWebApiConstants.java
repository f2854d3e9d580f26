package com.dalsaria.zenith.library.provider.dal.net.http.webapi;

/**
 * The game server's addresses. The system property "wellavex.server" points the host elsewhere
 * (a test server).
 */
public final class ZenithWebApiConstants {
    private ZenithWebApiConstants() {
    }

    public static String getHost() {
        return System.getProperty("wellavex.server", "api.zenith.example");
    }

    /** The game's own endpoints (questions, answers, timeline, ranking). */
    public static String formatWebApiDefault(String path) {
        return "http://" + getHost() + path;
    }

    /** The account and app endpoints (login, invite, boot). */
    public static String formatHttpWebApi(String path) {
        return "http://" + getHost() + path;
    }
}
