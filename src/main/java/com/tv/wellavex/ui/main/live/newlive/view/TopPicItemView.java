/*
 * A focusable tile for one home item's large picture, 916x516 scaled units and centred by gravity.
 * On focus it moves to the front of its siblings so the scaled-up tile draws over them, and it
 * zooms back out on loss. OK shows a short toast and opens the stored item through HomeItemJumper.
 */
package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;

import app.util.ToastUtil;
import app.util.HomeItemJumper;
import unnamed.ScaleAnimUtil;
import app.anim.ViewUtil;
import app.util.image.ImageLoader;

public class TopPicItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {
    public ImageView imageView;
    public HomeItemEntity item;

    public TopPicItemView(Context context) {
        this(context, null);
    }

    public TopPicItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setKsBaseFocusInterface(this);
        setGravity(Gravity.CENTER);

        imageView = new ImageView(getContext());
        ViewUtil.setSize(imageView, 916, 516);
        addView(imageView);
    }

    /**
     * The placeholder shows until the picture loads; the item is kept for onOkKey, so this must
     * run before OK is pressed.
     */
    public void setData(HomeItemEntity item) {
        this.item = item;
        ImageLoader.load(item.getPic(), imageView, R.drawable.item_video_default);
    }

    @Override
    public void onFocusGained() {
        // Raising the tile first keeps its enlarged edges from being covered by later siblings.
        bringToFront();
        ScaleAnimUtil.scaleUp(this);
    }

    @Override
    public boolean onOkKey() {
        ToastUtil.show("大图");
        HomeItemJumper.getInstance().openHomeItem(item, getContext());
        return true;
    }

    @Override
    public void onFocusLost() {
        ScaleAnimUtil.zoomOutDefault(this);
    }
}
