package app.stat.device;

import java.util.UUID;

/**
 * A new session id for each session: the device id, the start time and a random part.
 */
public final class SessionIdGenerator {

    public static String generate(String deviceId) {
        String random = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        return (deviceId == null ? "" : deviceId) + "_" + System.currentTimeMillis() + "_" + random;
    }
}
