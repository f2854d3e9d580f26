/*
 * A process-wide throttle: tryAcquire succeeds at most once per 100 ms. Because lastTime starts at
 * 0, the first call succeeds. After a success at 1000, a call at 1050 fails and a call at 1100
 * succeeds.
 */
package app.download.util2;

public class RateLimiter {

    public static RateLimiter instance;

    public long intervalMs = 100;
    public long lastTime;


    public static synchronized RateLimiter getInstance() {
        if (instance == null) {
            instance = new RateLimiter();
        }
        return instance;
    }

    public synchronized boolean tryAcquire() {
        long cur = System.currentTimeMillis();

        if (cur - lastTime >= intervalMs) {
            lastTime = cur;
            return true;
        } else {
            return false;
        }


    }


}
