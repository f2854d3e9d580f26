/*
 * A settings row that mixes image items and radio items in one horizontal list. The holder for
 * each item is chosen from the item's index. Both holders report to this view, which forwards
 * radio picks and image clicks to a single MoreListener. Radio picks need the listener's boolean
 * answer, while image clicks are fire-and-forget.
 */
package com.tv.wellavex.ui.thirdplay.dialog.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingImageItem;
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingItemView;
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingRadioItem;

import app.detail.model.BaseItem;
import app.detail.model.PlaySettingImageItem;
import app.detail.model.VideoItem;
import app.zip.collection.CollectionUtils;
import app.base.list.SingleItemAdapter;
import player.image.ImageItemHolder;
import player.radio.RadioItemHolder;
import app.autosize.ScreenScaler;
import app.adapter.BaseViewHolder;
import app.adapter.MultiTypeAdapter;
import app.adapter.ViewHolderFactory;

import java.util.List;

public class VideoPlaySettingMoreView extends VideoPlaySettingItemView
        implements VideoPlaySettingRadioItem.OnVideoPlaySettingRadioItemListener,
        VideoPlaySettingImageItem.OnVideoPlaySettingImageItemListener {

    public DalsariaHorizontalRecyclerView recyclerView;
    public MultiTypeAdapter<BaseItem> adapter;
    /**
     * When this is null, radio picks are refused and image clicks are dropped.
     */
    public MoreListener listener;

    public VideoPlaySettingMoreView(Context context) {
        super(context);
        initView();
    }

    public VideoPlaySettingMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoPlaySettingMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        setTitle("更多功能");
        addView(recyclerView = new DalsariaHorizontalRecyclerView(getContext()));
        recyclerView.setItemMargin(ScreenScaler.scaleWidth(20));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        ScreenScaler.setScaledLayout(recyclerView, -1, 82, 0, 10, 0, 0);

        adapter = new MultiTypeAdapter<>();
        // The view type is the item's own index. An index of 2 gets an ImageItemHolder and 1 gets
        // a RadioItemHolder, and only these two indices have a factory here. For example, a list
        // of [index 1, index 2, index 1] renders as radio, image, radio.
        adapter.setTypeMapper(BaseItem::getIndex);
        adapter.registerFactory(2, new ViewHolderFactory(getContext()) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent) {
                // This view is passed as the image listener, so clicks arrive in onItemClick.
                return new ImageItemHolder(parent, adapter, VideoPlaySettingMoreView.this);
            }
        });

        adapter.registerFactory(1, new ViewHolderFactory(getContext()) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent) {
                // This view is also passed as the radio listener, so picks arrive in
                // onBeforeSelect.
                return new RadioItemHolder(parent, adapter, VideoPlaySettingMoreView.this);
            }
        });

        // The RecyclerView receives the wrapper, while data and notifications go through the inner
        // adapter.
        SingleItemAdapter adapterWrap = SingleItemAdapter.of(adapter);
        adapter.registerAttachListener(recyclerView);
        recyclerView.setAdapter(adapterWrap);
    }

    public void setData(List<BaseItem> data) {
        // An empty list is ignored, so the earlier items and their states stay on screen.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    public void setOnVideoPlaySettingMoreViewListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onBeforeSelect(VideoItem item) {
        // This returns false when no listener is set. Otherwise the listener's answer is handed
        // back to the radio holder.
        return listener != null && listener.onRadioItemSelected(item);
    }

    @Override
    public void onItemClick(PlaySettingImageItem item) {
        // An image click with no listener set does nothing.
        if (listener != null) {
            listener.onImageItemSelected(item);
        }
    }

    /**
     * Radio picks return a boolean decision, while image clicks return nothing.
     */
    public interface MoreListener {
        boolean onRadioItemSelected(VideoItem item);
        void onImageItemSelected(PlaySettingImageItem item);
    }
}
