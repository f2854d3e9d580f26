/*
 * Binds one PlaySettingImageItem from the shared adapter into a VideoPlaySettingImageItem row.
 * Each holder creates its own row and attaches the given listener to it.
 */
package player.image;

import android.view.ViewGroup;

import app.adapter.MultiTypeAdapter;
import app.detail.model.BaseItem;
import app.detail.model.PlaySettingImageItem;
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingImageItem;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.adapter.BaseViewHolder;

public class ImageItemHolder extends BaseViewHolder {

    public final MultiTypeAdapter<BaseItem> dataList;
    public final VideoPlaySettingImageItem imageItem;


    public ImageItemHolder(ViewGroup parent, MultiTypeAdapter<BaseItem> dataList, VideoPlaySettingImageItem.OnVideoPlaySettingImageItemListener listener) {
        // The row is built from the parent's context and handed to super, then read back from
        // itemView. The listener is attached once here, not on each bind.
        super(new VideoPlaySettingImageItem(parent.getContext()));

        this.dataList = dataList;
        imageItem = (VideoPlaySettingImageItem) itemView;
        imageItem.setOnVideoPlaySettingImageItemListener(listener);
    }

    @Override
    public void onBind(BaseViewHolder holder, SeizePosition seizePosition) {
        BaseItem info = dataList.getItem(seizePosition.getSubSourcePosition());
        // A null item returns early, so a recycled row keeps showing its earlier item.
        if (info == null) {
            return;
        }

        // If the item at this position is another BaseItem subtype, this cast throws
        // ClassCastException.
        PlaySettingImageItem imageItem1 = (PlaySettingImageItem) info;

        imageItem.setPlaySettingImageItem(imageItem1);
    }
}
