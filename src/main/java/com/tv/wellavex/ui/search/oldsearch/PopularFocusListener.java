package com.tv.wellavex.ui.search.oldsearch;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * A focused popular button shows its word white; unfocused it gets back its colour
 * (the first three of the first row orange).
 */
class PopularFocusListener implements View.OnFocusChangeListener {
    private final int column;
    private final int row;
    private final TextView textView;

    PopularFocusListener(SearchActivity activity, int column, int row, TextView textView) {
        this.column = column;
        this.row = row;
        this.textView = textView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        textView.setTextColor(Color.parseColor(hasFocus || column >= 3 || row != 1 ? "#ffffff" : "#ffae00"));
    }
}
