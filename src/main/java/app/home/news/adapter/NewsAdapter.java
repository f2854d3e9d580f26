/*
 * Binds a list of news view models to RecyclerView rows, each row showing only the title of the
 * wrapped news entity. The list is kept by reference as passed to setItems, and nothing here calls
 * a notify method, so the caller must refresh the RecyclerView after replacing it.
 */
package app.home.news.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zip.collection.CollectionUtils;

import com.wellavex.provider.dal.net.http.entity.video.news.NewsItemEntity;
import com.tv.wellavex.ui.video.news.vm.NewsItemEntityVM;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {

    public List<NewsItemEntityVM> items;

    public NewsAdapter() {

    }

    public void setItems(List<NewsItemEntityVM> items) {
        this.items = items;
    }

    public List<NewsItemEntityVM> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows, so no row is bound before items are
        // set.
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        NewsItemEntityVM vm = items.get(position);
        if(vm == null) return;

        NewsItemEntity entity = vm.getModel();
        holder.titleView.setText(entity.getTitle());
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NewsViewHolder(viewGroup);
    }
}
