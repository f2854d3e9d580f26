package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.phrike.config.DownloadConfig;
import com.dalsaria.flames.phrike.db.DownloadDbManager;
import com.dalsaria.flames.phrike.entity.DownloadEntry;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/** Reads the downloads the message centre already has, so the messages' apps show their state. */
final class MarketQueryFunction implements Function<String, List<DownloadEntry>> {

    private final MessageDetailActivity activity;

    MarketQueryFunction(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<DownloadEntry> apply(String ignored) {
        if (DownloadConfig.context == null) {
            DownloadConfig.context = activity.getApplicationContext();
        }
        List<DownloadEntry> entries = DownloadDbManager.getInstance().queryAll();
        return entries == null ? new ArrayList<DownloadEntry>() : entries;
    }
}
