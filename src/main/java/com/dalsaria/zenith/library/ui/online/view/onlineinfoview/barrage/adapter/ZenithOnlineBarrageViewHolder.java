/*
 * Shows one plain barrage row as a single line of text: the nickname in the gold colour, two
 * spaces, then the spoken text. The constructor inflates the plain barrage row layout and caches
 * its text view. On each bind it fetches the item from the shared adapter by sub-source index and
 * replaces the text.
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

public class ZenithOnlineBarrageViewHolder extends c {


    private final a_2<ZenithOnlineBarrageVM> seizeAdapter;
    private final XZenithTextView contentTv;


    public ZenithOnlineBarrageViewHolder(ViewGroup parent, a_2<ZenithOnlineBarrageVM> seizeAdapter) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zenith_item_online_barrage, parent, false));
        this.seizeAdapter = seizeAdapter;
        contentTv = (XZenithTextView) itemView.findViewById(R.id.item_online_barrage_content_tv);
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.c holder, SeizePosition seizePosition) {
        // A null item skips the update, leaving the previously bound text in place.
        ZenithOnlineBarrageVM data = seizeAdapter.getItem(seizePosition.getSubSourcePosition());
        if (data != null) {
            ZenithOnlineBarrage reBackOnlineBarrage = data.getModel();
            String name = reBackOnlineBarrage.getNickName();
            // An empty nickname makes the span length zero, so no text is tinted. For example,
            // "Ann" with speak "ok" gives "Ann  ok", with characters 0 to 3 coloured.
            name = null == name ? "" : name;
            String content = name + "  " + reBackOnlineBarrage.getSpeak();
            contentTv.setText(ZenithTextUtil.getSpannableString(content, 0, name.length(), ZenithResUtil.getColor(R.color.online_barrage_name_gold_color)));
        }
    }

}
