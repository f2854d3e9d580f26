/*
 * Lists the programs of one program group, showing each title and a status computed by comparing
 * the program's begin and end times against a stored reference timestamp. Row views come from the
 * BaseListItemData object, and child views are found either by compiled ids or by name through
 * RUtil, depending on AppConfig. The selected row gets a scrolling white title and a visible
 * status label, while other rows get half-transparent text. A non-selected program that is
 * currently running shows a status icon instead of the label. The timestamp is taken at
 * construction and renewed on each setSelectPosition call.
 */
package com.ixraren.ottplayer.ui.list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.data.bean.CarsoulProgramListBean;
import com.ixraren.ottplayer.ui.list.viewobj.BaseListItemData;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SizeUtil;
import com.ixraren.ottplayer.widget.DTextView;
import com.ixraren.ottplayer.widget.MarqeeTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 标题视频适配器.
 */
public class TitleVideoStatusAdapter extends VideoSelectBaseAdapter {

    // 日志标签
    private static final String TAG = TitleVideoStatusAdapter.class.getSimpleName();
    // 内容
    private CarsoulProgramListBean.DataBean mBean;
    // 上下文
    private Context mContext;
    // 选择位置
    private int selectPosition;
    // 日期对象
    private Date mCurrentDate;
    // 格式化对象
    private SimpleDateFormat mFormat;
    // 列表项
    private BaseListItemData mItem;

    /**
     * 构造方法.
     * @param context
     * @param bean
     * @param item
     */
    public TitleVideoStatusAdapter(Context context, CarsoulProgramListBean.DataBean bean
            ,BaseListItemData item) {
        mContext = context;
        mBean = bean;
        mItem = item;
        mCurrentDate = new Date();
        // Begin and end times from the bean must be in this year-month-day hour:minute:second
        // form; a string that fails to parse leaves the matching date null in getView.
        mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
        // The reference time is replaced after the redraw is requested; rows are bound against
        // whatever mCurrentDate holds when getView runs.
        mCurrentDate = new Date();
    }

    /**
     * 设置数据.
     * @param bean
     */
    public void setData(CarsoulProgramListBean.DataBean bean) {
        mBean = bean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Row count follows the bean's program list, so mBean and its list must be non-null.
        return mBean.getList().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the program entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleVideoStatusViewHolder holder;
        if (convertView == null) {
            // The row layout is produced by the list item object, not inflated here.
            convertView = mItem.getView(mContext);
            holder = new TitleVideoStatusViewHolder(this);
            if(!AppConfig.config.useReflectResource) {
                holder.dtv_title = (MarqeeTextView) convertView
                        .findViewById(R.id.dtv_video_title);
                holder.iv_status = (ImageView) convertView
                        .findViewById(R.id.iv_video_status);
                holder.dtv_watch_status = (DTextView) convertView
                        .findViewById(R.id.dtv_watch_status);
            } else{
                holder.dtv_title = (MarqeeTextView) convertView
                        .findViewById(RUtil.getId("dtv_video_title"));
                holder.iv_status = (ImageView) convertView
                        .findViewById(RUtil.getId("iv_video_status"));
                holder.dtv_watch_status = (DTextView) convertView
                        .findViewById(RUtil.getId("dtv_watch_status"));
            }
            convertView.setTag(holder);
            SizeUtil.resetViewWithScale(convertView,
                    SizeUtil.screenWidthScale);
        } else {
            holder = (TitleVideoStatusViewHolder) convertView.getTag();
        }

        holder.dtv_title.setText(mBean.getList().get(position).getTitle());
        Date beginDate = null;
        Date endDate = null;
        // Begin is parsed first. If begin fails, end is not parsed and both stay null; if only end
        // fails, begin is kept. The checks below skip any comparison that needs a null date.
        try {
            beginDate = mFormat.parse(mBean.getList().get(position).getBeginTime());
            endDate = mFormat.parse(mBean.getList().get(position).getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Picks the label: an end before now gives the first label, otherwise a begin after now
        // gives the second, otherwise the third. With now at 12:00, a 10:00–11:00 program gets the
        // first, 13:00–14:00 the second and 11:30–12:30 the third. A program ending exactly at
        // 12:00 also gets the third, since the end check is strict.
        if(endDate != null && endDate.getTime() < mCurrentDate.getTime()) {
            holder.dtv_watch_status.setText("回看");
        } else{
            if(beginDate != null && beginDate.getTime() > mCurrentDate.getTime()){
                holder.dtv_watch_status.setText("抢先看");
            } else{
                holder.dtv_watch_status.setText("从头看");
            }
        }
        if (position == selectPosition) {//选中状态，中间部分字体高亮以及图片凸显
            // A marquee only scrolls while the view is selected, hence setSelected(true) below;
            // non-selected rows fall back to END ellipsis.
            holder.dtv_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);//选中时所有字体均为白色
            holder.dtv_title.setTextColor(Color.WHITE);
            holder.dtv_title.setSelected(true);
            holder.dtv_watch_status.setVisibility(View.VISIBLE);//是否选中时视图显示不同
            holder.iv_status.setVisibility(View.INVISIBLE);
            if(!AppConfig.config.useReflectResource) {
                holder.dtv_watch_status.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.dtv_watch_status.setBackgroundResource(R.drawable.ottplayer_carsoul_vod_bg);
            } else{
                holder.dtv_watch_status.setTextColor(
                        mContext.getResources().getColor(RUtil.getColorId("white")));
                holder.dtv_watch_status.setBackgroundResource(
                        RUtil.getDrawableId("ottplayer_carsoul_vod_bg"));
            }
        } else {//非选中时部分字体透明化
            if(!AppConfig.config.useReflectResource) {
                holder.dtv_title.setTextColor(mContext.getResources().getColor(R.color.white_50transparent));
                holder.dtv_watch_status.setTextColor(mContext.getResources().getColor(R.color.white_50transparent));
                holder.dtv_watch_status.setBackgroundResource(R.drawable.ottplayer_rounded_transpant50gray_bg);
            } else{
                holder.dtv_title.setTextColor(
                        mContext.getResources().getColor(RUtil.getColorId("white_50transparent")));
                holder.dtv_watch_status.setTextColor(
                        mContext.getResources().getColor(RUtil.getColorId("white_50transparent")));
                holder.dtv_watch_status.setBackgroundResource(
                        RUtil.getDrawableId("ottplayer_rounded_transpant50gray_bg"));
            }
            holder.dtv_title.setEllipsize(TextUtils.TruncateAt.END);
        }
        // 正在直播的非选中项显示状态图标
        if(beginDate != null && endDate != null
                && mCurrentDate.getTime() >= beginDate.getTime() && mCurrentDate.getTime() < endDate.getTime()) {
            // Reached only for a running program, with begin at or before now and end strictly
            // after it. The selected row keeps the visible label and hidden icon set above, while
            // other rows swap the label for the status icon.
            if(position != selectPosition) {
                holder.iv_status.setVisibility(View.VISIBLE);
                holder.dtv_watch_status.setTextColor(
                        mContext.getResources().getColor(RUtil.getColorId("white_50transparent")));
                holder.dtv_watch_status.setVisibility(View.INVISIBLE);
            }
        }else{
            // Any program that is not running, including one with an unparsed time, shows the
            // label and hides the icon, which undoes a recycled row's live state.
            holder.iv_status.setVisibility(View.INVISIBLE);
            holder.dtv_watch_status.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getCurrPlayIndex() {
        // Play index is not tracked here: this always returns 0, and the setter below does
        // nothing.
        return 0;
    }

    @Override
    public int getSelctPosition() {
        return selectPosition;
    }

    @Override
    public void setCurrPlayIndex(int currPlayIndex) {
    }
}
