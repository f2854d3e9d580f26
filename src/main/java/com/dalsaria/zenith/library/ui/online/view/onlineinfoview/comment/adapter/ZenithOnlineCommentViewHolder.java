/*
 * Shows one self-comment entry as a clickable text row in the list. The constructor inflates the
 * row, gives it a gradient background and registers itself as the click listener. Binding reads
 * the entry from the shared adapter at the sub-source position and writes its title into the row.
 * A click looks the entry up again at the holder's current position and, if one is found, passes
 * it to the listener given at construction.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.util.ZenithResUtil;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.a.a_2;
import com.wangjie.seizerecyclerview.c;

public class ZenithOnlineCommentViewHolder extends c implements View.OnClickListener {

    private final a_2<ZenithOnlineSelfComment> seizeAdapter;
    private OnOnlineCommentViewHolderListener onOnlineCommentViewHolderListener;

    public ZenithOnlineCommentViewHolder(ViewGroup parent,
                                          a_2<ZenithOnlineSelfComment> seizeAdapter,
                                         OnOnlineCommentViewHolderListener onOnlineCommentViewHolderListener) {
        // The item view is not attached to the parent here because the list adds it itself. Later
        // code casts this root view to XZenithTextView, so the layout's root must be that type.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_online_comment_view, parent, false));
        this.seizeAdapter = seizeAdapter;
        this.onOnlineCommentViewHolderListener = onOnlineCommentViewHolderListener;
        // The whole row is the only click target, which is why onClick compares against itemView.
        itemView.setOnClickListener(this);
        ZenithResUtil.setDrawable(itemView,
                ZenithGlideHelper.generateButtonGradientDrawable(
                        app.autosize.ScreenScaler.scale(50),
                        R.color.online_barrage_comment_start_color,
                        R.color.online_barrage_comment_end_color,
                        R.color.online_barrage_comment_bg));
    }

    @Override
    public void onBindViewHolder(c vh, SeizePosition seizePosition) {
        // Entries are indexed by the sub-source position, not a list-wide one, so the adapter
        // passed in must be the one holding this holder's entries.
        ZenithOnlineSelfComment music = seizeAdapter.getItem(seizePosition.getSubSourcePosition());
        ((XZenithTextView) itemView).setText(music.getTitle());
        ((XZenithTextView) itemView).setFocusUpView(itemView);
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            // The position is read at click time rather than saved at bind time, so the entry
            // reflects where the row sits now.
            com.dalsaria.xfunc.b.IfNotNull.a(getSeizePosition(), o -> {
                ZenithOnlineSelfComment seizePosition1 = seizeAdapter.getItem(o.getSubSourcePosition());
                // The lookup can come back empty. The check keeps null away from the listener
                // method, whose parameter is marked @NonNull.
                if (seizePosition1 != null) {
                    onOnlineCommentViewHolderListener.onSelfCommentItemClick(seizePosition1);
                }
            });
        }
    }

    public interface OnOnlineCommentViewHolderListener {
        void onSelfCommentItemClick(@NonNull ZenithOnlineSelfComment musicEntity);
    }
}
