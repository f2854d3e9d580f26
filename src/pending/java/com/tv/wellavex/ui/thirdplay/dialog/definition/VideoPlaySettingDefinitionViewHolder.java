/*
 * Binds one radio-style play setting row in a seizerecyclerview list. The holder builds its own
 * VideoPlaySettingRadioItem and looks up its entity in a shared DataSource2 each time it is bound.
 */
package com.tv.wellavex.ui.thirdplay.dialog.definition;

import android.view.ViewGroup;

import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingRadioItem;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.PlaySettingRadioEntity;
import unnamed.DataSource2;
import unnamed.PlaySettingEntity;

public class VideoPlaySettingDefinitionViewHolder extends BaseViewHolder {
    public final VideoPlaySettingRadioItem radioItem;
    public final DataSource2<PlaySettingEntity> dataSource;


    public VideoPlaySettingDefinitionViewHolder(ViewGroup parent, DataSource2<PlaySettingEntity> dataSource,
                                                VideoPlaySettingRadioItem.OnRadioItemListener onRadioItemListener) {
        // The holder creates its item view itself, which is why the cast of itemView below cannot
        // fail.
        super(new VideoPlaySettingRadioItem(parent.getContext()));
        this.dataSource = dataSource;
        this.radioItem = (VideoPlaySettingRadioItem) itemView;
        radioItem.setOnVideoPlaySettingRadioItemListener(onRadioItemListener);
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {
        // The sub-source position indexes within this holder's data source, not the whole adapter.
        PlaySettingEntity entity = dataSource.getItem(seizePosition.getSubSourcePosition());
        // A missing entity leaves the row showing its previous content.
        if (entity == null) {
            return;
        }

        // Every entity at these positions must be a PlaySettingRadioEntity, or the cast throws.
        radioItem.setSelectItem((PlaySettingRadioEntity) entity);
    }

}
