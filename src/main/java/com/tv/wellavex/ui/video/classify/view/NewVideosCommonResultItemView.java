/*
 * Shows one result tile for a ClassifyVideosEntity.FilmListBean in a RecyclerView grid of five
 * columns. setData stores the bean and its adapter position, binds the poster, title, tag and
 * score, and schedules listener.onVipClick to run two seconds later. Focus gain and loss animate
 * the tile. Down and right presses at the grid's bottom row or right edge shake the tile. OK
 * either opens the detail page or follows the jump config, then reports the tile to
 * listener.onItemLongClick. The pending runnable is cancelled on each rebind and on detach.
 */
package com.tv.wellavex.ui.video.classify.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyVideosEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.KSBaseView;

import app.focus.ViewAnimations;
import app.video.classify.ClassifyItemListener;
import app.util.PlayUtils;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.router.JumpHelper;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;

public class NewVideosCommonResultItemView extends KSBaseView implements KSBaseView.FocusCallback {
    public ClassifyVideosEntity.FilmListBean filmBean;
    public int position;
    /**
     * Stored so that it can be removed before the next post and when the view detaches.
     */
    public Runnable delayedPlayRunnable;
    public ImageView posterImage;
    public TextView scoreView;
    public ImageView tagImage;
    public VideoItemTitleView titleView;
    public View focusFrame;
    public final ClassifyItemListener listener;

    public NewVideosCommonResultItemView(Context context, ClassifyItemListener l) {
        super(context);
        this.listener = l;
        initView();
    }

    public final void initView() {
        View root = inflateLayout(2131427619);
        ScreenScaler.scaleViewTree(root);
        // Sets this view's layout size to 272 by 438 through ScreenScaler.
        ScreenScaler.setLayoutSize(this, 272, 422 + 16);
        posterImage = findViewById(R.id.image_poster);
        tagImage = findViewById(R.id.item_other_image_tag);
        scoreView = findViewById(R.id.item_classify_videos_score);
        titleView=findViewById(R.id.view_item_title);
        titleView.setTitleTextSize(30,30);
        focusFrame = findViewById(R.id.item_classify_videos_focus);
        RelativeLayout infoBar =findViewById(R.id.item_classify_videos_info_bar);
        setKsBaseFocusInterface(this);
    }

    public final void bindData() {
        if (filmBean == null) {
            return;
        }
        ImageLoader.loadImage(filmBean.getPic(), posterImage);
         titleView.setTitle(filmBean.getTitle());
        PlayUtils.loadCornerImage(filmBean.getTag(), filmBean.getPlay_source(), tagImage);
        updateScore();
        // Each bind cancels the runnable posted by the previous bind before posting a new one.
        removeCallbacks(delayedPlayRunnable);
        // The lambda reads filmBean and position through this when it runs, not when it is posted.
        delayedPlayRunnable = () -> {
            if (listener != null) {
                listener.onVipClick(filmBean, position);
            }
        };
        // The callback fires only if the tile is neither rebound nor detached within 2000 ms.
        postDelayed(delayedPlayRunnable, 2000);
    }

    /**
     * Uses the same score rules as the bind: "-1" hides the badge, and a null, empty, "0" or "0.0"
     * score is shown as "6.0".
     */
    public final void updateScore() {
        String score = filmBean.getScore();
        if ("-1".equals(score)) {
            scoreView.setVisibility(GONE);
        } else {
            scoreView.setVisibility(VISIBLE);
            Drawable scoreBg = DrawableFactory
                    .createCornerRadiiDrawable(ResourceUtil
                            .getColorSafe(2131034361), ScreenScaler.scaleWidth(5), ScreenScaler.scaleWidth(5), ScreenScaler.scaleWidth(5), 0.0F);
            BackgroundUtil.setBackground(scoreView, scoreBg);
            if (TextUtils.isEmpty(score)) {
                scoreView.setText("6.0");
            } else {
                if ("0.0".equals(score) || "0".equals(score)) {
                    scoreView.setText("6.0");
                } else {
                    scoreView.setText(score);
                }
            }
        }
    }

    public void setData(ClassifyVideosEntity.FilmListBean videosEntity, int position) {
        // position is stored before bindData so that the delayed callback and onOkKey both see it.
        this.position = position;
        this.filmBean = videosEntity;
        bindData();
    }

    @Override
    public void onFocusGained() {
        ViewAnimations.zoomInDefault(this);
        BackgroundUtil.setBackground(focusFrame, DrawableFactory.createWhiteStrokeDrawable(getContext()));
        titleView.showFocusTitle();
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOutDefault(this);
        BackgroundUtil.setBackground(focusFrame, null);
        titleView.hideFocusTitle();
    }


    public void setPlayerVip(String playerVip) {

    }

    /**
     * Requires the parent RecyclerView to have an adapter. The key is always passed on to super,
     * and the shake is visual only.
     */
    @Override
    public boolean onDownKey() {
        ViewParent parent = getParent();
        if (parent instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) parent;
            int totalCount = recyclerView.getAdapter().getItemCount();
            int pos = recyclerView.getChildAdapterPosition(this);
            // pos1 is the size of the last row. For 12 items, remainder 2 makes lastColumnIndex
            // 10, so positions 10 and 11 shake. For 10 items, remainder 0 gives 5, so positions 5
            // to 9 shake.
            int remainder = totalCount % 5;
            int pos1 = remainder == 0 ? 5 : remainder;
            int lastColumnIndex = totalCount - pos1;
            if (pos >= lastColumnIndex) {
                ViewAnimations.shakeVertically(this);
            }
        }
        return super.onDownKey();
    }

    @Override
    public boolean onRightKey() {
        ViewParent parent = getParent();
        if (parent instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) parent;
            int totalCount = recyclerView.getAdapter().getItemCount();
            int pos = recyclerView.getChildAdapterPosition(this);
            int lastPos = totalCount - 1;
            // Positions 4, 9, 14 and so on close a row of five. For 7 items, position 4 shakes as
            // a row end and position 6 shakes as the last item.
            if ((pos + 1) % 5 == 0 || pos == lastPos) {
                ViewAnimations.shakeHorizontally(this);
            }
        }
        return super.onRightKey();
    }

    @Override
    public boolean onOkKey() {
        // Without a jump config, the detail page opens and click events are tracked. getTopId must
        // parse as an integer, and two ids add their own extra event.
        if (filmBean.getJumpConfig() == null) {
            PlayUtils.openDetailPage(getContext(), filmBean.getIs_aqyplayer(), Integer.parseInt(filmBean.getFullscreen("3")), filmBean.getAid(), filmBean.getPlayer(), "2");
            StatsTracker.getInstance().trackEvent("BestvDB_click_screen_results");
            int topId = Integer.valueOf(filmBean.getTopId());
            switch (topId) {
                //BBC
                case 1974:
                    StatsTracker.getInstance().trackEvent("BestvDB_click_BBC");
                    break;
                //知识
                case 2272:
                    StatsTracker.getInstance().trackEvent("BestvDB_click_knowledge");
                    break;
            }
        } else {
            JumpHelper.jump(getContext(), filmBean.getJumpConfig());
        }
        // The listener is told after either path, with the same bean and position.
        if (listener != null) {
            listener.onItemLongClick(filmBean, position);
        }
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending delayed callback from firing for a tile that has left the window.
        removeCallbacks(delayedPlayRunnable);
    }

    public void setjumpApp(HomeAppEntity jumpApp) {

    }
}
