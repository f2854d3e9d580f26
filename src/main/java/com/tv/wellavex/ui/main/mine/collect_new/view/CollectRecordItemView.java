/*
 * Shows one entry of a collection or play-record list by reusing the play-record item layout, and
 * turns its clicks into actions. setData must run before any click, because the click listener set
 * in every constructor reads position and viewModel. In delete mode a click posts a single-delete
 * event with the stored position and record id. Otherwise it opens the detail page for the record.
 */
package com.tv.wellavex.ui.main.mine.collect_new.view;

import android.content.Context;
import android.util.AttributeSet;

import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.tv.wellavex.ui.main.mine.record.event.PlayRecordSingleDeleteEvent;
import com.tv.wellavex.ui.main.mine.record.view.PlayRecordItemView;
import com.tv.wellavex.ui.main.mine.record.vm.PlayRecordItemVM;

import app.util.PlayUtils;
import app.event.EventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CollectRecordItemView extends PlayRecordItemView {

    public int position;
    public PlayRecordItemVM viewModel;

    public final void initView() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(boolean deleting) {
                if (deleting) {
                    EventBus.getInstance().post(new PlayRecordSingleDeleteEvent(position, viewModel.getModel().getId()));
                } else {
                    // The fullscreen value is parsed with Integer.parseInt, so a non-numeric
                    // string throws NumberFormatException out of the click handler.
                    PlayUtils.openDetailPage(getContext(), viewModel.getModel().getIs_aqyplayer(), Integer.parseInt(viewModel.getModel().getFullscreen("3")), viewModel.getModel().getAid(), "", "5");
                }
            }
        });
    }

    public CollectRecordItemView(@NotNull Context context) {
        super(context);
        initView();
    }

    public CollectRecordItemView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CollectRecordItemView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setData(PlayRecordItem entity, int position) {
        // A null entity returns early and leaves the previous position and viewModel in place, so
        // a later click still acts on the old record.
        if (entity == null) {
            return;
        }
        this.position = position;
        viewModel = new PlayRecordItemVM(entity);
        setData(entity.getTitle(), entity.getImg(),
                entity.getTag(), entity.getPlay_source(),
                viewModel.getBottomTag(), entity.isDeleting(), position);
    }
}
