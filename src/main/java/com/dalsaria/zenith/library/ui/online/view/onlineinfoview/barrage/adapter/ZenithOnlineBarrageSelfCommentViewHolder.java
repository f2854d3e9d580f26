/*
 * Shows one self-comment barrage row as a single line of text: the sender's nickname tinted with
 * the gold colour, two spaces, then the spoken text. The constructor inflates the self-comment row
 * layout and caches its text view once. Binding then reads the item from the shared adapter by the
 * position's sub-source index and only sets the text.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrage;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;
import com.dalsaria.zenith.library.util.ZenithTextUtil;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.a.a_2;
import com.wangjie.seizerecyclerview.c;

/**
 *
 * 弹幕列表
 *
 */

public class ZenithOnlineBarrageSelfCommentViewHolder extends c {


    private final a_2<ZenithOnlineBarrageVM> seizeAdapter;
    private final XZenithTextView contentTv;


    public ZenithOnlineBarrageSelfCommentViewHolder(ViewGroup parent, a_2<ZenithOnlineBarrageVM> seizeAdapter) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zenith_item_online_self_coment_barrage, parent, false));
        this.seizeAdapter = seizeAdapter;
        contentTv = (XZenithTextView) itemView.findViewById(R.id.item_online_selft_coment_barrage_content_tv);
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.c holder, SeizePosition seizePosition) {
        // If the lookup returns null, nothing is set and the view keeps whatever text it last
        // showed.
        ZenithOnlineBarrageVM data = seizeAdapter.getItem(seizePosition.getSubSourcePosition());
        if (data != null) {
            ZenithOnlineBarrage reBackOnlineBarrage = data.getModel();
            String name = reBackOnlineBarrage.getNickName();
            // A null nickname becomes empty, so the coloured span covers zero characters. For
            // example, nickname "Li" and speak "hi" give "Li  hi", with characters 0 to 2 tinted.
            name = null == name ? "" : name;
            String content = name + "  " + reBackOnlineBarrage.getSpeak();
            contentTv.setText(ZenithTextUtil.getSpannableString(content, 0, name.length(), ZenithResUtil.getColor(R.color.online_barrage_name_gold_color)));
        }
    }

}
