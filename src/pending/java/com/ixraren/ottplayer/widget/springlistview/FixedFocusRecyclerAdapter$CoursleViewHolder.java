package com.ixraren.ottplayer.widget.springlistview;

import android.view.View;
import android.widget.CheckedTextView;

import com.ixraren.ottplayer.R$color;
import com.ixraren.ottplayer.R$id;
import com.ixraren.ottplayer.data.bean.CarsoulProgramListBean$DataBean;
import com.ixraren.ottplayer.widget.EndToMarqueeTextView;

/**
 * Program-menu row. The indicator and the title colour follow focus.
 */
public class FixedFocusRecyclerAdapter$CoursleViewHolder
        extends FixedFocusRecyclerAdapter$ViewHolderBase<CarsoulProgramListBean$DataBean> {
    final FixedFocusRecyclerAdapter this$0;
    private EndToMarqueeTextView titleTV;
    private CheckedTextView indicatorView;

    public FixedFocusRecyclerAdapter$CoursleViewHolder(FixedFocusRecyclerAdapter adapter, View view) {
        super(adapter, view);
        this$0 = adapter;
        titleTV = (EndToMarqueeTextView) view.findViewById(R$id.title);
        indicatorView = (CheckedTextView) view.findViewById(R$id.ottplayer_indicator);
        view.setOnClickListener(new FixedFocusRecyclerAdapter$CoursleViewHolder$1(this, adapter));

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        if (hasFocus) {
            titleTV.startScroll();
        } else {
            titleTV.stopScroll();
        }
        // A focus change caused by a rightward move leaves the indicator and colour as they were,
        // so the row keeps its focused look. The marquee still stops.
        if (((MlinearLayoutMgr) this$0.rv.getLayoutManager()).focusDirection != View.FOCUS_RIGHT) {
            indicatorView.setActivated(hasFocus);
            if (hasFocus) {
                titleTV.setTextColor(this$0.act.getResources().getColor(R$color.ottplayer_item_focus_txt));
            } else {
                titleTV.setTextColor(this$0.act.getResources().getColor(R$color.ottplayer_item_normal_txt));
            }
        }

    }

    @Override
    public void setData(CarsoulProgramListBean$DataBean item) {
        titleTV.setText(item.getTitle());
    }

}
