package com.zenderex.logupdate.logload;

import com.zenderex.logupdate.LogViewBuilder;
import com.zenderex.logupdate.http.AppInfoRequest;

/**
 * Uploads a log file to the storage that the log server's app info names.
 */
public interface ILogLoadStrategy {

    void init();

    void stop();

    void upload(LogViewBuilder builder, AppInfoRequest.AppInfo info, String filePath, ILogLoad logLoad);
}
