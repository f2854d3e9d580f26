/*
 * Binds a radio-style recommend setting row from a DataSource2 in a seizerecyclerview list.
 */
package com.tv.wellavex.ui.thirdplay.dialog.recommend;

import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingRadioItem;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.PlaySettingRadioEntity;
import unnamed.DataSource2;
import unnamed.PlaySettingEntity;

public class VideoPlaySettingRecommendViewHolder extends BaseViewHolder {

    /**
     * Neither field is set by the constructor, yet a() uses both. They must be assigned before the
     * first bind.
     */
    public VideoPlaySettingRadioItem radioItem;
    public DataSource2<PlaySettingEntity> dataSource;

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {
        PlaySettingEntity entity = dataSource.getItem(seizePosition.getSubSourcePosition());
        if(entity == null){
            return;
        }

        // The entity must be a PlaySettingRadioEntity for this cast to succeed.
        radioItem.setSelectItem((PlaySettingRadioEntity) entity);
    }

    /**
     * Passes a null item view to the base class, so this constructor exists only for subclasses.
     */
    protected VideoPlaySettingRecommendViewHolder() {
        super(null);
    }
}
