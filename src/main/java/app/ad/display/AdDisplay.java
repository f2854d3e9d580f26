/*
 * Tracks one ad display's lifecycle as an integer status plus one timestamp per stage, under a
 * random UUID. Each setter stamps its own time field from SystemClock.elapsedRealtime(), so times
 * are milliseconds since boot and are comparable only within one boot; the is-methods compare
 * status with the constants. Ordering checks depend on the numeric order of the constants:
 * INITIALIZED < FETCHED < CONVERTED < DISPLAYED < FAILED < FINISHED < CLOSED < TERMINATED <
 * SKIPPED < TRIGGERED.
 */
package app.ad.display;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.UUID;

public class AdDisplay implements Serializable {


    public static final int STATUS_CLOSED = 13094;
    public static final int STATUS_CONVERTED = 13090;
    public static final int STATUS_DISPLAYED = 13091;
    public static final int STATUS_FAILED = 13092;
    public static final int STATUS_FETCHED = 13089;
    public static final int STATUS_FINISHED = 13093;
    public static final int STATUS_INITIALIZED = 13088;
    public static final int STATUS_SKIPPED = 13096;
    public static final int STATUS_TERMINATED = 13095;
    public static final int STATUS_TRIGGERED = 13097;
    public static final String TAG = AdDisplay.class.getSimpleName();
    public long closedTime;
    public long convertTime;
    public long displayTime;
    public long failedTime;
    public long fetchTime;
    public long finishTime;
    public long initializeTime;
    public long skippedTime;
    /**
     * Starts as STATUS_INITIALIZED, but initializeTime stays 0 until setInitialized is called.
     */
    public int status = 13088;
    public long terminatedTime;
    public long triggeredTime;
    /**
     * Generated once per instance; deserialization restores the stored value rather than running
     * this initializer.
     */
    public String uuid = UUID.randomUUID().toString();

    public int getStatus() {
        return this.status;
    }

    public boolean isConverted() {
        return 13090 == this.status;
    }

    public void setInitialized() {
        this.status = 13088;
        this.initializeTime = SystemClock.elapsedRealtime();
    }

    public void setFinished() {
        this.status = 13093;
        this.finishTime = SystemClock.elapsedRealtime();
    }

  public void setFetched() {
        this.status = 13089;
        this.fetchTime = SystemClock.elapsedRealtime();
    }

   public void setFailed() {
        this.status = 13092;
        this.failedTime = SystemClock.elapsedRealtime();
    }

    /**
     * Autoboxes the primitive field, so this and the other time getters never return null; a stage
     * that was never reached reads 0.
     */
    public Long getSkippedTime() {
        return this.skippedTime;
    }

    public boolean isClosed() {
        return 13094 == this.status;
    }

    public boolean isSkipped() {
        return 13096 == this.status;
    }

    /**
     * True only for INITIALIZED, FETCHED and CONVERTED, the three constants below
     * STATUS_DISPLAYED.
     */
    public boolean isBeforeDisplayed() {
        return this.status < 13091;
    }

    public void setDisplayed() {
        this.status = 13091;
        this.displayTime = SystemClock.elapsedRealtime();
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setConverted() {
        this.status = 13090;
        this.convertTime = SystemClock.elapsedRealtime();
    }

    /**
     * Picks an end timestamp by the current status and returns whole seconds since displayTime.
     * DISPLAYED and any status without its own branch use displayTime itself, so they give 0.
     * Example: displayTime 10000 and closedTime 13500 while CLOSED gives 3500 / 1000 = 3.
     */
    public int getDisplayDelaySeconds() {
        try {
            long endTime;
           int i = this.status;
            if (i == 13097) {
                endTime = this.triggeredTime;
            } else if (i == 13096) {
                endTime = this.skippedTime;
            } else if (i == 13094) {
                endTime = this.closedTime;
            } else if (i == 13093) {
                endTime = this.finishTime;
            } else if (i != 13095) {
                endTime = this.displayTime;
            } else {
                endTime = this.terminatedTime;
            }
            // Integer division truncates toward zero, so 3999 ms gives 3.
            int delaySeconds = (int) ((endTime - this.displayTime) / 1000);
            // Any gap above 200 seconds is reported as 5, not 200.
            if (delaySeconds > 200) {
                return 5;
            }
            return delaySeconds;
        } catch (Throwable unused) {
            return 0;
        }
    }

    /**
     * Unlike isBeforeDisplayed, this is also true while the status is exactly DISPLAYED.
     */
    public boolean isNotDisplayed() {
        return this.status <= 13091;
    }

    public Long getConvertTime() {
        return this.convertTime;
    }

   public Long getFetchTime() {
        return this.fetchTime;
    }

    public void setTriggered() {
        this.status = 13097;
        this.triggeredTime = SystemClock.elapsedRealtime();
    }

    public boolean isInitialized() {
        return 13088 == this.status;
    }

    public Long getTriggeredTime() {
        return this.triggeredTime;
    }

    public Long getTerminatedTime() {
        return this.terminatedTime;
    }

    public Long getFailedTime() {
        return this.failedTime;
    }

    /**
     * Strictly after DISPLAYED, so FAILED and every later constant count, but DISPLAYED itself
     * does not.
     */
    public boolean isDisplayedOrLater() {
        return this.status > 13091;
    }

    public boolean isFinished() {
        return 13093 == this.status;
    }

    public boolean isFetched() {
        return 13089 == this.status;
    }

    public Long getInitializeTime() {
        return this.initializeTime;
    }

    public void setClosed() {
        this.status = 13094;
        this.closedTime = SystemClock.elapsedRealtime();
    }

    public boolean isFailed() {
        return 13092 == this.status;
    }


    /**
     * Writes the raw code only: no timestamp is stamped and the value is not checked against the
     * constants.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public Long getClosedTime() {
        return this.closedTime;
    }


    public void setTerminated() {
        this.status = 13095;
        this.terminatedTime = SystemClock.elapsedRealtime();
    }

   public boolean isTriggered() {
        return 13097 == this.status;
    }

    public boolean isDisplayed() {
        return 13091 == this.status;
    }

    public Long getDisplayTime() {
        return this.displayTime;
    }

    public void setSkipped() {
        this.status = 13096;
        this.skippedTime = SystemClock.elapsedRealtime();
    }

    public Long getFinishTime() {
        return this.finishTime;
    }

    public boolean isTerminated() {
        return 13095 == this.status;
    }

    @Override
    public String toString() {
        return "AdDisplay{uuid='" + this.uuid + '\'' + ", status=" + this.status + ", initializeTm=" + this.initializeTime + ", fetchTm=" + this.fetchTime + ", convertTm=" + this.convertTime + ", displayTm=" + this.displayTime + ", failedTm=" + this.failedTime + ", finishTm=" + this.finishTime + ", closedTm=" + this.closedTime + ", terminatedTm=" + this.terminatedTime + ", skippedTm=" + this.skippedTime + ", triggeredTm=" + this.triggeredTime + '}';
    }
}
