/*
 * Click handler for one filter value item. When a confirm listener is set, it reads the focused
 * value of every column and passes them, with the clicked item's column index, to
 * filterConfirmListener.onListSelected.
 */
package com.tv.wellavex.widget;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 点击筛选条目时收集各列选中值并回调
 */
class RankingFilterClickListener implements View.OnClickListener {
    final RankingFilterView viewIns;
    /**
     * Column the clicked item belongs to; it is passed on to the listener unchanged.
     */
    final int index;

    RankingFilterClickListener(RankingFilterView rootLayout, int columnIndex) {
        viewIns = rootLayout;
        this.index = columnIndex;
    }

    @Override
    public void onClick(View v) {
        if (viewIns.filterConfirmListener != null) {
            List<String> filters = new ArrayList<String>();
            // With exactly two columns a null goes first, so the list holds three entries; with
            // any other count it holds one entry per column.
            if (viewIns.titles.length == 2) {
                filters.add(null);
            }
            int columnCount = viewIns.titles.length;
            for (int i = 0; i < columnCount; i++) {
                VerticalScrollLayout column = (VerticalScrollLayout) viewIns.findViewById(viewIns.baseViewId
                        + i);
                // Child index equals index in the values list, because buildColumn adds exactly
                // one child per value.
                TextView selectedTxt = (TextView) column.getChildAt(column
                        .getFocusIndex());
                String selectedTxtString = selectedTxt.getText().toString();
                // An item reading "全部" becomes null. For example, two columns focused on "全部" and
                // "Drama" give [null, null, "Drama"].
                String selectedValue = selectedTxtString.equals("全部") ? null
                        : selectedTxtString;
                filters.add(selectedValue);
            }
            viewIns.filterConfirmListener.onListSelected(filters, index);
        }
    }
}
