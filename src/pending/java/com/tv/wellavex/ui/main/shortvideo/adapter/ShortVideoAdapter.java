/*
 * Builds a list of sections from several sources: an optional top section, an optional channel
 * row, one extra row per entry of the extra data list, and a go-to-bottom footer once the count
 * passes three. getItemViewType maps positions to types by repeating the null checks in
 * getItemCount and getHeaderCount, so these three must stay in step. Extra rows index the extra
 * data list at position minus the header count. The setters only store references and do not
 * notify the adapter.
 */
package com.tv.wellavex.ui.main.shortvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraDataEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoExtraRowView;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoSubscribeRowView;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoTopView;

import java.util.List;

import unnamed.DrawableUtil;
import app.anim.ViewUtil;

public class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoAdapter.ItemViewHolder>
{
    /**
     * A null field leaves its section out of the list.
     */
    public MainShortVideoTopComb           topComb;
    public List<ShortVideoClassifyInfoEntity> classifyList;
    public List<ShortVideoExtraDataEntity> extraDataList;
    
    /** 每一小块View中，所包含的大View */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent , int typeId)
    {
        switch (typeId)
        {
            /** 顶部 */
            case 0:
                ShortVideoTopView topView = (ShortVideoTopView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_short_video_top, parent, false);
                ViewUtil.scaleView(topView);
                // The listener is read when a top view is created, so it must be set before that;
                // setting it later does not reach existing top views.
                topView.setOnEnterFullScreenListener(fullScreenListener);
                return new ItemViewHolder(topView);
            
            /** 中间可拉动UI */
            case 1:
                ShortVideoSubscribeRowView subscribeView = new ShortVideoSubscribeRowView(parent.getContext());
                return new ItemViewHolder(subscribeView);
            
            /** 可能您还喜欢你 */
            case 2:
                return new ItemViewHolder(new ShortVideoExtraRowView(parent.getContext()));
            
            /** 切换到最底端位置 */
            case 3:
                // The footer's first child is loaded with the go-to-bottom image and sized to 318
                // by 44.
                ViewGroup item = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_video_go_to_bottom, parent ,false);
                DrawableUtil.loadImage((ImageView) item.getChildAt(0) ,R.drawable.img_home_shortvideo_back_bottom);
                ViewUtil.setViewSize(item.getChildAt(0) ,318 ,44);
                return new ItemViewHolder(item);
        }
        return null;
    }
    
    @Override
    public void onBindViewHolder(ItemViewHolder holder , int position)
    {
        // Type 3, the footer, needs no binding, so no case handles it.
        switch (getItemViewType(position))
        {
            /** 顶部 */
            case 0:
                ((ShortVideoTopView) holder.itemView).setData(topComb);
                break;
            
            /** 中间可拉动UI */
            case 1:
                ((ShortVideoSubscribeRowView) holder.itemView).setData("" ,classifyList);
                break;
    
            /** 可能您还喜欢你 */
            case 2:
                // With top and channel row both present, the header count is 2, so position 2
                // binds extra entry 0 and position 3 binds entry 1.
                ShortVideoExtraDataEntity entity = extraDataList.get(position - getHeaderCount());
                ((ShortVideoExtraRowView) holder.itemView).setData(entity.getName(), entity.getVlist());
                break;
        }
    }
    
    //屏蔽掉只有顶部和中间可拉动UI的时候，显示底部指示按钮UI
    @Override
    public int getItemCount()
    {
        // Top, channel row and two extras give 4, which passes 3, so a footer is added for 5. Top,
        // channel row and one extra give 3, so no footer is added.
        int dataCount = 0;
        if (topComb != null)
        {
            dataCount += 1;
        }
        if (classifyList != null)
        {
            dataCount += 1;
        }
        if (extraDataList != null)
        {
            dataCount += extraDataList.size();
        }
        if (dataCount > 3)
        {
            dataCount += 1;
        }
        return dataCount;
    }
    
    /** 0 顶部，1 中间可拉动UI，2 可能您还喜欢，3 最底端条目 */
    @Override
    public int getItemViewType(int position)
    {
        // typeCount counts the headers already passed, so the channel row is at position 0 when no
        // top section exists.
        int typeCount = 0;
        if (topComb != null)
        {
            if (position == typeCount)
            {
                return 0;
            }
            typeCount += 1;
        }
        if (classifyList != null)
        {
            if (position == typeCount)
            {
                return 1;
            }
            typeCount += 1;
        }
        // After the headers, each position is an extra row unless it is the last position of a
        // list longer than three.
        if (getItemCount() > 3 && position == getItemCount() - 1)
        {
            return 3;
        }
        return 2;
    }
    
    /** 顶部大UI显示的数量 */
    public final int getHeaderCount()
    {
        // These are the same two null checks that getItemCount and getItemViewType use for the
        // leading sections.
        int headerCount = 0;
        if (topComb != null)
        {
            headerCount += 1;
        }
        if (classifyList != null)
        {
            headerCount += 1;
        }
        return headerCount;
    }
    
    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public ItemViewHolder(View itemView)
        {
            super(itemView);
        }
    }
    
    /**
     * This field is stored only, and is handed to each top view when it is created.
     */
    public ShortVideoTopView.OnEnterFullScreenListener fullScreenListener;
    public void setOnEnterFullScreen(ShortVideoTopView.OnEnterFullScreenListener listener)
    {
        fullScreenListener = listener;
    }
    
    public void setClassifyList(List<ShortVideoClassifyInfoEntity> classifyList)
    {
        this.classifyList = classifyList;
    }
    
    public void setExtraDataList(List<ShortVideoExtraDataEntity> extraDataList)
    {
        this.extraDataList = extraDataList;
    }
    
    public void setTopComb(MainShortVideoTopComb topComb)
    {
        this.topComb = topComb;
    }
}
