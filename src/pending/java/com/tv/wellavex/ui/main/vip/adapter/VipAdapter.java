/*
 * Feeds the VIP page's RecyclerView from a VipDataComb. Each position is mapped to a numeric view
 * type: 0 for the top recommendation row, 3 for a trailing footer, and otherwise the type string
 * of the matching extra row. createRowViewHolder builds a row view for each type, and bindRow
 * repeats the type lookup to cast that view and fill it from the same data. An extra row's
 * position is shifted down by one when a top row is present.
 */
package com.tv.wellavex.ui.main.vip.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppCommendByVideoRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppHorizontalRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppPictureRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppVerticalRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppVideoRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoHorizontalThreeFixedRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoHorizontalTwoFixedRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoRowView;
import com.tv.wellavex.ui.main.home.view.top.HomeTopRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.vip.model.VipDataComb;

import unnamed.LayoutScaleUtil;

public class VipAdapter extends RecyclerView.Adapter<VipAdapter.ItemViewHolder> {

    //    存放不同位置的数据
    private VipDataComb dataComb;

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
//        绑定不同位置的数据
        bindRow(holder, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
//        根据类型创建不同view
        return createRowViewHolder(parent, viewType);
    }

    /**
     * Builds a view for each known type. Every type except the footer also gets a nav id: 25 for
     * types 0 to 8 and 24 for types 9 and 10.
     */
    public ItemViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = new HomeTopRowView(parent.getContext(), true);
                ((HomeTopRowView) view).setNavId(String.valueOf(25));
                break;
            case 1:
                view = new HomeVideoRowView(parent.getContext(), HomeVideoItemView.RecommendType.HORIZONTAL_COMMON);
                ((HomeVideoRowView) view).setNavId(String.valueOf(25));
                break;
            case 2:
                view = new HomeVideoRowView(parent.getContext(), HomeVideoItemView.RecommendType.VERTICAL_MOVIE_TV);
                ((HomeVideoRowView) view).setNavId(String.valueOf(25));
                break;

            case 3:
                // The footer is inflated from a layout and scaled, and bindRow puts no data into
                // it.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_footer, parent, false);
                LayoutScaleUtil.scale(view);
                break;
            case 4:
                view = new HomeAppPictureRowView(parent.getContext());
                ((HomeAppPictureRowView) view).setNavId(String.valueOf(25));
                break;

            case 5:
                view = new HomeAppVideoRowView(parent.getContext());
                ((HomeAppVideoRowView) view).setNavId(String.valueOf(25));

                break;
            case 6:
                view = new HomeAppHorizontalRowView(parent.getContext());
                ((HomeAppHorizontalRowView) view).setNavId(String.valueOf(25));

                break;
            case 7:
                view = new HomeAppVerticalRowView(parent.getContext());
                ((HomeAppVerticalRowView) view).setNavId(String.valueOf(25));
                break;
            case 8:
                view = new HomeAppCommendByVideoRowView(parent.getContext());
                ((HomeAppCommendByVideoRowView) view).setNavId(String.valueOf(25));
                break;
            case 9:
                view = new HomeVideoHorizontalTwoFixedRowView(parent.getContext());
                ((HomeVideoHorizontalTwoFixedRowView) view).setNavId(String.valueOf(24));
                break;
            case 10:
                view = new HomeVideoHorizontalThreeFixedRowView(parent.getContext());
                ((HomeVideoHorizontalThreeFixedRowView) view).setNavId(String.valueOf(24));
                break;
            // Unknown types, including the -1 from getItemViewType, get an empty plain View so
            // that a holder is still returned.
            default:
                view = new View(parent.getContext());
                break;
        }
        return new ItemViewHolder(view);
    }


    /**
     * The footer position is checked first. With a top row and five extra rows, getCount is 6 and
     * getItemCount is 7, so position 6 yields type 3 and positions 0 to 5 are looked up.
     */
    @Override
    public int getItemViewType(int position) {
        // Stays -1 when no data source matches the position, which leads to the empty View and no
        // binding.
        int viewType = -1;
        if (position == dataComb.getCount()) {
            return 3;
        } else {
            switch (position) {
                // Position 0 is the top row when a recommendation is set, otherwise the first
                // extra row. With neither set, the type stays -1.
                case 0:
//                    加载数据并返回type
                    if (dataComb.getRecommendComb() != null) {
                        viewType = 0;
                    } else if (dataComb.getHomeExtraData() != null) {
//                        App推荐数据
                        viewType = getRowType(position);
                    }
                    break;
                default:
//                    更多行数据
                    if (dataComb.getHomeExtraData() != null) {
//                        App推荐数据
                        viewType = getRowType(position);
                    }
                    break;
            }
        }
        return viewType;
    }

    /**
     * Maps an adapter position to the extra-row list by removing the top row's slot, then parses
     * the row model's type string. With a top row, position 3 reads extra row 2. A type that is
     * not a decimal integer makes Integer.parseInt throw NumberFormatException.
     */
    private int getRowType(int position) {
//       跳过顶部推荐行
        position -= dataComb.getRecommendComb() == null ? 0 : 1;
        int type = Integer.parseInt(dataComb.getHomeExtraData().get(position).getModel().getType());
        return type;
    }

    /**
     * Must classify the position the same way as getItemViewType, so that the cast of
     * holder.itemView matches the view built in createRowViewHolder.
     */
    public void bindRow(ItemViewHolder holder, int position) {
        // This is one when the top row occupies position 0, so each extra row sits at its position
        // minus this offset.
        int adjustPos = (dataComb.getRecommendComb() == null ? 0 : 1);
        switch (getItemViewType(position)) {
            case 0:
//                顶部推荐位
                ((HomeTopRowView) holder.itemView).setRowData(dataComb.getRecommendComb().getId());
                ((HomeTopRowView) holder.itemView).setData("", dataComb.getTopDataList());
                break;
//            V家列表
            case 1:
                // Types 1 and 2 bind the raw items of the model cast to HomeRowEntity, while types
                // 4 to 7, 9 and 10 bind the row's item view models.
                HomeAppRowVM rowData = dataComb.getHomeExtraData().get(position - adjustPos);
                ((HomeVideoRowView) holder.itemView).setRowData(rowData.getModel().getId());
                ((HomeVideoRowView) holder.itemView).setData(rowData.getModel().getTitle(), ((HomeRowEntity) rowData.getModel()).getItems());
                break;
            case 2:
                rowData = dataComb.getHomeExtraData().get(position - adjustPos);
                ((HomeVideoRowView) holder.itemView).setRowData(rowData.getModel().getId());
                ((HomeVideoRowView) holder.itemView).setData(rowData.getModel().getTitle(), ((HomeRowEntity) rowData.getModel()).getItems());
                break;
//            图片列表
            case 4:
                HomeAppRowVM appRowVM = dataComb.getHomeExtraData().get(position - adjustPos);
                ((HomeAppPictureRowView) holder.itemView).setData(appRowVM.getModel().getTitle(), appRowVM.getItemVMs());
                break;
//            视频列表
            case 5:
                appRowVM = dataComb.getHomeExtraData().get(position - adjustPos);
                ((HomeAppVideoRowView) holder.itemView).setData(appRowVM.getModel().getTitle(), appRowVM.getItemVMs());
                break;
            case 6:
                appRowVM = dataComb.getHomeExtraData().get(position - adjustPos);
                ((HomeAppHorizontalRowView) holder.itemView).setData(appRowVM.getModel().getTitle(), appRowVM.getItemVMs());
                break;
            case 7:
                appRowVM = dataComb.getHomeExtraData().get(position - adjustPos);
                ((HomeAppVerticalRowView) holder.itemView).setData(appRowVM.getModel().getTitle(), appRowVM.getItemVMs());
                break;
            case 8:
                // Type 8 also uses the raw HomeRowEntity items, and it sets the row id after the
                // data.
                appRowVM = dataComb.getHomeExtraData().get(position - adjustPos);
                ((HomeAppCommendByVideoRowView) holder.itemView).setData(appRowVM.getModel().getTitle(), ((HomeRowEntity) appRowVM.getModel()).getItems());
                ((HomeAppCommendByVideoRowView) holder.itemView).setRowData(appRowVM.getModel().getId());
                break;
            case 9:
            appRowVM = dataComb.getHomeExtraData().get(position - adjustPos);
            ((HomeVideoHorizontalTwoFixedRowView) holder.itemView).setData(appRowVM.getModel().getTitle(), appRowVM.getItemVMs());
            break;
            case 10:
                appRowVM = dataComb.getHomeExtraData().get(position - adjustPos);
                ((HomeVideoHorizontalThreeFixedRowView) holder.itemView).setData(appRowVM.getModel().getTitle(), appRowVM.getItemVMs());
                break;
            // The footer type 3 and the unknown type -1 land here and bind nothing.
            default:
                break;

        }
    }


    /**
     * Returns 0 when no data is set. The footer slot is added only for more than three rows, so
     * with three or fewer getItemViewType never sees a position equal to getCount.
     */
    @Override
    public int getItemCount() {
        int count = dataComb != null ? dataComb.getCount() : 0;
        if (count > 3) {
//            设置尾部
            count += 1;
        }

        return count;
    }


}
