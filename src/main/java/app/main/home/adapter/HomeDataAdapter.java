/*
 * Feeds MainPageCommonData into the HomeRowAdapter base. Top data is added through addRows with
 * the flag true and extra data with the flag false, first in the constructor and later through
 * setTopData and setExtraData. It reports no headers and builds or binds no extra view holders of
 * its own.
 */
package app.main.home.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.zip.collection.CollectionUtils;
import app.home.rows2.HomeRowAdapter;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.tv.wellavex.ui.main.common.model.MainPageCommonData;
import com.tv.wellavex.ui.main.sport.view.SportPlaySmallVideoView;

public class HomeDataAdapter extends HomeRowAdapter {
    /**
     * Holds the last MainPageCommonData given to the constructor or a setter; it is null if the
     * constructor received null.
     */
    public MainPageCommonData pageData;

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent, int viewType) {
        // Returns null because this adapter defines no extra view types of its own.
        return null;
    }

    @Override
    public boolean bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Returns false to report that no extra holder was bound here.
        return false;
    }

    public HomeDataAdapter(MainPageCommonData pageData, MainTabEntity tabEntity) {
        super(tabEntity);
        this.pageData = pageData;
        // With null pageData the constructor adds no rows.
        if (pageData != null){
            if(!CollectionUtils.isEmpty(pageData.getHomeNewTopData())){
                String message = "topData:" + this.pageData.getHomeNewTopData().size();
            }
            if(!CollectionUtils.isEmpty(this.pageData.getHomeExtraData())){
                String message = "extraData:" + this.pageData.getHomeExtraData().size();
            }
            // Top data is added before extra data; the boolean passed to addRows tells the two
            // kinds apart.
            addRows(this.pageData.getHomeNewTopData(), true);
            addRows(this.pageData.getHomeExtraData(), false);
        }

    }

    public void setExtraData(MainPageCommonData pageData){
        // A null argument is ignored, so pageData and the current rows stay as they were.
        if(pageData == null){
            return;
        }
        this.pageData = pageData;
        String message = "setExtraData size:" + this.pageData.getHomeExtraData().size();
        addRows(this.pageData.getHomeExtraData(), false);
        // Tells the RecyclerView to rebind after the new rows are added.
        notifyDataSetChanged();
    }

    public void setTopData(MainPageCommonData pageData){
        if(pageData == null){
            return;
        }
        // Replaces the held page data before its top rows are added and the list is refreshed.
        this.pageData = pageData;
        String message = "setTopData size:" + this.pageData.getHomeNewTopData().size();
        addRows(this.pageData.getHomeNewTopData(), true);
        notifyDataSetChanged();
    }

    /**
     * sportPlayView is inherited from HomeRowAdapter.
     */
    public SportPlaySmallVideoView getVideoView() {
        return sportPlayView;
    }
}
