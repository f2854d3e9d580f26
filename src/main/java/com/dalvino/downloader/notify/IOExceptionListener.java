package com.dalvino.downloader.notify;

import com.dalvino.downloader.entities.DownloadEntry;

import java.io.File;

/** Hears of a download's troubles and progress logs (registered with IOExceptionListenManager). */
public interface IOExceptionListener {
    void onResponseCode(int statusCode, String res);

    void reportMD5Error(DownloadEntry request, String res);

    void onNoMemory(DownloadEntry request);

    void uplodaFile(String destDir, File srcDir);

    void reportProgressLog(String rand, DownloadEntry entry, String msg, int status, String packageName);
}
