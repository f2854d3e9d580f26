/*
 * A RecyclerView adapter for the hot-search list on the search home page. It shows at most the
 * first 12 entries of a list set through setData, and the dot of positions 0 to 5 gets one color
 * while later positions get another. Each holder restyles itself on focus: a gradient background,
 * white dot and text, marquee scrolling and a zoom. Losing focus restores the position's colors. A
 * click passes the entry to HotSearchCallback and sends a statistics event.
 */
package com.tv.wellavex.ui.search.newsearch.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.statistics.StatisticsHttpManager;

import app.zip.collection.CollectionUtils;
import app.focus.ViewAnimations;
import app.search.newsearch.presenter.HotSearchCallback;
import app.util.DrawableFactory;
import app.util.view.BackgroundUtil;
import app.util.ResourceUtil;
import app.util.ThreadUtils2;
import app.autosize.ScreenScaler;

import java.util.List;

/**
 * 这个是搜索首页热门搜索的适配器
 */

public class NewSearchHomeAdapter extends RecyclerView.Adapter<NewSearchHomeAdapter.NewSearchHomeViewHolder> {

    public final Context context;
    public final HotSearchCallback clickListener;//新搜索首页回调接口
    /**
     * Null until setData is called, and the adapter never notifies itself, so callers must refresh
     * the adapter after replacing the list.
     */
    public List<HotSearchEntity> data;

    public NewSearchHomeAdapter(Context context, HotSearchCallback clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {//最多返回12条热门搜索词条
        if (!CollectionUtils.isEmpty(data)) {
            // Caps the count: a list of 20 shows 12 rows, while a list of 5 shows 5.
            return data.size() <= 12 ? data.size() : 12;
        }
        return 0;
    }

    @Override
    public NewSearchHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427609, parent, false);
        return new NewSearchHomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewSearchHomeViewHolder holder, int position) {
        if (!CollectionUtils.isEmpty(data)) {
            String title = "";
            // A null entry is shown as an empty title rather than failing.
            if (data.get(position) != null) {
                title = data.get(position).getTitle();
            }
            holder.hotSearchContentTv.setText(title);//设置热搜词条文本
            // Positions 0 to 5 get the first dot color and 6 to 11 the second; onFocusChange
            // repeats this split when focus is lost.
            if (position < 6) {//根据位置改变圆点颜色
                BackgroundUtil.setBackground(holder.hotSearchCircleView, DrawableFactory.createCircleDrawable(context, ResourceUtil.getColorSafe(2131034201)));
            } else {
                BackgroundUtil.setBackground(holder.hotSearchCircleView, DrawableFactory.createCircleDrawable(context, ResourceUtil.getColorSafe(2131034198)));
            }
        }
    }

    /**
     * 设置原始数据
     */
    public void setData(List<HotSearchEntity> data) {
        // The list is kept by reference, so later changes to it show up on the next bind.
        this.data = data;
    }

    /**
     * 首页热门搜索ViewHolder
     */
    public class NewSearchHomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131231831)
        public KSView hotSearchCircleView;
        @BindView(2131231832)
        public MarqueeTextView hotSearchContentTv;
        @BindView(2131231833)
        public KSRelativeLayout hotSearchRootRl;

        /**
         * Scaling runs after ButterKnife.bind, since the fields are only set by that call.
         */
        public NewSearchHomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ScreenScaler.applyLayoutSize(hotSearchContentTv);
            ScreenScaler.setScaledTextSize(hotSearchContentTv, 34.0F);
            ScreenScaler.setScaledMargins(hotSearchContentTv, 66, 0, 20, 0);
            // The marquee scrolls only while focused; the change is sent to the main thread
            // because the listener may not run there.
            hotSearchContentTv.setOnChildFocusListener(hasFocus -> {//跑马灯滚动监听
                ThreadUtils2.runOnMain(() -> {//使hotSearchContentTv的滚动状态与焦点一致
                    hotSearchContentTv.setHorizontallyScrolling(hasFocus);
                });
            });
        }

        @OnClick(2131231833)
        public void onClick(View view) {
            // NO_POSITION means the holder is no longer tied to an adapter item, so the click is
            // ignored.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (clickListener != null) {//热搜词条被点击回调
                // The entry at the clicked position is passed as is and may be null. The
                // statistics event is sent only when a callback exists, and it uses the text
                // currently shown in the row.
                clickListener.onHotSearchLoaded(data.get(adapterPosition));
                //统计【首页热门】标题点击事件
                ArrayMap<String, String> param = new ArrayMap<>();
                param.put("function", "home_hot");
                param.put("hot_search", hotSearchContentTv.getText().toString());
                StatisticsHttpManager.getInstance().sendEvent("dbys_search", "click", System.currentTimeMillis(), param);
            }
        }

        @OnFocusChange(2131231833)
        public void onFocusChange(View view, boolean hasFocus) {
            // The position is only used in the lost-focus branch; NO_POSITION is below 6, so it
            // falls back to the first dot color.
            int adapterPosition = getAdapterPosition();
            if (hasFocus) {//获取焦点 修改各个控件颜色
                //设置背景颜色渐变
                BackgroundUtil.setBackground(hotSearchRootRl, DrawableFactory.createGradientDrawable(0.0F, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02, 0xFFFE7A00));
                BackgroundUtil.setBackground(hotSearchCircleView, DrawableFactory.createCircleDrawable(context, ResourceUtil.getColorSafe(R.color.white)));
                hotSearchContentTv.setTextColor(ResourceUtil.getColorSafe(R.color.white));//设置获取焦点字体变白
                // The marquee listener is called directly so scrolling starts together with the
                // focus styling.
                hotSearchContentTv.getChildFocusListener().onChildFocusChanged(true);
                ViewAnimations.zoomInDefault(view);
            } else {//失去焦点 修改各个控件颜色 复原之前设置
                //清除背景
                BackgroundUtil.setBackground(hotSearchRootRl, null);
                if (adapterPosition < 6) {//根据位置改变圆点颜色
                    BackgroundUtil.setBackground(hotSearchCircleView, DrawableFactory.createCircleDrawable(context, ResourceUtil.getColorSafe(2131034201)));
                } else {
                    BackgroundUtil.setBackground(hotSearchCircleView, DrawableFactory.createCircleDrawable(context, ResourceUtil.getColorSafe(2131034198)));
                }
                hotSearchContentTv.setTextColor(ResourceUtil.getColorSafe(2131034386));//设置失去焦点字体颜色
                hotSearchContentTv.getChildFocusListener().onChildFocusChanged(false);
                ViewAnimations.zoomOutDefault(view);
            }
        }
    }
}
