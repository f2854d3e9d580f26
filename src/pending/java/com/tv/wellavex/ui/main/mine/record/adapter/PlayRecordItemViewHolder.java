/*
 * Binds a single play-record VM to a PlayRecordItemView and handles its clicks. Binding reads the
 * VM at the holder's sub-source position from the shared ItemSource. A click looks the VM up again
 * at click time. In delete mode it posts a single-delete event. Otherwise it records click
 * statistics and launches playback for the record's video.
 */
package com.tv.wellavex.ui.main.mine.record.adapter;

import android.support.v4.util.ArrayMap;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.main.mine.record.event.PlayRecordSingleDeleteEvent;
import com.tv.wellavex.ui.main.mine.record.view.PlayRecordItemView;
import com.tv.wellavex.ui.main.mine.record.vm.PlayRecordItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.ActionStatistics;
import unnamed.EventBusHelper;
import unnamed.ItemSource;
import com.norlelor.video.lib.framework.core.utils.ListUtils;
import unnamed.PositionHelper;
import unnamed.VideoPlayLauncher;

public class PlayRecordItemViewHolder extends BaseViewHolder implements PlayRecordItemView.OnItemClickListener {

    public final ItemSource<PlayRecordItemVM> vmSource;
    public final PlayRecordItemView playView;

    public PlayRecordItemViewHolder(ViewGroup parent, ItemSource<PlayRecordItemVM> vmSource) {
        super(new PlayRecordItemView(parent.getContext()));

        this.vmSource = vmSource;
        playView = (PlayRecordItemView) itemView;
        playView.setOnItemClickListener(this);
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {
        PlayRecordItemVM vm = vmSource.getItem(seizePosition.getSubSourcePosition());

        // A missing VM leaves the view with its last data.
        if (vm == null) return;
        PlayRecordItem model = vm.getModel();
        playView.setData(model.getTitle(), model.getImg(), model.getTag(),
                model.getPlay_source(), vm.getBottomTag(), vm.isDeleting(), vm.getParentIndex());
    }

    @Override
    public void onItemClick(boolean isDelete) {
        // The position is resolved when the click happens, so a list changed after binding still
        // maps to the current VM. A null VM ends the click with no action.
        PositionHelper.apply(h(), position -> {
            PlayRecordItemVM vm = ListUtils.get(vmSource.getItems(), position.getSubSourcePosition());
            if(vm == null) return;
            PlayRecordItem model = vm.getModel();
            //判断是否处于删除状态
            if(isDelete){
                // Removal itself is left to whoever subscribes to the event, which carries the
                // VM's index and the record id.
                EventBusHelper.getInstance().post(new PlayRecordSingleDeleteEvent(vm.getIndex(), model.getId()));
            }else{
                ActionStatistics.getInstance().onEvent("BestvDB_click_record_all");
                // getIs_aqyplayer must be non-null. The value from getFullscreen, with "3" passed
                // in, must be a decimal integer, or parseInt throws NumberFormatException before
                // anything launches.
                VideoPlayLauncher.launch(playView.getContext(), model.getIs_aqyplayer().intValue(),
                        Integer.parseInt(model.getFullscreen("3")), model.getAid(),
                        "", "5");
                // These parameters are sent with a current-time timestamp after the launch call,
                // so a failing launch also skips this event.
                ArrayMap<String, String> params = new ArrayMap<>();
                params.put("function", "view_history");
                params.put("video_id", model.getAid());
                params.put("video_name", model.getTitle());
                params.put("em_num", vm.getBottomTag());
                params.put("source", model.getIs_aqyplayer().toString());
                params.put("cid", model.getCid());
                StatisticsHttpManager.getInstance().sendEvent("dbys_home_top", "click",
                        System.currentTimeMillis(), params);
            }
        });
    }
}
