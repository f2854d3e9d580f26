/*
 * Builds and keeps the title row's TitleViewHolder for view type 1, then forwards later watch
 * records and live states to it, dropping them while no holder exists; every position's view type
 * comes from the view model.
 */
package app.esports.detail.title;

import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;

import app.esports.detail.ESportsCallback;
import app.adapter.BaseViewHolder;
import esports.detail.adapter.base.ViewModelAdapter;

import java.util.List;

public class TitleAdapter extends ViewModelAdapter {

    public TitleViewHolder holder;
    public ESportsCallback listener;

    public void setWatchRecord(List<LiveRoomEntity> mRootList) {
        if (holder == null) return;
        holder.setWatchRecord(mRootList);
    }

    @Override
    public int f(int position) {
        return getVm().getViewType();
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                holder = new TitleViewHolder(parent, this);
                return holder;
        }
        return null;
    }

    public ESportsCallback getListener() {
        return listener;
    }

    /**
     * Set this before createHolder runs, because the holder copies the listener into its view only
     * when it is constructed.
     */
    public void setListener(ESportsCallback listener) {
        this.listener = listener;
    }

    public void setLiveState(Boolean b) {
        if (holder == null) return;
        holder.setLiveState(b);
    }
}
