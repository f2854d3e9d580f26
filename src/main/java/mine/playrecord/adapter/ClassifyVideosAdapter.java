/*
 * RecyclerView adapter that shows SearchDataBean items, each rendered by a ClassifyVideosItemView
 * created in code rather than inflated. setData swaps the list reference without notifying, while
 * appendItems adds to the existing list and refreshes every row. The focus-pair callback does
 * nothing.
 */
package mine.playrecord.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.ui.video.classify.view.ClassifyVideosItemView;

import app.focus.DualViewListener;

import java.util.List;

public class ClassifyVideosAdapter extends RecyclerView.Adapter implements DualViewListener {

    public List<SearchDataBean> items;

    /**
     * Keeps the caller's list itself, not a copy, and does not call notifyDataSetChanged, so the
     * caller must trigger the refresh.
     */
    public void setData(List<SearchDataBean> items) {
        this.items = items;
    }

    /**
     * Does nothing until setData has supplied a list. The new items are added to that same list
     * object, so the list the caller passed to setData grows too.
     */
    public void appendItems(List<SearchDataBean> items) {
        if (this.items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ClassifyVideosItemView) holder.itemView).setData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view becomes the holder's itemView, which onBindViewHolder casts back to
        // ClassifyVideosItemView.
        ClassifyVideosItemView view = new ClassifyVideosItemView(parent.getContext());
        return new ClassifyVideoViewHolder(view);
    }

    public class ClassifyVideoViewHolder extends RecyclerView.ViewHolder {

        public ClassifyVideoViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public void onPairChanged(View viewHasFocus, View viewNoFocus, boolean hasFocus, boolean noFocus, float fraction) {

    }
}
