/*
 * A settings row that shows the feed's four-item view models in a taller horizontal list. setData
 * loads the models from a PlayDetailFeedVM and then moves the list selection to the item marked as
 * playing. All items share one view type, drawn by PlayDetailFourViewHolder. That holder gets only
 * the parent and the adapter, so clicks are not routed through this view.
 */
package com.tv.wellavex.ui.thirdplay.dialog.period;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingItemView;
import com.tv.wellavex.ui.video.detail.adapter.recomme.four.vm.PlayDetailFourItemVM;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;

import app.base.list.SingleItemAdapter;
import app.playdetail.fouritem.PlayDetailFourViewHolder;
import app.autosize.ScreenScaler;
import app.adapter.BaseViewHolder;
import app.adapter.MultiTypeAdapter;
import app.adapter.ViewHolderFactory;

import java.util.List;

public class VideoPlaySettingPeriodView extends VideoPlaySettingItemView {

    public DalsariaHorizontalRecyclerView recyclerView;
    public MultiTypeAdapter<PlayDetailFourItemVM> adapter;

    public VideoPlaySettingPeriodView(Context context) {
        super(context);
        initView();
    }

    public VideoPlaySettingPeriodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoPlaySettingPeriodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        setTitle("往期节目");
        addView(recyclerView = new DalsariaHorizontalRecyclerView(getContext()));
        ScreenScaler.setScaledLayout(recyclerView, -1, 286, 0, 10, 0, 0);
        recyclerView.setItemMargin(ScreenScaler.scaleWidth(20));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        // The extra right space lets the last card scroll fully into view past the item margins.
        recyclerView.setRightSpace(ScreenScaler.scaleWidth(50));

        adapter = new MultiTypeAdapter<>();
        // There is one constant key for every model, and it must match the key the factory is
        // registered under.
        adapter.setTypeMapper(vm -> -214340);
        adapter.registerFactory(-214340, new ViewHolderFactory(getContext()) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent) {
                return new PlayDetailFourViewHolder(parent, adapter);
            }
        });
        SingleItemAdapter adapterWrap = SingleItemAdapter.of(adapter);
        adapter.registerAttachListener(recyclerView);
        recyclerView.setAdapter(adapterWrap);
    }

    /**
     * Every item is scanned with no early exit, so if several are playing, the last one wins. For
     * example, with [a, b(playing), c(playing)] the position is set to 1 and then to 2. If nothing
     * is playing, the selection is left unchanged. indexOf returns the first element equal to the
     * one found.
     */
    public final void selectPlayingItem() {
        List<PlayDetailFourItemVM> fourItemVMS = adapter.getItems();
        for (PlayDetailFourItemVM itemVM : fourItemVMS) {
            if (itemVM.isPlaying()) {
                recyclerView.setSelectedPosition(fourItemVMS.indexOf(itemVM));
            }
        }
    }

    public void setData(PlayDetailFeedVM feedVM) {
        // A null feed is ignored. Unlike the list-based rows, an empty model list is still
        // applied.
        if (feedVM == null) {
            return;
        }

        adapter.setItems(feedVM.getFourItemVMS());
        adapter.notifyDataSetChanged();
        // This must run after setItems, because it reads the playing flags from the items just
        // loaded.
        selectPlayingItem();
    }
}
