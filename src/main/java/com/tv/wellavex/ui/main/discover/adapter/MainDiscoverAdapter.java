/*
 * Adapter for the discover page that keeps the page's HomeDataComb and loads its top part and its
 * extra part into the shared base adapter, flagging top with true and extra with false. Each
 * setter takes the given object, reloads only its own part and redraws the list.
 */
package com.tv.wellavex.ui.main.discover.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.ui.main.common.adapter.MainCommonAdapter;
import com.tv.wellavex.ui.main.home.model.HomeDataComb;

public class MainDiscoverAdapter extends MainCommonAdapter {

    private HomeDataComb homeData;

    /**
     * homeData is dereferenced here, so it must not be null; both parts are loaded so rows stored
     * before the adapter existed are shown.
     */
    public MainDiscoverAdapter(HomeDataComb homeData, String from) {
        super(from);
        this.homeData = homeData;
        setData(homeData.getHomeNewTopData(), true);
        setData(homeData.getHomeExtraData(), false);
    }

    /**
     * No custom items, holders or bindings are added.
     */
    @Override
    protected boolean onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected int getCustomItemCount() {
        return 0;
    }

    /**
     * A null argument is ignored and the current rows stay.
     */
    public void setTopData(HomeDataComb homeData) {
        if (homeData != null) {
            this.homeData = homeData;
            setData(this.homeData.getHomeNewTopData(), true);
            notifyDataSetChanged();
        }
    }

    public void setExtraData(HomeDataComb homeData) {
        if (homeData != null) {
            this.homeData = homeData;
            setData(this.homeData.getHomeExtraData(), false);
            notifyDataSetChanged();
        }
    }

}
