/*
 * Adapter for pages whose content arrives in two parts, top rows and extra rows, both held in one
 * MainPageCommonData. The constructor loads whatever both parts already hold. setTopData and
 * setExtraData later replace one part each and redraw the list. The boolean passed to the
 * inherited setData marks which part a list belongs to: true for top, false for extra.
 */
package com.tv.wellavex.ui.main.common.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.ui.main.common.model.MainPageCommonData;

import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import unnamed.LogUtil;

public class MainMoviesAdapter extends MainCommonAdapter {

    public static final String TAG = MainMoviesAdapter.class.getSimpleName();

    /**
     * Last data object received; each setter replaces it with the object it is given.
     */
    private MainPageCommonData pageData;

    public MainMoviesAdapter(MainPageCommonData pageData, String from) {
        super(from);

        this.pageData = pageData;

        // A null page data leaves both parts unset. Sizes are logged only for parts that are not
        // empty.
        if (this.pageData != null) {
            if (!CollectionUtil.isEmpty(this.pageData.getHomeNewTopData())) {
                LogUtil.d(TAG, "topData:" + this.pageData.getHomeNewTopData().size());
            }
            if (!CollectionUtil.isEmpty(this.pageData.getHomeExtraData())) {
                LogUtil.d(TAG, "extraData:" + this.pageData.getHomeExtraData().size());
            }
            setData(this.pageData.getHomeNewTopData(), true);
            setData(this.pageData.getHomeExtraData(), false);
        }
    }

    public void setExtraData(MainPageCommonData pageData) {
        // A null argument is ignored. The extra list must be set, because its size is read for the
        // log before it is passed on.
        if (pageData != null) {
            this.pageData = pageData;

            LogUtil.d(TAG, "setExtraData开始去赋值！");
            LogUtil.d(TAG, "setExtraData size:" + this.pageData.getHomeExtraData().size());

            setData(this.pageData.getHomeExtraData(), false);

            LogUtil.d(TAG, "setExtraData结束去赋值！");

            // Redraws every row rather than only the part that changed.
            notifyDataSetChanged();
        }
    }

    /**
     * Works like setExtraData but for the top part; only the top list is passed on, flagged true,
     * and it must be non-null for the size log.
     */
    public void setTopData(MainPageCommonData pageData) {
        if (pageData != null) {
            this.pageData = pageData;

            LogUtil.d(TAG, "setTopData开始去赋值topData！");
            LogUtil.d(TAG, "setTopData size:" + this.pageData.getHomeNewTopData().size());

            setData(this.pageData.getHomeNewTopData(), true);

            LogUtil.d(TAG, "setTopData结束去赋值topData！");

            notifyDataSetChanged();
        }
    }

    /**
     * No custom view types, items or bindings are added.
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

}
