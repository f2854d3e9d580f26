/*
 * Shows a list of apps, each a HashMap row read by the keys "title", "isHad" and "pic". getView
 * inflates a row or reuses a recycled one through the AppViewHolder kept in its tag. It then
 * scales the row, texts and icon, fills the title and a status chosen by "isHad" with matching
 * icon opacity, and hands the "pic" value and the icon view to SdkImageLoader.
 */
package com.tv.wellavex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ScreenScale;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({"NewApi"})
public final class AppListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<HashMap<String, Object>> data;

    public AppListAdapter(Context context, ArrayList<HashMap<String,Object>> data,boolean isAuthorityApps) {
        this.inflater = LayoutInflater.from(context);
        this.data=data;
    }

    @Override
    public final int getCount() {
        // A null list shows as empty rather than failing.
        return data==null?0:data.size();
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder holder;
        //判断为空重新创建
        if (convertView == null) {
            holder = new AppViewHolder(this);
            //获取控件
            convertView = inflater.inflate(R.layout.item_findapps, null);
            //将控件设置到holder上
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }

        RelativeLayout item=(RelativeLayout) convertView.findViewById(R.id.findapp_item);
        //设置View的长，宽
        app.autosize.ScreenScaler.setScaledLayout(item, 388, 218, 0, 0, 0, 0);
        //获取控件
        holder.titleView = (TextView) convertView.findViewById(R.id.title);
        holder.statusView = (TextView) convertView.findViewById(R.id.ZhuangTai);
        holder.iconView = (ImageView) convertView.findViewById(R.id.img);
        //设置字体大小
        ScreenScale.a(holder.titleView, 40);
        ScreenScale.a(holder.statusView, 28);
        //设置Logo的外边距和长宽
        app.autosize.ScreenScaler.setScaledLayout(holder.iconView, 120, 120, 47, 50, 0, 0);
        //展示数据
        HashMap<String, Object> dataShow = data.get(position);
        if (dataShow != null) {
            // A missing "title" value makes toString throw, so every row map needs that key.
            String appName = dataShow.get("title").toString();
            if (!TextUtils.isEmpty(appName)) {
                // Names over four characters keep their first five and gain "...": "ABCDEFG" shows
                // "ABCDE...", a five-character name also gets the dots, and a four-character name
                // shows whole.
                if (appName.length() > 4) {
                    holder.titleView.setText(appName.substring(0, 5)+"...");
                } else {
                    holder.titleView.setText(appName);
                }
            }
        }
        // "isHad" is unboxed, so it must be present as a Boolean: true gives full opacity and
        // "立即播放", false gives 0.3 opacity and "未下载".
        if ((Boolean) data.get(position).get("isHad")){
            if (null != holder.iconView) {
                com.nineoldandroids.view.ViewHelper.setAlpha(holder.iconView, 1.0F);
            }
            holder.statusView.setText("立即播放");
        }else{
            if(null != holder.iconView){
                com.nineoldandroids.view.ViewHelper.setAlpha(holder.iconView, 0.3F);
            }
            holder.statusView.setText("未下载");
        }
        com.dalsaria.a.b.c.SdkImageLoader.b().a(data.get(position).get("pic").toString(),holder.iconView);

        return convertView;
    }
}
