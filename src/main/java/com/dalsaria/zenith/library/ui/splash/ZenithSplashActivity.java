package com.dalsaria.zenith.library.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.ui.base.video.ZenithVideoView;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;

/**
 * Zenith's entry (ZenithManager.launch): plays the server's guide video for its length, then opens
 * the dashboard; without a video the dashboard opens at once.
 */
public class ZenithSplashActivity extends ZenithBaseActivity implements ZenithSplashContract.IZenithSplashViewer {
    ZenithSplashPresenter presenter;
    private ZenithVideoView videoView;
    private boolean gone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_splash);
        videoView = findViewById(R.id.activity_zenith_splash_video_view);
        getViewerComponent().inject(this);
        presenter.bind(this);
        presenter.requestSplashGuideVideoInfo();
    }

    @Override
    public void onRequestSplashGuideVideoInfo(ZenithGuideVideoEntity entity) {
        if (entity == null || TextUtil.isEmpty(entity.getVideoUrl()) || entity.getDuration() == null || entity.getDuration() <= 0) {
            goDashboard();
            return;
        }
        videoView.attachPlayerAndPlay(entity.getVideoUrl());
        videoView.postDelayed(this::goDashboard, entity.getDuration());
    }

    private void goDashboard() {
        if (gone || isFinishing()) {
            return;
        }
        gone = true;
        videoView.stopVideo();
        startActivity(new Intent(this, ZenithDashBoardActivity.class));
        finish();
    }
}
