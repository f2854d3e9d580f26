/*
 * Backs a list of setting entries, each a plain string, and draws two independent marks on it. At
 * the select position the text is fully opaque and the other rows are drawn at half alpha. At the
 * check position the row's icon visibility comes from the type code given at construction, and
 * every other row has both icons hidden. Rows are inflated with either compiled resource ids or
 * ids looked up by name, depending on AppConfig, and are recycled through a view holder stored in
 * the view tag.
 */
package com.ixraren.ottplayer.ui.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SizeUtil;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: PlaysettingAdapter
 * @Description: 设置视图适配器
 */
public class PlaysettingAdapter extends VideoSelectBaseAdapter {
    private Context context;

    private List<String> list;

    private LayoutInflater inflater;

    /**
     * Row drawn at full opacity; starts at 0, so the first row is highlighted until told
     * otherwise.
     */
    private int selectPosition = 0;

    /**
     * Row whose icons follow type; also starts at 0.
     */
    private int checkPosition = 0;

    /**
     * Type code passed to setUiWithType for the checked row: 12 shows the check icon, 11, 13 and
     * 14 hide both icons, and any other value leaves them as they are.
     */
    private int type;

    /**
     * 构造方法.
     *
     * @param type 设置项类型
     * @param list 设置项列表
     */
    public PlaysettingAdapter(Context context, List<String> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    /**
     * 设置数据.
     *
     * @param list 设置项列表
     */
    public void setData(List<String> list, int position) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void setSelectPosition(int position) {
        // Skips the refresh when the position is unchanged, so repeated calls don't redraw the
        // list; setCheckPosition below has no such guard.
        if (selectPosition != position) {
            selectPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置选中位置.
     *
     * @param position
     */
    public void setCheckPosition(int position) {
        checkPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? 0 : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaysettingViewHolder holder = null;
        if (convertView == null) {
            // Both branches inflate the same layout and look up the same three views; the flag
            // only decides whether ids come from the generated R class or from RUtil name lookups.
            if (AppConfig.config.useReflectResource) {
                convertView = LayoutInflater.from(context)
                        .inflate(
                                RUtil.getLayoutId("ottplayer_setting_item"),
                                null);
                holder = new PlaysettingViewHolder(this);
                holder.content = (TextView) convertView
                        .findViewById(RUtil.getId("content_tx"));
                holder.checkImg = (ImageView) convertView
                        .findViewById(RUtil.getId("check_img"));
                holder.collectImg = (ImageView) convertView
                        .findViewById(RUtil.getId("collect_img"));
            } else {
                convertView = LayoutInflater.from(context)
                        .inflate(
                                R.layout.ottplayer_setting_item,
                                null);
                holder = new PlaysettingViewHolder(this);
                holder.content = (TextView) convertView
                        .findViewById(R.id.content_tx);
                holder.checkImg = (ImageView) convertView
                        .findViewById(R.id.check_img);
                holder.collectImg = (ImageView) convertView
                        .findViewById(R.id.collect_img);
            }
            convertView.setTag(holder);
            // Scaling runs only when a row is first inflated; recycled rows already carry the
            // scaled sizes.
            SizeUtil.resetViewWithScale(convertView,
                    SizeUtil.screenWidthScale);
        } else {
            holder = (PlaysettingViewHolder) convertView.getTag();
        }

        holder.content.setText(list.get(position));
        // With type 12 and checkPosition 2, row 2 shows the check icon and rows 0, 1 and 3 show
        // none.
        if(position == checkPosition) {//界面显示不同
            setUiWithType(holder, type);
        } else{
            // Non-checked rows use code 11 so that a recycled row which was previously the checked
            // one loses its icons.
            setUiWithType(holder, 11);
        }

        if (position == selectPosition) {//选中状态时字体不透明
            holder.content.setAlpha(1f);
        } else {//非选中状态时字体与背景透明度为50%
            holder.content.setAlpha(0.5f);
        }
        return convertView;
    }

    private void setUiWithType(PlaysettingViewHolder holder, int type) {
        switch (type) {
            case 11:
                holder.checkImg.setVisibility(View.GONE);
                holder.collectImg.setVisibility(View.GONE);
                break;
            case 12:
                holder.checkImg.setVisibility(View.VISIBLE);
                holder.collectImg.setVisibility(View.GONE);
                break;
            case 13:
                holder.checkImg.setVisibility(View.GONE);
                holder.collectImg.setVisibility(View.GONE);
            case 14:
                holder.checkImg.setVisibility(View.GONE);
                holder.collectImg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    @Override
    public int getCurrPlayIndex() {
        // Play index is not tracked for settings lists: this always reports 0, and
        // setCurrPlayIndex below ignores its argument.
        return 0;
    }

    @Override
    public int getSelctPosition() {
        return selectPosition;
    }

    @Override
    public void setCurrPlayIndex(int position) {
    }
}
