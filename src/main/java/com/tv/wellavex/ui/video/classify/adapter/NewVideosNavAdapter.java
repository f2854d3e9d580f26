/*
 * Fills a RecyclerView with navigation titles from a list of ClassifyNavEntity. setData replaces
 * the whole list and redraws every row, and onBindViewHolder writes each row's title. When a row's
 * root frame gains or loses focus, its holder swaps the gradient background and the text colour
 * and starts or stops the marquee scroll. It then reports the row's top id and position to the
 * ClassifyItemListener shared by all holders.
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

import app.zip.collection.CollectionUtils;
import app.video.classify.ClassifyItemListener;
import app.autosize.ScreenScaler;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.ThreadUtils2;
import app.util.view.BackgroundUtil;

import java.util.ArrayList;
import java.util.List;

public class NewVideosNavAdapter extends RecyclerView.Adapter<NewVideosNavAdapter.NavViewHolder> {
    public final ClassifyItemListener itemListener;
    public final List<ClassifyNavEntity> items = new ArrayList<>();


    public NewVideosNavAdapter(ClassifyItemListener itemListener) {
        this.itemListener = itemListener;
    }
    @Override
    public int getItemCount() {
        // items is final and never null, so the empty check only turns an empty list into 0, which
        // size() would return anyway.
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * Replaces the contents rather than appending. ArrayList.addAll throws NullPointerException
     * when newData is null, which happens after the old items are already cleared.
     */
    public void setData(List<ClassifyNavEntity> newData) {
        if(!CollectionUtils.isEmpty(items)){
            items.clear();
        }
        items.addAll(newData);
        // Redraws every row, because no finer-grained change is tracked.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NavViewHolder holder, int position) {
        if (!CollectionUtils.isEmpty(items)){
            holder.itemNewVideosNavTv.setText(items.get(position).getTitle());
        }
    }

    @Override
    public NewVideosNavAdapter.NavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427616,parent, false);
        return new NavViewHolder(view);
    }

    /**
     * Declared as an inner class so that its focus handler can read the adapter's items and
     * itemListener.
     */
    public class NavViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_new_videos_nav_tv)
        public MarqueeTextView itemNewVideosNavTv;
        @BindView(R.id.item_new_videos_nav_root)
        public KSFrameLayout itemNewVideosNavRoot;
        public final Drawable focusedBackground;

        public NavViewHolder(View itemView) {
            super(itemView);
            // Must run before the next lines, because both bound fields stay null until
            // ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            ScreenScaler.scaleViewTree(itemNewVideosNavTv);
            // The marquee scrolls only while the row is focused. The toggle is posted to the UI
            // thread.
            itemNewVideosNavTv.setOnChildFocusListener(isFocused ->
                    ThreadUtils2.runOnUiThread(() -> itemNewVideosNavTv.setHorizontallyScrolling(isFocused)));
            // The gradient is built once per holder and reused on every focus gain.
            focusedBackground = DrawableFactory.createGradientDrawable(0.0F,
                    GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02, 0xFFFE7A00);
        }

        @OnFocusChange(R.id.item_new_videos_nav_root)
        public void onFocusChange(View v, boolean hasFocus) {
            // When the cached flag is set and the listener says it cannot load more, focus changes
            // are ignored completely: no restyle, no marquee change, no callback.
            if (ResourceUtil.getCachedFlag() && itemListener != null && !itemListener.canLoadMore()) {
                return ;
            }
            // Can be -1 when the holder is not bound to an item, and the listener call below is
            // skipped in that case.
            int position = getAdapterPosition();
            if (hasFocus) {
                BackgroundUtil.setBackground(v,focusedBackground);
                itemNewVideosNavTv.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            }else{
                BackgroundUtil.setBackground(v,null);
                itemNewVideosNavTv.setTextColor(ResourceUtil.getColorSafe(2131034196));
            }
            // Fires the listener installed in the constructor, so the marquee follows the focus
            // state.
            itemNewVideosNavTv.getChildFocusListener().onChildFocusChanged(hasFocus);
            if (itemListener != null && position >= 0){
                itemListener.onItemFocus(v, hasFocus,String.valueOf(items.get(position).getTopId()),position);
            }
        }
    }
}
