/*
 * RecyclerView adapter that shows a list of SearchDataBean items, one ActorDetailItemView per row.
 * Each row view is built with the adapter's current albumId, sourceId, collectView and click
 * listener. Rebinding only swaps the bean, so those fields must be set before the list creates its
 * rows.
 */
package app.video.detail.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.ui.video.detail.dialog.view.ActorDetailItemView;
import com.tv.wellavex.ui.video.detail.dialog.view.AlbumCollectView;

import app.focus.DualViewListener;

import java.util.List;

public class ActorListAdapter extends RecyclerView.Adapter implements DualViewListener {

    public List<SearchDataBean> items;
    public ActorDetailItemView.ActorItemClickListener itemClickListener;
    public String albumId;
    public String sourceId;
    public AlbumCollectView collectView;

    public ActorListAdapter(List<SearchDataBean> items, ActorDetailItemView.ActorItemClickListener itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows instead of a NullPointerException.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ActorDetailItemView) viewHolder.itemView).setData(items.get(i));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The fields are read only here, at creation time, so later changes do not reach rows
        // already created and recycled.
        ActorDetailItemView view = new ActorDetailItemView(viewGroup.getContext(), albumId, sourceId);
        view.setUpView(collectView);
        view.setOnItemClickListener(itemClickListener);
        return new ActorViewHolder(view);
    }

    @Override
    public void onPairChanged(View view, View view1, boolean b, boolean b1, float v) {

    }

    public class ActorViewHolder extends RecyclerView.ViewHolder {

        public ActorViewHolder(View itemView) {
            super(itemView);
        }
    }


}
