/*
 * A focusable TV list cell that shows the name of one EpisodePortionEntityVM and colors it by
 * focus and by the entity's check flag. setData binds the entity and colors the text;
 * onFocusChange recolors it, zooms the cell by 1.073 and swaps between an orange gradient and a
 * translucent background. The check flag itself is set outside this view.
 */
package com.tv.wellavex.ui.video.detail.view.episode;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.gonzalez.layout.GonFrameLayout;
import com.dalsaria.gonzalez.view.GonTextView;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.ui.video.detail.view.episode.vm.EpisodePortionEntityVM;

import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;

public class DetailEpisodePortionItemView extends GonFrameLayout implements View.OnFocusChangeListener {

    public DetailEpisodePortionItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DetailEpisodePortionItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailEpisodePortionItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public GonTextView          nameView;
    /**
     * Bound view model; setData never replaces it with null.
     */
    public EpisodePortionEntityVM entity;

    /**
     * Runs from every constructor; the cell is 259 by 41 in Gon units, and pressing up moves focus
     * to the view with id episode_view.
     */
    public final void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(true);
        setOnFocusChangeListener(this);
        setNextFocusUpId(R.id.episode_view);
        LayoutInflater.from(getContext()).inflate(R.layout.rv_item_portion, this);
        this.setGonSize(259, 41);
        nameView = (GonTextView) findViewById(R.id.tv_name);
        setBackgroundColor(ResourceUtil.getColorSafe(R.color.dark_30white));
    }


    /**
     * Focus wins over the check flag: a focused cell is white; an unfocused one uses the theme
     * color only if checked, otherwise white. Does nothing until an entity has been bound.
     */
    public final void refreshTextColor() {
        if (entity == null) {
            return;
        }
        if (hasFocus()) {
            nameView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
        } else {
            if (entity.isCheck()) {
                nameView.setTextColor(ResourceUtil.getColorSafe(R.color.app_theme_color));
            } else {
                nameView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        refreshTextColor();
        if (hasFocus) {
            ViewAnimations.zoomIn(this, 1.073f);
            BackgroundUtil.setBackground(this, DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT, 0xfff19f02, 0xfffe7a00));
        } else {
            ViewAnimations.zoomOut(this, 1.073f);
            BackgroundUtil.setBackground(this, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.dark_30white), 0f));
        }
    }

    /**
     * A null entity is ignored and the previous binding stays.
     */
    public void setData(EpisodePortionEntityVM entity) {
        if (entity == null) {
            return;
        }
        this.entity = entity;
        this.nameView.setText(entity.getModel().getName());
        refreshTextColor();
    }
}
