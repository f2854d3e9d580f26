/*
 * Binds a list of ShortVideoTopItemEntity to a RecyclerView using two view types. Regular entries
 * become VideoListDialogItemView rows, and ad entries become blank, fixed-size spacer views. Each
 * row reports focus changes with its position, and the adapter relays these to ItemActionListener.
 */
package app.shortvideo.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.ui.shortvideo.series.dialog.VideoListDialogItemView;

import app.autosize.ScreenScaler;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter implements VideoListDialogItemView.OnVideoListDialogItemListener {

    /**
     * The constructor replaces this empty list with the caller's list, so the adapter works on
     * that same list, and a null argument makes getItemCount throw.
     */
    public List<ShortVideoTopItemEntity> items = new ArrayList<ShortVideoTopItemEntity>() ;

    public ItemActionListener listener;

    public VideoListAdapter(List<ShortVideoTopItemEntity> items) {
        this.items = items;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Ads map to type 1 and everything else to 0. onCreateViewHolder and onBindViewHolder
        // branch on these same two values.
        boolean ad = items.get(position).isAd();
        return ad ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Ad spacers carry no data, so only type 0 rows get setData and setItemPos.
        if (type == 0) {
            VideoListDialogItemView itemView = (VideoListDialogItemView) holder.itemView;
            itemView.setData(items.get(position));
            // The row stores its position so it can send it back through onItemFocusChanged.
            itemView.setItemPos(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            VideoListDialogItemView itemView = new VideoListDialogItemView(parent.getContext()) ;
            itemView.setOnVideoListDialogItemListener(this);
            return new ItemViewHolder(itemView);
        } else {
            View view = new View(parent.getContext());
            // An ad slot becomes an empty gap of 448x50 design units, scaled to the screen.
            view.setLayoutParams(new ViewGroup.LayoutParams(ScreenScaler.scaleWidth(448), ScreenScaler.scaleHeight(50)));
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onItemFocusChanged(boolean focus, int position) {
        if (listener != null) {
            listener.onItemAction(focus, position);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemActionListener {
        void onItemAction(boolean focus, int position);
    }

}
