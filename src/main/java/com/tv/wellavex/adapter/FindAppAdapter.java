/*
 * Feeds a grid or list of app tiles from a list of string-keyed maps: getCount reports the list
 * size, and getView builds one fixed-size tile per entry showing a title, a cover image loaded
 * through CacheMannager, and a status line. Each map must carry "title", "pic" and a Boolean
 * "isHad". Entries whose isHad is true show a full-opacity image with a play-now label, and the
 * rest show a dimmed image with a not-downloaded label. setNotifyDataChange records a position and
 * asks the attached view to redraw.
 */
package com.tv.wellavex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.www.cache.CacheMannager;
import com.tv.wellavex.R;
import com.tv.wellavex.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class FindAppAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private ArrayList<HashMap<String, Object>> mData;
    public static Map<Integer, Boolean> isSelected;
    private int selectPic = -1;
    private Context context;
    private boolean isSimp;

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it appear after
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    public FindAppAdapter(Context context, ArrayList<HashMap<String, Object>> data,boolean isSimp) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        this.isSimp =isSimp;
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row stores its holder as the view tag, so a recycled convertView can hand that
        // holder back on a later call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_findapps, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title = (TextView) convertView.findViewById(R.id.title);
        holder.ZhuangTai = (TextView) convertView.findViewById(R.id.ZhuangTai);
        holder.img = (ImageView) convertView.findViewById(R.id.img);

        final RelativeLayout findapp_item = (RelativeLayout)convertView.findViewById(R.id.findapp_item);

        //图片大小适配
        DensityUtil.tv_zoomView(80, 80, holder.img);
        holder.title.setTextSize(DensityUtil.px2dip(23));
        holder.ZhuangTai.setTextSize(DensityUtil.px2dip(20));

        // Tile width and height are both scaled by DensityUtil from the design values 387 and 216,
        // so every tile gets the same size whatever its content.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                DensityUtil.tv_px_ScreenWidth(387), DensityUtil.tv_px_ScreenWidth(216));
        findapp_item.setLayoutParams(layoutParams);
 

        // Values are read by key from this row's map: a missing "title" or "pic" throws
        // NullPointerException, and "isHad" must hold a Boolean or the cast below fails.
        holder.title.setText(mData.get(position).get("title").toString());
        if ((Boolean) mData.get(position).get("isHad")) {
            holder.img.setAlpha(1f);
            holder.ZhuangTai.setText("立即播放");
        } else {
            holder.img.setAlpha(0.3f);
            holder.ZhuangTai.setText("未下载");
        }
        CacheMannager.getInstance().loadImage(mData.get(position).get("pic").toString(), holder.img);
       
        return convertView;
    }

    public void setNotifyDataChange(int position) {
        this.selectPic = position;
        this.notifyDataSetChanged();
    }

    public final class ViewHolder {
        public TextView title;
        public TextView ZhuangTai;
        public ImageView img;
    }

}
