/*
 * Callback that receives a downloaded bitmap, its source URL and the target ImageView.
 */
package com.tv.wellavex.util.http;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface OnImageDownload {
    public void onDownloadSucc(Bitmap bitmap, String listUrl,
                               ImageView iv);
}
