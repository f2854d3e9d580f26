/*
 * Shows related videos in a RecyclerView, one SeriesRecommendItemView per entry. The adapter
 * registers itself as each item view's listener and forwards focus changes, with the item's
 * position, to a RecommendListener. setData swaps the list without sending a notification, so the
 * caller must refresh the adapter.
 */
package app.shortvideo.series.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.ui.shortvideo.series.view.SeriesRecommendItemView;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter
		implements SeriesRecommendItemView.SeriesRecommendItemViewListener {

	public List<ShortVideoDetailModel.RelatedVideoList> items;
	public RecommendListener listener;

	public void setListener(RecommendListener listener) {
		this.listener = listener;
	}

	public List<ShortVideoDetailModel.RelatedVideoList> getItems() {
		return items;
	}

	@Override
	public int getItemCount() {
		// Null and empty lists both give zero rows, so onBindViewHolder is never reached while
		// items is null.
		return items == null || items.isEmpty() ? 0 : items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((SeriesRecommendItemView) holder.itemView).setData(items.get(position));
		((SeriesRecommendItemView) holder.itemView).setItemPosition(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		SeriesRecommendItemView view = new SeriesRecommendItemView(parent.getContext());
		// Every item view reports its focus changes to this adapter, which relays them in
		// onRecommendFocusChanged.
		view.setOnSeriesRecommendItemViewListener(this);
		return new RecommendViewHolder(view);
	}

	@Override
	public void onRecommendFocusChanged(boolean hasFocus, int position) {
		// Focus changes are dropped when no listener is set.
		if (listener != null) listener.onRecommendItemChanged(hasFocus, position);
	}

	public void setData(List<ShortVideoDetailModel.RelatedVideoList> items) {
		this.items = items;
	}

	public class RecommendViewHolder extends RecyclerView.ViewHolder {

		public RecommendViewHolder(View itemView) {
			super(itemView);
		}
	}

	public interface RecommendListener {
		void onRecommendItemChanged(boolean hasFocus, int position);
	}
}
