/*
 * Extends HomeRowAdapter with up to two header rows above the inherited app rows: a top
 * recommendation row and a sport classify row. Whether each header exists depends on topRecommend
 * being set and sportClassifyList being non-empty. The header count and each position's view type
 * follow from those two checks. createExtraViewHolder and bindExtraViewHolder build and fill
 * header views by type. Each setter stores its data and then calls notifyDataSetChanged, so header
 * positions are recomputed.
 */
package ui.main.home.top.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.child.view.top.ChildTopRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.sport.view.SportClassifyRowView;

import app.home.rows2.HomeRowAdapter;
import app.zip.collection.CollectionUtils;

import java.util.List;

public class HomeTopAdapter extends HomeRowAdapter {


    /**
     * Produces a header only when not null and not empty.
     */
    public List<SportClassifyComb> sportClassifyList;

    /**
     * Produces a header only when not null; binding reads its items and id.
     */
    public HomeTopRecommendComb topRecommend;

    public HomeTopAdapter(MainTabEntity tabEntity) {
        super(tabEntity);
    }

    public void setTopRecommend(HomeTopRecommendComb topRecommend) {
        this.topRecommend = topRecommend;
        notifyDataSetChanged();
    }

    public void setSportClassify(List<SportClassifyComb> sportClassifyList) {
        this.sportClassifyList = sportClassifyList;
        notifyDataSetChanged();
    }

    /**
     * Stores all three inputs and then refreshes once, rather than once per field.
     */
    public void setData(HomeTopRecommendComb topRecommend, List<SportClassifyComb> sportClassifyList, List<HomeAppRowVM> rows) {
        this.topRecommend = topRecommend;
        this.sportClassifyList = sportClassifyList;
        setRows(rows);
        notifyDataSetChanged();
    }

    // View type -2 is the sport classify row, 0 the top recommend row
    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent,
                                                         int viewType) {
        switch (viewType) {
            case -2: {
                KSBaseRowView<SportClassifyComb> baseRowView = new SportClassifyRowView(parent.getContext());
                // Both headers receive the base adapter's statPageId as their nav id.
                baseRowView.setNavId(statPageId);
                return new RowViewHolder(baseRowView);
            }
            case 0: {
                KSBaseRowView<HomeItemData> baseRowView = new ChildTopRowView(parent.getContext());
                baseRowView.setNavId(statPageId);
                return new RowViewHolder(baseRowView);
            }
            default:
                // Any type that is not a header gets null here.
                return null;
        }
    }

    @Override
    public boolean bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        getHeaderCount();
        switch (holder.getItemViewType()) {
            case -2: {
                ((SportClassifyRowView) holder.itemView).setData("",
                        sportClassifyList);
                return true;
            }
            case 0: {
                ((ChildTopRowView) holder.itemView).setData(null, topRecommend.getItems());
                ((ChildTopRowView) holder.itemView).setRowData(topRecommend.getId());
                return true;
            }
        }
        // false tells the caller that this holder is not a header.
        return false;
    }

    @Override
    public int getHeaderCount() {
        // Both headers present gives 2, only sport classifies gives 1, and neither gives 0.
        int count = 0;
        if (topRecommend != null) {
            count++;
        }
        if (!CollectionUtils.isEmpty(sportClassifyList)) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Cases have no break, so a failed check falls through to the next case and finally to the
        // base type. With both headers, position 0 is 0, position 1 is -2, and later positions use
        // the base type. With only the recommendation, position 1 falls to the base type. With
        // only sports, position 0 is -2. With neither, position 0 also falls through to the base
        // type.
        switch (position) {
            case 0: {
                if (topRecommend != null) {
                    return 0;
                } else if (!CollectionUtils.isEmpty(sportClassifyList)) {
                    return -2;
                }
            }
            case 1: {
                if (topRecommend != null && !CollectionUtils.isEmpty(sportClassifyList)) {
                    return -2;
                }
            }
            default: {
                return super.getItemViewType(position);
            }
        }
    }
}
