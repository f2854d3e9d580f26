/*
 * Feeds one main-page tab's common data into the shared row adapter, with top rows and extra rows
 * each handed to setRowData, true for the top group and false for the extra group. The constructor
 * loads both groups when page data is given. setTopData and setExtraData replace the stored page
 * data, reload only their own group and then redraw the whole list.
 */
package com.tv.wellavex.ui.main.sport.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.tv.wellavex.ui.main.common.adapter.MainCommonAdapter;
import com.tv.wellavex.ui.main.common.model.MainPageCommonData;
import com.tv.wellavex.ui.main.sport.view.SportPlaySmallVideoView;

import com.norlelor.video.lib.framework.core.utils.ListUtils;

public class MainSportAdapter extends MainCommonAdapter {

    public MainPageCommonData pageData;

    /**
     * 构造函数
     */
    public MainSportAdapter(MainPageCommonData pageData, MainTabEntity pagerItem) {
        super(pagerItem);
        this.pageData = pageData;
        if (pageData != null) {
            if (!ListUtils.isEmpty(pageData.getHomeNewTopData())) {
                String topSize = "topData:" + this.pageData.getHomeNewTopData().size();
            }
            if (!ListUtils.isEmpty(this.pageData.getHomeExtraData())) {
                String extraSize = "extraData:" + this.pageData.getHomeExtraData().size();
            }
            // Top rows are loaded before extra rows.
            setRowData(this.pageData.getHomeNewTopData(), true);
            setRowData(this.pageData.getHomeExtraData(), false);
        }
    }

    public void setExtraData(MainPageCommonData pageData) {
        if (pageData == null) {
            return;
        }
        this.pageData = pageData;
        // The extra list must be non-null here, because its size is read before setRowData runs.
        String extraSize = "setExtraData size:" + this.pageData.getHomeExtraData().size();
        setRowData(this.pageData.getHomeExtraData(), false);
        notifyDataSetChanged();
    }

    public void setTopData(MainPageCommonData pageData) {
        if (pageData == null) {
            return;
        }
        this.pageData = pageData;
        // The top list must be non-null here, for the same reason as in setExtraData.
        String extraSize = "setTopData size:" + this.pageData.getHomeNewTopData().size();
        setRowData(this.pageData.getHomeNewTopData(), true);
        notifyDataSetChanged();
    }

    /**
     * Exposes the smallVideoView field inherited from MainCommonAdapter.
     */
    public SportPlaySmallVideoView getSmallVideoView(){
        return smallVideoView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public boolean onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public int getHeaderCount() {
        // No header rows sit before the data rows, unlike MineAdapter, which reserves position 0.
        return 0;
    }
}
