/*
 * Enforces the child-mode viewing limits kept in shared preferences: an allowed daily time window,
 * the days those limits apply, a daily episode count and a daily minute budget. Remaining episodes
 * and minutes are stored as "<value>-<yyyy.MM.dd>" strings, and when the stored date is not today
 * a counter is refilled from its configured limit. Every check first calls isLimitDisabled, which
 * lets everything through when no child password is set or while an add-time deadline is still in
 * the future. isWithinLimit combines the checks, showTimeOutTip acts on its result, and the save
 * and decrement functions rewrite the dated counters.
 */
package app.quatafen

import android.content.Context
import app.children.mode.ChildrenModeHelper
import app.children.password.ChildPassword
import com.wellavex.provider.dal.prefs.SpUtil
import com.wellavex.provider.dal.prefs.SpUtil.SpKey
import com.tv.wellavex.ui.children.activity.TimeOutTipActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ChildTimeLimit {
    companion object {
        /**
         * Holds null until the first isEnabled call fills it from the password. setEnabled
         * overwrites it directly, and the password is not read again after that.
         */
        private var enabledCache: Boolean? = null

        /**
         * 儿童模式下超出限制时显示时间到达提示
         * @param context 用于打开提示页面
         */
        fun showTimeOutTip(context: Context) {
            // isWithinLimit returns true whenever limits are disabled, so the prompt opens only in
            // child mode, with limits active and at least one check failing.
            if (ChildrenModeHelper.isChildMode() && !isWithinLimit()) {
                TimeOutTipActivity.start(context)
            }
        }

        /**
         * 判断是否可以使用剩余时间
         * @return 允许播放返回true
         */
        fun useRemainingTime(): Boolean {
            if (isLimitDisabled()) return true

            // Takes one minute off the stored budget per call and writes the result back stamped
            // with today's date. It returns false only when today's budget reaches zero.
            var remainTime = SpUtil.getString(SpKey.SP_KEY_CHILD_REMAIN_TIME, "不限")

            var remaining: String // check if over limit

            if (remainTime.startsWith("不限")) return true

            // The date format uses dots, so the first "-" separates the value from the date. For
            // example, "30分钟-<today>" matches today, and the value part "30分钟" becomes 29.
            if (formatDate(System.currentTimeMillis()) == remainTime.substring(remainTime.indexOf("-")+1))
            {
                remainTime = remainTime.substring(0, remainTime.indexOf("-"))
                var rint : Int = remainTime.removeSuffix("分钟").toInt() - 1
                remaining = rint.toString() + "分钟"

                // Starting from "1分钟", rint becomes 0, so "0分钟" is stored and play is refused.
                // Later calls then keep storing "0分钟".
                if (rint <= 0) {
                    saveRemainTime("0分钟")
                    return false
                }
            }
            else {
                getTotalTimeLimit().let { // stored date is not today: start again from the total limit
                    var rint : Int = it.removeSuffix("分钟").toInt() - 1
                    remaining = rint.toString() + "分钟"
                }
            }

            val message = "减时操作后剩余:$remaining"
            // Both branches reach this point with today's decremented value, so the next call
            // takes the same-day branch.
            saveRemainTime(remaining)
            return true
        }

        fun getRepeatPeriod(): String =
            SpUtil.getString(SpKey.SP_KEY_CHILD_REPEAT_PERIOD, "每日")

        fun getTimeBucket(): String =
            SpUtil.getString(SpKey.SP_KEY_CHILD_TIME_BUCKET, "不限")

        fun getEpisodeLimit(): String =
            SpUtil.getString(SpKey.SP_KEY_CHILD_EPISODE, "不限")

        fun getTotalTimeLimit(): String =
            SpUtil.getString(SpKey.SP_KEY_CHILD_TOTAL_TIME, "不限")

        /**
         * 目前仅以是否设置密码作为判断依据
         * @return 若启动限制返回true
         */
        fun isEnabled(): Boolean {
            if (enabledCache == null) {
                // Limits count as enabled exactly when a non-empty child password exists.
                enabledCache = ChildPassword.getChildPassword() != ""
            }
            return enabledCache!!
        }

        /**
         * 判断在所有限制条件内
         * @return 允许播放返回true
         */
        fun isWithinLimit(): Boolean {
            if (isLimitDisabled()) return true

            // Checks run in this order: time window, then episodes, then minutes. hasEpisodesLeft
            // and hasTimeLeft may rewrite a stale counter as a side effect, and they only run when
            // the earlier checks pass.
            return if (!isInTimeBucket()) false
            else if (!hasEpisodesLeft()) false
            else if (!hasTimeLeft()) false
            else true
        }

        /**
         * 若每日集数用完
         * @return 集数用完返回false;未设置播放日返回true
         */
        fun hasEpisodesLeft(): Boolean {
            // On a day outside the repeat period, the episode limit does not apply.
            if (isLimitDisabled() || !isPlayDay()) return true

            val remainEpisode = SpUtil.getString(SpKey.SP_KEY_CHILD_REMAIN_EPISODE, "不限")
            if (remainEpisode.startsWith("不限")) return true

            // check if over limit
            // if the stored date is today
            if (formatDate(System.currentTimeMillis()) == remainEpisode.substring(remainEpisode.indexOf("-")+1))
            {
                // The count is the text before "集", so "0集-<today>" gives 0 and refuses play.
                var rint : Int = remainEpisode.substring(0, remainEpisode.indexOf("集")).toInt()
                if (rint <= 0) return false
            }
            else {
                // A counter from an earlier day is replaced with the full episode limit stamped
                // with today.
                saveRemainEpisode(getEpisodeLimit())
            }
            return true
        }

        /**
         * 判断是否使用剩余时间
         * @return 剩余时间用完返回false;未设置时限返回true
         */
        fun hasTimeLeft(): Boolean {
            if (isLimitDisabled()) return true

            val remainTime = SpUtil.getString(SpKey.SP_KEY_CHILD_REMAIN_TIME, "不限")

            if (remainTime.startsWith("不限")) return true

            // check if over limit
            if (formatDate(System.currentTimeMillis()) == remainTime.substring(remainTime.indexOf("-")+1))
            {
                // The value is cut at the "-" and the unit is stripped, so "15分钟-<today>" gives
                // 15. This check only reads the budget; useRemainingTime is what spends it.
                var rint : Int = remainTime.substring(0, remainTime.indexOf("-"))
                    .removeSuffix("分钟").toInt()
                if (rint <= 0) {
                    return false
                }
            }
            else {
                // Unlike hasEpisodesLeft, this refill does not depend on isPlayDay.
                saveRemainTime(getTotalTimeLimit())
            }
            return true
        }

        // limits are off when not enabled or while the added time is still running
        fun isLimitDisabled(): Boolean {
            return !this.isEnabled() || this.isAddTimeActive()
        }

        /**
         * The stored deadline is in epoch milliseconds. The default of 0 means no extra time has
         * been granted.
         */
        fun isAddTimeActive() =
            (System.currentTimeMillis() <= SpUtil.getLong(SpKey.SP_KEY_ADD_TIME_POINT, 0))

        /**
         * 判断当前时间是否在观看时间内
         * @return 若在观看时段内返回true
         */
        // parse time bucket to two time point, if current time in between return true
        fun isInTimeBucket(): Boolean {
            if (isLimitDisabled() || !isPlayDay()) return true

            val currentTime = System.currentTimeMillis()
            val timeBucket = getTimeBucket()
            val nowTime = formatTime(currentTime)
            if (timeBucket.equals("不限")) return true

            // cut time bucket to "HH:mm-HH:mm"
            // get the delimit index point
            val delimitIndex = timeBucket.indexOf("-")
            val startTime = timeBucket.substring(0, delimitIndex)
            val endTime = timeBucket.substring(timeBucket.indexOf("-")+1)

            // convert time bucket to int
            val currentTimeInt = parseMinutes(nowTime)
            val startTimeInt = parseMinutes(startTime)
            val endTimeInt = parseMinutes(endTime)

            // The start is inclusive and the end exclusive. With "08:00-20:30", the range is 480
            // to 1230 minutes, so 20:29 (1229) passes and 20:30 (1230) fails. A window whose end
            // is earlier than its start never passes.
            if ((currentTimeInt < startTimeInt) ||
                (currentTimeInt >= endTimeInt)) {
                return false
            }

            return true
        }

        /**
         * 判断当前时间是否为观看日
         * @return 若是观看日返回true
         */
        // convert current day to string and if current day in repeat period return true
        fun isPlayDay(): Boolean {
            val currentDay = getWeekdayName(System.currentTimeMillis())
            val repeatPeriod = getRepeatPeriod()

            // "不限" counts as no play day, "每日" as every day
            if (repeatPeriod.equals("不限")) return false
            if (repeatPeriod.equals("每日")) return true

            // check if weekend and is weekend day
            if (repeatPeriod.equals("周末")) {
                // On "周末", a weekday falls through to the single-day comparison below it, which
                // also returns false.
                if (currentDay.equals("周六") || currentDay.equals("周日")) return true
            }

            // check if working day and is working day
            if (repeatPeriod.equals("工作日")) {
                // Any repeat period other than the four keywords is compared with the current
                // weekday name as it stands.
                return !(currentDay.equals("周六") || currentDay.equals("周日"))
            }

            // otherwise the repeat period names a single weekday
            return currentDay.equals(repeatPeriod)
        }

        /**
         * 保存剩余时间
         * @timeLimit 要保存的时间
         */
        private fun saveRemainTime(timeLimit: String) {
            val timeStamp = formatDate(System.currentTimeMillis())
            // Produces "<value>-<yyyy.MM.dd>", the format that the readers split on the first "-".
            val timeLimit : String = "$timeLimit-$timeStamp"
            SpUtil.putString(SpKey.SP_KEY_CHILD_REMAIN_TIME, timeLimit)
        }

        fun saveEpisodeLimit(episodeLimit: String) {
            SpUtil.putString((SpKey.SP_KEY_CHILD_EPISODE), episodeLimit)
            // Saving a new limit also resets today's remaining episodes to that full limit.
            saveRemainEpisode(episodeLimit)
        }

        fun saveTotalTimeLimit(totalTimeLimit: String) {
            SpUtil.putString((SpKey.SP_KEY_CHILD_TOTAL_TIME), totalTimeLimit)
            // Saving a new total likewise resets today's remaining minutes to that full amount.
            saveRemainTime(totalTimeLimit)
        }

        fun decrementRemainEpisode() {
            if (isLimitDisabled() || !isPlayDay()) return

            var remainEpisode = SpUtil.getString(SpKey.SP_KEY_CHILD_REMAIN_EPISODE, "不限")
            if (remainEpisode.startsWith("不限")) return

            // This is the text after the first "-", meaning the date the counter was last written.
            val storedDate = remainEpisode.substring(remainEpisode.indexOf("-")+1)
            val today = formatDate(System.currentTimeMillis())
            if (storedDate != today)
                remainEpisode = getEpisodeLimit() + "-" + today

            // With a limit of "3集" and a counter from an earlier day, the working value becomes
            // "3集-<today>". The episode count becomes 2, so "2集" is saved with today's date.
            val newString = (remainEpisode.substring(0, remainEpisode.indexOf("-"))
                .removeSuffix("集").toInt() - 1).toString() + "集"
            saveRemainEpisode(newString)
        }
        // stored as "<value>-<date>"
        private fun saveRemainEpisode(epliseodeLimit: String) {
            val epsTimeStamp = formatDate(System.currentTimeMillis())
            val epsString : String = "$epliseodeLimit-$epsTimeStamp"
            SpUtil.putString((SpKey.SP_KEY_CHILD_REMAIN_EPISODE), epsString)
        }

        fun setEnabled(enabled: Boolean) {
            enabledCache = enabled
        }

        // get weekday name
        private fun getWeekdayName(currentTimeMillis: Long): String {
            // This uses the device's default time zone, so the weekday here agrees with the date
            // produced by formatDate.
            val calendar = Calendar.getInstance()
            calendar.time = Date(currentTimeMillis)

            // The returned names match the weekday strings that isPlayDay compares against
            // getRepeatPeriod.
            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> return "周日"
                Calendar.MONDAY -> return "周一"
                Calendar.TUESDAY -> return "周二"
                Calendar.WEDNESDAY -> return "周三"
                Calendar.THURSDAY -> return "周四"
                Calendar.FRIDAY -> return "周五"
                Calendar.SATURDAY -> return "周六"
            }
            return ""
        }

        // System.currentTimeMillis()转换函数
        private fun formatTime(currentTimeMillis: Long?): String {
            // 可以指定不同的格式化模式
            val instant = Date(currentTimeMillis!!)
            // A new formatter is created on each call. The resulting "HH:mm" string is passed to
            // parseMinutes.
            val formatter = SimpleDateFormat("HH:mm")
            return formatter.format(instant)
        }

        // System.currentTimeMillis()转换函数
        private fun formatDate(currentTimeMillis: Long): String {
            // 可以指定不同的格式化模式
            val instant = Date(currentTimeMillis)
            // The dotted date contains no "-", which keeps the first "-" usable as the value/date
            // separator.
            val formatter = SimpleDateFormat("yyyy.MM.dd")
            return formatter.format(instant)
        }

        // HH:mm 转换为 分钟数
        fun parseMinutes(time: String): Int {
            val delimitIndex = time.indexOf(":")
            // Splits on the first ":", so "08:30" gives 8 * 60 + 30 = 510.
            val hour = time.substring(0, delimitIndex).toInt() * 60
            val minutes = time.substring(delimitIndex + 1).toInt()
            return hour + minutes
        }
    }
}
