/*
 * Binds an ItemInfo and its position from the shared adapter into a VideoPlaySettingStarPointItem
 * row. Each holder creates its own row with the given listener.
 */
package player.star;

import android.view.ViewGroup;

import app.adapter.MultiTypeAdapter;
import app.detail.model.BaseItem;
import app.detail.model.ItemInfo;
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingStarPointItem;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.adapter.BaseViewHolder;

public class StarPointItemHolder extends BaseViewHolder {

    public final MultiTypeAdapter<BaseItem> dataList;
    public final VideoPlaySettingStarPointItem starPointItem;


    public StarPointItemHolder(ViewGroup parent, MultiTypeAdapter<BaseItem> dataList, VideoPlaySettingStarPointItem.VideoPlaySettingStarPointItemListener listener) {
        // The row is built from the parent's context and handed to super, then read back from
        // itemView. The listener is attached once, not on each bind.
        super(new VideoPlaySettingStarPointItem(parent.getContext()));

        this.dataList = dataList;
        starPointItem = (VideoPlaySettingStarPointItem) itemView;
        starPointItem.setOnVideoPlaySettingStarPointItemListener(listener);
    }

    @Override
    public void onBind(BaseViewHolder holder, SeizePosition seizePosition) {
        BaseItem info = dataList.getItem(seizePosition.getSubSourcePosition());
        // A null item returns early, so a recycled row keeps its earlier item.
        if (info == null) {
            return;
        }

        // Passes the same sub-source position used for the lookup, so the row knows its index. A
        // non-ItemInfo item makes this cast throw ClassCastException.
        starPointItem.setStarPointItem((ItemInfo) info, seizePosition.getSubSourcePosition());
    }
}
