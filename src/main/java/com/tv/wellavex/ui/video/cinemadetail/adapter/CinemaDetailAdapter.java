/*
 * Adapter for the cinema detail list. It shows three fixed rows built from the detail comb
 * (header, description, actors), then a comment title row, one row per loaded comment, and a
 * trailing load-more row while hasMore is set. getItemViewType maps positions to types 1–6,
 * onCreateViewHolder builds one view per type, and the holder fills its typed fields by the root
 * view's id, or for comments by a tag set at creation. A null detail gives zero rows, and hasMore
 * must be set before each addComments so the inserted range matches getItemCount.
 */
package com.tv.wellavex.ui.video.cinemadetail.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieDetailComb;
import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieActorEntity;
import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieCommentEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.video.cinemadetail.view.CinemaActorView;
import com.tv.wellavex.ui.video.cinemadetail.view.CinemaDetailHeatMovieCommentContentView;
import com.tv.wellavex.ui.video.cinemadetail.view.CinemaDetailHeatMovieDescribeItemView;
import com.tv.wellavex.ui.video.cinemadetail.view.CinemaHeaderView;
import com.tv.wellavex.ui.video.detail.view.DetailActorsView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.util.DrawableFactory;
import app.util.view.BackgroundUtil;
import app.zip.collection.CollectionUtils;
import app.autosize.ScreenScaler;

public class CinemaDetailAdapter extends RecyclerView.Adapter<CinemaDetailAdapter.mViewHolder> {

    public CinemaMovieDetailComb detailComb;
    /**
     * Grows only through addComments; comment i sits at list position i + 4.
     */
    public List<CinemaMovieCommentEntity> comments;

    /**
     * Read only in the holder constructor, so it must be set before the rows are created.
     */
    public View.OnFocusChangeListener focusListener;//头部及底部焦点事件监听
    public boolean hasMore;//是否有更多评论
    public DetailActorsView.OnActorClickListener actorClickListener;//演员点击事件

    @Inject
    public CinemaDetailAdapter() {
        comments = new ArrayList<>();
        hasMore = false;
    }

    public void addComments(List<CinemaMovieCommentEntity> data) {
        // A null or empty batch changes nothing and sends no notification.
        if (null == data || data.isEmpty()) return;
        // Comments start at row 4; the first batch also inserts the comment title row at 3. The
        // load-more row, when hasMore is set, comes in again after them (the next page is asked
        // for only after that row was removed).
        boolean first = comments.isEmpty();
        // Worked example: a first batch of 10 with hasMore inserts 12 rows at 3 (title at 3,
        // comments at 4–13, load-more at 14). A second batch of 10 then inserts 11 rows at 14.
        int prePosition = first ? 3 : 4 + comments.size();
        comments.addAll(data);
        notifyItemRangeInserted(prePosition, data.size() + (first ? 1 : 0) + (hasMore ? 1 : 0));
    }

    @Override
    public int getItemCount() {
        // Nothing is shown until setDetailComb, even if comments were already added.
        if (null == detailComb) return 0;
        int count = 3;//简介、演员、描述
        // The title row exists only once there is a comment. For example, 10 comments with hasMore
        // give 3 + 1 + 10 + 1 = 15.
        if (!comments.isEmpty()) {
            count += 1;
            count += comments.size();
        }
        //加载更多评论
        if (hasMore) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0–3 map to types 1–4. From 4 on, the last position is load-more (6) when
        // hasMore is set, and any other position is a comment (5). With a count of 15 and hasMore,
        // 14 is type 6 and 4–13 are type 5.
        switch (position) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2://演员
                return 3;
            case 3://精彩评论
                return 4;
            default:
                //加载更多评论
                if (hasMore && position == getItemCount() - 1) {
                    return 6;
                }
                //电影评论
                return 5;
        }
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1: //头部简介
                view = LayoutInflater.from(parent.getContext()).inflate(2131427702, parent, false);
                break;
            case 2: //热门影片描述
                view = LayoutInflater.from(parent.getContext()).inflate(2131427703, parent, false);
                break;
            case 3: //演员
                // With actors, the row is a CinemaActorView given 5; without them, it is an empty
                // placeholder View. Either way detailComb must already be set.
                if (!CollectionUtils.isEmpty(detailComb.getArtors())) {
                    view = new CinemaActorView(parent.getContext(), 5);
                } else {
                    view = new View(parent.getContext());
                }
                break;
            case 4: //精彩影评
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cinema_detail_comment_title, parent, false);
                break;
            case 5: //影评详情
                view = LayoutInflater.from(parent.getContext()).inflate(2131427699, parent, false);
                // This tag is how the holder's default branch recognises a comment row.
                view.setTag(R.id.decorator, 5);
                break;
            case 6: //更多影评
                view = LayoutInflater.from(parent.getContext()).inflate(2131427701, parent, false);
                break;
            default:
                view = new View(parent.getContext());
                break;
        }
        if (null != view) {
            // Every created row except the actor row is scaled by ScreenScaler.
            if (viewType != 3) {
                ScreenScaler.scaleViewTree(view);
            }
            return new mViewHolder(view);
        } else return null;
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
        int itemType = holder.getItemViewType();
        switch (itemType) {
            case 1:
                // Casts the row's root itself, so the header layout's root must be a
                // CinemaHeaderView.
                CinemaHeaderView headerView = (CinemaHeaderView) holder.itemView;
                headerView.setData(detailComb.getHeaderComb());
                break;
            case 2:
                // describeItemView is filled only when the row's root id is
                // view_cinema_detail_describe_item.
                holder.describeItemView.setHeatMovieDescribeInfo(detailComb);
                break;
            case 3:
                // Converts each cinema actor into a MovieActorEntity (avatar as the image, plus
                // the name) for the shared actor view, rebuilding the list on every bind.
                List<MovieActorEntity> actors = new ArrayList<>();
                List<CinemaMovieActorEntity> cinemaDetailActors = detailComb.getArtors();
                if (!CollectionUtils.isEmpty(cinemaDetailActors)) {
                    for (CinemaMovieActorEntity entity : cinemaDetailActors) {
                        MovieActorEntity temp = new MovieActorEntity();
                        temp.setImage(entity.getAvatar());
                        temp.setName(entity.getName());
                        actors.add(temp);
                    }
                }
                if (holder.itemView instanceof CinemaActorView) {
                    ((CinemaActorView) holder.itemView).setActorsData(actors, actorClickListener);
                }
                break;
            case 4:
                // The title row shows the header comb's title through footerView, which the holder
                // fills only for a root id of view_cinema_detail_footer_title.
                String title = detailComb.getHeaderComb().getTitle();
                holder.footerView.setText(title);
                break;
            case 5:
                // 影评用户评论内容
                int index = position - 4;
                if (comments.get(index) != null) {
                    holder.commentContentView.setCinemaDetailHeatMovieCommentContentData(comments.get(index));
                }
                // The listener is reset on every bind; a focused row gets a DrawableFactory focus
                // background and loses it on blur.
                holder.commentContentView.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        BackgroundUtil.setBackground(holder.commentContentView, DrawableFactory.createFocusBackground(holder.commentContentView.getContext()));
                    } else {
                        BackgroundUtil.setBackground(holder.commentContentView, null);
                    }
                });
                break;
        }
    }

    public void setOnActorClickListener(DetailActorsView.OnActorClickListener actorClickListener) {
        this.actorClickListener = actorClickListener;
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setDetailComb(CinemaMovieDetailComb detailComb) {
        this.detailComb = detailComb;
    }

    /**
     * Sends no notification; getItemCount, getItemViewType and addComments all read the new value.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }


    /**
     * An inner class rather than a static one, so its constructor can read the adapter's
     * focusListener.
     */
    public class mViewHolder extends RecyclerView.ViewHolder {

        public TextView footerView;
        public CinemaDetailHeatMovieDescribeItemView describeItemView;
        public TextView titleView;
        public CinemaDetailHeatMovieCommentContentView commentContentView;

        public mViewHolder(View itemView) {
            super(itemView);
            // Chooses which typed field to fill from the root view's id; the other fields stay
            // null for this holder.
            switch (itemView.getId()) {
                case R.id.view_cinema_detail_describe_item:
                    describeItemView = (CinemaDetailHeatMovieDescribeItemView) itemView.findViewById(R.id.movie_desc_item);
                    break;
                case R.id.view_cinema_detail_footer_title:
                    footerView = (TextView) itemView;
                    break;
                case R.id.view_cinema_detail_movie_comment_title:
                    titleView = (TextView) itemView.findViewById(R.id.text);
                    // The focus listener goes on the title text's parent, not on the text itself.
                    if (null != titleView && null != focusListener) {
                        ((View) titleView.getParent()).setOnFocusChangeListener(focusListener);
                    }
                    break;
                default:
                    Object tag = itemView.getTag(R.id.decorator);
                    // Only views tagged 5 in onCreateViewHolder become comment rows.
                    if (tag instanceof Integer && 5 == (int) tag) {
                        commentContentView = (CinemaDetailHeatMovieCommentContentView) itemView;
                    }
                    break;
            }
        }
    }
}
