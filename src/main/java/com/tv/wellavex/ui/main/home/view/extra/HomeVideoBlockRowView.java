/*
 * Shows a whole block of home items as one child view whose layout is picked by a numeric block
 * type. The constructor sets the row height from getBlockHeight and installs BlockAdapter. The
 * setData overloads reset the selection, store the type and hand the list to the base row.
 * BlockAdapter reports at most one item and uses blockType as its view type. onCreateViewHolder
 * builds the block view for that type, and onBindViewHolder passes it the statistics fields and
 * the full item list. Both adapter callbacks read the blockType field, so it has to hold the
 * intended type when the row binds.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;

import java.util.List;

public class HomeVideoBlockRowView extends KSBaseRowView<HomeItemData> {

    /**
     * Read by the adapter as the view type. Only the three-argument setData assigns it; the
     * constructor argument is used just for the height.
     */
    public int blockType;

    public HomeVideoBlockRowView(Context context, int blockType) {
        super(context);

        setItemHeight(getBlockHeight(blockType));
        setScrollable(true);
        setAdapter(new BlockAdapter());
        setItemSpacing(-28);

        applyAdapter();

        recyclerView.setFocusable(false);
    }

    @Override
    public void setData(String blockName, List<HomeItemData> data) {
        // Moves the selection back to the first child before new data arrives, so a reused row
        // does not keep an old selected position.
        recyclerView.setSelectedPosition(0);
        super.setData(blockName, data);
    }

    public void setData(int blockType, String blockName, List<HomeItemData> data) {
        // Stored before delegating so that, when the base row rebinds, getItemViewType already
        // returns the new type and the matching block view is created.
        this.blockType = blockType;

        setData(blockName, data);
    }

    /**
     * Maps a block type to a row height, with 660 as the default. For example, 50 and 51 give 508,
     * 52 gives 776, 53 gives 872, and 36 or any other value stays 660.
     */
    public final int getBlockHeight(int blockType) {
        int height = 660;

        switch (blockType) {
            case 50:
            case 51:
                height = 508;
                break;

            case 52:
                height = 776;
                break;

            case 53:
                height = 872;
                break;

            default:
                break;
        }

        return height;
    }

    public class BlockAdapter extends RowAdapter {

        // The whole block is shown by a single item view.
        @Override
        public int getItemCount() {
            // A null or empty list gives zero items, so no block view is created. Any non-empty
            // list gives exactly one item, and that one view renders all entries.
            return items != null && items.size() > 0 ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the block type as the view type means RecyclerView keeps separate holders for
            // each block layout and never binds one layout's view to another type.
            return blockType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);

            // Each case casts to the class that onCreateViewHolder built for the same type. The
            // last statistics argument is the row's own position, not the adapter position, which
            // is always 0.
            switch (type) {

                case 50:
                    ((HomeVideoBlockOneSixView) holder.itemView).setStatisticsData(
                            navId, pageName, blockName, itemName, extraInfo, HomeVideoBlockRowView.this.position);
                    ((HomeVideoBlockOneSixView) holder.itemView).setData(items);
                    break;

                case 51:
                    ((HomeVideoBlockOneFourView) holder.itemView).setStatisticsData(
                            navId, pageName, blockName, itemName, extraInfo, HomeVideoBlockRowView.this.position);
                    ((HomeVideoBlockOneFourView) holder.itemView).setData(items);
                    break;

                case 52:
                    ((HomeVideoBlockOneEightView) holder.itemView).setStatisticsData(
                            navId, pageName, blockName, itemName, extraInfo, HomeVideoBlockRowView.this.position);
                    ((HomeVideoBlockOneEightView) holder.itemView).setData(items);
                    break;

                case 53:
                    ((HomeVideoBlockSixOneView) holder.itemView).setStatisticsData(
                            navId, pageName, blockName, itemName, extraInfo, HomeVideoBlockRowView.this.position);
                    ((HomeVideoBlockSixOneView) holder.itemView).setData(items);
                    break;

                case 36:
                    ((HomeVideoBlockContentView) holder.itemView).setStatisticsData(
                            navId, pageName, blockName, itemName, extraInfo, HomeVideoBlockRowView.this.position);
                    ((HomeVideoBlockContentView) holder.itemView).setData(items);
                    break;

                default:
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            ItemViewHolder holder = null;

            switch (viewType) {
                case 50:
                    holder = new ItemViewHolder(new HomeVideoBlockOneSixView(viewGroup.getContext()));
                    break;

                case 51:
                    holder = new ItemViewHolder(new HomeVideoBlockOneFourView(viewGroup.getContext()));
                    break;

                case 52:
                    holder = new ItemViewHolder(new HomeVideoBlockOneEightView(viewGroup.getContext()));
                    break;

                case 53:
                    holder = new ItemViewHolder(new HomeVideoBlockSixOneView(viewGroup.getContext()));
                    break;

                case 36:
                    holder = new ItemViewHolder(new HomeVideoBlockContentView(viewGroup.getContext()));
                    break;

                default:
                    break;
            }

            return holder;
        }
    }
}
