/*
 * Row adapter that places up to two header rows ahead of the base rows: a top recommendation row
 * and a classify row. Which header sits at which position depends on which of topRecommend and
 * moviesClassify are non-null, and getHeaderCount, getItemViewType, createExtraViewHolder and
 * bindExtraViewHolder must agree on that layout. The setters and updateData replace the data and
 * refresh the whole list with notifyDataSetChanged.
 */
package app.home.rows;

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

public class HomeRecommendAdapter extends HomeRowAdapter {

    public HomeTopRecommendComb topRecommend;
    public MoviesClassifyComb   moviesClassify;

    public HomeRecommendAdapter(MainTabEntity mainTabEntity) {
        super(mainTabEntity);
    }

    @Override
    public boolean bindExtraViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // View types 0 and -2 are the top row and the classify row; any other type returns false.
        switch (holder.getItemViewType()) {
            // Relies on topRecommend being non-null, which getItemViewType ensures before it hands
            // out type 0.
            case 0:
                ((ChildTopRowView)holder.itemView).setData(null, topRecommend.getItems());
                ((ChildTopRowView)holder.itemView).setRowData(topRecommend.getId());
                return true;
            case -2:
                ((ChildClassifyRowView)holder.itemView).setData("", moviesClassify.getVod());
                ((ChildClassifyRowView)holder.itemView).setCatName("动漫分类");
                return true;
        }
        return false;
    }

    @Override
    public int getHeaderCount() {
        // Counts the non-null header sources, so the result is 0, 1 or 2.
        int count = 0;
        if (topRecommend != null) count++;
        if (moviesClassify != null) count++;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Header layout, e.g. with both set, position 0 is the top row (0) and position 1 the
        // classify row (-2); with only classify set, position 0 is the classify row; with only top
        // set, position 1 already falls to the base type.
        switch (position) {
            case 0:
                if (topRecommend != null) return 0;
                if (moviesClassify != null) return -2;
                break;
            case 1:
                if (topRecommend != null && moviesClassify != null) return -2;
                break;
            default:
                break;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent, int viewType) {
        // Both header views get nav id "11"; any other view type yields null.
        switch (viewType) {
            case 0:
                KSBaseRowView<HomeItemData> firstRecommend = new ChildTopRowView(parent.getContext());
                firstRecommend.setNavId(Integer.toString(11));
                return new RowViewHolder(firstRecommend);
            case -2:
                ChildClassifyRowView homeMovie = new ChildClassifyRowView(parent.getContext());
                homeMovie.setNavId(Integer.toString(11));
                return new RowViewHolder(homeMovie);
        }
        return null;
    }

    public void setTopRecommend(HomeTopRecommendComb topRecommend) {
        this.topRecommend = topRecommend;
        notifyDataSetChanged();
    }

    public void setMoviesClassify(MoviesClassifyComb moviesClassify) {
        this.moviesClassify = moviesClassify;
        notifyDataSetChanged();
    }

    /**
     * Replaces both headers and the base rows together, then refreshes once instead of once per
     * change.
     */
    public void updateData(HomeTopRecommendComb topRecommend, MoviesClassifyComb moviesClassify,
                           List<HomeAppRowVM> rows) {
        this.topRecommend = topRecommend;
        this.moviesClassify = moviesClassify;
        setRows(rows);
        notifyDataSetChanged();
    }
}
