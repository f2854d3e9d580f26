/*
 * Binds each search result to a list item view, showing a cover image with a placeholder, a pay or
 * preview badge, a score badge and a centered white title. bindItem overrides the base adapter's
 * per-item hook and reads its entry with getItem(position). The useLargeLayout flag is fixed at
 * construction and chooses the sizes and placeholder image for every item, and it hides the score
 * badge.
 */
package com.tv.wellavex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.a.a_2;
import android.support.v4.view.ScreenScale;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.library.image.config.DisplayOptions;
import app.util.image.ImageLoader;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;

import java.util.List;

public final class HotVideoAdapter extends BaseListAdapter<SearchDataBean> {

    /**
     * When true, items get wider image and title sizes and the topic placeholder, and the score
     * badge stays hidden.
     */
    private boolean useLargeLayout;

    public HotVideoAdapter(Context context, int layoutResId, List<SearchDataBean> data) {
        // Delegates with R.layout.adapter_hot_video_item and useLargeLayout false, so the
        // layoutResId argument is not passed on.
        this(context, R.layout.adapter_hot_video_item, data, false);

    }

    public HotVideoAdapter(Context context, int layoutResId, List<SearchDataBean> data, boolean useLargeLayout) {
        super(context, layoutResId, data);
        this.useLargeLayout = useLargeLayout;
    }

    @Override
    protected final void bindItem(ViewHolder helper, int position) {
        SearchDataBean searchDataBean = getItem(position);
        TextView tvScore = (TextView) helper.getView(R.id.tv_show_score);
        ImageView ivPic = (ImageView) helper.getView(R.id.iv_show_pay);
        ImageView iv = (ImageView) helper.getView(R.id.iv_icon);
        // Size values depend on the layout: large passes 460 and 266, small passes 266 and 350.
        a_2.a(iv, useLargeLayout ? 460 : 266, useLargeLayout ? 266 : 350, 0, 0, 0, 0);
        a_2.a(ivPic, 86, 86, 0, 0, 0, 0);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String pic = searchDataBean.getPic();
        String vip = searchDataBean.getVip();
        String prevue = searchDataBean.getPrevue();

        // A vip value of "1" wins over prevue, so an item with both flags set shows only the pay
        // badge.
        if ("1".equals(vip)) {
            ivPic.setVisibility(View.VISIBLE);
            ivPic.setImageResource(R.drawable.tab_pay); // 付费
        } else if ("1".equals(prevue)) {
            ivPic.setVisibility(View.VISIBLE);
            ivPic.setImageResource(R.drawable.tab_announce); // 预告
        } else {
            ivPic.setVisibility(View.GONE);
        }
        // When the URL is flagged, the same placeholder that the loader would use is set directly
        // and no load is started.
        if (ScreenScale.a(pic)) {//没有图片
            iv.setImageResource(useLargeLayout ? R.drawable.bg_topic_list : R.drawable.ranking_list_bj);
        } else {
            DisplayOptions options = ImageLoader.getInstance()
                    .createOptions(useLargeLayout ? R.drawable.bg_topic_list : R.drawable.ranking_list_bj);
            // The URL is reread from the bean and rewritten from https to http before loading.
            ImageLoader.getInstance().displayImage(searchDataBean.getPic().replace("https://", "http://"), iv, options);
        }

        String score = searchDataBean.getScore();
        // A score of "-1" hides the badge. Scores that ScreenScale.a flags, and "0" or "0.0", are all shown
        // as "6.0".
        if ("-1".equals(score)) {
            tvScore.setVisibility(View.GONE);
        } else {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setBackgroundResource(R.drawable.list_film_score);
            tvScore.setTextColor(Color.parseColor("#f7a81f"));
            if (ScreenScale.a(score)) {
                tvScore.setText("6.0");
            } else if ("0.0".equals(score) || "0".equals(score)) {
                tvScore.setText("6.0");
            } else {
                tvScore.setText(score);
            }
        }

        // This runs after the score check, so the layout flag decides the score's final
        // visibility, except that a "-1" score stays hidden.
        if (useLargeLayout) {
            tvScore.setVisibility(View.GONE);
        } else if (!"-1".equals(score)) {
            tvScore.setVisibility(View.VISIBLE);
        }

        // Title width follows the layout: 453 for large items and 260 for small ones.
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        ScreenScale.a(tvTitle, 32);
        ScreenScale.a(tvScore, 26);
        a_2.a(tvScore, 52, 36, 215, 0, 0, 0);
        a_2.a(tvTitle, useLargeLayout ? 453 : 260, -2, 0, 20, 0, 0);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setText(searchDataBean.getTitle());
        tvTitle.setGravity(Gravity.CENTER);
    }
}
