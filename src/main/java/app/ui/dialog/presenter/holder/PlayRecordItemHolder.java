/*
 * Binds one play-record cell in a horizontal row. The holder reads its PlayRecordItemVM from the
 * shared adapter by sub-source position and passes title, image, tags, source, deleting state and
 * parent index to a PlayRecordItemView. The holder is also the view's click listener. A
 * delete-button click posts a single-delete event with the item's index and id. Any other click
 * opens the detail page and sends two tracking reports.
 */
package app.ui.dialog.presenter.holder;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.main.mine.record.event.PlayRecordSingleDeleteEvent;
import com.tv.wellavex.ui.main.mine.record.view.PlayRecordItemView;
import com.tv.wellavex.ui.main.mine.record.vm.PlayRecordItemVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.event.EventBus;
import app.common.track.StatsTracker;
import app.util.PlayUtils;
import app.util.check.Nullables;
import app.zip.collection.CollectionUtils;

import d.p.c.SeizeHolder;
import app.adapter.BaseViewHolder;

public class PlayRecordItemHolder extends BaseViewHolder implements PlayRecordItemView.OnItemClickListener {

    public final PlayRecordItemView itemView;
    public final app.adapter.MultiTypeAdapter<PlayRecordItemVM> itemSource;


    public PlayRecordItemHolder(ViewGroup parent, app.adapter.MultiTypeAdapter<PlayRecordItemVM> itemSource) {
        super(new PlayRecordItemView(parent.getContext()));
        this.itemSource = itemSource;
        itemView = (PlayRecordItemView) super.itemView;
        // Because this holder is the listener, a click looks up its item again at click time from
        // the position the lambda receives, not from the item last bound.
        itemView.setOnItemClickListener(this);
    }

    @Override
    public void a(SeizeHolder holder, SeizePosition seizePosition) {
        PlayRecordItemVM item = itemSource.getItem(seizePosition.getSubSourcePosition());
        // A missing view model leaves the view showing whatever it was last bound to.
        if (item == null)return;

        PlayRecordItem recordItem = item.getModel();
        itemView.setData(
                recordItem.getTitle(),
                recordItem.getImg(),
                recordItem.getTag(),
                recordItem.getPlay_source(),
                item.getBottomTag(),
                item.isDeleting(),
                item.getParentIndex());
    }

    @Override
    public void onItemClick(boolean isDeleteBtnClicked) {
        Nullables.acceptIfNonNull(h(), pos -> {
            PlayRecordItemVM itemVM = CollectionUtils.getOrNull(itemSource.getItems(), pos.getSubSourcePosition());
            // A position with no view model drops the click without posting or tracking anything.
            if (itemVM == null) return;

            PlayRecordItem recordItem = itemVM.getModel();

            if (isDeleteBtnClicked) {
                // The event carries the view model's index and the record id, not the adapter
                // position.
                EventBus.getInstance().post(new PlayRecordSingleDeleteEvent(itemVM.getIndex(), recordItem.getId()));//index 用来标示删除item的数据index,id用来标示删除的数据
            } else {

                StatsTracker.getInstance().trackEvent("BestvDB_click_record_all");
                PlayUtils.openDetailPage(itemView.getContext(),
                        recordItem.getIs_aqyplayer(),
                        Integer.parseInt(recordItem.getFullscreen("3")),
                        recordItem.getAid(),
                        "",
                        "5");

                // In the report map, em_num takes the view model's bottom tag and source takes
                // is_aqyplayer as a string. The report is stamped with the current time in
                // milliseconds.
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("function", "view_history");
                map.put("video_id", recordItem.getAid());
                map.put("video_name", recordItem.getTitle());
                map.put("em_num", itemVM.getBottomTag());
                map.put("source", String.valueOf(recordItem.getIs_aqyplayer()));
                map.put("cid", recordItem.getCid());

                StatisticsHttpManager.getInstance().reportAction("dbys_home_top", "click", System.currentTimeMillis(), map);
            }
        });
    }

}
