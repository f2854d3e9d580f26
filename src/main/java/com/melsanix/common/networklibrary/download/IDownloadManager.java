package com.melsanix.common.networklibrary.download;

/**
 * The MelsaNix SDK's file downloads; nothing in the app downloads through it yet.
 */
public interface IDownloadManager {
}
