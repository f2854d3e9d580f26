/*
 * Builds tracker report and log-upload requests and sends them through UniversalApiHttpUtils. post
 * and pushUploadForm send a map serialized as JSON. updateTrackerContent gzips a
 * "&=naja=&"-delimited header followed by optional crash, extra-info, mmap-log and trace sections,
 * uploads it, and checks the "code" field in the reply. updateTrackerContent2 lets
 * TrackerContentCallback assemble the body and puts id and bizType in the query string.
 * pushUploadNew and pushUploadOld build an uncompressed in-memory body and drop the
 * Content-Encoding header before uploading.
 */
package com.norlelor.report.sdk.core.upload.tracker;

import android.util.Base64;

import com.norlelor.report.logs.XLog;
import com.norlelor.report.logs.XLogMonitorStream;
import com.norlelor.report.sdk.core.upload.ResponseEntity;
import com.norlelor.report.sdk.core.upload.config.UploadExtraInfo;
import com.norlelor.report.sdk.core.upload.config.UploadExtraInfoImpl;
import com.norlelor.report.sdk.core.upload.config.UploadOption;
import com.norlelor.report.sdk.core.upload.config.UploadOptionImpl;
import com.norlelor.report.sdk.helper.FileHelper;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.report.sdk.network.HttpResult;
import com.norlelor.report.sdk.network.HttpUtils;
import com.norlelor.report.sdk.network.UniversalApiHttpUtils;
import com.norlelor.video.log.ZipLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackerNetProxyUniapi extends TrackerNetProxy
{
    @Override
    public String getTag()
    {
        // Appending the identity hash in hex lets log lines from different proxy instances be told
        // apart.
        return "TrackerNetProxyUniapi" + "@" + Integer.toHexString(hashCode());
    }

    @Override
    public HttpResult post(String url, final Map<String, String> messageMap)
    {
        final String value = "application/json";
        // The destination comes from TrackerConfig's report URL, not from the url argument.
        String trackerReportUrl = TrackerConfig.getTrackerReportUrl();

        // The header map is filled by an anonymous HashMap initializer with a JSON Content-Type,
        // and messageMap becomes the JSON body.
        return UniversalApiHttpUtils.post(trackerReportUrl, new HashMap<String, String>(){{put("Content-Type",value);}}, HttpUtils.getJsonContent(messageMap));

    }

    @Override
    public HttpResult updateTrackerContent(Tracker tracker, ResponseEntity response, UploadExtraInfo extraInfo,
            UploadOption option, File file)
    {
        GalaLogUtils.i(TAG, "updateTrackerContent()");
        HttpResult result = HttpResult.create();
        ByteArrayOutputStream stream = null;
        GZIPOutputStream gzipStream = null;
        try
        {
            // The header is bizType, then response info as the id, then the literal "log_content",
            // each followed by "&=naja=&". For example, bizType X and id 42 give
            // "X&=naja=&42&=naja=&log_content&=naja=&", written before any file content.
            StringBuilder formBuffer = new StringBuilder();
            stream = new ByteArrayOutputStream();
            gzipStream = new GZIPOutputStream(stream); //先gzip压缩
            FileHelper.writeStringToOutputStream(formBuffer
                    .append(tracker.getBizType()).append("&=naja=&") //bizType
                    .append(response.getInfo()).append("&=naja=&") //id
                    .append("log_content").append("&=naja=&") //文件key
                    .toString(), gzipStream);
            // The crash file is added only for the crash biz type; for other types the file
            // argument is not read here.
            if (tracker.getBizType() == TrackerBIZType._BIZTYPE_CRASH)
            {
                FileHelper.writeCrashFileToOutputStream(file , gzipStream);

            }

            if (extraInfo != null)
            {
                // The cast requires the UploadExtraInfoImpl implementation; any other type throws
                // ClassCastException, which the outer catch turns into a failed result.
                UploadExtraInfoImpl extraInfoImpl = (UploadExtraInfoImpl) extraInfo;

                writeCDNinfo(tracker, extraInfoImpl);

                FileHelper.writeStringToOutputStream(extraInfoImpl.toString(), gzipStream);
            }
            // The mmap log is always appended, after the extra info and before the optional trace.
            writeMmapLog(tracker, gzipStream);

            if (option != null && ((UploadOptionImpl)option).isUploadTrace())
            {
                writeTraceInfo(tracker, gzipStream);
            }
            //结束了
            gzipStream.flush();
            // finish writes the gzip trailer into the buffer; without it the bytes taken on the
            // next line would be an incomplete gzip stream.
            gzipStream.finish(); //一次GZip 到这里结束
            byte[] sourceData = stream.toByteArray();

            TrackerContentCallback proxyCallback = new TrackerContentCallback();
            // The compressed bytes reach the request only through this callback, which is why the
            // body argument of upload is null.
            proxyCallback.setSourceData(sourceData);

            result = UniversalApiHttpUtils.upload(TrackerConfig.getTrackerUpdateUrl(),
                    getUniApiHeader(),
                    null, proxyCallback, new TrackerUploadCallback());

            // A transport success is not final: the reply must be JSON whose "code" equals
            // "A00000", otherwise the result is marked failed with the raw reply as its message.
            if (result.success)
            {
                try
                {
                    JSONObject jsonContent = new JSONObject(result.getStringData());
                    String code = jsonContent.getString("code");
                    String success = "A00000";
                    if (!code.equals(success))
                    {
                        result.success = false;
                        result.setErrorMsg(result.getStringData());
                    }
                }
                catch (JSONException e)
                {
                    // A reply that is not JSON, or has no "code", lands here.
                    result.success = false;
                    result.setErrorMsg(result.getStringData());
                }
                catch (RuntimeException e)
                {
                    // Other runtime failures, such as a null reply string passed to JSONObject,
                    // fail the result with the exception message.
                    result.success = false;
                    result.setErrorMsg(e.getMessage());
                }
            }
        }
        catch (Exception e)
        {
            // Errors while building or uploading never propagate; they become a failed result
            // carrying the message.
            GalaLogUtils.e(TAG, e.getMessage());
            result.success = false;
            result.setErrorMsg(e.getMessage());
        }
        finally
        {
            // Closing a ByteArrayOutputStream has no effect, so the gzip stream can still be
            // closed after it.
            if (stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (IOException e)
                {
                }
            }

            if (gzipStream != null)
            {
                try
                {
                    gzipStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    @Override
    public HttpResult updateTrackerContent2(Tracker tracker, ResponseEntity response, UploadExtraInfo extraInfo,
            UploadOption option, File crashFile, boolean files2String, int crashRetryCount)
    {
        GalaLogUtils.i(TAG, "updateTrackerContent2()");
        HttpResult result = HttpResult.create();
        TrackerContentCallback proxyCallback = new TrackerContentCallback();
        try
        {
            // The callback builds the body itself from the extra info, option, crash file,
            // files2String flag and retry count.
            proxyCallback.prepareData(1, extraInfo, option, files2String, crashFile, crashRetryCount);
            // Identifiers travel in the query string here, for example
            // "<uploadUrl>?id=42&bizType=CRASH", rather than in a delimited body header.
            String url = String.format("%s?id=%s&bizType=%s", TrackerConfig.getTrackerUploadUrl(), response.getInfo(), tracker.getBizType().toString());
            result = UniversalApiHttpUtils.upload(url, getUniApiHeader(),
                    null, proxyCallback, new TrackerUploadCallback());
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // The outcome is logged at error level whether or not the upload succeeded.
        GalaLogUtils.e(TAG, "uploadFileResult:",result.toString());
        return result;
    }

    @Override
    public HttpResult pushUploadForm(String uploadUrl, Map<String, String> headers, Map<String, String> form, int crashRetryCount)
    {
        // Both 2 and crashRetryCount are passed through unchanged to the helper along with the
        // JSON form.
        return UniversalApiHttpUtils.post(uploadUrl, headers, HttpUtils.getJsonContent(form), 2, crashRetryCount);
    }

    @Override
    public HttpResult pushUploadNew(String uploadUrl, XLogMonitorStream source)
    {
        ByteArrayOutputStream dataSream = new ByteArrayOutputStream();


        HttpResult uploadResult = HttpResult.create();
        try
        {
            // The body starts with the XLog info string encoded in the default charset, then the
            // monitor stream copied in 128-byte chunks until read returns -1.
            dataSream.write(XLog.getXLoginfo().getBytes());
            int readCount = -1;
            byte[] buffter = new byte[128];
            while( (readCount = source.read(buffter)) != -1)
            {
                dataSream.write(buffter, 0, readCount);
            }
            dataSream.flush();

            TrackerContentCallback proxyCallback = new TrackerContentCallback();
            proxyCallback.setSourceData(dataSream.toByteArray());

            Map<String, String> headerMap = getUniApiHeader();

            // The header map from getUniApiHeader is edited in place; Content-Encoding is removed
            // because the body built here is not compressed.
            headerMap.remove("Content-Encoding");

            uploadResult = UniversalApiHttpUtils.upload(uploadUrl,
                    headerMap,
                    null, proxyCallback, new TrackerUploadCallback());

        }
        catch(Exception e)
        {
            // Any exception only appends its message to the result, which is still returned.
            uploadResult.appendErrorMsg(e.getMessage());
        }
        finally
        {
            try
            {
                dataSream.close();
            }
            catch (IOException e)
            {
            }
        }

        return uploadResult;
    }

    /**
     * 老版本增量上传
     * @param uploadUrl : 上传地址
     * @param type : 上传类型
     * @param sessionID : SessionID
     * @param zipLog : 如果上传是Native日志 这里传入进来
     */
    @Override
    public HttpResult pushUploadOld(String uploadUrl, TrackerBIZType type, String sessionID, ZipLog zipLog)
    {
        ByteArrayOutputStream dataSream = new ByteArrayOutputStream();

        HttpResult uploadResult = HttpResult.create();
        try
        {
            //Step 1: 写入Info数据
            FileHelper.writeStringToOutputStream(type + "&=naja=&" //bizType
                    + sessionID + "&=naja=&" //id
                    + "log_content" + "&=naja=&" //文件key
                    , dataSream);

            //Step 2: 如果是Native上报数据,写入Native数据
            byte[] writeBytebuffter = new byte[96];
            if(zipLog != null) //非Native日志不需要这一步
            {
                GalaLogUtils.i(TAG, "start upload native data totalSize = " +zipLog.getSize());
                int index = 0;
                int readCount = 0;

                // For a size of 200, full chunks are flushed when the 97th and 193rd bytes arrive,
                // and the remaining 8 bytes are flushed after the loop as 12 characters.
                while (index < zipLog.getSize())
                {
                    if (readCount == writeBytebuffter.length)
                    {
                        dataSream.write(Base64.encode(writeBytebuffter, 0, readCount, Base64.NO_WRAP));
                        readCount = 0;
                    }
                    writeBytebuffter[readCount++] = zipLog.read();
                    index ++;
                }

                // This writes the last partial chunk, which is the only one that can carry Base64
                // padding.
                if(readCount != 0)
                {
                    dataSream.write(Base64.encode(writeBytebuffter, 0, readCount, Base64.NO_WRAP));
                }
            }
            // This is logged even when zipLog is null and no native data was written.
            GalaLogUtils.i(TAG, "end upload native data");
            dataSream.flush();

            TrackerContentCallback proxyCallback = new TrackerContentCallback();
            proxyCallback.setSourceData(dataSream.toByteArray());

            Map<String, String> headerMap = getUniApiHeader();

            headerMap.remove("Content-Encoding");

            uploadResult = UniversalApiHttpUtils.upload(uploadUrl,
                    headerMap,
                    null, proxyCallback, new TrackerUploadCallback());
        }
        catch(IOException e)
        {
            // Only IOException is caught here, so runtime exceptions from zipLog or the upload
            // propagate to the caller.
            uploadResult.appendErrorMsg(e.getMessage());
        }
        finally
        {
            try
            {
                dataSream.close();
            }
            catch (IOException e)
            {
            }
        }

        return uploadResult;
    }
}
