/*
 * Focus handler for one filter value item. While focused, the item is white at size 42. It keeps
 * that look after losing focus if it is still its column's focus index; otherwise it turns blue at
 * size 34, the same two styles buildColumn sets at the start.
 */
package com.tv.wellavex.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import base.util.ViewLayoutUtil;

/**
 * @function 筛选条目焦点变化时切换文字颜色和大小
 */
class RankingFilterFocusListener implements View.OnFocusChangeListener {
    final RankingFilterView viewIns;
    final TextView textView;
    final VerticalScrollLayout column;

    RankingFilterFocusListener(RankingFilterView parent, TextView text,
            VerticalScrollLayout parentColumn) {
        viewIns = parent;
        this.textView = text;
        this.column = parentColumn;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            textView.setTextColor(Color.WHITE);
            int textSize = 42;
            ViewLayoutUtil.setScaledTextSize(textView, textSize);
        } else {
            // If the column still records this item as its focus index, the item stays highlighted
            // when focus moves to another column.
            int focusIndex = column.getFocusIndex();
            int textIndex = column.indexOfChild(textView);
            if (focusIndex == textIndex) {
                textView.setTextColor(Color.WHITE);
                int textSize = 42;
                ViewLayoutUtil.setScaledTextSize(textView, textSize);
            } else {
                // 0xff85bcff is an opaque light blue, the style for items that are not selected.
                textView.setTextColor(0xff85bcff);
                int textSize = 34;
                ViewLayoutUtil.setScaledTextSize(textView, textSize);
            }
        }
    }

}
