/*
 * Factory that the multi-type adapter calls to build news list rows; each holder it creates shares
 * the same dataSource, so every row reads its item from that list by sub-source position.
 */
package app.news.list;

import android.content.Context;
import android.view.ViewGroup;

import com.tv.wellavex.ui.video.news.vm.NewsItemEntityVM;

import app.adapter.BaseViewHolder;
import app.adapter.MultiTypeAdapter;
import app.adapter.ViewHolderFactory;

public class NewsItemAdapter extends ViewHolderFactory {

    public final MultiTypeAdapter<NewsItemEntityVM> dataSource;

    public NewsItemAdapter(Context context, MultiTypeAdapter<NewsItemEntityVM> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent) {
        return new NewsItemHolder(parent, dataSource);
    }

}
