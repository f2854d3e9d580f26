/*
 * Binds a VideoItem from the shared adapter into a VideoPlaySettingRadioItem row. Each holder
 * creates its own row with the given listener.
 */
package player.radio;

import android.view.ViewGroup;

import app.adapter.MultiTypeAdapter;
import app.detail.model.BaseItem;
import app.detail.model.VideoItem;
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingRadioItem;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.adapter.BaseViewHolder;

public class RadioItemHolder extends BaseViewHolder {

    public final MultiTypeAdapter<BaseItem> dataList;
    public final VideoPlaySettingRadioItem radioItem;


    public RadioItemHolder(ViewGroup parent, MultiTypeAdapter<BaseItem> dataList, VideoPlaySettingRadioItem.OnVideoPlaySettingRadioItemListener listener) {
        // The row is built from the parent's context and handed to super, then read back from
        // itemView. The listener is attached once, not on each bind.
        super(new VideoPlaySettingRadioItem(parent.getContext()));

        this.dataList = dataList;
        radioItem = (VideoPlaySettingRadioItem) itemView;
        radioItem.setOnVideoPlaySettingRadioItemListener(listener);
    }

    @Override
    public void onBind(BaseViewHolder holder, SeizePosition seizePosition) {
        BaseItem info = dataList.getItem(seizePosition.getSubSourcePosition());
        // A null item returns early, so a recycled row keeps its earlier item.
        if (info == null) {
            return;
        }

        // If the item at this position is not a VideoItem, this cast throws ClassCastException.
        radioItem.setSelectItem((VideoItem) info);
    }
}
