package com.tv.wellavex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.R;

/** The views of one search result row (item_search). */
final class SearchItemHolder {
    final TextView contentText;
    final TextView yearText;
    final TextView tagText;
    final ImageView hotTagImage;

    SearchItemHolder(View view) {
        contentText = (TextView) view.findViewById(R.id.txt_search_content);
        yearText = (TextView) view.findViewById(R.id.txt_search_year);
        tagText = (TextView) view.findViewById(R.id.txt_search_tag);
        hotTagImage = (ImageView) view.findViewById(R.id.img_search_hot);
    }
}
