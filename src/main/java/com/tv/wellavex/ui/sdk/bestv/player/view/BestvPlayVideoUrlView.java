/*
 * Overlay that shows a video URL as text over a dark-to-clear gradient. Every constructor runs
 * initView, which sets the background, inflates the layout and finds the text view; setPlayUrl
 * then writes the given string into it.
 */
package com.tv.wellavex.ui.sdk.bestv.player.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonTextView;
import com.tv.wellavex.R;

import app.util.DrawableFactory;

public class BestvPlayVideoUrlView extends GonRelativeLayout {

    public GonTextView playUrlText;

    public BestvPlayVideoUrlView(Context context) {
        super(context);
        initView();
    }

    public BestvPlayVideoUrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BestvPlayVideoUrlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // The alpha goes from 0x80, about half opacity, at the top to 0x00 at the bottom, so the
        // text at the top stays readable over bright video.
        setBackground(DrawableFactory.createGradientDrawable(0, GradientDrawable.Orientation.TOP_BOTTOM, 0x80000000, 0x00000000));
        LayoutInflater.from(getContext()).inflate(R.layout.ui_bestv_player_play_video_url_view, this);
        playUrlText = findViewById(R.id.ui_bestv_video_view_play_url_tv);
    }

    /**
     * Works only after initView, since playUrlText is assigned there; the string is handed to
     * setText unchanged.
     */
    public void setPlayUrl(String videoUrl) {
        playUrlText.setText(videoUrl);
    }
}
