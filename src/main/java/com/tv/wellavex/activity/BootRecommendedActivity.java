/*
 * Shows a full-screen boot recommendation screen. onCreate sets up the layout and a loading
 * dialog, then asks ApiClient for recommended videos under recommendTag, handing the result to
 * RecommendedCallback. A static helper records the app start time, either storing it locally or
 * requesting server time through StartAppCallback.
 */
package com.tv.wellavex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import base.activity.BaseActivity;

import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiClient;
import app.net.ApiRequests;
import app.ui.loading.LoadingDialog;
import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.PrefKey;

public class BootRecommendedActivity extends BaseActivity {
     LoadingDialog dialog;
    /**
     * Passed as the tag argument of the recommended-videos request in onCreate.
     */
    private String recommendTag = "RECOMMENDTAG";

    // Requests the start-app time unless the current timestamp has 13 digits, in which case it is stored locally
    static void access$400(BootRecommendedActivity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis != 0L) {
            String time = String.valueOf(currentTimeMillis);
            if (!TextUtils.isEmpty(time)) {
                // A millisecond timestamp has 13 digits from late 2001 until 2286, so the
                // server-time request runs only when the device clock falls outside that span.
                if (time.length() != 13) {
                    StartAppCallback callback = new StartAppCallback(activity);
                    ApiRequests.getServerTime(activity, callback);
                } else {
                    AppUtils.putConfigLong(PrefKey.GET_START_APP_TIME, System.currentTimeMillis());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen without title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(1024, 1024);
        // Must stay after requestWindowFeature, because Android rejects window feature requests
        // once content has been set.
        setContentView(R.layout.layout_boot_recommended);
        // Built with this activity as context and the filterDialog style, but not shown in
        // onCreate.
        dialog = new LoadingDialog(BootRecommendedActivity.this, R.style.filterDialog);
        String tag = this.recommendTag;
        RecommendedCallback callback = new RecommendedCallback(BootRecommendedActivity.this);
        ApiClient.fetchBootRecommendedVideos(tag, callback);
    }
}
