package com.tv.wellavex.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** A banner that can't be loaded is hidden. */
final class AdImageLoadCallback extends SimpleImageLoadingListener {
    private final LiveBuyVideoActivity activity;

    AdImageLoadCallback(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.adImage.setVisibility(View.INVISIBLE);
    }
}
