/*
 * Focusable topic tile showing a classify entry's name over one of six fixed cover backgrounds,
 * chosen by list position. OK logs a statistics event and opens ShortVideoSubscribeInfoActivity
 * with the entry's id and the extra list. A long click shows a SubscribeDialog, and focus scales
 * the tile by 1.08. setItemPosition must run before setData, because setData reads itemPosition to
 * pick the cover.
 */
package com.tv.wellavex.ui.main.shortvideo.view.adapter.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.ui.shortvideo.subscribe.ShortVideoSubscribeInfoActivity;

import java.util.List;

import unnamed.DrawableUtil;
import unnamed.FocusEdgeUtil;
import unnamed.ScaleAnimUtil;
import unnamed.StatisticsManager;
import unnamed.SubscribeDialog;
import app.anim.ViewUtil;

public class ShortVideoSubscribeItemView
  extends KSFocusBaseView
  implements KSBaseView.FocusCallback
{
    public ImageView coverView;

    public TextView titleView;

    /**
     * Indexed by itemPosition in setData, so positions must be 0 to 5; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] coverResIds = { R.drawable.short_video_subscribe_cover_0, R.drawable.short_video_subscribe_cover_1, R.drawable.short_video_subscribe_cover_2,
            R.drawable.short_video_subscribe_cover_3, R.drawable.short_video_subscribe_cover_4, R.drawable.short_video_subscribe_cover_5 };

    public ShortVideoClassifyInfoEntity classifyInfo;

    public int itemPosition;

    /**
     * Handed to ShortVideoSubscribeInfoActivity on OK; it stays null if setExtraData is never
     * called.
     */
    public List<ShortVideoClassifyInfoEntity> extraData;


    public ShortVideoSubscribeItemView(Context context)
    {
        super(context);
        initViews();
    }

    @Override
    public void onFocusGained()
    {
        ScaleAnimUtil.scaleUp(this, 1.08F);
    }

    @Override
    public void onFocusLost()
    {
        ScaleAnimUtil.scaleDown(this, 1.08F);
    }

    @Override
    public boolean onRightKey()
    {
        return FocusEdgeUtil.isRightEdge(this);
    }

    public boolean onItemLongClick()
    {
        new SubscribeDialog(getContext()).show();
        return true;
    }

    @Override
    public boolean onOkKey()
    {
        StatisticsManager.getInstance().onEvent("click_xiaoshipin_topic");
        // Requires setData to have run with a non-null entity, since classifyInfo is dereferenced
        // with no null check.
        ShortVideoSubscribeInfoActivity.start(getContext(), classifyInfo.getId(), extraData);
        return true;
    }

    @Override
    public boolean onDownKey()
    {
        return FocusEdgeUtil.isLastRow(this);
    }

    public final void initViews()
    {
        ViewUtil.adaptScreen(inflateLayout(2131427437));
        ViewUtil.setSize(this, 338, 164);
        titleView = ((TextView)findViewById(R.id.short_video_subscribe_title));
        coverView = ((ImageView)findViewById(R.id.short_video_subscribe_cover));
        setKsBaseFocusInterface(this);
    }

    /**
     * A null entity is ignored. A two-character name gets two spaces between its characters, so
     * "AB" shows as "A  B"; empty and other names are shown unchanged.
     */
    public void setData(ShortVideoClassifyInfoEntity paramShortVideoClassifyInfoEntity)
    {
        if (paramShortVideoClassifyInfoEntity == null) {
            return;
        }
        classifyInfo = paramShortVideoClassifyInfoEntity;
        String str = paramShortVideoClassifyInfoEntity.getName();
        // two-character names are spaced out
        if ((!TextUtils.isEmpty(str)) && (str.length() == 2)) {
            titleView.setText(new StringBuilder().append(str.substring(0, 1)).append("  ").append(str.substring(1, 2)).toString());
        } else {
            titleView.setText(str);
        }
        DrawableUtil.setBackground((View) coverView, coverResIds[itemPosition]);
    }

    public void setExtraData(List<ShortVideoClassifyInfoEntity> paramList)
    {
        extraData = paramList;
    }

    public void setItemPosition(int paramInt)
    {
        itemPosition = paramInt;
    }
}
