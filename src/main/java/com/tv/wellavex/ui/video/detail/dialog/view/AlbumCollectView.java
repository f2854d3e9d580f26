/*
 * Shows a collect toggle whose icon follows the collected flag and whose background follows focus.
 * onFocusChanged only forwards to the AlbumCollectListener, so the listener decides what
 * collecting means and reports back through updateCollectState, which records the flag, swaps the
 * icon and plays a bounce. setCollect only records the flag, and the icon catches up on the next
 * setDataThen.
 */
package com.tv.wellavex.ui.video.detail.dialog.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.FocusBaseView;

import app.util.ToastUtils;
import app.util.view.BackgroundUtil;

public class AlbumCollectView extends FocusBaseView<String> {

    public View collectIcon;
    public boolean collected = false;

    public AlbumCollectListener collectListener;

    public AlbumCollectView(Context context) {
        super(context);
    }

    public AlbumCollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFocusChanged(boolean gainFocus) {
        // Without a listener, ToastUtils.skipToast is called with a message and the collected flag
        // is left as it was.
        if (collectListener != null) {
            collectListener.onCollectClicked();
        } else {
            ToastUtils.skipToast("AlbumCollectView has no AlbumCollectInterface");
        }
    }

    @Override
    public void onStateChanged(View view, boolean gainFocus) {
        if (gainFocus) {
            BackgroundUtil.setBackground(this, R.drawable.bg_item_album_collect_focused);
        } else {
            BackgroundUtil.setBackground(this, R.drawable.bg_item_album_collect_nofocus);
        }
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onReset() {

    }

    public void updateCollectState(boolean collected) {

        this.collected = collected;

        if (!collected) {
            BackgroundUtil.setBackground(collectIcon, R.drawable.bg_specification_album_info_collect_icon);
        } else {
            BackgroundUtil.setBackground(collectIcon, R.drawable.bg_specification_album_info_collected_icon);

            ObjectAnimator oa1 = ObjectAnimator.ofFloat(collectIcon, "scaleX", 1.0F, 1.4f);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(collectIcon, "scaleY", 1.0F, 1.4f);

            ObjectAnimator oa3 = ObjectAnimator.ofFloat(collectIcon, "scaleX", 1.4F, 1.0f);
            ObjectAnimator oa4 = ObjectAnimator.ofFloat(collectIcon, "scaleY", 1.4F, 1.0f);

            AnimatorSet set = new AnimatorSet();
            // oa1 and oa2 start together, and both before calls anchor on oa1, so oa3 and oa4
            // start together once oa1 ends. setDuration gives each child 200 ms, so the icon grows
            // from 1.0 to 1.4 in 200 ms and shrinks back in another 200 ms, about 400 ms in all.
            set.play(oa1).with(oa2).before(oa3).before(oa4);
            set.setDuration(200);
            set.start();

        }

    }

    @Override
    public void initView() {
        setKeepBefore(true);

        // collectIcon is created here, so updateCollectState and setDataThen depend on initView
        // having run first. The icon is laid out 60 by 58 with a 23, 20 offset from the top-left.
        collectIcon = new View(getContext());

        RelativeLayout.LayoutParams displayLayout = new RelativeLayout.LayoutParams(60, 58);
        displayLayout.setMargins(23, 20, 0, 0);

        collectIcon.setLayoutParams(displayLayout);
        super.addView(collectIcon);
    }

    @Override
    public void setDataThen() {
        BackgroundUtil.setBackground(this, R.drawable.bg_item_album_collect_nofocus);

        // Unlike updateCollectState, no animation runs here, so rebinding data restores the icon
        // without a bounce.
        if (collected) {
            BackgroundUtil.setBackground(collectIcon, R.drawable.bg_specification_album_info_collected_icon);
        } else {
            BackgroundUtil.setBackground(collectIcon, R.drawable.bg_specification_album_info_collect_icon);
        }
    }

    public boolean isCollected() {
        return collected;
    }

    public void setAlbumCollectInterface(AlbumCollectListener listener) {
        this.collectListener = listener;
    }

    public void setCollect(boolean collect) {
        this.collected = collect;
    }

    public interface AlbumCollectListener {
        void onCollectClicked();
    }

}
