/*
 * Shows a horizontal row of star filter items as the collapsible content of a setting section. The
 * section's title and expand behaviour come from the base class. Items go through a multi-type
 * adapter that picks a holder from each item's index. Each holder is given this view as its
 * callback, and this view forwards the two selection callbacks to an outside StarPointListener,
 * whose answer becomes the result.
 */
package com.tv.wellavex.ui.thirdplay.dialog.starvaluepoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingItemView;
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingStarAllItem;
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingStarPointItem;

import app.adapter.MultiTypeAdapter;
import app.adapter.ViewHolderFactory;
import app.base.list.SingleItemAdapter;
import app.detail.model.BaseItem;
import app.detail.model.ItemInfo;
import app.zip.collection.CollectionUtils;
import app.autosize.ScreenScaler;
import app.adapter.BaseViewHolder;
import player.star.StarAllItemHolder;
import player.star.StarPointItemHolder;

import java.util.List;

public class VideoPlaySettingStarPointView extends VideoPlaySettingItemView
        implements VideoPlaySettingStarAllItem.OnVideoPlaySettingStarAllItemListener
        , VideoPlaySettingStarPointItem.VideoPlaySettingStarPointItemListener {

    public DalsariaHorizontalRecyclerView recyclerView;

    public MultiTypeAdapter<BaseItem> dataAdapter;

    public StarPointListener listener;

    public VideoPlaySettingStarPointView(Context context) {
        super(context);
        initStarPointView();
    }

    public VideoPlaySettingStarPointView(Context context, AttributeSet attr) {
        super(context, attr);
        initStarPointView();
    }

    public VideoPlaySettingStarPointView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initStarPointView();
    }

    private void initStarPointView() {
        setClipChildren(false);
        setClipToPadding(false);
        setTitle("只看TA");
        // Adding through the base class's one-argument addView makes the recycler view the
        // section's content, so it starts hidden and only appears once the section is selected.
        addView(recyclerView = new DalsariaHorizontalRecyclerView(getContext()));
        recyclerView.setItemMargin(ScreenScaler.scaleWidth(20));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        ScreenScaler.setScaledLayout(recyclerView, -1, 118, 0, 10, 50, 0);

        dataAdapter = new MultiTypeAdapter<>();
        // The view type is the item's own index: items with index 3 get a StarAllItemHolder and
        // items with index 4 get a StarPointItemHolder. No factory is registered here for any
        // other index.
        dataAdapter.setTypeMapper(BaseItem::getIndex);
        dataAdapter.registerFactory(3, new ViewHolderFactory(getContext()) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent) {
                return new StarAllItemHolder(parent, dataAdapter, VideoPlaySettingStarPointView.this);
            }
        });
        dataAdapter.registerFactory(4, new ViewHolderFactory(getContext()) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent) {
                return new StarPointItemHolder(parent, dataAdapter, VideoPlaySettingStarPointView.this);
            }
        });

        // The recycler view is given the SingleItemAdapter wrapping dataAdapter, while dataAdapter
        // keeps the item list that getStarPointData and setData work on.
        SingleItemAdapter adapter = SingleItemAdapter.of(dataAdapter);
        dataAdapter.registerAttachListener(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public List<BaseItem> getStarPointData() {
        return dataAdapter.getItems();
    }

    /**
     * A null or empty list returns early, so the items already shown stay in place. A non-empty
     * list replaces them all and triggers a full redraw.
     */
    public void setData(List<BaseItem> baseItemList) {
        if (CollectionUtils.isEmpty(baseItemList)) {
            return;
        }
        dataAdapter.setItems(baseItemList);
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * With no listener set, this callback and onStarPointSelected both return false.
     */
    @Override
    public boolean onBeforeSelect(ItemInfo item) {
        if (listener != null) {
            return listener.onBeforeSelect(item);
        }
        return false;
    }

    @Override
    public boolean onStarPointSelected(ItemInfo item) {
        if (listener != null) {
            return listener.onStarPointSelected(item);
        }
        return false;
    }

    public void setStarPointListener(StarPointListener starPointListener) {
        this.listener = starPointListener;
    }


    /**
     * Implemented by the owner of this view to decide the boolean result of the two selection
     * callbacks the holders send here.
     */
    public static interface StarPointListener {

        boolean onBeforeSelect(ItemInfo item);

        boolean onStarPointSelected(ItemInfo item);
    }
}
