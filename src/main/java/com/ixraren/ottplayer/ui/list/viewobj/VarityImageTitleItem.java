/*
 * Renders one row per entry of a ListVideoBean's list, each with a cover image, title text and a
 * play-status icon. Row views are reused through a holder kept in the view's tag. A cover load is
 * skipped when the image view already carries the same URL as its tag. Styling depends on two
 * inherited indices: the selected row gets a black background and a scrolling white title, and the
 * row at the current play index shows the status icon.
 */
package com.ixraren.ottplayer.ui.list.viewobj;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SizeUtil;
import com.ixraren.ottplayer.widget.AsyncImageView;
import com.ixraren.ottplayer.widget.DTextView;

/**
 * 综艺动漫列表Adapter
 */

public class VarityImageTitleItem extends BaseListItemData {

    private static final String TAG = VarityImageTitleItem.class.getSimpleName();
    /**
     * Source entries; getCount and getView read mData.list, so both it and its list must be
     * non-null.
     */
    private ListVideoBean mData;


    public VarityImageTitleItem(ListVideoBean data) {
        this.mData = data;
    }


    /**
     * Inflates without a parent, so the returned view has no container layout params.
     */
    @Override
    public View getView(Context context) {
        View convertView = null;
        if (AppConfig.config.useReflectResource) {
            convertView = LayoutInflater.from(context).inflate(RUtil.getLayoutId("ottplayer_item_varity_image_title"), null);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.ottplayer_item_varity_image_title, null);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, Context context) {
        VarityImageTitleItemViewHolder holder;

        if (convertView == null) {
            holder = new VarityImageTitleItemViewHolder(this);
            if (AppConfig.config.useReflectResource) {
                // Inflating against parent without attaching gives the row layout params, which
                // the log line below reads; the list attaches the row itself.
                convertView = LayoutInflater.from(context).inflate(RUtil.getLayoutId("ottplayer_item_varity_image_title"), parent, false);
                holder.iv_video = (AsyncImageView) convertView.findViewById(RUtil.getId("iv_video_image"));
                holder.tv_title = (DTextView) convertView.findViewById(RUtil.getId("tv_title"));
                holder.tv_sub_title = (DTextView) convertView.findViewById(RUtil.getId("tv_sub_title"));
                holder.iv_video_status = (ImageView) convertView.findViewById(RUtil.getId("iv_video_status"));
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.ottplayer_item_varity_image_title, parent, false);
                holder.iv_video = (AsyncImageView) convertView.findViewById(R.id.iv_video_image);
                holder.tv_title = (DTextView) convertView.findViewById(R.id.tv_title);
                holder.tv_sub_title = (DTextView) convertView.findViewById(R.id.tv_sub_title);
                holder.iv_video_status = (ImageView) convertView.findViewById(R.id.iv_video_status);
            }

            // Logs the height before scaling, so it can be compared with the scaled result.
            LogUtils.d(TAG,"[getView] screenWidthScale:" + SizeUtil.screenWidthScale + "--convertView OriginHeight:"+convertView.getLayoutParams().height);

            // Scaling runs once per newly inflated row; recycled rows keep their already scaled
            // sizes.
            SizeUtil.resetViewWithScale(convertView, SizeUtil.screenWidthScale);
            convertView.setTag(holder);
        } else {
            holder = (VarityImageTitleItemViewHolder) convertView.getTag();
        }

        // A recycled row is forced visible, whatever state it was left in.
        convertView.setVisibility(View.VISIBLE);
        holder.tv_title.setText(mData.list.get(position).title);

        final String coverUrl = mData.list.get(position).coverUrl;
        // Both text views receive the entry's title.
        holder.tv_sub_title.setText(mData.list.get(position).title);

        // The image view's tag records the last requested URL, so a recycled row already showing
        // this cover does not start a new load; on a new row the tag is null, so the load always
        // runs.
        if (null == holder.iv_video.getTag() || !holder.iv_video.getTag().equals(coverUrl)) {
            holder.iv_video.setImageUrl(coverUrl);
            holder.iv_video.setTag(coverUrl);
        }

        // The selected look needs both a matching index and isSelected(); the background is set in
        // both branches because a recycled row keeps whatever was set before.
        if (position == getSelection() && isSelected()) {
            setSelectedStyle(true, holder, context);
            convertView.setBackgroundResource(android.R.color.black);
        } else {
            setSelectedStyle(false, holder, context);
            if (AppConfig.config.useReflectResource) {
                convertView.setBackgroundResource(RUtil.getDrawableId("ottplayer_video_image_title_bg"));
            } else {
                convertView.setBackgroundResource(R.drawable.ottplayer_video_image_title_bg);
            }
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the rows do not shift when the
        // play index moves.
        if (position == getCurrPlayIndex()) {
            holder.iv_video_status.setVisibility(View.VISIBLE);
        } else {
            holder.iv_video_status.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return mData.list.size();
    }


    /**
     * Every branch writes the ellipsize, colour and selected state of both texts, so a recycled
     * row never keeps stale styling.
     */
    private void setSelectedStyle(boolean selected, VarityImageTitleItemViewHolder holder, Context context) {
        holder.tv_sub_title.setEllipsize(TextUtils.TruncateAt.END);
        if (selected) {
            holder.tv_title.setEllipsize(TextUtils.TruncateAt.MARQUEE); //跑马灯
            holder.tv_title.setTextColor(context.getResources().getColor(android.R.color.white));
            // A TextView marquee scrolls only while the view is selected, so this starts the
            // scrolling.
            holder.tv_title.setSelected(true);

            if (AppConfig.config.useReflectResource) {
                holder.tv_sub_title.setTextColor(context.getResources().getColor(RUtil.getColorId("white_30transparent")));
            } else {
                holder.tv_sub_title.setTextColor(context.getResources().getColor(R.color.white_30transparent));
            }
        } else {
            holder.tv_title.setEllipsize(TextUtils.TruncateAt.END);
            holder.tv_title.setSelected(false);
            if (AppConfig.config.useReflectResource) {
                holder.tv_title.setTextColor(context.getResources().getColor(RUtil.getColorId("white_50transparent")));
                holder.tv_sub_title.setTextColor(context.getResources().getColor(RUtil.getColorId("white_40transparent")));
            } else {
                holder.tv_title.setTextColor(context.getResources().getColor(R.color.white_50transparent));
                holder.tv_sub_title.setTextColor(context.getResources().getColor(R.color.white_40transparent));
            }
        }
    }
}
