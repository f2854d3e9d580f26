package com.dalsaria.flames.ui.detail;

import android.util.Log;

import com.dalsaria.flames.phrike.core.DownloadCache;
import com.dalsaria.flames.phrike.entity.DownloadEntry;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Puts the known downloads into the download cache, where the messages' apps find them. */
final class MarketQueryObserver implements Observer<List<DownloadEntry>> {

    MarketQueryObserver(MessageDetailActivity activity) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List<DownloadEntry> entries) {
        for (DownloadEntry entry : entries) {
            DownloadCache.getInstance().addEntry(entry.id, entry);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.w("flames", "download query failed", e);
    }

    @Override
    public void onComplete() {
    }
}
