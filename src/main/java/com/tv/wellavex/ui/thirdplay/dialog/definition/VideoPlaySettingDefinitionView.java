/*
 * A settings row that lists definition choices as radio items in one horizontal list. Every item
 * gets the same view type, so each one is drawn by a RadioItemHolder that reports back to this
 * view. When the user picks an item, onBeforeSelect asks the DefinitionListener, and its boolean
 * answer is passed straight back to the holder. After construction, callers fill the row with
 * setData and attach a listener with setDefinitionListener.
 */
package com.tv.wellavex.ui.thirdplay.dialog.definition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingItemView;
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingRadioItem;

import app.detail.model.BaseItem;
import app.detail.model.VideoItem;
import app.zip.collection.CollectionUtils;
import app.base.list.SingleItemAdapter;
import player.radio.RadioItemHolder;
import app.autosize.ScreenScaler;
import app.adapter.BaseViewHolder;
import app.adapter.MultiTypeAdapter;
import app.adapter.ViewHolderFactory;

import java.util.List;

public class VideoPlaySettingDefinitionView extends VideoPlaySettingItemView
        implements VideoPlaySettingRadioItem.OnVideoPlaySettingRadioItemListener {

    public DalsariaHorizontalRecyclerView recyclerView;
    public MultiTypeAdapter<BaseItem> adapter;
    /**
     * Receives definition picks. While it is null, onBeforeSelect returns false for every pick.
     */
    public DefinitionListener listener;

    public VideoPlaySettingDefinitionView(Context context) {
        super(context);
        initView();
    }

    public VideoPlaySettingDefinitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoPlaySettingDefinitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        setTitle("清晰度");
        addView(recyclerView = new DalsariaHorizontalRecyclerView(getContext()));
        recyclerView.setItemMargin(ScreenScaler.scaleWidth(20));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        ScreenScaler.setScaledLayout(recyclerView, -1, 82, 0, 10, 0, 0);

        adapter = new MultiTypeAdapter<>();
        // The mapper returns one constant key for every item, and the factory below is registered
        // under that same key. If the two values differ, no factory matches the items.
        adapter.setTypeMapper(item -> -214340);
        adapter.registerFactory(-214340, new ViewHolderFactory(getContext()) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent) {
                // The holder is given this view as its radio listener, and that is how a pick
                // reaches onBeforeSelect.
                return new RadioItemHolder(parent, adapter, VideoPlaySettingDefinitionView.this);
            }
        });
        // The RecyclerView holds the SingleItemAdapter wrapper. Items, type mapping and change
        // notices stay on the inner MultiTypeAdapter, which is what getDefinitionData and setData
        // work with.
        SingleItemAdapter adapterWrap = SingleItemAdapter.of(adapter);
        adapter.registerAttachListener(recyclerView);
        recyclerView.setAdapter(adapterWrap);
    }

    public List<BaseItem> getDefinitionData() {
        return adapter.getItems();
    }

    public void setData(List<BaseItem> data) {
        // An empty list returns early, so the previously shown items remain and no refresh is
        // sent.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    public void setDefinitionListener(DefinitionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onBeforeSelect(VideoItem item) {
        // The && short-circuits: with no listener the result is false, otherwise it is whatever
        // onDefinitionSelected returns.
        return listener != null && listener.onDefinitionSelected(item);
    }

    public interface DefinitionListener {
        boolean onDefinitionSelected(VideoItem item);
    }
}
