/*
 * Binds a list of episode-portion view-models to DetailEpisodePortionItemView rows, all of one
 * view type and with no click handling. A null list shows as empty, and a null entry is left
 * unbound.
 */
package app.ui.video.detail.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.ui.video.detail.view.episode.DetailEpisodePortionItemView;
import com.tv.wellavex.ui.video.detail.view.episode.vm.EpisodePortionEntityVM;

import java.util.List;

public class PortionAdapter extends RecyclerView.Adapter
{
    public List<EpisodePortionEntityVM> mData = null;

    public void setData(List<EpisodePortionEntityVM> mData)
    {
        // Only stores the list; the caller has to notify the adapter for the change to show.
        this.mData = mData;
    }

    @Override
    public int getItemCount()
    {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        EpisodePortionEntityVM item = mData.get(position);
        // The entry is fetched first and checked after, so a null entry returns before any cast
        // and the recycled view keeps its old content.
        if (item == null) return;
        ((DetailEpisodePortionItemView) holder.itemView).setData(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        DetailEpisodePortionItemView portionItem = new DetailEpisodePortionItemView(parent.getContext());
        return new PortionViewHolder(portionItem);
    }

    public class PortionViewHolder extends RecyclerView.ViewHolder
    {
        public PortionViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
