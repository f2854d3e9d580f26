/*
 * Adapter that reuses HomeRowAdapter to show the extra rows of a HomeDataComb, with no header
 * rows. The constructor loads the rows and refreshes the list at once, so no data call is needed
 * after construction.
 */
package app.home.adapter.extra;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.tv.wellavex.ui.main.home.model.HomeDataComb;

import app.home.rows2.HomeRowAdapter;

public class HomeExtraAdapter extends HomeRowAdapter {

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public boolean bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    public HomeExtraAdapter(HomeDataComb dataComb, MainTabEntity mainTabEntity, boolean needMagicBox) {
        super(mainTabEntity);
        // The rows come from dataComb.getHomeExtraData(), so dataComb must not be null;
        // needMagicBox is passed on unchanged to setRows.
        setRows(dataComb.getHomeExtraData(), needMagicBox);
        notifyDataSetChanged();
    }
}
