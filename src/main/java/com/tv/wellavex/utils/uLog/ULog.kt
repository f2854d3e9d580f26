/*
 * Buffers timestamped log lines in memory, writes them to one file under the app's files
 * directory, and uploads that file in three steps: a credential request, an OSS upload and a
 * server notification. init must run first. It starts a looper thread, waits on the latch until
 * that thread has set handler, and then creates the line buffer and HTTP builder that the public
 * methods check for. Flushes hand FlushTask to the looper thread, which appends the buffered lines
 * to the file and then posts an upload. The upload callback clears the uploading flag and deletes
 * the file only when the chain reports success.
 */
package com.tv.wellavex.utils.uLog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse
import com.wellavex.provider.dal.net.http.response.upload.AliOSSResponse
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.TV_application
import app.upload.OssUploader
import app.anim.lazyWhen
import app.anim.resolveLazy
import app.anim.subscribeOnUi
import app.provider.ProviderApplication
import app.config.DeviceInfoUtil
import app.net.request.ApiRequestBuilder
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Date
import java.util.concurrent.CountDownLatch

object ULog {

    private var handler: Handler? = null
    /**
     * Counted down once by LooperThread. init waits on it, so handler is set before anything can
     * post to it.
     */
    private val handlerReady = CountDownLatch(1)
    private var uploading = false
    /**
     * Null until init runs, and methods treat that null as a missing init. Lines wait here until
     * flushLogLinesToFile moves them to disk.
     */
    private var logLines: ArrayList<String>? = null
    private var logFilePath = ""
    private var httpClient: ApiRequestBuilder? = null
    private var macAddress = ""


    /**
     * File checks run on the looper thread, and the upload itself runs on a new thread. For
     * example, a 90 MB file is larger than 1024*1024*80 = 83,886,080 bytes, so it is deleted
     * without an upload.
     */
    private fun postUploadTask() {
        if (uploading) {// 避免同时上传多个任务
            return
        }
        if (handler == null) {
            throw RuntimeException("Please initialize ULog first")
        }
        handler?.post {
            val file = File(logFilePath)
            ("upload filePath:$logFilePath")
            if (!file.exists()) {
                return@post
            }
            ("file size = ${file.length()}")

            uploading = true
            if (file.length() > 1024 * 1024 * 80) {// 大于80M的文件自动删除，不执行上传
                file.delete()
                uploading = false
                return@post
            }
            Thread {
                uploadToOss(file) {
                    if (it) {
                        try {
                            resolveLazy(
                                    lazyWhen(file.delete(), { ("${file.name} 删除文件成功") }),
                                    { ("${file.name} 删除文件失败") }
                            )
                        } catch (e: Exception) {
                            (e.toString())
                        }
                    } else {
                        // When the upload fails, the file stays and this note goes into the
                        // buffer, so the next flush writes it into the same file.
                        logLines?.add("--------日志文件上传失败--------")
                    }
                    // Reset on both outcomes so a later flush can start a new upload.
                    uploading = false
                }
            }.start()
        }
    }

    /**
     * Joins the buffered lines, each followed by a space and a newline, and empties the buffer
     * before writing so no line is written twice. A new file starts with the buildDeviceInfo
     * header, and each flush appends its block after a blank line.
     */
    @Synchronized
    private fun flushLogLinesToFile() {
        var logString = ""
        logLines?.forEach {
            logString += "$it \n"
        }
        logLines?.clear()
        val logFile = File(logFilePath)
        if (!logFile.exists()) {
            try {
                logFile.createNewFile()
                logFile.writeText(buildDeviceInfo())
            } catch (e: Exception) {
                ("创建文件异常 $e")
            }
        }
        logFile.appendText("\n" + logString + " \n")
        ("文件存在，追加内容之后:" + logFile.readText())
    }

    /**
     * Header written once at the top of each new log file. It combines the user info and device id
     * from the application objects with the MAC address cached by init.
     */
    private fun buildDeviceInfo(): String {
        val userInfo = TV_application.getInstance().userInfo
        val deviceID = ProviderApplication.getDeviceInfo().deviceId
        val brand = DeviceInfoUtil.getBrand()
        val systemModel = DeviceInfoUtil.getSystemModel()
        val systemVersion = DeviceInfoUtil.getSystemVersion()
        val versionName = "3.15.1"
        val versionCode = 3151
        return "用户信息_userInfo: $userInfo \n" +
                "设备ID_deviceID: $deviceID \n" +
                "设备品牌_brand: $brand \n" +
                "设备型号_systemModel: $systemModel \n" +
                "系统版本号_systemVersion: $systemVersion \n" +
                "MAC地址_macAddress: $macAddress \n" +
                "版本名称_versionName: $versionName \n" +
                "版本号_versionCode: $versionCode \n"
    }

    /**
     * Prefix for each buffered line, for example 14:05:09. It records no date.
     */
    private fun currentTimeString(): String {
        val format = "HH:mm:ss"
        return DateFormat.format(format, Date()).toString()
    }

    @Synchronized
    fun flushLogsNow() {
        flushLogs()
    }


    /**
     * When the buffer is empty but the file has content, writing is skipped and the upload is
     * posted directly. Otherwise writing and upload go to FlushTask on the looper thread.
     */
    @Synchronized
    private fun flushLogs() {
        if (logLines == null) throw RuntimeException("Please initialize ULog first")
        if (logLines.isNullOrEmpty()) {// 日志为空，说明已经刷新过了
            val file = File(logFilePath)
            if (file.exists()) {
                if (file.length() > 0) {// 日志文件存在，检查是否需要上传
                    postUploadTask()
                }
            }
            return
        }
        handler?.post(FlushTask)
    }

    /**
     * Called from init. If any line of an existing file contains Exception, one flush runs. The
     * buffer is still empty at that point, so the flush goes straight to uploading the file.
     */
    private fun checkLogFileForException(file: File) {
        if (!file.exists()) return
        val lines = file.readLines()
        lines.forEach { line ->
            if (line.contains("Exception")) {
                flushLogs()
                return
            }
        }
    }

    @Synchronized
    fun appendLog(line: String) {
        if (logLines == null) throw RuntimeException("Please initialize ULog first")
        logLines?.add(currentTimeString() + " " + line)
    }

    @Synchronized
    fun appendAndFlush(line: String) {
        if (logLines == null) throw RuntimeException("Please initialize ULog first")
        logLines?.add(currentTimeString() + " " + line)
        flushLogLinesToFile()
    }

    @Synchronized
    fun logThrowable(throwable: Throwable?) {
        if (logLines == null) throw RuntimeException("Please initialize ULog first")
        throwable ?: return
        logLines?.add(currentTimeString() + " " + throwable.toString())
        throwable.stackTrace.forEach { logLines?.add(currentTimeString() + " " + it.toString()) }
        flushLogLinesToFile()
    }

    /**
     * Blocks the caller until the looper thread has set handler. It then sets the state that the
     * other methods check for, and finally scans any existing file for exceptions.
     */
    fun init(context: Context) {
        Thread(LooperThread).start()// 初始化一个带Looper的线程
        handlerReady.await()
        logLines = ArrayList()
        logFilePath = context.filesDir.absolutePath + "dbysLog"
        httpClient = ApiRequestBuilder()
        macAddress = DeviceInfoUtil.getMacAddressFromIp(context)
        checkLogFileForException(File(logFilePath))
    }


    /**
     * 上传文件到OSS
     * @param file 要上传的文件
     * @param callback 上传成功与否的回调，用于决定文件及时否需要删除
     */
    private fun uploadToOss(file: File, callback: (Boolean) -> Unit) {
        // Requests OSS credentials with a POST and passes the response to OssKeyCallback, which
        // carries the file and callback into the next stages.
        if (httpClient == null) throw RuntimeException("Please initialize ULog first")
        val ossRequest = httpClient!!.createHttpRequest("/v3/userkick/osssts").also { it.usePost() }
        ossRequest.execute(AliOSSResponse::class.java)
                .compose(RxTransformers.subscribeOnNet<AliOSSResponse>())
                .subscribeOnUi(OssKeyCallback(file,callback))
    }

    /**
     * Last stage of the upload chain. It sends the uploaded object's location to the server as the
     * path parameter, and the response code being 0 decides what is passed to callback.
     */
    private fun notifyServerOfUpload(path: String, callback: (Boolean) -> Unit) {
        if (httpClient == null) throw RuntimeException("Please initialize ULog first")
        val request = httpClient!!.createHttpRequest("/v3/userkick/apklogupload").also { it.usePost() }
        request.addParameter("path",path)
        request.execute(BaseHttpResponse::class.java).subscribeOnUi(object : CompatNextObserver<BaseHttpResponse>() {
            override fun onCompatNext(baseHttpResponse: BaseHttpResponse?) {
                baseHttpResponse ?: return
                resolveLazy(
                        lazyWhen(baseHttpResponse.code == 0, { "上传服务器成功" }),
                        { "上传服务器失败" }
                )
                resolveLazy(
                        lazyWhen(baseHttpResponse.code == 0, { callback(true) }),
                        { callback(false) }
                )
            }

            override fun onCompatSubscribe(disposable: Disposable?) {

            }

            override fun onCompatError(e: RxCompatException?) {
                super.onCompatError(e)
                (e.toString())
                // The error goes into the buffer rather than the file, so it is written on the
                // next flush.
                logLines?.add("获取OSS 密钥失败$e")
                callback(false)
            }
        })
    }

    private object LooperThread : Runnable {
        override fun run() {
            Looper.prepare()
            // handler stays null until this runs on the new thread. init waits for it before
            // checking the log file.
            handler = Handler(Looper.myLooper())
            handlerReady.countDown()
            Looper.loop()
        }
    }

    /**
     * Skips both steps while an upload is running. The lines stay buffered for a later flush
     * instead of being appended to a file that is being uploaded.
     */
    private object FlushTask : Runnable {
        override fun run() {
            if (!uploading) {
                flushLogLinesToFile()
                postUploadTask()
            }
        }
    }

    /**
     * First stage of the upload chain. It receives the credentials, uploads the file with
     * OssUploader, and passes the returned location to notifyServerOfUpload with the same
     * callback.
     */
    private class OssKeyCallback(private val file: File, private val callback: ((Boolean) -> Unit)) : CompatNextObserver<AliOSSResponse>() {
        override fun onCompatSubscribe(disposable: Disposable?) {
        }

        override fun onCompatError(e: RxCompatException?) {
            super.onCompatError(e)
            (e.toString())
            // appendText adds this message to the log file. The file is kept because
            // callback(false) never deletes it.
            file.appendText("\n获取OSS 密钥失败$e\n")
            callback(false)
        }

        override fun onCompatNext(aliOSSResponse: AliOSSResponse?) {
            aliOSSResponse ?: return
            val filePath = file.absolutePath
            OssUploader.uploadFile(filePath, aliOSSResponse.data, object : OssUploader.UploadListener {
                override fun onSuccess(relativeLocation: String) {
                    notifyServerOfUpload(relativeLocation, callback)
                }

                // An OSS upload failure ends the chain here, so the server is not notified and the
                // file is kept.
                override fun onFailure() {
                    callback(false)
                }
            })
        }
    }
}
