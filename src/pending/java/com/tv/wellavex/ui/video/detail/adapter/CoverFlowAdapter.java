/*
 * Supplies one page per movie of a nearby-cinema result to a pager, building each page by
 * inflating a layout and filling in the cover image, score and title. The page count comes from
 * the movies list. Each inflated view is also returned as its page key, so isViewFromObject
 * compares by identity and destroyItem removes that same view. Movies whose name is listed in
 * badgeNames get a badge, an extra mask and a CoverClickListener built from this adapter and the
 * position. Other movies get no click listener.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;

import java.util.List;

import unnamed.ColorResolver;
import unnamed.CoverClickListener;
import unnamed.DrawableUtil;
import app.util.image.ImageLoader;
import unnamed.TitleFocusListener;
import app.anim.ViewUtil;

public class CoverFlowAdapter extends PagerAdapter {
    public Context context;
    /**
     * Must be non-null: getCount sizes it and instantiateItem indexes it directly by the pager's
     * position.
     */
    public List<NearbyCinemaData.ResultEntity.MoviesEntity> movies;
    public List<String> badgeNames;
    public List<String> tags;

    public CoverFlowAdapter(Context context, List<NearbyCinemaData.ResultEntity.MoviesEntity> movies, List<String> badgeNames, List<String> tags) {
        this.context = context;
        this.movies = movies;
        this.badgeNames = badgeNames;
        this.tags = tags;
    }

    /**
     * Hands out the stored field itself; the three accessors below do the same for the lists,
     * returned as raw List types.
     */
    public static Context contextOf(CoverFlowAdapter adapter) {
        return adapter.context;
    }

    public static List moviesOf(CoverFlowAdapter adapter) {
        return adapter.movies;
    }

    public static List badgeNamesOf(CoverFlowAdapter adapter) {
        return adapter.badgeNames;
    }

    public static List tagsOf(CoverFlowAdapter adapter) {
        return adapter.tags;
    }

    @Override
    public int getCount() {
        // An empty list gives a pager with no pages; a null list throws here.
        return movies.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Holds only because instantiateItem returns the page view itself as the key object.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(2131427548, container, false);
        // A null badgeNames skips all badge handling, so no page is clickable. The match is by
        // exact movie name, using the list's contains.
        if (badgeNames != null) {
            if (badgeNames.contains(movies.get(position).getMovie_name())) {
                ImageView badgeIcon = itemView.findViewById(R.id.iv_video_cover_badge);
                badgeIcon.setVisibility(View.VISIBLE);
                ViewUtil.setSize(badgeIcon, 78, 78);
                // Badged movies get an extra overlay and become clickable
                ImageView videoMask = itemView.findViewById(R.id.iv_video_cover_up_mask);
                ViewUtil.setSizeAndMargins(videoMask, 172, 180, 0, 184, 0, 0);
                videoMask.setImageDrawable(ColorResolver.getDrawable(2131231404));
                itemView.setOnClickListener(new CoverClickListener(this, position));
            }
        }

        ImageView coverImage = itemView.findViewById(R.id.iv_video_cover_image);
        ViewUtil.setSize(coverImage, 404, 536);
        ImageLoader.getInstance().loadImage(movies.get(position).getMovie_picture(), coverImage, 2131231240);

        ImageView coverMask = itemView.findViewById(R.id.iv_video_cover_mask);
        ViewUtil.setSize(coverMask, 404, 536);

        ImageView colorMask = itemView.findViewById(R.id.iv_color_mask);
        ViewUtil.setSize(colorMask, 453, 584);

        RelativeLayout movieScoreRoot = itemView.findViewById(R.id.rl_movie_score_root);
        ViewUtil.setSizeAndMargins(movieScoreRoot, 80, 60, 0, 24, 25, 0);
        TextView movieScore = itemView.findViewById(R.id.tv_movie_score);
        ViewUtil.setTextSize(movieScore, 32.0F);
        ViewUtil.setSizeAndPosition(movieScore, View.LayoutParams.WRAP_CONTENT, View.LayoutParams.WRAP_CONTENT, 8, 9);
        // The score icon is taken as the second child of the score root, so the layout must keep a
        // TextView at index 1 or this cast fails.
        TextView scoreIcon = (TextView) movieScoreRoot.getChildAt(1);
        ViewUtil.setTextSize(scoreIcon, 22.0F);
        ViewUtil.setSizeAndPosition(scoreIcon, View.LayoutParams.WRAP_CONTENT, View.LayoutParams.WRAP_CONTENT, 0, 17);
        String score = movies.get(position).getMovie_score();
        movieScore.setText(score);
        // TextUtils.isEmpty treats null and "" alike. A score of "8.5" gets resource 2131230889 as
        // background, while an empty score passes 0 instead.
        DrawableUtil.setBackground(movieScoreRoot, TextUtils.isEmpty(score) ? 0 : 2131230889);

        MarqueeTextView videoTitle = itemView.findViewById(R.id.tv_video_title);
        videoTitle.setOnChildFocusListener(new TitleFocusListener(this, videoTitle));
        videoTitle.setText(movies.get(position).getMovie_name());
        ViewUtil.setTextSize(videoTitle, 30.0F);
        videoTitle.setGravity(Gravity.CENTER);
        ViewUtil.setSizeAndMargins(videoTitle, 405, 62, 23, 0, 0, 24);

        // The page must be attached here before it is returned, since destroyItem later removes
        // this same view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because every object returned by instantiateItem is the inflated View.
        container.removeView((View) object);
    }
}
