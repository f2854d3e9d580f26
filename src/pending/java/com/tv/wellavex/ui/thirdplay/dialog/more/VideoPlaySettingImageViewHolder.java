/*
 * Binds one image-style play setting row in a seizerecyclerview list. The holder creates its own
 * VideoPlaySettingImageItem, attaches the caller's listener, and on each bind fetches its entity
 * from a shared DataSource2 by sub-source position.
 */
package com.tv.wellavex.ui.thirdplay.dialog.more;

import android.view.ViewGroup;

import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingImageItem;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.PlaySettingImageEntity;
import unnamed.DataSource2;
import unnamed.PlaySettingEntity;

public class VideoPlaySettingImageViewHolder extends BaseViewHolder {
    public final VideoPlaySettingImageItem imageItem;
    public final DataSource2<PlaySettingEntity> dataSource;

    public VideoPlaySettingImageViewHolder(ViewGroup parent, DataSource2<PlaySettingEntity> dataSource,
                                           VideoPlaySettingImageItem.OnImageItemListener onImageItemListener) {
        // Building the view here guarantees the cast of itemView that follows.
        super(new VideoPlaySettingImageItem(parent.getContext()));
        this.dataSource = dataSource;
        this.imageItem = (VideoPlaySettingImageItem) itemView;
        imageItem.setOnVideoPlaySettingImageItemListener(onImageItemListener);
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {
        // The lookup uses the position within this sub-source rather than the adapter-wide index.
        PlaySettingEntity entity = dataSource.getItem(seizePosition.getSubSourcePosition());
        // A null entity skips binding, so the item keeps whatever it showed before.
        if (entity == null) {
            return;
        }
        // Entities served here must be PlaySettingImageEntity instances, or a ClassCastException
        // follows.
        PlaySettingImageEntity imageItemEntity = (PlaySettingImageEntity) entity;
        imageItem.setPlaySettingImageItem(imageItemEntity);
    }
}
