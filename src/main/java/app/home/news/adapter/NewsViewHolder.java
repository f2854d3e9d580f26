/*
 * Holds one news row: inflates the item layout against the parent without attaching it, since
 * RecyclerView attaches rows itself, and caches the title view so binding skips the lookup.
 */
package app.home.news.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSTextView;

public class NewsViewHolder extends RecyclerView.ViewHolder {
    public KSTextView titleView;

    public NewsViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.layout_item_news, parent, false));
        titleView = itemView.findViewById(R.id.home_top_news_content_tv);
    }
}
