/*
 * Adapts a list of HomeAppRowVM rows to a RecyclerView. It lays out a subclass-defined number of
 * header positions, then one position per row, then an optional footer. Each row's view type is
 * its model's type string parsed as an integer, and that number picks both the view class built in
 * onCreateViewHolder and the setData call made in onBindViewHolder, so the two switches must
 * agree. Subclasses get the first chance to create and bind every position through the two
 * extra-holder hooks. getItemCount drops rows whose type exceeds 58 before counting, and page
 * statistics fields are handed to row views on every bind.
 */
package app.home.rows2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.app_market.view.MainAppHorizontalSixRowView;
import com.tv.wellavex.ui.main.app_market.view.MainAppHorizontalThreeBigRowView;
import com.tv.wellavex.ui.main.app_market.view.MainAppHorizontalThreeSmallRowView;
import com.tv.wellavex.ui.main.app_market.view.extra.MainAppTwoBigRowView;
import com.tv.wellavex.ui.main.channel.view.ChannelTopRowView;
import com.tv.wellavex.ui.main.channel.view.PlainTextRowView;
import com.tv.wellavex.ui.main.child.view.extra.StarRowView;
import com.tv.wellavex.ui.main.common.view.MainCommonFooterRowView;
import com.tv.wellavex.ui.main.common.view.TimeLineRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAdLargeRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAdMiddleRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAdRectanglePicRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppCommendByVideoRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppHorizontalRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppPictureRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppVerticalRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppVideoRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAutoSizePicRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAutoSizeVideoRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeClassifyRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeNewsBlockRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeTopRowWithNews;
import com.tv.wellavex.ui.main.home.view.extra.HomeTwoPictureOutRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoBlockRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoHorizontalThreeFixedRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoHorizontalTwoFixedRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoWithRecordRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVipCateChangeRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVipCateRowView;
import com.tv.wellavex.ui.main.home.view.extra.chanel.HomeVideoChannelRowView;
import com.tv.wellavex.ui.main.home.view.extra.change.HomeElevenDataChangeRowView;
import com.tv.wellavex.ui.main.home.view.extra.change.HomeSevenDataChangeRowView;
import com.tv.wellavex.ui.main.home.view.extra.hometop.HomeTopView;
import com.tv.wellavex.ui.main.home.view.extra.newtop.HomeMovieTopDetailVideoView;
import com.tv.wellavex.ui.main.home.view.extra.newtop.HomeMovieTopPlayerView;
import com.tv.wellavex.ui.main.home.view.extra.newtop.HomeVipTopLoginView;
import com.tv.wellavex.ui.main.home.view.extra.newtop.HomeVipTopRowView;
import com.tv.wellavex.ui.main.home.view.top.HomeTopTwoPicRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.mine.fragment.view.extra.option.HomeMineOptionRowView;
import com.tv.wellavex.ui.main.mine.fragment.view.extra.record.HomeMineRecordRowView;
import com.tv.wellavex.ui.main.mine.view.MineVipRowView;
import com.tv.wellavex.ui.main.short_video.view.video_view.ShortVideoSmallVideoView;
import com.tv.wellavex.ui.main.sport.view.SportHorizontalThreeFixedRowView;
import com.tv.wellavex.ui.main.sport.view.SportPlaySmallVideoView;

import app.zip.collection.CollectionUtils;
import app.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 首页块adapter
 */
public abstract class HomeRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Holds the most recently created type 49 view, overwritten each time another holder of that
	 * type is built; null until the first one.
	 */
	public ShortVideoSmallVideoView shortVideoView;

	/**
	 * Most recently created type 30 view, overwritten on each new creation of that type; null
	 * until then.
	 */
	public SportPlaySmallVideoView sportPlayView;
	/**
	 * Most recently created type 56 view, overwritten on each new creation of that type; null
	 * until then.
	 */
	public HomeMovieTopPlayerView movieTopPlayerView;

	/**
	 * Plain holder wrapping whichever row view onCreateViewHolder built; any per-type state lives
	 * in the view itself.
	 */
	public class RowViewHolder extends RecyclerView.ViewHolder {
		public RowViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * When true, getItemCount adds one position after the last row, which getItemViewType reports
	 * as type -1. Both setRows overloads set it, and addRows sets it only when rows were already
	 * present.
	 */
	public boolean hasFooter;

	//统计需要的相关信息
	public String statPageId = "";
	/**
	 * Together with statPageId and navPosition, sent to row views on bind as the page part of
	 * their statistics.
	 */
	public String pageTitle = "";
	public String navPosition = "";

	public List<HomeAppRowVM> rows = new ArrayList<>();

	/**
	 * Only the page id is recorded; pageTitle and navPosition keep their empty defaults.
	 */
	public HomeRowAdapter(String pageId) {
		this.statPageId = pageId;
	}

	/**
	 * The page id is the tab id converted to text, so an id of 12 becomes "12".
	 */
	public HomeRowAdapter(MainTabEntity tabEntity) {
		this.statPageId = String.valueOf(tabEntity.getId());
		this.pageTitle = tabEntity.getTitle();
		this.navPosition = tabEntity.getNavPos();
	}

	/**
	 * Called first for every view type. A non-null holder takes over creation, while null falls
	 * through to the built-in mapping, so a subclass can supply views for header positions (type
	 * 100 here) or replace any type.
	 */
	public abstract RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent, int viewType);

	/**
	 * Called first on every bind. Returning true skips all built-in binding, including footer
	 * visibility and statistics.
	 */
	public abstract boolean bindExtraViewHolder(RecyclerView.ViewHolder holder, int position);

	/**
	 * Number of leading positions before the first row. A row index is the adapter position minus
	 * this value, and the footer sits at rows.size() plus this value.
	 */
	public abstract int getHeaderCount();

	/**
	 * Appends to the current rows without clearing them, so two calls show both batches. hasFooter
	 * is updated even when the incoming list is empty and nothing is added.
	 */
	public void setRows(List<HomeAppRowVM> rows, boolean hasFooter) {
		this.hasFooter = hasFooter;
		if (!CollectionUtils.isEmpty(rows))
			this.rows.addAll(rows);
	}


	/**
	 * Replaces the rows and turns the footer on, but only for non-empty input. A null or empty
	 * list leaves both the old rows and hasFooter untouched.
	 */
	public void setRows(List<HomeAppRowVM> rows) {
		if (!CollectionUtils.isEmpty(rows)) {
			clearRows();
			this.rows.addAll(rows);
			this.hasFooter = true;
		}
	}

	/**
	 * Empties the list in place and keeps the same list object. hasFooter is not changed, so a
	 * footer position can remain with zero rows.
	 */
	public void clearRows() {
		if (!CollectionUtils.isEmpty(this.rows))
			this.rows.clear();
	}

	// Drops rows whose type this adapter cannot render
	public final void filterRows() {
		if (CollectionUtils.isEmpty(rows))
			return;

		// Types are read through getItemViewType with the header offset added, so parsing matches
		// layout; index i plus headers never reaches the footer position. A non-numeric type
		// string makes Integer.parseInt throw here. Example with one header and row types 1, 60,
		// 43: positions 1, 2 and 3 give 1, 60 and 43, and only the 60 row is dropped. Negative
		// types such as -2 pass the check.
		List<HomeAppRowVM> data = new ArrayList<>();
		for (int i = 0; i < rows.size(); i++) {
			int type = getItemViewType(i + getHeaderCount());
			if (type <= 58) {
				data.add(rows.get(i));
			}
		}

		// The rows field now points at a new list, so a list obtained earlier from getRows no
		// longer follows the adapter.
		rows = data;
	}

	public List<HomeAppRowVM> getRows() {
		return rows;
	}

	/**
	 * Runs filterRows on every call, so a count query can shrink and replace the rows list.
	 * Example: 5 rows left after filtering, 2 headers and a footer give 8 positions.
	 */
	@Override
	public int getItemCount() {
		filterRows();

		return (rows == null ? 0 : rows.size()) + getHeaderCount() + (hasFooter ? 1 : 0);
	}

	/**
	 * The checks run in order. The position just past the last row is the footer (-1), and this is
	 * checked even when hasFooter is false. Header and out-of-range positions get 100. Example
	 * with one header and 3 rows: position 0 gives 100, positions 1 to 3 give the row types, and
	 * position 4 gives -1.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == ((rows == null ? 0 : rows.size()) + getHeaderCount()))
			return -1;

		if (rows == null)
			return 100;

		int row = position - getHeaderCount();

		if (row < 0 || row >= rows.size())
			return 100;

		return Integer.parseInt(rows.get(row).getModel().getType());
	}

	/**
	 * Statistics and row data reach the view only when the extra hook declines the holder.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		if (bindExtraViewHolder(holder, position))
			return;

		int row = position - getHeaderCount();

		// The footer is handled before the bounds check because its row index equals rows.size(),
		// which would return early. It hides when the cached flag is set or the whole list has
		// three or fewer positions. Example: one header, one row and the footer count 3, so it is
		// hidden; with two rows the count is 4 and it shows. This getItemCount call also refilters
		// the rows.
		if (holder.getItemViewType() == -1) {
			if (ResourceUtil.getCachedFlag()) {
				holder.itemView.setVisibility(View.GONE);
			} else if (getItemCount() <= 3) {
				holder.itemView.setVisibility(View.GONE);
			} else {
				holder.itemView.setVisibility(View.VISIBLE);
			}
		}

		// Stops here for header and footer positions, which have no row model.
		if (rows == null || row < 0 || row >= rows.size()) return;

		//设置统计数据
		if (holder.itemView instanceof KSBaseRowView) {
			// Block id and title stay empty when the row has no statistics object. The position
			// sent with them is the adapter position, headers included.
			String blockId = "";
			String blockTitle = "";
			if (rows.get(row).getModel().getStatistics() != null) {
				blockId = rows.get(row).getModel().getStatistics().getBlockId();
				blockTitle = rows.get(row).getModel().getStatistics().getBlockTitle();
			}
			((KSBaseRowView) holder.itemView).setStatisticsData(statPageId, pageTitle, navPosition, blockId, blockTitle, position);
		}

		// Each cast relies on onCreateViewHolder having built the matching view class for that
		// type. Types with no case here, such as 49 and 58, get only the statistics call above,
		// and only if their view is a KSBaseRowView.
		switch (holder.getItemViewType()) {
			case -2:
				HomeAppRowVM vipRowVM = rows.get(row);
				((MineVipRowView) holder.itemView).setData(vipRowVM.getModel().getTitle(), vipRowVM.getModel().getItems());
				break;
			// Types 1, 2 and 42 bind the same way; they differ only in the RecommendType chosen at
			// creation.
			case 1:
			case 2:
			case 42:
				HomeAppRowVM videoRowVM = rows.get(row);
				((HomeVideoRowView) holder.itemView).setData(videoRowVM.getModel().getTitle(), videoRowVM.getModel().getItems());
				break;
			// Some views take the raw item list from the model and others the wrapped item view
			// models from getItemVMs; the choice is fixed per type.
			case 4:
				HomeAppRowVM imgVM = rows.get(row);
				((HomeAppPictureRowView) holder.itemView).setData(imgVM.getModel().getTitle(), imgVM.getItemVMs());
				break;
			case 5:
				HomeAppRowVM appNormalVm = rows.get(row);
				((HomeAppVideoRowView) holder.itemView).setData(appNormalVm.getModel().getTitle(), appNormalVm.getItemVMs());
				break;
			case 6:
				HomeAppRowVM appHorizontalVM = rows.get(row);
				((HomeAppHorizontalRowView) holder.itemView).setData(appHorizontalVM.getModel().getTitle(), appHorizontalVM.getItemVMs());
				break;
			case 7:
				HomeAppRowVM appFiveVM = rows.get(row);
				((HomeAppVerticalRowView) holder.itemView).setData(appFiveVM.getModel().getTitle(), appFiveVM.getItemVMs());
				break;
			case 8:
				HomeAppRowVM recommendVM = rows.get(row);
				((HomeAppCommendByVideoRowView) holder.itemView).setData(recommendVM.getModel().getTitle(), recommendVM.getModel().getItems());
				((HomeAppCommendByVideoRowView) holder.itemView).setRowData(recommendVM.getModel().getId());
				break;
			// Both fixed-grid views are told the view type before setData runs.
			case 9:
				HomeAppRowVM recommendBlockVM = rows.get(row);
				((HomeVideoHorizontalTwoFixedRowView) holder.itemView).setViewType(holder.getItemViewType());
				((HomeVideoHorizontalTwoFixedRowView) holder.itemView).setData(recommendBlockVM.getModel().getTitle(), recommendBlockVM.getItemVMs());
				break;
			case 10:
				HomeAppRowVM recommendBackgroundBlockVM = rows.get(row);
				((HomeVideoHorizontalThreeFixedRowView) holder.itemView).setViewType(holder.getItemViewType());
				((HomeVideoHorizontalThreeFixedRowView) holder.itemView).setData(recommendBackgroundBlockVM.getModel().getTitle(), recommendBackgroundBlockVM.getItemVMs());
				break;
			case 11:
				HomeAppRowVM childVM = rows.get(row);
				((StarRowView) holder.itemView).setData(childVM.getModel().getTitle(), childVM.getItemVMs());
				break;
			case 12:
				HomeAppRowVM speakerVM = rows.get(row);
				((SportHorizontalThreeFixedRowView) holder.itemView).setData(speakerVM.getModel().getTitle(), speakerVM.getItemVMs());
				break;
			case 13:
				HomeAppRowVM navRowVM = rows.get(row);
				((ChannelTopRowView) holder.itemView).setData(navRowVM.getModel().getTitle(), navRowVM.getItemVMs());
				break;
			case 14:
				HomeAppRowVM newsRowVM = rows.get(row);
				((PlainTextRowView) holder.itemView).setData(newsRowVM.getModel().getTitle(), newsRowVM.getItemVMs());
				break;
			case 18:
				HomeAppRowVM pictureAdRowVM = rows.get(row);
				((HomeAdRectanglePicRowView) holder.itemView).setData(pictureAdRowVM.getModel().getTitle(), pictureAdRowVM.getItemVMs());
				break;
			case 20:
				HomeAppRowVM adRowVM = rows.get(row);
				((HomeAdLargeRowView) holder.itemView).setData(adRowVM.getModel().getTitle(), adRowVM.getItemVMs());
				break;
			case 22:
				HomeAppRowVM bbtRecommendThreeVM = rows.get(row);
				((MainAppHorizontalThreeBigRowView) holder.itemView).setData(bbtRecommendThreeVM.getModel().getTitle(), bbtRecommendThreeVM.getItemVMs());
				break;
			case 23:
				HomeAppRowVM bbtRecommendSixVM = rows.get(row);
				((MainAppHorizontalSixRowView) holder.itemView).setData(bbtRecommendSixVM.getModel().getTitle(), bbtRecommendSixVM.getItemVMs());
				break;
			case 24:
				HomeAppRowVM bbtRecommendThreeSmallVM = rows.get(row);
				((MainAppHorizontalThreeSmallRowView) holder.itemView).setData(bbtRecommendThreeSmallVM.getModel().getTitle(), bbtRecommendThreeSmallVM.getItemVMs());
				break;
			case 25:
				HomeAppRowVM bbtRecommendTwoVM = rows.get(row);
				((MainAppTwoBigRowView) holder.itemView).setData(bbtRecommendTwoVM.getModel().getTitle(), bbtRecommendTwoVM.getItemVMs());
				break;
			case 27:
				HomeAppRowVM rowModel1 = rows.get(row);
				((HomeTopTwoPicRowView) holder.itemView).setData(rowModel1.getModel().getTitle(), rowModel1.getItemVMs());
				break;
			case 28:
				HomeAppRowVM typeRowVM = rows.get(row);
				((HomeClassifyRowView) holder.itemView).setData(typeRowVM.getModel().getTitle(), typeRowVM.getItemVMs());
				break;
			// TimeLineRowView receives the type as the unparsed string, not the number.
			case 29:
				HomeAppRowVM timeVMModel = rows.get(row);
				((TimeLineRowView) holder.itemView).setType(timeVMModel.getModel().getType());
				((TimeLineRowView) holder.itemView).setData(timeVMModel.getModel().getTitle(), timeVMModel.getModel().getItems());
				break;
			case 30:
				// This view gets page statistics without block fields and receives item view
				// models but no title.
				HomeAppRowVM playerVM = rows.get(row);
				((SportPlaySmallVideoView) holder.itemView).setStatisticsData(statPageId, pageTitle, navPosition, position);
				((SportPlaySmallVideoView) holder.itemView).setData(playerVM.getItemVMs());
				break;
			case 31:
				HomeAppRowVM minAdRowVM = rows.get(row);
				((HomeAdMiddleRowView) holder.itemView).setData(minAdRowVM.getModel().getTitle(), minAdRowVM.getItemVMs());
				break;
			case 33:
				HomeAppRowVM plusRowVM = rows.get(row);
				((HomeVideoWithRecordRowView) holder.itemView).setData(plusRowVM.getModel().getTitle(), plusRowVM.getModel().getItems());
				break;
			case 34:
				HomeAppRowVM video2ReadModel = rows.get(row);
				((HomeTwoPictureOutRowView) holder.itemView).setData(video2ReadModel.getModel().getTitle(), video2ReadModel.getModel().getItems());
				break;
			case 35:
				HomeAppRowVM newsBlockRowVM = rows.get(row);
				((HomeNewsBlockRowView) holder.itemView).setRowData(newsBlockRowVM.getModel().getId());
				((HomeNewsBlockRowView) holder.itemView).setData(newsBlockRowVM.getModel().getTitle(), newsBlockRowVM.getModel().getItems());
				break;
			case 36:
			case 50:
			case 51:
			case 52:
			case 53:
				// Five types share one view class and pass the numeric type into setData.
				HomeAppRowVM videoBlockLRowVM = rows.get(row);
				((HomeVideoBlockRowView) holder.itemView).setData(holder.getItemViewType(), videoBlockLRowVM.getModel().getTitle(), videoBlockLRowVM.getModel().getItems());
				break;
			case 37:
				// Channel-style views take the row id and title as their block statistics, instead
				// of the statistics-object values sent above.
				HomeAppRowVM newsChannelRowVM = rows.get(row);
				((HomeVideoChannelRowView) holder.itemView).setStatisticsData(statPageId, pageTitle, navPosition, newsChannelRowVM.getModel().getId(), newsChannelRowVM.getModel().getTitle(), position);
				((HomeVideoChannelRowView) holder.itemView).setData(newsChannelRowVM.getModel().getTitle(), newsChannelRowVM.getModel().getItems());
				break;
			case 38:
				HomeAppRowVM cateRowVM = rows.get(row);
				((HomeVipCateRowView) holder.itemView).setData(cateRowVM.getModel().getTitle(), cateRowVM.getItemVMs());
				break;
			case 39:
				HomeAppRowVM channelModel = rows.get(row);
				((HomeVipCateChangeRowView) holder.itemView).setStatisticsData(statPageId, pageTitle, navPosition, channelModel.getModel().getId(), channelModel.getModel().getTitle(), position);
				((HomeVipCateChangeRowView) holder.itemView).setData(channelModel.getModel().getTitle(), channelModel.getItemVMs());
				break;
			case 40:
				HomeAppRowVM eightRowVM = rows.get(row);
				((HomeElevenDataChangeRowView) holder.itemView).setStatisticsData(statPageId, pageTitle, navPosition, eightRowVM.getModel().getId(), eightRowVM.getModel().getTitle(), position);
				((HomeElevenDataChangeRowView) holder.itemView).setData(eightRowVM.getModel().getTitle(), eightRowVM.getModel().getItems());
				break;
			case 41:
				HomeAppRowVM sevenRowVM = rows.get(row);
				((HomeSevenDataChangeRowView) holder.itemView).setStatisticsData(statPageId, pageTitle, navPosition, sevenRowVM.getModel().getId(), sevenRowVM.getModel().getTitle(), position);
				((HomeSevenDataChangeRowView) holder.itemView).setData(sevenRowVM.getModel().getTitle(), sevenRowVM.getModel().getItems());
				break;
			case 43:
				HomeAppRowVM slideRow = rows.get(row);
				((HomeTopView) holder.itemView).setRowData(slideRow.getModel().getId());
				((HomeTopView) holder.itemView).setData(slideRow.getModel().getItems());
				break;
			case 44:
				HomeAppRowVM redFourRowVM = rows.get(row);
				((HomeTopRowWithNews) holder.itemView).setData(redFourRowVM.getModel().getTitle(), redFourRowVM.getModel().getItems());
				break;
			case 45:
				// The row height is passed with 64 added, so a model height of 300 gives 364. Type
				// 46 below passes the height unchanged.
				HomeAppRowVM rowingRowVM = rows.get(row);
				((HomeAutoSizeVideoRowView) holder.itemView).setRowData(rowingRowVM.getModel().getHeight() + 64);
				((HomeAutoSizeVideoRowView) holder.itemView).setData(rowingRowVM.getModel().getTitle(), rowingRowVM.getModel().getItems());
				break;
			case 46:
				HomeAppRowVM recomRowVM = rows.get(row);
				((HomeAutoSizePicRowView) holder.itemView).setRowData(recomRowVM.getModel().getHeight());
				((HomeAutoSizePicRowView) holder.itemView).setData(recomRowVM.getModel().getTitle(), recomRowVM.getModel().getItems());
				break;
			case 47:
				// Only the title is bound; the items argument is null.
				HomeAppRowVM recordRowVM = rows.get(row);
				((HomeMineRecordRowView) holder.itemView).setData(recordRowVM.getModel().getTitle(), null);
				break;
			case 48:
				HomeAppRowVM optionVM = rows.get(row);
				((HomeMineOptionRowView) holder.itemView).setData(optionVM.getModel().getTitle(), optionVM.getModel().getItems());
				break;
			case 54:
			case 57:
				HomeAppRowVM vipTopRowVm = rows.get(row);
				((HomeVipTopRowView) holder.itemView).setData(vipTopRowVm.getModel().getTitle(), vipTopRowVm.getModel().getItems());
				break;
			case 55:
				// The block title is passed empty for both top views, types 55 and 56.
				HomeAppRowVM topDetailRowVM = rows.get(row);
				((HomeMovieTopDetailVideoView) holder.itemView).setStatisticsData(statPageId, pageTitle, navPosition, topDetailRowVM.getModel().getId(), "", position);
				((HomeMovieTopDetailVideoView) holder.itemView).setData(topDetailRowVM.getModel().getItems());
				break;
			case 56:
				HomeAppRowVM topPlayerRowVM = rows.get(row);
				((HomeMovieTopPlayerView) holder.itemView).setStatisticsData(statPageId, pageTitle, navPosition, topPlayerRowVM.getModel().getId(), "", position);
				((HomeMovieTopPlayerView) holder.itemView).setData(topPlayerRowVM.getModel().getItems());
				break;
			default:
				break;
		}
	}

	/**
	 * The subclass hook goes first. A null result falls through to the built-in mapping from type
	 * to view class.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final RecyclerView.ViewHolder viewHolder = createExtraViewHolder(parent, viewType);

		if (viewHolder != null) {
			return viewHolder;
		}

		Context context = parent.getContext();

		View view;

		switch (viewType) {
			case -2:
				view = new MineVipRowView(context);
				break;
			case -1:
				view = new MainCommonFooterRowView(context);
				break;
			// Types 1 and 42 share the horizontal layout, while type 2 uses the vertical one.
			case 1:
			case 42:
				view = new HomeVideoRowView(context, HomeVideoItemView.RecommendType.HORIZONTAL_COMMON);
				break;
			case 2:
				view = new HomeVideoRowView(context, HomeVideoItemView.RecommendType.VERTICAL_MOVIE_TV);
				break;
			case 4:
				view = new HomeAppPictureRowView(context);
				break;
			case 5:
				view = new HomeAppVideoRowView(context);
				break;
			case 6:
				view = new HomeAppHorizontalRowView(context);
				break;
			case 7:
				view = new HomeAppVerticalRowView(context);
				break;
			case 8:
				view = new HomeAppCommendByVideoRowView(context);
				break;
			case 9:
				view = new HomeVideoHorizontalTwoFixedRowView(context);
				break;
			case 10:
				view = new HomeVideoHorizontalThreeFixedRowView(context);
				break;
			case 11:
				view = new StarRowView(context);
				break;
			case 12:
				view = new SportHorizontalThreeFixedRowView(context);
				break;
			case 13:
				view = new ChannelTopRowView(context);
				break;
			case 14:
				view = new PlainTextRowView(context);
				break;
			case 18:
				view = new HomeAdRectanglePicRowView(context);
				break;
			case 20:
				view = new HomeAdLargeRowView(context);
				break;
			case 22:
				view = new MainAppHorizontalThreeBigRowView(context);
				break;
			case 23:
				view = new MainAppHorizontalSixRowView(context);
				break;
			case 24:
				view = new MainAppHorizontalThreeSmallRowView(context);
				break;
			case 25:
				view = new MainAppTwoBigRowView(context);
				break;
			case 27:
				view = new HomeTopTwoPicRowView(context);
				break;
			case 28:
				view = new HomeClassifyRowView(context);
				break;
			case 29:
				view = new TimeLineRowView(context);
				break;
			case 30:
				// Views of types 30, 49 and 56 are also stored in public fields, each overwritten
				// by the latest creation of its type.
				view = new SportPlaySmallVideoView(context);
				sportPlayView = (SportPlaySmallVideoView) view;
				break;
			case 31:
				view = new HomeAdMiddleRowView(context);
				break;
			case 33:
				view = new HomeVideoWithRecordRowView(context);
				break;
			case 34:
				view = new HomeTwoPictureOutRowView(context);
				break;
			case 35:
				view = new HomeNewsBlockRowView(context);
				break;
			case 36:
			case 50:
			case 51:
			case 52:
			case 53:
				view = new HomeVideoBlockRowView(context, viewType);
				break;
			case 37:
				view = new HomeVideoChannelRowView(context);
				break;
			case 38:
				view = new HomeVipCateRowView(context);
				break;
			case 39:
				view = new HomeVipCateChangeRowView(context);
				break;
			case 40:
				view = new HomeElevenDataChangeRowView(context);
				break;
			case 41:
				view = new HomeSevenDataChangeRowView(context);
				break;
			case 43:
				view = new HomeTopView(context);
				break;
			case 44:
				view = new HomeTopRowWithNews(context);
				break;
			case 45:
				view = new HomeAutoSizeVideoRowView(context);
				break;
			case 46:
				view = new HomeAutoSizePicRowView(context);
				break;
			case 47:
				view = new HomeMineRecordRowView(context);
				break;
			case 48:
				view = new HomeMineOptionRowView(context);
				break;
			case 49:
				view = new ShortVideoSmallVideoView(context);
				shortVideoView = (ShortVideoSmallVideoView) view;
				break;
			case 54:
			case 57:
				view = new HomeVipTopRowView(context, viewType);
				break;
			case 55:
				view = new HomeMovieTopDetailVideoView(context);
				break;
			case 56:
				view = new HomeMovieTopPlayerView(context);
				movieTopPlayerView = (HomeMovieTopPlayerView) view;
				break;
			case 58:
				// The login top row gets the page id as its nav id here, at creation;
				// onBindViewHolder has no case for this type.
				view = new HomeVipTopLoginView(context);
				((HomeVipTopLoginView) view).setNavId(statPageId);
				break;
			// Unknown types, and type 100 from header or out-of-range positions, get an empty
			// View.
			default:
				view = new View(context);
				break;
		}

		return new RowViewHolder(view);
	}

	/**
	 * Empty input does nothing. Into an empty list the batch is added as is and hasFooter is left
	 * alone. Otherwise the batch is skipped only when every element is already present by equals.
	 * A partial overlap adds the whole batch, duplicates included, at the front or back according
	 * to toHead, and turns the footer on.
	 */
	public synchronized void addRows(List<HomeAppRowVM> rows, boolean toHead) {
		if (CollectionUtils.isEmpty(rows))
			return;

		if (CollectionUtils.isEmpty(this.rows)) {
			this.rows.addAll(rows);
		} else {
			if (this.rows.containsAll(rows)) {
				return;
			}
			if (toHead)
				this.rows.addAll(0, rows);
			else
				this.rows.addAll(rows);
			this.hasFooter = true;
		}
	}
}
