/*
 * Builds one page per movie: poster, mask, focus frame and score badge, each scaled to fixed
 * sizes. Pages are created by the two-argument a(), matched to their key by identity and removed
 * by the three-argument a(), and the page count is the size of movies. movieNames and trailerFiles
 * are parallel lists that CoverFlowClickListener reads through this adapter's fields.
 */
package com.tv.wellavex.adapter;

import android.content.Context;
import android.support.v4.view.ScreenScale;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.utils.AppLaunchHelper;

import java.util.List;

public final class CoverFlowAdapter extends android.support.v4.view.u_2 {

    List<NearbyCinemaData.ResultEntity.MoviesEntity> movies;
    Context context;
    List<String> movieNames;
    List<String> trailerFiles;

    public CoverFlowAdapter(Context context, List<NearbyCinemaData.ResultEntity.MoviesEntity> movies, List<String> movieNames,List<String> trailerFiles) {
        this.context = context;
        this.movies = movies;
        this.movieNames = movieNames;
        this.trailerFiles = trailerFiles;
    }

    @Override
    public final Object a(ViewGroup container, int position) {
        View page = LayoutInflater.from(this.context).inflate(R.layout.item_cover_flow, container, false);
        // Only movies whose name equals an entry of movieNames get the trailer mark, the play icon
        // and a click listener; a null movieNames leaves every page without them.
        if (movieNames != null && movieNames.contains(movies.get(position).getMovie_name())) {
            ImageView img_yugao = (ImageView) page.findViewById(R.id.img_yugao);
            img_yugao.setVisibility(View.VISIBLE);
            ScreenScale.a(img_yugao, 78, 78);
            ImageView playImg = (ImageView) page.findViewById(R.id.img_play);
            ScreenScale.a(playImg, 172, 172);
            AppLaunchHelper.loadImage(playImg, "icon_play_hover.png");
            page.setOnClickListener(new CoverFlowClickListener(this, position));
        }

        ImageView posterImg = (ImageView) page.findViewById(R.id.img_poster);
        ScreenScale.a(posterImg, 404, 536);
        com.dalsaria.a.b.c.SdkImageLoader.b().a(movies.get(position).getMovie_picture(), posterImg);

        ImageView maskImg = (ImageView) page.findViewById(R.id.img_mask);
        ScreenScale.a(maskImg, 404, 536);

        ImageView coverFocusImg = (ImageView) page.findViewById(R.id.img_focus);
        ScreenScale.a(coverFocusImg, 453, 584);

        RelativeLayout scoreLayout = (RelativeLayout) page.findViewById(R.id.rl_score);
        ScreenScale.a(scoreLayout, 80, 60, 0, 24, 25, 0);

        TextView scoreView = (TextView) page.findViewById(R.id.txt_score);
        ScreenScale.a(scoreView, 32.0F);
        ScreenScale.a(scoreView, -2, -2, 8, 9);

        // The score unit is the score layout's second child, so that child must be a TextView.
        TextView unitView = (TextView) scoreLayout.getChildAt(1);
        ScreenScale.a(unitView, 22.0F);
        ScreenScale.a(unitView, -2, -2, 0, 17);

        String scoreTxt = movies.get(position).getMovie_score();

        scoreView.setText(scoreTxt);
        // A blank score clears the badge background with 0, so only scored movies show bg_score.
        scoreLayout.setBackgroundResource(!AppLaunchHelper.isBlank(scoreTxt) ? R.drawable.bg_score : 0);

        // The page is added here and removed by the three-argument a(), which gets the same view
        // back as its object.
        container.addView(page);

        return page;
    }

    @Override
    public final boolean a(View content, Object container) {
        return content == container;
    }

    @Override
    public final int a() {
        return movies.size();
    }

    @Override
    public final void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
