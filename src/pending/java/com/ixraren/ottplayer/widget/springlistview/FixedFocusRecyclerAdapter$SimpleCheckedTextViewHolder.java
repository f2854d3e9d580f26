package com.ixraren.ottplayer.widget.springlistview;

import android.view.View;

import com.ixraren.ottplayer.R$color;
import com.ixraren.ottplayer.R$id;
import com.ixraren.ottplayer.widget.DCheckedTextView;

/**
 * Setting row bound to a CheckedSettingItem; its check mark mirrors item.checked.
 */
public class FixedFocusRecyclerAdapter$SimpleCheckedTextViewHolder extends FixedFocusRecyclerAdapter$ViewHolderBase<CheckedSettingItem> {
    final FixedFocusRecyclerAdapter this$0;
    DCheckedTextView checkBox;
    private DCheckedTextView titleTV;

    public FixedFocusRecyclerAdapter$SimpleCheckedTextViewHolder(FixedFocusRecyclerAdapter adapter, View view) {
        super(adapter, view);
        this.this$0 = adapter;
        this.titleTV = (DCheckedTextView) view.findViewById(R$id.title);
        this.checkBox = (DCheckedTextView) view.findViewById(R$id.ottplayer_checkbox);
        view.setOnClickListener(new FixedFocusRecyclerAdapter$SimpleCheckedTextViewHolder$1(this, adapter));
    }

    @Override
    public void setData(CheckedSettingItem item) {
        // Items that are null or have no label are not bound.
        if (item != null && item.lable != null) {
            this.titleTV.setText(item.lable.trim());
            this.checkBox.setChecked(item.checked);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        ((View) this.titleTV.getParent()).setActivated(hasFocus);
        if (hasFocus) {
            this.titleTV.setTextColor(this.this$0.act.getResources().getColor(R$color.ottplayer_item_focus_txt));
        } else {
            this.titleTV.setTextColor(this.this$0.act.getResources().getColor(R$color.ottplayer_item_normal_txt));
        }
    }
}
