/*
 * Adds up to two header rows above the regular rows of HomeRowAdapter: a top recommend row with
 * view type 0 and a classify row with view type -2, each present only while its comb is non-null.
 * getHeaderCount, getItemViewType, createExtraViewHolder and bindExtraViewHolder must agree on one
 * order, top recommend first and classify second. The setters swap in new combs and call
 * notifyDataSetChanged so the whole list is rebound.
 */
package app.home.row;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.home.rows2.HomeRowAdapter;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.child.view.classify.ChildClassifyRowView;
import com.tv.wellavex.ui.main.child.view.top.ChildTopRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

public class ChildRowAdapter extends HomeRowAdapter {

    /**
     * Null means no top recommend header; both combs are read by the header count and the
     * position-to-type lookup.
     */
    public HomeTopRecommendComb topRecommendComb;
    public MoviesClassifyComb   classifyComb;

    public ChildRowAdapter(MainTabEntity model) {
        super(model);
    }

    /**
     * Returns true when it filled one of the two header types and false so the base class binds
     * any other type. It relies on the matching comb being set when a header type reaches here.
     */
    @Override
    public boolean bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        // -2: classify row, 0: top recommend row
        switch (holder.getItemViewType()) {

            case -2:
                ((ChildClassifyRowView) holder.itemView).setData("",classifyComb.getVod());
                ((ChildClassifyRowView) holder.itemView).setCatName("少儿分类");
                break;

            case 0:
                ((ChildTopRowView) holder.itemView).setData(null, topRecommendComb.getItems());
                ((ChildTopRowView) holder.itemView).setRowData(topRecommendComb.getId());
                break;
            default:
                return false;
        }

        return true;
    }

    @Override
    public int getHeaderCount() {
        // Example: both combs set gives 2 headers, only classifyComb set gives 1, neither gives 0.
        return (topRecommendComb == null ? 0 : 1) + (classifyComb == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {

        // Traced cases: with both combs, position 0 is type 0 and position 1 is type -2; with only
        // classifyComb, position 0 is type -2; with neither, or at any later position, the base
        // class decides.
        switch (position) {

            case 0:
                if (topRecommendComb != null) {
                    return 0;
                } else if (classifyComb != null) {

                    return -2;
                }

                // Neither comb is set, so position 0 falls through to the base type.
                break;

            case 1:
                if (topRecommendComb != null && classifyComb != null) {

                    return -2;
                }

                break;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case -2:
                ChildClassifyRowView classifyRowView = new ChildClassifyRowView(parent.getContext());
                // Both header views use the same nav id, 125.
                classifyRowView.setNavId(Integer.toString(125));
                return new RowViewHolder(classifyRowView);

            case 0:
                KSBaseRowView<HomeItemData> homeTopRowView = new ChildTopRowView(parent.getContext());
                homeTopRowView.setNavId(Integer.toString(125));
                return new RowViewHolder(homeTopRowView);
        }
        // Any type other than the two headers yields null here.
        return null;
    }

    public void setTopRecommendComb(HomeTopRecommendComb comb) {
        topRecommendComb = comb;
        notifyDataSetChanged();
    }

    public void setClassifyComb(MoviesClassifyComb comb) {
        this.classifyComb = comb;
        notifyDataSetChanged();
    }

    /**
     * Sets both combs and the rows and then refreshes once, instead of one refresh per setter.
     */
    public void setCombsAndRows(HomeTopRecommendComb topRecommendComb,
                       MoviesClassifyComb classifyComb,
                       List<HomeAppRowVM> rows) {
        this.topRecommendComb = topRecommendComb;
        this.classifyComb = classifyComb;
        setRows(rows);
        notifyDataSetChanged();
    }
}
