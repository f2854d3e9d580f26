/*
 * Feeds a list of VIP card offers from a pay response into a RecyclerView for a focus-driven
 * screen. Each item shows a normal icon or a focus icon depending on whether the item view holds
 * focus. Binding loads both images asynchronously and tags the views with the position so late
 * results are dropped. Focus changes swap the icons, scale the item and show an arrow. Focus
 * changes and clicks are both reported to the optional item listener.
 */
package com.tv.wellavex.ui.video.pay.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.wellavex.provider.dal.net.http.response.vippay.VipCardPayResponse;
import com.tv.wellavex.R;

import java.util.List;

import app.util.image.ImageLoader;
import unnamed.ViewScaleUtil;
import unnamed.VipCardPayCallbacks;
import unnamed.SimpleImageTarget;
import unnamed.ImageTransition;

public class VipCardPayAdapter extends RecyclerView.Adapter<VipCardPayAdapter.PayListViewHolder> {


    private Context context;
    private List<VipCardPayResponse.DataBean.ViplistBean> dataList;
    private VipCardPayCallbacks.ItemListener itemListener;

    public VipCardPayAdapter(Context context, VipCardPayCallbacks.ItemListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    /**
     * The list is only stored, not copied; getItemCount reads it live.
     */
    public void setDataList(List<VipCardPayResponse.DataBean.ViplistBean> set) {
        this.dataList = set;
    }

    @Override
    public PayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout
                .item_vipcard_pay_list, parent, false);
        return new PayListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PayListViewHolder holder, int position) {
        // Captured at bind time for the image callbacks and the focus listener, which run later.
        final int mPosition = position;
        // Tag each icon with its position so a late image load does not land on a recycled item
        holder.icon.setTag(R.id.item_card_pay_icon, mPosition);
        holder.icon_focus.setTag(R.id.item_card_pay_icon_focus, mPosition);

        // Reached only when dataList is non-null, since getItemCount reports 0 for a null list.
        VipCardPayResponse.DataBean.ViplistBean bean = dataList.get(position);
        ImageLoader.with(holder.icon)
                .load(bean.getNormalpic())
                .dontAnimate()
                .centerCrop()
                .into(new SimpleImageTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable ImageTransition<? super Drawable> transition) {
                        // If this holder was rebound from position 2 to 5 before the image for 2
                        // arrived, the tag now holds 5, so the stale drawable is discarded.
                        if (mPosition == (int) holder.icon.getTag(R.id.item_card_pay_icon)) {
                            holder.icon.setImageDrawable(drawable);
                        }
                    }
                });
        // Follows the item's current focus on each bind so a recycled holder does not show the
        // previous item's focus image before focus arrives.
        boolean focused = holder.itemView.hasFocus();
        holder.icon_focus.setVisibility(focused ? View.VISIBLE : View.INVISIBLE);
        holder.icon.setVisibility(focused ? View.GONE : View.VISIBLE);
        ImageLoader.with(holder.icon_focus)
                .load(bean.getFocuspic())
                .dontAnimate()
                .centerCrop()
                .into(new SimpleImageTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable ImageTransition<? super Drawable> transition) {
                        if (mPosition == (int) holder.icon_focus.getTag(R.id.item_card_pay_icon_focus)) {
                            holder.icon_focus.setImageDrawable(drawable);
                        }
                    }
                });
        // Setting the listener on each bind replaces the one from the holder's previous item, so
        // focus reports carry the current item's bind-time position.
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (itemListener != null)
                itemListener.onItemFocusChanged(hasFocus, mPosition);
            if (hasFocus) {

                // Enlarges the focused item by 3 percent; the unfocused branch undoes it with the
                // same factor.
                ViewScaleUtil.scaleUp(view, 1.03f);
                holder.arrow.setVisibility(View.VISIBLE);
                holder.arrow.setBackgroundResource(R.drawable.vipcard_pay_arrow_focus);
                holder.icon.setVisibility(View.GONE);
                holder.icon_focus.setVisibility(View.VISIBLE);
            } else {
                // The arrow resource is reset here so the next focus starts from the normal arrow
                // state.
                ViewScaleUtil.scaleDown(view, 1.03f);
                holder.icon_focus.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.arrow.setVisibility(View.GONE);
                holder.arrow.setBackgroundResource(R.drawable.vipcard_pay_arrow_nor);
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so no bind happens before setDataList.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Declared as an inner class so onClick can reach the adapter's itemListener.
     */
    public class PayListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_card_pay_root_rl)
        GonRelativeLayout rootview;

        @BindView(R.id.item_card_pay_icon)
        GonImageView icon;

        @BindView(R.id.item_card_pay_icon_focus)
        GonImageView icon_focus;

        @BindView(R.id.item_card_pay_arrow)
        public
        GonImageView arrow;

        public PayListViewHolder(View itemView) {
            super(itemView);
            // Hands the fields and the click method to the generated binding class, which fills
            // them from itemView.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_card_pay_root_rl)
        public void onClick(View view) {
            // Unlike the focus listener, this reads the position at click time; RecyclerView can
            // return NO_POSITION (-1) while the item is being removed or the layout is pending.
            if (itemListener != null)
                itemListener.onItemClick(getAdapterPosition());
        }

    }
}
