package com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.controller.HqVideoView;

/**
 * Every hook overridden here has an empty body or returns 0, so a subclass only needs to override
 * the ones it reacts to.
 */
public abstract class CSVideoView extends HqVideoView {
    public String videoUrl;
    public int currentPlayPosition;

    @Override
    public int G() {
        return 0;
    }

    @Override
    public int H() {
        return 0;
    }

    @Override
    public void A() {
    }

    @Override
    public void B() {
    }

    @Override
    public void C() {

    }

    @Override
    public void D() {

    }

    @Override
    public void E() {

    }

    @Override
    public void r() {

    }

    @Override
    public void s() {

    }

    @Override
    public void t() {

    }

    @Override
    public void u() {

    }

    @Override
    public void v() {

    }

    @Override
    public void w() {

    }

    @Override
    public void x() {

    }

    @Override
    public void y() {

    }

    @Override
    public void z() {

    }

    @Override
    @SuppressLint("CheckResult")
    public void j() {
        super.j();
    }

    @Override
    public void a(int status) {

    }

    @Override
    public void q() {
        super.q();
    }

    /**
     * Never returns null: a null or empty field gives "".
     */
    @Override
    public String getVideoUrl() {
        if (!TextUtils.isEmpty(videoUrl))
            return videoUrl;
        return "";
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }

    /**
     * The url is stored before being passed to the superclass, so getVideoUrl returns it from this
     * call on.
     */
    @Override
    public void a(String videoUrl) {
        setVideoUrl(videoUrl);
        super.a(videoUrl);
    }

    /**
     * EXO_PLAYER maps to "hard" and IJK_PLAYER_SOFT to "soft". Any other type, including null,
     * maps to "system".
     */
    public String getPlayModel() {
        HqPlayerType type = getPlayerType();
        if (type == HqPlayerType.EXO_PLAYER)
            return "hard";
        else if (type == HqPlayerType.IJK_PLAYER_SOFT)
            return "soft";
        else
            return "system";
    }

    public CSVideoView(Context context) {
        super(context);
    }

    public CSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CSVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
    }
}
