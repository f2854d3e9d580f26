/*
 * Binds one person entry, such as a cast or crew member, into a BasePeopleItemView. It looks up
 * the item by its sub-source position in the shared DataSource2, then copies the icon, the name
 * with its playing state, cid, id and the whole item onto the view.
 */
package com.tv.wellavex.ui.video.detail.adapter.people;

import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemPeople;
import com.tv.wellavex.ui.video.detail.view.BasePeopleItemView;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.DataSource2;

/**
 * Item - 主演、制作人员等
 */
public class PlayDetailPeopleItemViewHolder extends BaseViewHolder {
    public final DataSource2<PlayDetailItemPeople> peopleProvider;
    public final BasePeopleItemView itemView;

    public PlayDetailPeopleItemViewHolder(ViewGroup parent,
                                   DataSource2<PlayDetailItemPeople> peopleProvider,
                                   BasePeopleItemView.OnBasePeopleItemViewListener listener) {
        super(new BasePeopleItemView(parent.getContext()));
        this.peopleProvider = peopleProvider;
        // This field hides ViewHolder.itemView but holds the same view, already cast, so binding
        // needs no cast.
        this.itemView = (BasePeopleItemView) super.itemView;
        itemView.setOnBasePeopleItemViewListener(listener);
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {
        PlayDetailItemPeople item = peopleProvider.getItem(seizePosition.getSubSourcePosition());
        if (item == null) {
            return;
        }
        itemView.setIcon(item.getImage());
        itemView.setName(item.getName(), item.getPlaying());
        // cid and id are turned into strings by concatenating an empty string before they reach
        // the view setters.
        itemView.setCid(item.getCid() + "");
        itemView.setSid(item.getId() + "");
        itemView.setData(item);
    }
}
