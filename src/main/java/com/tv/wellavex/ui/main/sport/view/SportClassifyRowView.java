/*
 * A horizontal, scrollable row of SportClassifyItemView tiles bound to SportClassifyComb items.
 * The row's nav id is pushed into each tile whenever the tile is bound, so its click statistics
 * carry that id.
 */
package com.tv.wellavex.ui.main.sport.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;

public class SportClassifyRowView extends KSBaseRowView<SportClassifyComb> {
    public SportClassifyRowView(Context context) {
        super(context);
        setItemHeight(164);
        setScrollable(true);
        setAdapter(new ClassifyAdapter());
        setItemSpacing(-28);
        // applyAdapter is called last, after the height, scroll flag, adapter and spacing are set.
        applyAdapter();
    }

    public class ClassifyAdapter extends RowAdapter {
        /**
         * Recycled tiles are rebound here; setData replaces the tile's classifyComb and reloads
         * its poster each time.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SportClassifyItemView) holder.itemView).setData(items.get(position));
            ((SportClassifyItemView) holder.itemView).setNavId(getNavId());

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SportClassifyItemView itemView = new SportClassifyItemView(getContext());
            return new ItemViewHolder(itemView);
        }
    }

}
