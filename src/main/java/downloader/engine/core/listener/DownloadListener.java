package downloader.engine.core.listener;

import com.dalvino.downloader.entities.DownloadEntry;

/** Told of every change of every download. */
public interface DownloadListener {
    void onDownloadChanged(DownloadEntry downloadEntry);
}
