package com.dalvino.downloader.entities;

/** Where a download stands. */
public enum DownloadStatus {
    idle, waiting, connecting, downloading, pauseding, paused, resumed, completed, cancelled, error
}
