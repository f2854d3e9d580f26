/*
 * Row adapter fed from a HomeDataComb: rows are set at construction and appended later for
 * load-more or new top data, and each change is followed by a full notifyDataSetChanged. It adds
 * no headers and no extra view holders, so every position is served by the base HomeRowAdapter
 * rows.
 */
package app.home.data;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.home.rows2.HomeRowAdapter;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.tv.wellavex.ui.main.home.model.HomeDataComb;

/**
 * 版块数据适配器
 */
public class HomeDataAdapter extends HomeRowAdapter {

    public HomeDataComb homeData;

    public HomeDataAdapter(HomeDataComb homeDataComb, MainTabEntity mainTabEntity) {
        super(mainTabEntity);
        this.homeData = homeDataComb;
        // Top rows are set first, then extra rows with the flag true; what the flag does is
        // decided in HomeRowAdapter.
        setRows(homeDataComb.getHomeNewTopData(), false);
        setRows(homeDataComb.getHomeExtraData(), true);
        notifyDataSetChanged();
    }

    public HomeDataAdapter(HomeDataComb homeDataComb, MainTabEntity mainTabEntity,
                           boolean isPartial) {
        super(mainTabEntity);
        this.homeData = homeDataComb;
        // Only the extra rows are set here, with the caller's flag passed through.
        setRows(homeDataComb.getHomeExtraData(), isPartial);
        notifyDataSetChanged();
    }

    @Override
    public boolean bindExtraViewHolder(RecyclerView.ViewHolder holder, int pos) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    /**
     * 设置加载更多数据
     */
    public void updateExtraData(HomeDataComb more) {
        if (null == more) return;
        // The held data is replaced by the latest page rather than merged, while its rows are
        // appended with addRows.
        homeData = more;
        addRows(more.getHomeExtraData(), false);
        notifyDataSetChanged();
    }

    /**
     * 设置新的头部数据
     */
    public void updateNewTopData(HomeDataComb top) {
        if (null == top) return;
        // Likewise replaces the held data, but appends the new top rows with the flag true.
        homeData = top;
        addRows(top.getHomeNewTopData(), true);
        notifyDataSetChanged();
    }

}
