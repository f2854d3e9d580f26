/*
 * Binds an ItemInfo from the shared adapter into a VideoPlaySettingStarAllItem row. Each holder
 * creates its own row with the given listener.
 */
package player.star;

import android.view.ViewGroup;

import app.adapter.MultiTypeAdapter;
import app.detail.model.BaseItem;
import app.detail.model.ItemInfo;
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingStarAllItem;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.adapter.BaseViewHolder;

public class StarAllItemHolder extends BaseViewHolder {

    public final MultiTypeAdapter<BaseItem> dataList;
    public final VideoPlaySettingStarAllItem starAllItem;


    public StarAllItemHolder(ViewGroup parent, MultiTypeAdapter<BaseItem> dataList, VideoPlaySettingStarAllItem.OnVideoPlaySettingStarAllItemListener listener) {
        // The row is built from the parent's context and handed to super, then read back from
        // itemView. The listener is attached once, not on each bind.
        super(new VideoPlaySettingStarAllItem(parent.getContext()));

        this.dataList = dataList;
        starAllItem = (VideoPlaySettingStarAllItem) itemView;
        starAllItem.setOnVideoPlaySettingStarAllItemListener(listener);
    }

    @Override
    public void onBind(BaseViewHolder holder, SeizePosition seizePosition) {
        BaseItem info = dataList.getItem(seizePosition.getSubSourcePosition());
        // A null item returns early, so a recycled row keeps its earlier item.
        if (info == null) {
            return;
        }

        // If the item at this position is not an ItemInfo, this cast throws ClassCastException.
        starAllItem.setSelectItem((ItemInfo) info);
    }
}
