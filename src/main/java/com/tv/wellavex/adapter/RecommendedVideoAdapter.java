/*
 * Binds each BootRecommendedVideoData into a poster card: the image is stretched to 266 by 350,
 * the title is centred in white, and the score shows in orange. Colours, sizes and gravity are all
 * set again on every bind, so a recycled row needs no reset.
 */
package com.tv.wellavex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ScreenScale;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.BootRecommendedVideoData;
import com.tv.wellavex.utils.AppUtils;

import java.util.List;

public final class RecommendedVideoAdapter extends BaseListAdapter<BootRecommendedVideoData> {
    public RecommendedVideoAdapter(Context context, int layout, List<BootRecommendedVideoData> list) {
        super(context, R.layout.adapter_boot_recommended, list);
    }

    @Override
    protected final void bindView(CommonViewHolder holder, int position) {
        BootRecommendedVideoData item = getItem(position);

        ImageView iv_video_bg = (ImageView) holder.findViewById(R.id.iv_video_bg);//背景
        holder.findViewById(R.id.root);
        TextView tv_score = (TextView) holder.findViewById(R.id.tv_score);//分数
        TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);//名称
        iv_video_bg.setScaleType(ImageView.ScaleType.FIT_XY);
        tv_score.setTextColor(Color.parseColor("#ff7300"));
        tv_title.setTextColor(Color.WHITE);
        app.autosize.ScreenScaler.setScaledLayout(iv_video_bg, 266, 350, 0, 0, 0, 0);
        ScreenScale.a(tv_title, 30);
        ScreenScale.a(tv_score, 24);
        // 214 is 266 minus 52, the card width less this score box's width.
        app.autosize.ScreenScaler.setScaledLayout(tv_score, 52, 38, 214, 0, 0, 0);
        app.autosize.ScreenScaler.setScaledLayout(tv_title, 266, -2, 0, 19, 0, 0);
        tv_title.setText(item.getTitle());
        tv_title.setGravity(Gravity.CENTER);
        tv_score.setGravity(Gravity.CENTER);
        DisplayImageOptions displayImageOptions = com.dalsaria.a.b.c.SdkImageLoader.b().a(R.drawable.ranking_list_bj);
        com.dalsaria.a.b.c.SdkImageLoader.b().a(item.getImg().replace("https://", "http://"), iv_video_bg,displayImageOptions );
        tv_title.setText(item.getTitle());
        String score = item.getScore();
        // Blank, "0.0" and "0" all show "6.0", and any other text shows as given: "0" gives "6.0",
        // "8.1" stays "8.1", and "0.00" stays "0.00" because only those two exact strings match.
        if (AppUtils.isBlank(score)) {
            tv_score.setText("6.0");
        }else if("0.0".equals(score)||"0".equals(score)){
            tv_score.setText("6.0");
        }else{
            tv_score.setText(score);
        }
    }
}
