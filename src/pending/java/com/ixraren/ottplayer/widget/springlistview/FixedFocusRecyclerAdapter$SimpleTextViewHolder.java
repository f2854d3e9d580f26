package com.ixraren.ottplayer.widget.springlistview;

import android.view.View;

import com.ixraren.ottplayer.R$color;
import com.ixraren.ottplayer.R$id;
import com.ixraren.ottplayer.widget.DCheckedTextView;
import com.ixraren.ottplayer.widget.DTextView;

/**
 * Plain text row whose item is a String.
 */
public class FixedFocusRecyclerAdapter$SimpleTextViewHolder extends FixedFocusRecyclerAdapter$ViewHolderBase<String> {
    final FixedFocusRecyclerAdapter this$0;
    private DCheckedTextView indicatorByTitleView;
    private DCheckedTextView indicatorView;
    private DTextView titleTV;

    public FixedFocusRecyclerAdapter$SimpleTextViewHolder(FixedFocusRecyclerAdapter adapter, View view) {
        super(adapter, view);
        this.this$0 = adapter;
        this.titleTV = (DTextView) view.findViewById(R$id.title);
        this.indicatorView = (DCheckedTextView) view.findViewById(R$id.ottplayer_indicator);
        this.indicatorByTitleView = (DCheckedTextView) view.findViewById(R$id.ottplayer_indicator_by_title);
        view.setOnClickListener(new FixedFocusRecyclerAdapter$SimpleTextViewHolder$1(this, adapter));
    }

    @Override
    public void setData(String item) {
        this.titleTV.setText(item);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 66 is View.FOCUS_RIGHT. A rightward move skips the base handling entirely, so there is
        // no focus callback and no scaling. It lights the indicator next to the title instead.
        if (((MlinearLayoutMgr) this.this$0.rv.getLayoutManager()).focusDirection != 66) {
            super.onFocusChange(v, hasFocus);
            this.indicatorView.setActivated(hasFocus);
            this.indicatorByTitleView.setActivated(false);
            if (hasFocus) {
                this.titleTV.setTextColor(this.this$0.act.getResources().getColor(R$color.ottplayer_item_focus_txt));
            } else {
                this.titleTV.setTextColor(this.this$0.act.getResources().getColor(R$color.ottplayer_item_normal_txt));
            }
        } else {
            this.indicatorView.setActivated(false);
            this.indicatorByTitleView.setActivated(true);
        }
    }
}
