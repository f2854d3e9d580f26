package com.ant.downloader.entities;

public enum DownloadStatus {
    idle, waiting, downloading, pauseding, paused, completed, cancelled, error
}
