/*
 * Forwards video playback events to the VideoLogManager singleton, each method calling one
 * matching VideoLog method with its arguments unchanged. createLog maps to createLog, each
 * recordOn method to its record call, and uploadLog to finishLog. The class itself is reached
 * through a lazily created single instance. isExpired stands apart and touches no log: it compares
 * a URL's Expires query value with the current time.
 */
package video.report

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.analytics.VideoLogManager as VideoLog

class VideoReportManager {

    val tag = javaClass.simpleName

    private val appId = "YOUR_APP_ID"

    companion object {
        @Volatile
        private var instance: VideoReportManager? = null

        /**
         * Double-checked locking on the companion object yields one shared instance.
         */
        fun getInstance(): VideoReportManager = instance
                ?: synchronized(this) {
                    instance
                            ?: VideoReportManager().also { instance = it }
                }
    }

    /////////////////////////////////////////////////////////////////////////
    // 初始化SDK
    /////////////////////////////////////////////////////////////////////////
    fun initSdk(context: Context?) {
        // A null context skips initialisation instead of failing.
        if (context != null)
            VideoLog.getInstance().init(context)
    }

    /////////////////////////////////////////////////////////////////////////
    // 日志
    /////////////////////////////////////////////////////////////////////////

    /**
     *
     * @param videoUrl 视频地址
     * @return true if expired, false otherwise
     */
    fun isExpired(videoUrl: String): Boolean {
        try {
            val uri = Uri.parse(videoUrl)
            val queryParameter = uri.getQueryParameter("Expires")
            val expires = if (!TextUtils.isEmpty(queryParameter))
                // Expires is read as seconds and scaled to milliseconds before the comparison. For
                // example, Expires=60 gives 60000 ms, which is before now, so the method returns
                // true. A missing value becomes 0 and also counts as expired.
                java.lang.Long.parseLong(queryParameter)
            else
                0L
            val message = "checkerIsExpired expiresTime = " + (expires * 1000) + "  | 系统时间 = " + System.currentTimeMillis()
            return expires * 1000 < System.currentTimeMillis()
        } catch (e: Exception) {
            // Any failure here, such as a non-numeric Expires, is treated as expired.
            return true
        }

    }

    fun createLog(videoId: String) {
        val message = "createLog videoId = $videoId"
        VideoLog.getInstance().createLog(videoId)
    }

    fun recordOnStart(videoId: String, videoUrl: String, videoDuration: Int, startPosition: Int) {
        val message = "recordOnStart videoId = $videoId + videoUrl = $videoUrl + videoDuration = $videoDuration + startPosition = $startPosition"
        // Passes the URL, the duration and the position playback starts from.
        VideoLog.getInstance().recordStart(videoId, videoUrl, videoDuration, startPosition)
    }

    fun recordOnPrepared(videoId: String, videoDuration: Int) {
        val message = "recordOnPrepared videoId = $videoId + videoDuration = $videoDuration"
        VideoLog.getInstance().recordPrepared(videoId, videoDuration)
    }

    fun recordOnError(videoId: String, playUrl: String, oldPlayUrl: String, currentPosition: Int, errorCode: Int) {
        val message = "recordOnError videoId = $videoId + playUrl = $playUrl + oldPlayUrl = $oldPlayUrl + currentPosition = $currentPosition + errorCode = $errorCode"
        // Reports both the current and the previous play URL along with the position and the error
        // code.
        VideoLog.getInstance().recordError(videoId, playUrl, oldPlayUrl, currentPosition, errorCode)
    }

    fun recordOnCompletion(videoId: String) {
        val message = "recordOnCompletion videoId = $videoId"
        VideoLog.getInstance().recordCompletion(videoId)
    }

    fun recordOnPause(videoId: String, currentPosition: Int) {
        val message = "recordOnPause videoId = $videoId + currentPosition = $currentPosition"
        VideoLog.getInstance().recordPause(videoId, currentPosition)
    }

    fun recordOnStop(videoId: String, currentPosition: Int) {
        val message = "recordOnStop videoId = $videoId + currentPosition = $currentPosition"
        VideoLog.getInstance().recordStop(videoId, currentPosition)
    }

    fun recordOnSeek(videoId: String, currentPosition: Int, seekTo: Int) {
        val message = "recordOnSeek videoId = $videoId + currentPosition = $currentPosition + seekTo = $seekTo"
        // Sends the position before the seek together with the seekTo target.
        VideoLog.getInstance().recordSeek(videoId, currentPosition, seekTo)
    }

    /**
     * @param videoId
     * 开始上传日志
     */
    fun uploadLog(videoId: String) {
        val message = "uploadLogLog videoId = $videoId"
        // Forwards the id to finishLog, which is where this class's log sequence ends.
        VideoLog.getInstance().finishLog(videoId)
    }
}
