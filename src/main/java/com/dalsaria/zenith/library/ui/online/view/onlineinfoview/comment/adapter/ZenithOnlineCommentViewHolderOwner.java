/*
 * Creates comment row view holders for the list and passes their clicks outward. Every holder gets
 * the same adapter and this owner as its listener. A click therefore travels from the holder to
 * onSelfCommentItemClick here and then to the owner listener given at construction.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.wangjie.seizerecyclerview.a.a_2;
import com.wangjie.seizerecyclerview.a.c;

public class ZenithOnlineCommentViewHolderOwner extends c
        implements ZenithOnlineCommentViewHolder
                .OnOnlineCommentViewHolderListener {

    private final a_2<ZenithOnlineSelfComment> seizeAdapter;
    private OnOnlineCommentViewHolderOwnerListener onOnlineCommentViewHolderOwnerListener;

    public ZenithOnlineCommentViewHolderOwner(Context context,
                                              a_2<ZenithOnlineSelfComment> seizeAdapter,
                                              OnOnlineCommentViewHolderOwnerListener onOnlineCommentViewHolderOwnerListener) {
        super(context);
        this.seizeAdapter = seizeAdapter;
        this.onOnlineCommentViewHolderOwnerListener = onOnlineCommentViewHolderOwnerListener;
    }

    @Override
    public com.wangjie.seizerecyclerview.c createViewHolder(ViewGroup parent) {
        // Each new holder shares this owner's adapter, so binding and clicks in every row read
        // entries from the same source.
        return new ZenithOnlineCommentViewHolder(parent, seizeAdapter, this);
    }

    @Override
    public void onSelfCommentItemClick(@NonNull ZenithOnlineSelfComment musicEntity) {
        // The listener is called with no null check, so a null owner listener passed to the
        // constructor fails here on the first click.
        onOnlineCommentViewHolderOwnerListener.onSelfCommentItemClick(musicEntity);
    }

    public interface OnOnlineCommentViewHolderOwnerListener {
        void onSelfCommentItemClick(@NonNull ZenithOnlineSelfComment musicEntity);
    }
}
