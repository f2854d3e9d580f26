/*
 * Renders one poster-and-title cell of a three-column TV grid and handles its remote keys. Focus
 * changes zoom the cell and toggle the focused title. Down and Right shake the cell when it sits
 * on the last row or at the right edge, and still pass the key to the base view. setData must run
 * before OK is pressed, because onOkKey reads the bound entry to jump or start playback and then
 * reports onMoreClick. Each setData also arms a 2-second delayed onJumpClick for that entry, which
 * the next setData or a detach cancels.
 */
package com.tv.wellavex.ui.video.classify.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyVideosEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;

import app.focus.ViewAnimations;
import app.video.classify.ClassifyItemListener;
import app.util.AppLauncher;
import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;
import app.router.JumpHelper;

/**
 * Lint is silenced because the only constructor also takes a listener, so the view is built in
 * code rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class NewVideosTopicResultItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    /**
     * Bound entry set by setData; onOkKey reads it without a null check.
     */
    public ClassifyVideosEntity.FilmListBean filmListBean;
    public final ClassifyItemListener mListener;
    public ImageView iv_poster;
    public VideoItemTitleView vitv_title;

    /**
     * Adapter position passed to setData and echoed back in both listener callbacks.
     */
    public int pos = 0;

    public NewVideosTopicResultItemView(Context context, ClassifyItemListener listener) {
        super(context);
        mListener = listener;
        initView();
    }


    @Override
    public void onFocusGained() {
        ViewAnimations.zoomInDefault(NewVideosTopicResultItemView.this);
        vitv_title.showFocusTitle();
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOutDefault(NewVideosTopicResultItemView.this);
        vitv_title.hideFocusTitle();
    }

    @Override
    public boolean onDownKey() {

        ViewParent parent = this.getParent();
        // Edge checks apply only when the direct parent is a RecyclerView; otherwise only the base
        // handling runs.
        if (parent instanceof RecyclerView) {
            RecyclerView rl = (RecyclerView) parent;
            int listcount = rl.getAdapter().getItemCount();
            int index = rl.getChildAdapterPosition(this);

            // 最后一行的起始下标
            int line = listcount % 3;
            // Example: with 7 items, 7 % 3 = 1, so position = 6 and only index 6 shakes. With 9
            // items the remainder 0 becomes a full row of 3, giving position 6 and indexes 6 to 8.
            if (line == 0) {
                line = 3;
            }
            int position = listcount - line;
            if (index >= position) {
                ViewAnimations.shakeVertically(NewVideosTopicResultItemView.this);
            }
        }

        return super.onDownKey();
    }

    @Override
    public boolean onOkKey() {
        if (null != filmListBean.getJumpConfig()) {
            JumpHelper.jump(getContext(), filmListBean.getJumpConfig());
        } else {
            AppLauncher.startVideo(getContext(), filmListBean.getType(), filmListBean.getAid(), filmListBean.getTopId());
        }
        // The listener is notified after navigation in both branches, and a null listener is
        // allowed.
        if (null != mListener) {
            mListener.onMoreClick(filmListBean, pos);
        }
        return true;
    }

    @Override
    public boolean onRightKey() {

        ViewParent parent = this.getParent();
        if (parent instanceof RecyclerView) {
            RecyclerView rl = (RecyclerView) parent;
            int listcount = rl.getAdapter().getItemCount();
            int index = rl.getChildAdapterPosition(this);

            // 每行最后一个或列表最后一个
            if ((index + 1) % 3 == 0 || index == listcount - 1) {
                // With 7 items, indexes 2 and 5 end a row and index 6 is the last item, so those
                // three shake.
                ViewAnimations.shakeHorizontally(NewVideosTopicResultItemView.this);
            }
        }
        return super.onRightKey();
    }

    public final void initView() {
        setKsBaseFocusInterface(this);

        View parentView = inflateLayout(R.layout.adapter_newvideos_topic_result_item);
        // The inflated tree is scaled for the screen, and the cell itself is sized through
        // ScreenScaler at 464 by 328.
        ScreenScaler.scaleViewTree(parentView);
        ScreenScaler.setLayoutSize(this, 464, 328);

        iv_poster = findViewById(R.id.iv_poster);
        vitv_title = findViewById(R.id.vitv_title);
        vitv_title.setTitleTextSize(30, 30);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending onJumpClick so it cannot fire after the view leaves the window.
        removeCallbacks(runnable);
    }

    public void setData(ClassifyVideosEntity.FilmListBean itemData, int pos) {
        this.pos = pos;
        filmListBean = itemData;
        ImageLoader.load(itemData.getPic(), iv_poster);
        vitv_title.setTitle(itemData.getTitle());

        // Clears the runnable from any earlier binding, so a recycled cell only reports its latest
        // entry.
        removeCallbacks(runnable);
        // The lambda captures the itemData and pos of this call and fires after 2000 ms unless it
        // is removed first.
        postDelayed(runnable = () -> {
            if (null != mListener) {
                mListener.onJumpClick(itemData, pos);
            }
        }, 2000);
    }

    /**
     * Holds the last posted delayed callback so it can be removed; it is null until the first
     * setData.
     */
    public Runnable runnable;
}
