/*
 * Formats and compares times for display, taking epoch seconds in some methods and milliseconds in
 * others. The SimpleDateFormat-based methods use the device's default time zone and locale.
 * Same-day checks shift millis by the zone offset before dividing into whole days.
 */
package app.util

import android.text.TextUtils
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object DateUtils {
    @JvmField
    val instance: DateUtils = this

    fun formatDuration(t: Long): String {
        val dayMS = 24 * 60 * 60 * 1000
        // Whole days are dropped first. For t = 90,061,000 ms (1 d 1 h 1 min 1 s), restT =
        // 3,661,000, giving h = 1, m = 1, s = 1 and the result "01:01:01".
        val restT = t - t / (dayMS) * dayMS

        val hourMS = 60 * 60 * 1000
        val h = restT / hourMS
        val restH = restT - h * hourMS

        val minMS = 60 * 1000
        val m = restH / minMS
        val restM = restH - m * minMS

        val sMS = 1000
        val s = restM / sMS


        val tenL = 10L
        var strHour = ""
        // An hour of 0 leaves strHour empty, so the output shrinks to mm:ss, and hours 1–9 get a
        // leading zero.
        if(1L <= h && 9L >= h) {
            strHour = "0$h"
        } else if(h >= tenL) strHour = "$h"
        var strMinute = ""
        strMinute = if (m < tenL) "0$m" else "$m"
        var strSecond = ""
        strSecond = if (s < tenL) "0$s" else "$s"

        return (if (!TextUtils.isEmpty(strHour)) "$strHour" + ":" else "") + strMinute + ":" + strSecond
    }

    fun formatDateTime(time: Long): String {
        // time is in epoch seconds and is multiplied into milliseconds for Date.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time * 1000))
    }

    fun formatDateWithSuffix(time: String): String {
        var dateTime = ""
        try {
            // A non-numeric string makes toLong throw, and the method then returns an empty
            // string.
            dateTime = SimpleDateFormat("yyyy-MM-dd").format(Date(time.toLong() * 1000)) + "期"
        } catch (ignored: Exception) {
        }

        return dateTime
    }
    fun formatHourMinute(time: Long): String {
        return SimpleDateFormat("HH:mm").format(Date(time * 1000))
    }

    fun currentTime(): String {
        return SimpleDateFormat("HH:mm:ss").format(Date(System.currentTimeMillis()))
    }
    fun currentHourMinute(): String {
        return SimpleDateFormat("HH:mm").format(Date(System.currentTimeMillis()))
    }

    /**
     * Hours are not wrapped at a day here, so 90,061,000 ms gives "25:01:01", and the hour part is
     * printed even when it is zero.
     */
    fun formatClock(time: Long): String {
        val seconds = time / 1000
        val minutes = seconds / 60
        val hour = minutes / 60
        val min = minutes % 60
        val sec = seconds % 60
        val df = DecimalFormat()
        df.applyPattern("00")
        return df.format(hour) + ":" + df.format(min) + ":" + df.format(sec)
    }

    fun parseDate(date: String): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // The result is local midnight as epoch millis, and unparseable input throws
        // ParseException.
        return sdf.parse(date).time
    }

    /**
     * 比较两个时间是否是同一天
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val timeDiff = time1 - time2
        // A gap of a full day or more cannot fall on one calendar day, which lets the zone lookup
        // be skipped.
        if (timeDiff >= 86400000L || timeDiff <= -86400000L) {
            return false
        }
        val timeZone = TimeZone.getDefault()
        return toEpochDay(time1, timeZone) == toEpochDay(time2, timeZone)
    }

    /**
     * 时区转换
     */
    fun toEpochDay(timeMS: Long, timeZone: TimeZone): Long {
        // Adding the offset turns UTC millis into local wall-clock millis before the whole-day
        // division, so at UTC+8, 20:00 UTC falls into the next local day.
        return (timeMS + timeZone.getOffset(timeMS)) / 86400000L
    }

    fun daysBetween(fromMillis: Long, toMillis: Long): Int {
        // Integer division truncates toward zero, so 36 hours gives 1 and -36 hours gives -1.
        return ((toMillis - fromMillis) / 86400000L).toInt()
    }

    fun formatReleaseDate(releaseDate: String?): String {
        if(releaseDate == null || releaseDate.isEmpty()) {
            return "敬请期待"
        }
        val original = SimpleDateFormat("M月d日")
        // releaseDate is in epoch seconds, and a non-numeric value throws NumberFormatException.
        val millis = releaseDate.toLong() * 1000
        val date = Date(millis)
        val timeLog = "time:" + releaseDate.toLong()
        return original.format(date) + "上映"
    }

}
