/*
 * Uploads a local file to an Alibaba Cloud OSS bucket with the temporary STS credentials carried
 * by an AliOSS value and reports the outcome through UploadListener. uploadFile derives an object
 * key from the month, the user or device id and the file's MD5. putObject then creates a fresh
 * client for that upload and starts an asynchronous put. On success the callback builds the
 * object's public URL and passes it on. A failure thrown while setting up the request and a
 * failure reported by the SDK both reach onFailure with no detail.
 */
package app.upload

import android.text.format.DateFormat
import app.device.util.DigestUtils
import app.install3.DeviceIdUtil
import app.net.url.UrlHelper
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.wellavex.provider.dal.net.http.response.upload.AliOSS
import com.tv.wellavex.TV_application
import java.io.File
import java.util.Date

object OssUploader {

    fun createClient(oss: AliOSS): OSS {
        val credentialProvider = OSSStsTokenCredentialProvider(
                oss.AccessKeyId, oss.AccessKeySecret, oss.SecurityToken
        )
        val conf = ClientConfiguration().apply {
            // Timeouts are in milliseconds, so 15 * 1000 gives 15 seconds for connecting and for
            // socket reads.
            connectionTimeout = 15 * 1000
            socketTimeout = 15 * 1000
            maxConcurrentRequest = 10
            maxErrorRetry = 3
            // an endpoint given as an IP (the set server) needs the Host header named
            UrlHelper.serverOverride()?.let { ipWithHeader = it }
        }
        return OSSClient(
            TV_application.getInstance(),
            // the setting "wellavex.server" (UrlHelper) sends uploads to that server instead
            UrlHelper.serverOverride()?.let { "http://$it" } ?: "https://oss-cn-hangzhou.aliyuncs.com",
            credentialProvider, conf
        )
    }

    fun uploadFile(path: String, oss: AliOSS, listener: UploadListener) {
        //规则：dbys/yyyyMM/用户id或设备id/文件md5.txt
        val objectKey = buildObjectKey(path)
        // buildObjectKey runs outside putObject's try block, so an exception while hashing the
        // file reaches the caller rather than onFailure.
        putObject(objectKey, path, oss, listener)
    }

    fun putObject(objectKey: String, path: String, oss: AliOSS, listener: UploadListener) {
        try {
            val put = PutObjectRequest(OSS_BUCKET, objectKey, path)
            
            val client = createClient(oss)
            // The client goes to the callback so it can build the URL for this key once the
            // asynchronous put completes.
            client.asyncPutObject(put, OssUploadCallback(client, objectKey, listener))
        } catch (e: Exception) {
            val message = "上传失败 $e"
            // Only exceptions thrown while building the request or client, or while queuing the
            // put, land here.
            listener.onFailure()
        }

    }

    fun buildObjectKey(path: String): String {
        // The key ends with the MD5 of the file's full content, so identical content uploaded by
        // the same id in the same month maps to the same key.
        val fileMd5 = DigestUtils.fileMd5(File(path))
        val userId = TV_application.getInstance().userId
        // An empty or null user id, or that one fixed id value, counts as no user, and the device
        // id is used instead.
        val macAddress = if(userId.isNullOrEmpty() || userId == "-3377459") {
            DeviceIdUtil().getDeviceId(TV_application.getInstance())
        }else {
            userId
        }
        // The result has the form dbys/<yyyyMM>/<user or device id>/<md5>.txt, with a six-digit
        // month.
        return String.format("dbys/%s/%s/%s.txt", currentMonth(), macAddress, fileMd5)
    }

    fun currentMonth(): String {
        // The month is taken from the current moment in the device's default time zone.
        return DateFormat.format("yyyyMM", Date()).toString()
    }

    private const val OSS_BUCKET = "oslogs"

    interface UploadListener {
        fun onSuccess(url: String)
        fun onFailure()
    }

    class OssUploadCallback(val oss: OSS, val objectKey: String,
                            val listener: UploadListener) :
            OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            // The URL is built from the bucket and key alone, and the put result is not read.
            val url: String = oss.presignPublicObjectURL(OSS_BUCKET, objectKey)
            val message = "PublicObjectURL = $url"
            listener.onSuccess(url)
        }

        override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
            listener.onFailure()
        }

    }

}
