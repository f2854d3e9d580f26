package com.tv.wellavex.ui.search.oldsearch;

import android.view.View;

import com.tv.wellavex.bean.AllSearchDataBean;

import java.util.List;

/**
 * A popular button types its word (row 1: entries 0-3, row 2: entries 4-7) on the keyboard,
 * which searches it.
 */
class PopularClickListener implements View.OnClickListener {
    private final SearchActivity activity;
    private final List<AllSearchDataBean> words;
    private final int row;
    private final int column;

    PopularClickListener(SearchActivity activity, List<AllSearchDataBean> words, int row, int column) {
        this.activity = activity;
        this.words = words;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onClick(View v) {
        AllSearchDataBean word = words.get(row == 1 ? column : column + 4);
        if (word != null) {
            activity.keyboardLayout.appendText(word.getTitle());
        }
    }
}
