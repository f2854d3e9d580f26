/*
 * Describes why a log request or an upload failed: a numeric category, optional text, the server
 * reply when there was one, and the file path for upload failures. The two factories set the code
 * and the matching field for the two cases they cover. Setters return this, so further details can
 * be chained.
 */
package com.zenderex.logupdate.logload;

import com.zenderex.logupdate.http.AppInfoRequest;

import java.io.Serializable;

public final class ErrorInfo implements Serializable {

    //服务器请求异常
    public static final int ERROR_SERVICE = 10;
    //服务器请求返回失败
    public static final int ERROR_SERVICE_RETURN = 11;
    //服务器请求与返回异常
    public static final int ERROR_SERVICE_REQUEST = 12;
    //阿里云上传失败
    public static final int ERROR_UPLOAD = 20;

    //写入网络请求错误所代表的日志文件失败
    public static final int ERROR_SERVICE_WRITEIN = 30;
    /**
     * Holds one of the constants above, grouped by tens: 1x for the info server, 20 for the OSS
     * upload, 30 for writing a request error into a log file. Codes that no factory sets can only
     * be assigned through setErrorCode or this public field.
     */
    public int errorCode;
    public String errorInfo;
    /**
     * Set by createServiceError, so the receiver can read the server's code and msg; it is null
     * for upload errors made by the factory.
     */
    public AppInfoRequest appInfoRequest;
    /**
     * Set by createUpLoadError to the file that failed; it is null for service errors made by the
     * factory.
     */
    public String path;

    /**
     * Marks a server reply as ERROR_SERVICE_RETURN and attaches it; errorInfo and path stay null.
     */
    public static ErrorInfo createServiceError(AppInfoRequest request){
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setErrorCode(ErrorInfo.ERROR_SERVICE_RETURN);
        errorInfo.setAppInfoRequest(request);
        return errorInfo;
    }

    /**
     * Marks a failed upload as ERROR_UPLOAD and records the file path; appInfoRequest and
     * errorInfo stay null.
     */
    public static ErrorInfo createUpLoadError(String path){
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setErrorCode(ErrorInfo.ERROR_UPLOAD);
        errorInfo.setPath(path);
        return errorInfo;
    }

    public AppInfoRequest getAppInfoRequest() {
        return appInfoRequest;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getPath() {
        return path;
    }

    public ErrorInfo setAppInfoRequest(AppInfoRequest appInfoRequest) {
        this.appInfoRequest = appInfoRequest;
        return this;
    }

    public ErrorInfo setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public ErrorInfo setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
        return this;
    }

    public ErrorInfo setPath(String path) {
        this.path = path;
        return this;
    }

    @Override
    public String toString() {
        // A null appInfoRequest prints as empty rather than "null".
        return "ErrorInfo{" +
                "errorCode=" + errorCode +
                ", errorInfo='" + errorInfo + '\'' +
                ", appInfoRequest=" + (appInfoRequest == null ? "" : appInfoRequest.toString()) +
                ", path='" + path + '\'' +
                '}';
    }
}
