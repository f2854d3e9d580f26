/*
 * A focusable TV list cell for one episode: a stage label, a description shown only while the cell
 * has focus, and a tag background picked from the episode's flags. setEpisodeEntity binds the view
 * model, fills the texts and tag, then calls setItemViewFlag(false) so the cell starts in its
 * unfocused layout. onFocusChange calls setItemViewFlag with the new focus state, zooms the cell
 * by 1.07 and switches between an orange gradient and a translucent background. Clicks reach the
 * registered ItemClickListener with the raw EpisodeDetailEntity, and only when both a listener and
 * an entity are set.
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
import com.dalsaria.gonzalez.view.GonView;
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.ui.video.detail.view.episode.vm.EpisodeDetailEntityVM;

import app.device.util.StringUtils2;
import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;

public class DetailEpisodeDetailItemView extends GonFrameLayout implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Bound view model; it is stored even when null, and a null value turns onClick and
     * setItemViewFlag into no-ops.
     */
    public EpisodeDetailEntityVM                       entity;
    public GonTextView                                 descriptionView;
    public GonTextView                                 stageView;
    public GonView                                     backgroundView;
    public DetailEpisodeDetailItemView.ItemClickListener itemClickListener;

    /**
     * The checks run in a fixed order: tvod wins over vip, and vip over prevue, so an episode with
     * tvod == 1 and vip == 1 gets the green tag. With none of the flags set, the tag background is
     * removed.
     */
    private void setTag(EpisodeDetailEntity episodeDetailEntities) {
        if (episodeDetailEntities.getTvod() == 1) {
            backgroundView.setBackgroundResource(R.drawable.shape_yuanjiao_tag_green);
        } else if (episodeDetailEntities.getVip() == 1) {
            backgroundView.setBackgroundResource(R.drawable.shape_yuanjiao_tag_vip);
        } else if (episodeDetailEntities.getPrevue() == 1) {
            backgroundView.setBackgroundResource(R.drawable.shape_yuanjiao_tag_yellow);
        } else {
            backgroundView.setBackgroundDrawable(null);

        }
    }


    public DetailEpisodeDetailItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DetailEpisodeDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailEpisodeDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor; it inflates rv_item_episode into this view, sets the height to
     * 82 in Gon units and looks up the three child views that the other methods use.
     */
    public final void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(true);
        setOnFocusChangeListener(this);
        setOnClickListener(this);
        setNextFocusUpId(2131232495);
        LayoutInflater.from(getContext()).inflate(R.layout.rv_item_episode, this);
        this.setGonHeight(82);
        stageView = (GonTextView) findViewById(R.id.stage_view);
        descriptionView = (GonTextView) findViewById(R.id.descriptionView);
        backgroundView = (GonView) findViewById(R.id.backgroundView);
        setBackgroundColor(ResourceUtil.getColorSafe(R.color.dark_30white));
    }

    public EpisodeDetailEntityVM getEntity() {
        return entity;
    }

    /**
     * The listener gets the model taken from the view model, not the view model itself.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null && entity != null) {
            itemClickListener.onItemClick(this, entity.getModel());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * setItemViewFlag runs first, so the description text and margins are in place before the zoom
     * starts; zoom in and zoom out use the same 1.07 factor, so the cell returns to its normal
     * size.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setItemViewFlag(hasFocus);
        if (hasFocus) {
            ViewAnimations.zoomIn(this, 1.07f);
            BackgroundUtil.setBackground(this, DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT, 0xfff19f02, 0xfffe7a00));
        } else {
            ViewAnimations.zoomOut(this, 1.07f);
            BackgroundUtil.setBackground(this, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.dark_30white), 0f));
        }
    }

    /**
     * Unlike DetailEpisodePortionItemView.setData, a null entity is stored before the early
     * return, which detaches the cell from its previous episode but leaves the old texts on
     * screen.
     */
    public void setEpisodeEntity(EpisodeDetailEntityVM entity) {
        this.entity = entity;
        if (entity == null) {
            return;
        }
        EpisodeDetailEntity episodeDetailEntity = entity.getModel();
        stageView.setText(episodeDetailEntity.getStage());
        // An empty description leaves the previous text in place; setItemViewFlag(false) below
        // clears the description anyway, so it only appears once the cell gains focus.
        if (!StringUtils2.isEmpty(episodeDetailEntity.getDescription())) {
            descriptionView.setText(episodeDetailEntity.getDescription());
        }
        setTag(episodeDetailEntity);

        setItemViewFlag(false);
    }

    /**
     * Focused with a description: the text is shown, its left margin comes from getTextMarginLeft
     * (100) and the stage's right margin becomes 0. Focused without one: the text is cleared, the
     * margin is 0 and the stage keeps a right margin of 50. Unfocused always matches the empty
     * case, and the stage turns the theme color only when the episode is playing.
     */
    public void setItemViewFlag(boolean isselected) {
        if (entity == null) {
            return;
        }
        if (isselected) {
            String description = entity.getModel().getDescription();
            if (StringUtils2.isEmpty(description)) {
                descriptionView.setText("");
                descriptionView.setGonMarginLeft(0);
                stageView.setGonMarginRight(50);
            } else {
                descriptionView.setText(description);
                descriptionView.setGonMarginLeft(getTextMarginLeft(stageView.getText()));
                stageView.setGonMarginRight(0);
            }
            // The selected state follows focus and is cleared again in the unfocused branch.
            descriptionView.setSelected(true);
            stageView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
        } else {
            descriptionView.setText("");
            descriptionView.setGonMarginLeft(0);
            descriptionView.setSelected(false);
            stageView.setGonMarginRight(50);
            if (entity.isPlaying()) {
                stageView.setTextColor(ResourceUtil.getColorSafe(R.color.app_theme_color));
            } else {
                stageView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            }
        }
        // The margins changed above, so a new layout pass is needed for them to take effect.
        requestLayout();
    }

    /**
     * Left margin of the description next to the stage text; always a fixed 100.
     */
    public final int getTextMarginLeft(CharSequence text) {
        int marginLeft = 100;
        return marginLeft;
    }


    public void setOnDetailEpisodeDetailItemViewListener(DetailEpisodeDetailItemView.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Implemented by the code that owns the list to react when the user confirms an episode.
     */
    public interface ItemClickListener {
        void onItemClick(DetailEpisodeDetailItemView view, EpisodeDetailEntity entity);
    }
}
