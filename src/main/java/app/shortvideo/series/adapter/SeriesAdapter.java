/*
 * Shows recommended series in a RecyclerView, one SeriesItemView per RecomSeriesBean. The adapter
 * registers itself as each item view's listener and forwards focus changes, with the focused bean,
 * to a SeriesItemListener. setItems swaps the list without sending a notification, so the caller
 * must refresh the adapter.
 */
package app.shortvideo.series.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;
import com.tv.wellavex.ui.shortvideo.series.view.SeriesItemView;

import java.util.ArrayList;
import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter implements SeriesItemView.SeriesItemViewListener {
	/**
	 * Starts empty and must not be set to null, because getItemCount calls size on it directly.
	 */
	public List<SeriesVideoListBean.RecomSeriesBean> items = new ArrayList<>();
	public SeriesItemListener listener;

	public void setItems(List<SeriesVideoListBean.RecomSeriesBean> items) {
		this.items = items;
	}

	public List<SeriesVideoListBean.RecomSeriesBean> getItems() {
		return items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((SeriesItemView) holder.itemView).setData(items.get(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		SeriesItemView view = new SeriesItemView(parent.getContext());
		// Focus events from every item come back through onItemFocusChanged.
		view.setOnSeriesItemViewListener(this);
		return new SeriesViewHolder(view);
	}

	@Override
	public void onItemClick() {

	}

	@Override
	public void onItemFocusChanged(boolean hasFocus, SeriesVideoListBean.RecomSeriesBean recomSeries) {
		// Focus changes are dropped when no listener is set.
		if (listener != null) listener.onSeriesItemChanged(hasFocus, recomSeries);
	}

	public void setListener(SeriesItemListener listener) {
		this.listener = listener;
	}

	public interface SeriesItemListener {
		void onSeriesItemChanged(boolean hasFocus, SeriesVideoListBean.RecomSeriesBean recomSeries);
	}

	public class SeriesViewHolder extends RecyclerView.ViewHolder {

		public SeriesViewHolder(View itemView) {
			super(itemView);
		}
	}
}
