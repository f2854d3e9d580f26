/*
 * Compares each RandomVideoEntity's startime and endtime, read as epoch seconds, against the
 * current clock. findCurrentIndex finds the video airing now, and updatePlayStates writes a state
 * code onto every entry and returns the same list. getElapsedTime measures how far now is past a
 * start.
 */
package random.video.schedule

import com.wellavex.provider.dal.net.http.entity.random.RandomVideoEntity
import java.util.Date

/**
 * Helpers for the play state of scheduled videos; start and end times are in seconds.
 */
class VideoScheduleTracker {
    companion object {
        fun findCurrentIndex(list: List<RandomVideoEntity>): Int {
            val nowSeconds = Date().time / 1000
            for (i in list.indices) {
                // The range is inclusive and the first match wins. A video at exactly its endtime
                // still counts here, while updatePlayStates marks it 0.
                if (nowSeconds in list.get(i).startime.toLong()..list.get(i).endtime.toLong()) {
                    return i
                }
            }
            return -1
        }

        // 0: ended, 1: playing, 2: not started yet
        fun updatePlayStates(list: List<RandomVideoEntity>): List<RandomVideoEntity> {
            val nowSeconds = Date().time / 1000
            for (i in list.indices) {
                when {
                    nowSeconds >= list[i].endtime.toLong() -> list[i].playState = 0
                    nowSeconds >= list[i].startime.toLong() && nowSeconds < list[i].endtime.toLong() -> list[i].playState = 1
                    nowSeconds < list[i].startime.toLong() -> list[i].playState = 2
                }
            }
            return list
        }

        /**
         *  当前进度
         */
        fun getElapsedTime(entity: RandomVideoEntity): Long {
            // The result is in milliseconds. For example, startime 100 and now 105000 ms give
            // 105000 − 100000 = 5000.
            val time = Date().time
            val progress = "当前进度：${time - entity.startime.toLong() * 1000L}"
            return time - entity.startime.toLong() * 1000L
        }
    }
}
