/*
 * Plays one recommended-app video in a player view that has a cover image and a progress bar laid
 * over it. setData stores the URL, loads the cover and calls startPlayback, which checks the
 * network and then restarts the player on that URL. Position callbacks hide the cover and move the
 * bar forward once playback passes 100 position units. State callbacks show the cover again on
 * pause, stop or completion, and completion also starts playback again. On an error the cover is
 * shown, the player is released and an error toast appears.
 */
package com.tv.wellavex.ui.apprecommenddetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSVideoView;

import app.util.image.ImageLoader;
import net.calnovan.NetworkUtil;
import app.util.ToastUtil;
import shared.support.common.base.text.TextUtil;

public class AppRecommendVideoView extends KSVideoView {

    public ImageView coverImage;
    public ProgressBar progressBar;

    public String url;

    public AppRecommendVideoView(Context context) {
        super(context);
    }

    public AppRecommendVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRecommendVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();

        setBackgroundColor(getResources().getColor(R.color.black));

        // Using this view as the inflation root attaches the cover layout as a child. coverImage
        // and progressBar stay null until this runs, and the position and state callbacks
        // dereference both.
        View view = View.inflate(getContext(), com.tv.wellavex.R.layout.fragment_app_recommned_detail_player_cover, this);
        coverImage = (ImageView) view.findViewById(com.tv.wellavex.R.id.fragment_app_recommend_detail_player_cover_iv);
        progressBar = (ProgressBar) view.findViewById(com.tv.wellavex.R.id.fragment_app_recommend_detail_player_cover_pb);
    }

    @Override
    public void onPositionChanged(int position) {
        super.onPositionChanged(position);

        // At position 100 or below nothing changes, so the cover stays and the bar keeps its last
        // values. Past that point the bar's max is reset to the duration on every tick. For
        // example, duration 60000 and position 1500 fill 2.5% of the bar.
        if (getCurrentPosition() > 100) {
            if (coverImage.getVisibility() == VISIBLE) {
                coverImage.setVisibility(GONE);
            }
            progressBar.setMax((int) getDuration());
            progressBar.setProgress((int) getCurrentPosition());
        }
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        super.onPlayerStateChanged(state);
        switch (state) {
            // Completion shows the cover and starts the same URL again, so the video loops until
            // it is paused, stopped or fails.
            case PLAYER_STATE_COMPLETED:
                showCover();
                startPlayback();
                break;
            case PLAYER_STATE_PAUSED:
            case PLAYER_STATE_STOPPED:
                showCover();
                break;
            case PLAYER_STATE_ERROR:
                coverImage.setVisibility(VISIBLE);
                release();
                ToastUtil.show("当前视频信息有误");
                break;
            default:
                break;
        }
    }

    public void startPlayback() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show("好像有点不对劲>_<!!");
            return;
        }

        // release() runs before startPlay, so any earlier playback is dropped before the restart.
        // A null or empty URL shows the error toast instead of playing.
        if (!TextUtil.isEmpty(this.url)) {
            release();
            startPlay(url);
        } else {
            ToastUtil.show("当前视频信息有误");
        }
    }

    public final void showCover() {
        coverImage.setVisibility(VISIBLE);
    }

    public void setData(String url, String img) {
        setVisibility(View.VISIBLE);
        this.url = url;
        ImageLoader.loadImage(img, coverImage, com.tv.wellavex.R.drawable.loading_bg);
        startPlayback();
    }

}
