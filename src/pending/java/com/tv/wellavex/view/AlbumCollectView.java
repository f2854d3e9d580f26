/*
 * Focusable album item with a child icon view that shows whether the album is collected. initView
 * creates the icon, updateIcon and onFocusChange pick the drawables from the collected flag and
 * the focus state, and onCollectClick sends a collect request for the item's data string.
 * toggleCollected flips the flag and, when the album becomes collected, pops the icon.
 */
package com.tv.wellavex.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.customView.base.FocusItemView;
import com.tv.wellavex.utils.stats.StatisticsAgent;

public class AlbumCollectView extends FocusItemView<String>
{

    View collectIcon;
    /**
     * Starts false; setCollected only changes the flag, so the icon shows the new state after the
     * next updateIcon or toggleCollected.
     */
    boolean collected = false;
    /**
     * Empty until setCollectId is called.
     */
    String collectId = "";

    /**
     * Flips the collected state and updates the icon, popping it when newly collected.
     */
    static void toggleCollected(AlbumCollectView view)
    {
        if (view.collected)
        {
            view.collected = false;
            android.support.a.a.UiHelper.a(view.collectIcon, R.drawable.collect_false);
        }
        else
        {
            view.collected = true;
            android.support.a.a.UiHelper.a(view.collectIcon, R.drawable.collect_true);
            ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view.collectIcon, "scaleX", new float[]{1.0F, 1.4F});
            ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view.collectIcon, "scaleY", new float[]{1.0F, 1.4F});
            ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view.collectIcon, "scaleX", new float[]{1.4F, 1.0F});
            ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view.collectIcon, "scaleY", new float[]{1.4F, 1.0F});
            AnimatorSet set = new AnimatorSet();
            // Both scale-up animators run together and both scale-down animators start after them;
            // with 200 ms applied to each child the pop takes about 400 ms, going from scale 1.0
            // up to 1.4 and back.
            set.play(scaleUpX).with(scaleUpY).before(scaleDownX).before(scaleDownY);
            set.setDuration(200L);
            set.start();
        }
    }

    public final void setCollected(boolean collected)
    {
        this.collected = collected;
    }

    public AlbumCollectView(Context context)
    {
        super(context);
    }

    public AlbumCollectView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void onShow()
    {

    }

    @Override
    public final void onHide()
    {

    }

    @Override
    public final void initView()
    {
        setFocusEnabled(true);

        collectIcon = new View(getContext());
        super.addView(collectIcon, android.support.a.a.UiHelper.b(23, 20, 60, 58, false));
    }

    @Override
    public final void updateIcon()
    {
        android.support.a.a.UiHelper.a(this, R.drawable.collect_album);
        if (collected)
            android.support.a.a.UiHelper.a(collectIcon, R.drawable.collect_true);
        else
            android.support.a.a.UiHelper.a(collectIcon, R.drawable.collect_false);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        // Focus swaps only this view's background; the collect icon keeps its current drawable.
        if (hasFocus)
            android.support.a.a.UiHelper.a(this, R.drawable.collect_album_f);
        else
            android.support.a.a.UiHelper.a(this, R.drawable.collect_album);
    }

    @Override
    public final void onCollectClick(boolean collect)
    {
        // No request and no statistics event are sent for a null or empty data string.
        if (data != null && !TextUtils.isEmpty(data))
        {
            StatisticsAgent.getInstance();
            StatisticsAgent.onEvent("click_zhuanti_shoucang");
            // Sends "2" when the album is already collected and "1" when it is not; the flag
            // itself is left unchanged here.
            ApiClient.requestCollect("album_collect", data, collected ? "2" : "1", new CollectCallback(this));
        }
    }

    public final void setCollectId(String id)
    {
        collectId = id;
    }
}
