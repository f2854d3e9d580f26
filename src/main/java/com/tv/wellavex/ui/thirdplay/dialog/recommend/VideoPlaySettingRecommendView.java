/*
 * A settings row that shows recommended functions as image and radio items in one horizontal list.
 * The holder for each item is chosen from the item's index. Radio picks go to RecommendListener
 * for a boolean decision, and image clicks are forwarded without a result. setItemChecked lets
 * callers change the enabled state of one image item after the list is shown, then refreshes the
 * whole list.
 */
package com.tv.wellavex.ui.thirdplay.dialog.recommend;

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

public class VideoPlaySettingRecommendView extends VideoPlaySettingItemView
        implements VideoPlaySettingRadioItem.OnVideoPlaySettingRadioItemListener,
        VideoPlaySettingImageItem.OnVideoPlaySettingImageItemListener {

    public DalsariaHorizontalRecyclerView recyclerView;
    public MultiTypeAdapter<BaseItem> adapter;
    /**
     * With this null, radio picks return false and image clicks are dropped.
     */
    public RecommendListener listener;

    public VideoPlaySettingRecommendView(Context context) {
        super(context);
        initView();
    }

    public VideoPlaySettingRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoPlaySettingRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        setTitle("推荐功能");
        addView(recyclerView = new DalsariaHorizontalRecyclerView(getContext()));
        recyclerView.setItemMargin(ScreenScaler.scaleWidth(20));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        ScreenScaler.setScaledLayout(recyclerView, -1, 82, 0, 10, 0, 0);

        adapter = new MultiTypeAdapter<>();
        // The item's index picks the holder. An index of 2 gets an image holder and 1 gets a radio
        // holder, and only these two indices have a factory.
        adapter.setTypeMapper(BaseItem::getIndex);
        adapter.registerFactory(2, new ViewHolderFactory(getContext()) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent) {
                return new ImageItemHolder(parent, adapter, VideoPlaySettingRecommendView.this);
            }
        });

        adapter.registerFactory(1, new ViewHolderFactory(getContext()) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent) {
                return new RadioItemHolder(parent, adapter, VideoPlaySettingRecommendView.this);
            }
        });

        SingleItemAdapter adapterWrap = SingleItemAdapter.of(adapter);
        adapter.registerAttachListener(recyclerView);
        recyclerView.setAdapter(adapterWrap);
    }

    public void setData(List<BaseItem> data) {
        // An empty list is ignored, so the previous items remain.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    public void setOnVideoPlaySettingRecommendViewListener(RecommendListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onBeforeSelect(VideoItem item) {
        // The && short-circuits to false with no listener. Otherwise the listener's boolean is
        // returned to the radio holder.
        return listener != null && listener.onRadioItemSelected(item);
    }

    @Override
    public void onItemClick(PlaySettingImageItem item) {
        // An image click with no listener set is ignored.
        if (listener != null) {
            listener.onImageItemSelected(item);
        }
    }

    // Updates the first image item of type 4 and refreshes the list.
    public void setItemChecked(boolean checked) {
        // Items are scanned in list order. An item qualifies only if its index is 2, it is a
        // PlaySettingImageItem, and its item type is 4. For example, with [radio(index 1),
        // image(index 2, type 3), image(index 2, type 4)] only the third item gets
        // setEnabled(checked).
        List<BaseItem> data = adapter.getItems();
        for (BaseItem item : data) {
            if (item.getIndex() == 2) {
                if (item instanceof PlaySettingImageItem) {
                    PlaySettingImageItem imageItem = (PlaySettingImageItem) item;
                    if (imageItem.getItemType() == 4) {
                        // The flag is written to the item's enabled state, not to a separate
                        // checked field.
                        imageItem.setEnabled(checked);
                        // The full list is refreshed only when a match is found. If there is no
                        // type-4 image item, nothing changes and no refresh is sent.
                        adapter.notifyDataSetChanged();
                        // Stopping here leaves any later type-4 image items untouched.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Both callbacks come through one listener, but only radio picks return a decision.
     */
    public interface RecommendListener {
        boolean onRadioItemSelected(VideoItem item);
        void onImageItemSelected(PlaySettingImageItem item);
    }
}
