package lib.ads.core.util;

import java.util.TimeZone;

public final class DateUtils {

    /**
     * Days since the epoch in the device's time zone; the same number all through one local day.
     */
    public static long getDateDays() {
        long now = System.currentTimeMillis();
        long offset = TimeZone.getDefault().getOffset(now);
        return (now + offset) / (24L * 60 * 60 * 1000);
    }
}
