/*
 * RecyclerView adapter for classify results whose single type string fixes one item view class for
 * every row: "3" builds topic views, "5" circle views, and any other value common views. Rows are
 * bound from the items list by position; only common views also get the playerVip and jumpApp
 * values. setData replaces the list and addItems appends to it, both followed by a full refresh.
 */
package app.video.classify.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyVideosEntity;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.ui.video.classify.view.NewVideosCircleResultItemView;
import com.tv.wellavex.ui.video.classify.view.NewVideosCommonResultItemView;
import com.tv.wellavex.ui.video.classify.view.NewVideosTopicResultItemView;

import app.video.classify.ClassifyItemListener;

import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideosViewHolder> {
    /**
     * Null until setData is called; getItemCount then returns 0 and addItems does nothing.
     */
    public List<ClassifyVideosEntity.FilmListBean> items;
    /**
     * The one-argument constructor sets this to "1", which falls to the default branch and gives
     * common item views.
     */
    public final String type;
    /**
     * Read only when binding common item views; setPlayerVip2 changes it without refreshing, so
     * rows show the new value on their next bind.
     */
    public String playerVip = "";
    public HomeAppEntity jumpApp;
    public final ClassifyItemListener listener;

    public VideosAdapter(String type, ClassifyItemListener onItemListener) {
        this.type = type;
        this.listener = onItemListener;
    }

    public VideosAdapter(ClassifyItemListener onItemListener) {
        this.type = "1";
        this.listener = onItemListener;
    }


    @Override
    public VideosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KSBaseView baseView;
        // The switch reads the adapter's type, not viewType, so every holder of one adapter has
        // the same view class.
        switch (type) {
            case "3":
                baseView = new NewVideosTopicResultItemView(parent.getContext(), listener);
                break;
            case "5":
                baseView = new NewVideosCircleResultItemView(parent.getContext(), listener);
                break;
            default:
                baseView = new NewVideosCommonResultItemView(parent.getContext(), listener);
                break;
        }
        return new VideosViewHolder(baseView);

    }

    public class VideosViewHolder extends RecyclerView.ViewHolder {

        public VideosViewHolder(View view) {
            super(view);
        }
    }


    @Override
    public void onBindViewHolder(VideosViewHolder holder, int position) {
        // Each cast relies on onCreateViewHolder having built the view for the same type value.
        switch (type) {
            case "3":
                ((NewVideosTopicResultItemView) (holder.itemView)).setData(items.get(position), position);
                break;
            case "5":
                ((NewVideosCircleResultItemView) (holder.itemView)).setData(items.get(position), position);
                break;
            default:
                ((NewVideosCommonResultItemView) (holder.itemView)).setPlayerVip(playerVip);
                ((NewVideosCommonResultItemView) (holder.itemView)).setjumpApp(jumpApp);
                ((NewVideosCommonResultItemView) (holder.itemView)).setData(items.get(position), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    public void setData(List<ClassifyVideosEntity.FilmListBean> result) {
        this.items = result;
        notifyDataSetChanged();
    }

    public void addItems(List<ClassifyVideosEntity.FilmListBean> items) {
        if (this.items != null) {
            // The new items are appended into the list passed to setData itself, so that list must
            // support addAll.
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setPlayerVip2(String playerVip) {
        this.playerVip = playerVip;
    }

}
