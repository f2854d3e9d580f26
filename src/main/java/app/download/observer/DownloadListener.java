/*
 * Receives two kinds of download events: an updated entry, and a finished file together with the
 * url it came from.
 */
package app.download.observer;

import com.dalvino.downloader.entities.DownloadEntry;

import java.io.File;

public interface DownloadListener {
    void onEntryUpdate(DownloadEntry entry);

    void onFileReady(String url, File file);
}
