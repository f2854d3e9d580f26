/*
 * Holder factory for the news menu list: every NewsMenuHolder it creates reads from the same
 * dataSource and receives the same item listener, so one listener gets events from all menu rows.
 */
package app.news.menu;

import android.content.Context;
import android.view.ViewGroup;

import com.tv.wellavex.ui.video.news.view.NewsMenuItemView;
import com.tv.wellavex.ui.video.news.vm.NewsMenuEntityVM;

import app.adapter.BaseViewHolder;
import app.adapter.MultiTypeAdapter;
import app.adapter.ViewHolderFactory;

public class NewsMenuAdapter extends ViewHolderFactory {

    public final MultiTypeAdapter<NewsMenuEntityVM> dataSource;
    /**
     * Passed unchanged to each holder, which sets it on its NewsMenuItemView.
     */
    public final NewsMenuItemView.OnNewsMenuItemViewListener itemListener;

    public NewsMenuAdapter(Context context, MultiTypeAdapter<NewsMenuEntityVM> dataSource, NewsMenuItemView.OnNewsMenuItemViewListener itemListener) {
        super(context);
        this.dataSource = dataSource;
        this.itemListener = itemListener;
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent) {
        return new NewsMenuHolder(parent, dataSource, itemListener);
    }

}
