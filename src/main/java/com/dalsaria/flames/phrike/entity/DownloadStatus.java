package com.dalsaria.flames.phrike.entity;

/** Where a message-centre download stands. */
public enum DownloadStatus {
    start, idle, waiting, connecting, downloading, pauseding, paused, resumed, cancelled, completed, error
}
