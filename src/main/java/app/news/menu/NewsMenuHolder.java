/*
 * Uses a NewsMenuItemView built in code as the row, gives it the listener at construction, and on
 * bind hands it the view model at the sub-source position; setSelectFlag forwards a selection flag
 * to the same view.
 */
package app.news.menu;

import android.view.ViewGroup;

import com.tv.wellavex.ui.video.news.view.NewsMenuItemView;
import com.tv.wellavex.ui.video.news.vm.NewsMenuEntityVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.adapter.BaseViewHolder;
import app.adapter.MultiTypeAdapter;

public class NewsMenuHolder extends BaseViewHolder {

    public final MultiTypeAdapter<NewsMenuEntityVM> dataSource;
    public final NewsMenuItemView menuItemView;

    public NewsMenuHolder(ViewGroup parent, MultiTypeAdapter<NewsMenuEntityVM> dataSource, NewsMenuItemView.OnNewsMenuItemViewListener listener) {
        super(new NewsMenuItemView(parent.getContext()));
        this.dataSource = dataSource;
        // itemView is the NewsMenuItemView passed to super, so this cast cannot fail.
        menuItemView = (NewsMenuItemView) itemView;
        menuItemView.setOnNewsMenuItemViewListener(listener);
    }

    @Override
    public void bind(BaseViewHolder holder, SeizePosition position) {
        NewsMenuEntityVM vm = dataSource.getItem(position.getSubSourcePosition());
        // A null item leaves the view unchanged.
        if (vm == null) {
            return;
        }
        menuItemView.setNewsMenu(vm);
    }

    public void setSelectFlag(boolean selectFlag) {
        if (menuItemView == null) {
            return;
        }
        menuItemView.setItemSelectFlag(selectFlag);
    }

}
