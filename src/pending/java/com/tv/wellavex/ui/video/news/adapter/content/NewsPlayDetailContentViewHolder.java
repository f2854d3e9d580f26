/*
 * Binds one news item as a focusable row showing its title and time, and switches playback when
 * the row is clicked. A click finds the hosting NewsPlayDetailActivity and compares the item's ids
 * with the player's current jump config. If it is the same video, the activity is only notified.
 * If it is a different video, the click sets the title, starts playback, generates a new session
 * uuid, informs statistics and posts a selection event. Focus changes repaint the background and
 * the text colours, and the item marked as playing gets its own colour.
 */
package com.tv.wellavex.ui.video.news.adapter.content;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonTextView;
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.video.news.NewsPlayDetailActivity;
import com.tv.wellavex.ui.video.news.event.NewsVideoSelectEvent;
import com.tv.wellavex.ui.video.news.vm.NewsItemEntityVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.UUID;

import unnamed.ActivityJumpUtils;
import unnamed.DataSource2;
import unnamed.DrawableUtils;
import unnamed.EventBusHelper;
import unnamed.PlaySession;
import unnamed.PositionHelper;
import unnamed.ResUtils;
import unnamed.StringUtils;
import app.util.ViewUtils;

public class NewsPlayDetailContentViewHolder extends BaseViewHolder  implements View.OnFocusChangeListener{
    public final DataSource2 <NewsItemEntityVM> itemProvider;

    public final GonRelativeLayout rootLayout;
    public final GonTextView       timeView, titleView;

    public NewsPlayDetailContentViewHolder(ViewGroup parent, DataSource2<NewsItemEntityVM> itemProvider) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(2131362077, parent, false));
        this.itemProvider = itemProvider;
        rootLayout = (GonRelativeLayout) itemView.findViewById(2131231798);
        timeView = (GonTextView) itemView.findViewById(2131231803);
        titleView = (GonTextView) itemView.findViewById(2131231799);
        rootLayout.setOnFocusChangeListener(this);
        // The item is looked up again from the provider at click time instead of being kept from
        // the last bind.
        rootLayout.setOnClickListener(view -> PositionHelper.ifPresent(this.h(), positionInfo -> {
            NewsItemEntityVM item = itemProvider.getItem(positionInfo.getSubSourcePosition());
            if (item == null) {
                return;
            }
            Activity activity = ActivityJumpUtils.findActivity(titleView.getContext());
            // The click does nothing unless the context leads to a NewsPlayDetailActivity that has
            // a player controller, because both the comparison and the play call need it.
            if (!(activity instanceof NewsPlayDetailActivity)) {
                return;
            }
            NewsPlayDetailActivity newsPlayDetailActivity = (NewsPlayDetailActivity) activity;
            if (newsPlayDetailActivity.getPlayerController()==null){
                return;
            }
            // Re-selecting the playing video never restarts playback or creates a new session
            // uuid; only a different album/tv id pair does.
            if (isSameVideo(newsPlayDetailActivity.getPlayerController().getJumpConfig(),item.getModel())) {
                //选中的是当前播放的视频
                newsPlayDetailActivity.onCurrentVideoSelected();
            } else {
                newsPlayDetailActivity.getPlayVideoView().setVideoName(item.getModel().getTitle()  );//设置视频名称
                newsPlayDetailActivity.getPlayerController().play(ActivityJumpUtils.buildJumpConfig(item.getModel()));//播放视频
                PlaySession.uuid = UUID.randomUUID().toString();//重置UUID值
                StatisticsHttpManager.getInstance().onVideoChanged();
                EventBusHelper.getInstance().post(new NewsVideoSelectEvent(item));//发送选集事件

            }
        }));
    }

    public final void setTextColorByFocus(boolean hasFocus) {
        PositionHelper.ifPresent(this.h(), positionInfo -> {
            NewsItemEntityVM item = itemProvider.getItem(positionInfo.getSubSourcePosition());
            // Focus takes priority over playing state. A focused row is white. An unfocused row is
            // coloured for the playing item, and a null or non-playing item gets separate title
            // and time colours.
            if (hasFocus) {
                titleView.setTextColor(ResUtils.getColor(R.color.white));
                timeView.setTextColor(ResUtils.getColor(R.color.white));
            } else {
                if (item != null && item.isPlaying()) {
                    titleView.setTextColor(ResUtils.getColor(2131034188));
                    timeView.setTextColor(ResUtils.getColor(2131034188));
                } else {
                    titleView.setTextColor(ResUtils.getColor(2131034190));
                    timeView.setTextColor(ResUtils.getColor(2131034184));
                }
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // A focused row gets a left-to-right gradient and an unfocused row a solid colour; the
            // text colours are then synced to the same focus state.
            ViewUtils.setBackground(v, DrawableUtils.createGradient(0, GradientDrawable.Orientation.LEFT_RIGHT,-942334,-99840));
        } else {
            ViewUtils.setBackground(v, DrawableUtils.createSolid(ResUtils.getColor(2131034313), 0));
        }
        setTextColorByFocus(hasFocus);
    }

    public final boolean isSameVideo(JumpConfig config, com.wellavex.provider.dal.net.http.entity.video.news.NewsItemEntity model) {
        if (config == null || null == model) {
            return false;
        }
        boolean isSame = false;
        // Only IQiyiJumpParam configs can match, and both pairs must be equal: album id against
        // getIqyid and tv id against getIqyepid. For example, a config with the same album but
        // another tv id counts as a different video, so clicking that row plays it.
        if (config.getParam() instanceof IQiyiJumpParam) {
            IQiyiJumpParam param = (IQiyiJumpParam) config.getParam();
            isSame = StringUtils.isEqual(param.getAlbumId(), model.getIqyid()) &&
                    StringUtils.isEqual(param.getTvId(), model.getIqyepid());
        }
        return isSame;
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition positionInfo) {
        NewsItemEntityVM item = itemProvider.getItem(positionInfo.getSubSourcePosition());
        if (item == null) {
            return;
        }
        titleView.setText(item.getModel().getTitle());
        timeView.setText(item.getModel().getBeforeTime());
        // Colours follow the root layout's current focus, so a row rebound while focused stays
        // white.
        setTextColorByFocus(rootLayout.hasFocus());
    }
}
