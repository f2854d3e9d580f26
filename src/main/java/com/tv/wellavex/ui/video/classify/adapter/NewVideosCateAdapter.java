/*
 * Lists category entries whose text comes from getAlbums() and reports hovering to a listener.
 * setData replaces the whole list and redraws. Each holder styles itself on focus, starts or stops
 * its marquee scrolling, and passes the focused item's id and position to the listener. The
 * adapter keeps no record of a selected entry.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyNavEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSFrameLayout;
import com.tv.wellavex.common.view.baseView.KSView;

import app.zip.collection.CollectionUtils;
import app.video.classify.ClassifyItemListener;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.ThreadUtils2;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;

import java.util.ArrayList;
import java.util.List;

public class NewVideosCateAdapter extends RecyclerView.Adapter<NewVideosCateAdapter.CateViewHolder> {
    public final ClassifyItemListener listener;
    /**
     * Owned by the adapter and only changed through setData, so outside code never shares the list
     * it passes in.
     */
    public final List<ClassifyNavEntity.VodListBean> items = new ArrayList<>();

    public NewVideosCateAdapter(ClassifyItemListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessors that return the live listener and item list, not copies.
     */
    public static ClassifyItemListener getListener(NewVideosCateAdapter adapter) {
        return adapter.listener;
    }

    public static List getItems(NewVideosCateAdapter adapter) {
        return adapter.items;
    }

    @Override
    public CateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(2131427617, parent, false);
        return new CateViewHolder(root);
    }

    @Override
    public void onBindViewHolder(CateViewHolder holder, int position) {
        // Every bind resets the row to the unfocused look: default text colour and hidden select
        // marker.
        if (!CollectionUtils.isEmpty(items)) {
            holder.itemNewVideosNavCateTv.setText(items.get(position).getAlbums());
            holder.itemNewVideosNavCateTv.setTextColor(ResourceUtil.getColorSafe(2131034196));
            holder.itemNewVideosNavCateSelectView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    public void setData(List<ClassifyNavEntity.VodListBean> dataList) {
        // Old entries are always dropped, and the rows are told of the change even when the new
        // list is empty.
        if (!CollectionUtils.isEmpty(items)) {
            items.clear();
        }
        if (!CollectionUtils.isEmpty(dataList)) {
            items.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public class CateViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131231848)
        public MarqueeTextView itemNewVideosNavCateTv;
        @BindView(2131231847)
        public KSView itemNewVideosNavCateSelectView;
        @BindView(2131231846)
        public KSFrameLayout itemNewVideosNavCateRoot;

        public final Drawable focusDrawable;

        public CateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The select marker gets a rounded background in one fixed colour, with a corner size
            // scaled to the screen width.
            BackgroundUtil.setBackground(itemNewVideosNavCateSelectView, DrawableFactory.createRoundRectDrawable(
                    ResourceUtil.getColorSafe(2131034194),
                    ScreenScaler.scaleWidth(2)));
            // Scales the text view's sizes to the current screen before it is first laid out.
            ScreenScaler.scaleViewTree(itemNewVideosNavCateTv);
            // Marquee scrolling is switched on the UI thread and runs only while the text reports
            // focus.
            itemNewVideosNavCateTv.setOnChildFocusListener(hasFocus -> ThreadUtils2.runOnUi(() ->
                    itemNewVideosNavCateTv.setHorizontallyScrolling(hasFocus)));

            // Built once per holder and applied to the root whenever it gains focus.
            this.focusDrawable = DrawableFactory.createGradientDrawable(0.0F,
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    -942334,
                    -99840);
        }

        @OnFocusChange(2131231846)
        public void onFocusChange(View v, boolean hasFocus) {
            // getAdapterPosition() can return -1 while the holder is detached or an update is
            // pending; the listener call below is skipped in that case.
            int index = getAdapterPosition();
            if (hasFocus) {
                BackgroundUtil.setBackground(itemNewVideosNavCateRoot, focusDrawable);
                itemNewVideosNavCateTv.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                // Gaining focus hides the select marker; losing focus does not show it again.
                itemNewVideosNavCateSelectView.setVisibility(View.GONE);
            } else {
                BackgroundUtil.setBackground(itemNewVideosNavCateRoot, null);
                itemNewVideosNavCateTv.setTextColor(ResourceUtil.getColorSafe(2131034196));
            }
            // Passes the same focus state to the text view, which turns its scrolling on or off
            // through the listener set in the constructor.
            itemNewVideosNavCateTv.getChildFocusListener().onChildFocusChanged(hasFocus);

            if (listener != null && index >= 0) {
                // Reports both gaining and losing focus, along with the entry's id and position,
                // so the listener can track which category is hovered.
                listener.onItemHover(v, hasFocus, items.get(index).getId(), index);
            }
        }
    }
}
