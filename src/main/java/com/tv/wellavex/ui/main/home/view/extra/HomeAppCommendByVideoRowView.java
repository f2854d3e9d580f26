/*
 * A home row of recommended app and video tiles, backed by its own RecyclerView adapter over the
 * list given to setData. A position gets view type 0 when its first entity has a non-empty extra
 * link, giving a full card with corner, badge, title, subtitle and mask. Otherwise it gets type 1,
 * a picture-only tile of 878x310. The row is the focus and click listener for every tile. Focus
 * zooms the tile, attaches a shared ring coloured by nav id, and on type 0 animates the corner and
 * swaps the title for the subtitle. A click reports statistics, then opens plain items, shows a
 * recommend dialog for type 0 apps, or downloads or launches type 1 apps.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.downloader.entities.DownloadEntry;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import app.net.StatisticsApi;
import app.download.dialog.DownloadDialog;
import app.download.dialog.recommend.AppRecommendDialog;
import app.focus.ViewAnimations;
import app.util.HomeItemJumper;
import app.util.AppLauncher;
import app.util.DrawableFactory;
import app.util.FocusNavUtil;
import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;

import java.util.List;

public class HomeAppCommendByVideoRowView extends KSBaseRowView<HomeItemData> implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * These holders are created on the first animation and reused for every later one.
     */
    public PropertyValuesHolder scaleXIn;
    public PropertyValuesHolder scaleYIn;
    public PropertyValuesHolder alphaIn;

    public PropertyValuesHolder scaleXOut;
    public PropertyValuesHolder scaleYOut;
    public PropertyValuesHolder alphaOut;
    /**
     * One ring view is shared by all tiles and moved into whichever tile has focus.
     */
    public final View focusView;
    /**
     * This is passed as the second argument of the nav-item click report.
     */
    public String rowData;
    public List<HomeItemData> dataList;

    public HomeAppCommendByVideoRowView(Context context) {
        this(context, null);
    }

    public HomeAppCommendByVideoRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAppCommendByVideoRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setItemHeight(310);

        setScrollable(true);

        // A CommendAdapter replaces this adapter on every setData call.
        setAdapter(new RowAdapter());

        setItemSpacing(-28);

        applyAdapter();

        focusView = new View(getContext());
        // The default ring is yellow; onFocusChange rebuilds it on each focus gain.
        focusView.setBackgroundDrawable(DrawableFactory.createLayeredRing(getContext(), Color.parseColor("#F0C41C")));
    }

    /**
     * The corner grows in from 1.4x to normal size while fading in over 280 ms, and the badge is
     * hidden at once.
     */
    public final void animateFocusIn(View cornerView, View badgeView) {
        if (scaleXIn == null) {
            scaleXIn = PropertyValuesHolder.ofFloat("scaleX", 1.4f, 1f);
        }
        if (scaleYIn == null) {
            scaleYIn = PropertyValuesHolder.ofFloat("scaleY", 1.4f, 1f);
        }
        if (alphaIn == null) {
            alphaIn = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        }

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(cornerView, scaleXIn, scaleYIn, alphaIn)
                .setDuration(280);
        animator.start();
        badgeView.setVisibility(View.INVISIBLE);
    }

    /**
     * This is the reverse of animateFocusIn: the corner grows to 1.4x and fades out, and the badge
     * reappears.
     */
    public final void animateFocusOut(View cornerView, View badgeView) {
        if (scaleXOut == null) {
            scaleXOut = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.4f);
        }
        if (scaleYOut == null) {
            scaleYOut = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.4f);
        }
        if (alphaOut == null) {
            alphaOut = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        }

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(cornerView, scaleXOut, scaleYOut, alphaOut)
                .setDuration(280);
        animator.start();
        badgeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // This assumes v is a direct child of recyclerView.
        CommendAdapter.CommendViewHolder holder = (CommendAdapter.CommendViewHolder) recyclerView.getChildViewHolder(v);
        // Tiles with no data, or with an empty entity list, ignore the click.
        if (holder == null || holder.getItemData() == null || holder.getItemData().getData().isEmpty()) return;
        HomeItemEntity entity = holder.getItemData().getData().get(0);
        StatisticsApi.sendNavItemClick(this.getNavId(), this.rowData, entity.getIxId(), v);
        // Entities without app info open as ordinary home items.
        if (entity.getApp() == null) {
            HomeItemJumper.getInstance().openHomeItem(entity, getContext());
        } else {
            // A type 0 app shows the recommend dialog with a blurred background and video. A type
            // 1 app is installed if missing, or launched if present.
            if (holder.getItemViewType() == 0) {
                AppRecommendDialog dialog = new AppRecommendDialog(getContext(), entity);
                dialog.show();
                dialog.startBlur((Activity) getContext());
                dialog.loadVideo();
            } else {
                // Integer.parseInt throws when the content length is not a decimal integer, and
                // nothing in this method catches it.
                if (!PackageUtil.isPackageInstalled(TV_application.getInstance(), entity.getApp().getPackname())) {
                    DownloadEntry info = new DownloadEntry(
                            entity.getApp().getAppid(),
                            entity.getApp().getDownurl(),
                            entity.getApp().getApptitle(),
                            entity.getApp().getIcon(),
                            entity.getApp().getPackname(),
                            Integer.parseInt(entity.getApp().getContent_length()),
                            entity.getApp().getMd5v(),
                            entity.getApp().getReurl(),
                            entity.getApp().getReurl2()
                    );
                    DownloadDialog dialog = new DownloadDialog(getContext(), info, entity.getApp().getApptitle());
                    dialog.show();
                    dialog.startBlur((Activity) getContext());
                } else
                    AppLauncher.launchPackage(getContext(), entity.getApp().getPackname());
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        CommendAdapter.CommendViewHolder holder = (CommendAdapter.CommendViewHolder) recyclerView.getChildViewHolder(v);
        if (hasFocus) {
            // The nav id is parsed on every focus gain, so a non-numeric id throws. Id 125 selects
            // the cyan colours; any other id uses yellow.
            boolean isVip = Integer.parseInt(getNavId()) == 125;
            if (isVip)
                focusView.setBackgroundDrawable(DrawableFactory.createLayeredRing(getContext(), Color.parseColor("#02EEFF")));
            else
                focusView.setBackgroundDrawable(DrawableFactory.createLayeredRing(getContext(), Color.parseColor("#F0C41C")));
            ViewAnimations.zoomInDefault(v);

            // Only type 0 holders have corner, badge, subtitle and mask views; on type 1 these
            // fields are null.
            if (holder != null && holder.getItemViewType() == 0) {
                animateFocusIn(holder.cornerView, holder.badgeView);

                holder.subtitleView.setBackgroundColor(Color.parseColor(isVip ? "#00EEFF" : "#f0c41c"));
                holder.subtitleView.setVisibility(VISIBLE);
                holder.maskView.setBackgroundResource(isVip ? R.drawable.v_bg_focus_common_app_commend_vip : R.drawable.v_bg_focus_common_app_commend);
                holder.maskView.setVisibility(VISIBLE);

                // The title fades out while the subtitle slides in from a 62 offset, both over 300
                // ms.
                ViewAnimations.fadeAlpha(holder.titleView, 1f, 0f, 300);
                ViewAnimations.translateIn(holder.subtitleView, 62, 0, 300);
            }

            // The ring is added only when it has no parent, so it is never attached twice; the
            // focus-loss branch detaches it.
            if (focusView.getParent() == null)
                ((ViewGroup) holder.itemView).addView(focusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            ViewAnimations.zoomOutDefault(v);

            if (holder != null && holder.getItemViewType() == 0) {
                animateFocusOut(holder.cornerView, holder.badgeView);

                holder.subtitleView.setVisibility(GONE);
                holder.maskView.setVisibility(GONE);
            }

            if (focusView.getParent() != null)
                ((ViewGroup) holder.itemView).removeView(focusView);
        }
    }

    @Override
    public void setData(String rowTitle, List<HomeItemData> data) {
        // Setting a fresh adapter recreates every holder for the new list.
        dataList = data;
        titleView.setText(rowTitle);
        recyclerView.setAdapter(new CommendAdapter());
    }

    public void setRowData(String rowData) {
        this.rowData = rowData;
    }

    /**
     * The adapter also serves as the key listener for each tile it inflates.
     */
    public class CommendAdapter extends RecyclerView.Adapter<CommendAdapter.CommendViewHolder> implements View.OnKeyListener {

        @Override
        public void onBindViewHolder(HomeAppCommendByVideoRowView.CommendAdapter.CommendViewHolder holder, int position) {
            try {
                holder.bind(dataList.get(position));
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows zero tiles.
            return dataList == null ? 0 : dataList.size();
        }

        public class CommendViewHolder extends RecyclerView.ViewHolder {
            public ImageView picView;
            public ImageView cornerView;
            public ImageView badgeView;
            public TextView titleView;
            public TextView subtitleView;
            public HomeItemData itemData;
            public View maskView;

            public CommendViewHolder(View itemView, int viewType) {
                super(itemView);

                // Focus and click for every tile are handled by the row itself.
                itemView.setOnFocusChangeListener(HomeAppCommendByVideoRowView.this);
                itemView.setOnClickListener(HomeAppCommendByVideoRowView.this);

                // In the picture-only layout, the image is the first child of the root. The other
                // view fields stay null.
                if (viewType == 1) {
                    picView = (ImageView) ((ViewGroup) itemView).getChildAt(0);
                } else {
                    picView = (ImageView) itemView.findViewById(R.id.iv_item);
                    cornerView = itemView.findViewById(R.id.iv_corner);
                    badgeView = itemView.findViewById(R.id.iv_badge);
                    titleView = itemView.findViewById(R.id.app_commend_title);
                    subtitleView = itemView.findViewById(R.id.app_commend_subtitle);
                    maskView = itemView.findViewById(R.id.app_commend_mask);
                }
            }

            public void bind(HomeItemData itemData) {
                this.itemData = itemData;
                // The item data is stored even when its list is empty, so onClick's emptiness
                // check can stop the click.
                if (itemData.getData().isEmpty()) return;

                ImageLoader.displayImage(itemData.getData().get(0).getPic(), picView, R.drawable.image_bg_default);

                // Picture-only tiles have no text views to fill.
                if (getItemViewType() == 1) return;

                titleView.setText(itemData.getData().get(0).getTitle());
                // The subtitle repeats the title and only becomes visible on focus.
                subtitleView.setText(itemData.getData().get(0).getTitle());
            }

            public HomeItemData getItemData() {
                return itemData;
            }
        }

        @Override
        public int getItemViewType(int position) {
            try {
                // A null or empty link gives type 1. Any exception, such as an empty entity list
                // or missing extra, falls back to type 0.
                return TextUtils.isEmpty(dataList.get(position).getData().get(0).getExtra().getLink()) ? 1 : 0;
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public HomeAppCommendByVideoRowView.CommendAdapter.CommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            if (viewType == 1) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_commend_pic, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_commend, parent, false);
            }
            itemView.setOnKeyListener(this);

            // The whole inflated tree is scaled first; picture-only tiles are then forced to
            // 878x310.
            ScreenScaler.scaleViewTree(itemView);

            if (viewType == 1)
                ScreenScaler.setLayoutSize(itemView, 878, 310);

            return new HomeAppCommendByVideoRowView.CommendAdapter.CommendViewHolder(itemView, viewType);
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events are routed, so key-up events pass through.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        return FocusNavUtil.moveBackwardAtStart(v);
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        return FocusNavUtil.moveForwardOnLast(v, 1);
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        return FocusNavUtil.focusOuterLast(v, 1);
                }
            }

            // OK, up and other keys are not consumed here, so the normal click and focus handling
            // still runs.
            return false;
        }
    }
}
