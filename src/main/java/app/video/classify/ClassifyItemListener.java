/*
 * Callback contract for a classify video grid: clicks, long clicks, play, jump, VIP and "more"
 * actions arrive with the film entity and its position, focus and hover arrive with the view and a
 * title, and canLoadMore lets the caller ask whether another page may be requested.
 */
package app.video.classify;

import android.view.View;

import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyVideosEntity;

public interface ClassifyItemListener {
    void onItemClick(ClassifyVideosEntity.FilmListBean entity, int position);

    void onVipClick(ClassifyVideosEntity.FilmListBean entity, int position);

    void onMoreClick(ClassifyVideosEntity.FilmListBean entity, int position);

    /**
     * The focus and hover callbacks carry a focus flag, the item view and its title, not the film
     * entity.
     */
    void onItemFocus(View itemView, boolean focus, String title, int position);

    void onItemHover(View itemView, boolean focus, String title, int position);



    void onItemLongClick(ClassifyVideosEntity.FilmListBean entity, int position);

    void onPlayClick(ClassifyVideosEntity.FilmListBean entity, int position);

    void onJumpClick(ClassifyVideosEntity.FilmListBean entity, int position);

    boolean canLoadMore();
}
