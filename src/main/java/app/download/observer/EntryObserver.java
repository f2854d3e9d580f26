/*
 * Adapts java.util.Observer to download entries: update passes only DownloadEntry arguments to
 * onEntryChanged and silently ignores any other argument, including null.
 */
package app.download.observer;

import com.dalvino.downloader.entities.DownloadEntry;

import java.util.Observable;
import java.util.Observer;

public abstract class EntryObserver implements Observer {

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof DownloadEntry) {
            DownloadEntry entry = (DownloadEntry) arg;
            onEntryChanged(entry);
        }
    }


    public abstract void onEntryChanged(DownloadEntry entry);

}
