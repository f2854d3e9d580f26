/*
 * Builds one focusable row of a news menu from a NewsMenuEntityVM, showing its title, an animated
 * playing icon and a selected mark. Focus and selection together decide the look: setNewsMenu and
 * setItemSelectFlag store state in the view model and then call setTextStyle with the view's
 * current focus. onFocusChange swaps the title background first and then does the same. Clicks go
 * to the registered OnNewsMenuItemViewListener together with the bound view model.
 */
package com.tv.wellavex.ui.video.news.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.gonzalez.view.GonView;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.ui.video.news.vm.NewsMenuEntityVM;

import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;

public class NewsMenuItemView extends RelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {

    public GonTextView titleView;
    public GonView selectedMark;
    public GonImageView playingIcon;
    /**
     * Null until setNewsMenu receives a non-null value. While it is null, setTextStyle treats the
     * row as not selected and setItemSelectFlag does nothing.
     */
    public NewsMenuEntityVM menuVM;
    public AnimationDrawable playingAnimation;

    public OnNewsMenuItemViewListener listener;

    public NewsMenuItemView(Context context) {
        super(context);
        initView();
    }

    public NewsMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * A focused row always gets white text and a hidden mark. An unfocused row uses the ff2f2f
     * color and shows the mark only when the bound menu is selected.
     */
    private void setTextStyle(boolean hasFocus) {
        if (hasFocus) {
            titleView.setTextColor(ResourceUtil.getColor(R.color.white));
            selectedMark.setVisibility(GONE);
        } else {
            titleView.setTextColor(ResourceUtil.getColor(menuVM != null && menuVM.isSelected() ? R.color.ff2f2f : R.color.ffffff));
            if (menuVM != null && menuVM.isSelected()) {
                selectedMark.setVisibility(VISIBLE);
            } else {
                selectedMark.setVisibility(GONE);
            }
        }
    }

    public final void initView() {
        setFocusable(true);
        setOnFocusChangeListener(this);
        setOnClickListener(this);

        // Pressing left moves focus to the view with id view_list_whole_item_root.
        setNextFocusLeftId(R.id.view_list_whole_item_root);

        LayoutInflater.from(getContext()).inflate(R.layout.view_news_menu_item, this);
        titleView = findViewById(R.id.view_news_menu_item_tv);
        selectedMark = findViewById(R.id.view_news_menu_item_selected_mark);
        playingIcon = findViewById(R.id.view_news_menu_item_playing_icon);
        playingIcon.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.nav_icon_playing));
        // The cast requires nav_icon_playing to be an AnimationDrawable; any other drawable makes
        // initView throw ClassCastException.
        playingAnimation = (AnimationDrawable) playingIcon.getDrawable();

        BackgroundUtil.setBackground(selectedMark, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColor(R.color.ff2f2f), (float) ScreenScaler.scaleWidth(2)));
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(menuVM);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            BackgroundUtil.setBackground(titleView, DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT, 0xfff19f02, 0xfffe7a00));
        } else {
            BackgroundUtil.setBackground(titleView, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColor(R.color.ffffff00), 0f));
        }
        setTextStyle(hasFocus);
    }

    /**
     * Selection is stored in the shared view model, so it survives rebinding. Passing hasFocus()
     * keeps a focused row white even when it is selected.
     */
    public void setItemSelectFlag(boolean isSelected) {
        if (menuVM == null) {
            return;
        }
        menuVM.setSelected(isSelected);
        setTextStyle(hasFocus());
    }

    /**
     * A null argument is ignored and the previous binding stays. The animation is stopped when the
     * menu is not playing, so a reused row does not keep animating.
     */
    public void setNewsMenu(NewsMenuEntityVM newsMenuEntityVM) {
        if (newsMenuEntityVM == null) {
            return;
        }
        this.menuVM = newsMenuEntityVM;
        titleView.setText(newsMenuEntityVM.getModel().getTitle());

        if (newsMenuEntityVM.isPlaying()) {
            playingAnimation.start();
            playingIcon.setVisibility(VISIBLE);
        } else {
            playingAnimation.stop();
            playingIcon.setVisibility(GONE);
        }
        setTextStyle(hasFocus());
    }

    public void setOnNewsMenuItemViewListener(OnNewsMenuItemViewListener listener) {
        this.listener = listener;
    }

    public interface OnNewsMenuItemViewListener {
        void onItemClick(NewsMenuEntityVM menuEntityVM);
    }
}
