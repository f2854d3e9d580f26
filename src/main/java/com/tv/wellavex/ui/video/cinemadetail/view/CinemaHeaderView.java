/*
 * Builds the header of a film detail page: a background poster, a summary line, a title, a score,
 * a pulsing indicator, a horizontal list of stills and trailers, and a button that opens nearby
 * cinemas. Child views are not looked up by id. onViewAdded catches each child by id as it is
 * added, keeps it in a field, and sets up the list, the fade and the indicator animation at that
 * moment. setData fills these fields from a CinemaMovieHeaderComb. Focus and clicks on list items
 * go through onFocusChange and onClick to showPhoto, which swaps the poster with a fade, and to
 * updateFocus, which scales the current item.
 */
package com.tv.wellavex.ui.video.cinemadetail.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieHeaderComb;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMoviePhotoComb;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;
import com.tv.wellavex.ui.video.cinemadetail.adapter.CinemaHeaderImageAdapter;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;

import unnamed.HeaderPhotoSelectedListener;
import unnamed.ScaleAnimUtil;
import app.autosize.ScreenScaler;
import app.util.DrawableFactory;
import unnamed.StatisticsManager;
import app.util.image.ImageLoader;
import app.util.view.BackgroundUtil;
import unnamed.ColorResolver;

/**
 * 描述：电影详情头部
 */
public class CinemaHeaderView extends RelativeLayout implements View.OnFocusChangeListener, View.OnClickListener
{
    public ImageView               posterView;        // 背景海报
    public TextView                summaryView;       // 剧照简介
    public DalsariaHorizontalRecyclerView photoList;          // 电影剧照
    public TextView                titleView;         // 电影标题
    public TextView                scoreView;         // 评分
    public View                    indicatorView;     // 选中标识图
    public AnimationSet            indicatorAnimation;
    public View                    localMovieButton;  // 本地影院
    public View                    localMovieHighlight;
    /**
     * A single 1000 ms fade-in, created together with the poster and restarted for every image
     * that loads.
     */
    public Animation               posterFadeAnimation;

    public CinemaMovieHeaderComb      headerComb;
    /**
     * Stored and read only through the static accessors below; nothing else in this class uses it.
     */
    public View                    focusAnchor;
    /**
     * The photo item currently scaled up by updateFocus, compared by reference.
     */
    public View                    focusedView;
    /**
     * A single focus frame, created once and moved between photo items: it is added to the focused
     * item and removed when that item loses focus.
     */
    public View                    photoOverlay;

    public CinemaHeaderView(Context context)
    {
        this(context, null);
    }

    public CinemaHeaderView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CinemaHeaderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs onViewAdded to have assigned the title, score, button, highlight, summary, list and
     * poster fields, so the layout's children must already be attached.
     */
    public void setData(CinemaMovieHeaderComb headerComb)
    {
        // Passing the comb already shown, or null, changes nothing. The check is by reference, so
        // an equal but new comb is applied again.
        if (this.headerComb == headerComb || headerComb == null)
            return;
        this.headerComb = headerComb;
        titleView.setText(headerComb.getTitle());
        scoreView.setText(headerComb.getScore());
        // The button is hidden or shown again according to each comb.
        if (!headerComb.isShowBtn())
        {
            localMovieButton.setVisibility(GONE);
            localMovieHighlight.setVisibility(GONE);
        }
        else
        {
            localMovieButton.setVisibility(VISIBLE);
            // The highlight follows the button's focus, so a button that already has focus keeps
            // its highlight when it is shown again.
            localMovieHighlight.setVisibility(localMovieButton.hasFocus() ? VISIBLE : INVISIBLE);
        }
        if (headerComb.getPhoto() != null && !headerComb.getPhoto().isEmpty())
        {
            summaryView.setVisibility(VISIBLE);
            photoList.setVisibility(VISIBLE);
            summaryView.setText(headerComb.getPhoto().get(0).getSummary());
            // The poster is filled asynchronously with the first photo's picture and fades in when
            // the bitmap arrives.
            ImageLoader.loadBitmap(headerComb.getPhoto().get(0).getPic(), bitmap ->
            {
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                posterView.setImageDrawable(drawable);
                posterView.startAnimation(posterFadeAnimation);
                posterView.setVisibility(VISIBLE);
            });
            int size = headerComb.getPhoto().size();
            ((CinemaHeaderImageAdapter)photoList.getAdapter()).setPhotos(headerComb.getPhoto());
            // Selection starts at size × 50; for example, 4 photos give position 200, which is a
            // multiple of the photo count.
            photoList.setSelectedPosition(size * 50);
        }
        else
        {
            // Without photos the summary keeps its space (INVISIBLE), while the list is removed
            // from the layout (GONE).
            summaryView.setVisibility(INVISIBLE);
            photoList.setVisibility(GONE);
        }
    }

    @Override
    public void onViewAdded(View child)
    {
        super.onViewAdded(child);
        // Runs for each child as it is added, including during inflation from XML. Children with
        // other ids are ignored, and a field stays null if its child never arrives.
        switch (child.getId())
        {
            case R.id.bg:
                posterView = (ImageView)child;
                posterFadeAnimation = new AlphaAnimation(0f, 1f);
                posterFadeAnimation.setDuration(1000);
                break;
            case R.id.summary:
                summaryView = (TextView)child;
                break;
            case R.id.picture_list:
                photoList = (DalsariaHorizontalRecyclerView)child;
                initPhotoList();
                break;
            case R.id.tv_hot_movie_title:
                titleView = (TextView)child;
                break;
            case R.id.rating_score:
                scoreView = (TextView)child;
                break;
            case R.id.indicator:
                indicatorView = child;
                indicatorAnimation = new AnimationSet(true);
                // Moves the indicator down by a fifth of its own height and back, 500 ms each way,
                // forever, while its alpha swings between 0.5 and 1 in step; the set shares one
                // interpolator.
                Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.2f);
                translate.setDuration(500);
                translate.setRepeatCount(Animation.INFINITE);
                translate.setRepeatMode(Animation.REVERSE);
                indicatorAnimation.addAnimation(translate);
                Animation alpha = new AlphaAnimation(0.5f, 1f);
                alpha.setDuration(500);
                alpha.setRepeatCount(Animation.INFINITE);
                alpha.setRepeatMode(Animation.REVERSE);
                indicatorAnimation.addAnimation(alpha);
                indicatorView.startAnimation(indicatorAnimation);
                break;
            case R.id.local_cinema_bg:
                localMovieHighlight = child;
                break;
            case R.id.local_cinema:
                localMovieButton = child;
                // This view handles the button's clicks and focus itself, in onClick and
                // onFocusChange.
                localMovieButton.setOnClickListener(this);
                localMovieButton.setOnFocusChangeListener(this);
                break;
        }
    }

    public static View getFocusAnchor(CinemaHeaderView view)
    {
        return view.focusAnchor;
    }

    /**
     * Returns the anchor it stores, so a caller can assign and use it in one expression.
     */
    public static View setFocusAnchor(CinemaHeaderView view, View focusAnchor)
    {
        view.focusAnchor = focusAnchor;
        return focusAnchor;
    }

    public static DalsariaHorizontalRecyclerView getPhotoList(CinemaHeaderView view)
    {
        return view.photoList;
    }

    public final void initPhotoList()
    {
        // Item spacing is negative and scaled to the screen width.
        photoList.setHorizontalMargin(ScreenScaler.scaleWidth(-46));
        photoList.setInterval(150);
        CinemaHeaderImageAdapter adapter = new CinemaHeaderImageAdapter();
        // Items report focus and clicks to this view, which is why onFocusChange and onClick see
        // the picture_item id.
        adapter.setOnFocusChangeListener(this);
        adapter.setOnClickListener(this);
        photoList.setAdapter(adapter);
        photoList.setOnChildViewHolderSelectedListener(new HeaderPhotoSelectedListener(this));
    }

    /**
     * Before the new picture loads, the current poster becomes this view's background. The old
     * image stays visible behind the poster while the new one fades in from alpha 0.
     */
    public final void showPhoto(CinemaMoviePhotoComb photoEntity)
    {
        summaryView.setText(photoEntity.getSummary());
        if (posterView.getDrawable() != null)
        {
            setBackgroundDrawable(posterView.getDrawable());
        }
        ImageLoader.loadBitmap(photoEntity.getPic(), bitmap ->
        {
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            posterView.setImageDrawable(drawable);
            posterView.startAnimation(posterFadeAnimation);
            posterView.setVisibility(VISIBLE);
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        switch (v.getId())
        {
            case R.id.picture_item:
                ViewGroup vg = (ViewGroup)v;
                if (hasFocus)
                {
                    // The overlay is built once and reused. A view can have only one parent, so
                    // this relies on the previously focused item having removed the overlay on
                    // focus loss before it is added here.
                    if (photoOverlay == null)
                    {
                        photoOverlay = new View(getContext());
                        photoOverlay.setBackgroundDrawable(DrawableFactory.createFocusDrawable(getContext()));
                        photoOverlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    vg.addView(photoOverlay);
                    // The item's tag must hold its CinemaMoviePhotoComb; onClick casts the tag the
                    // same way.
                    showPhoto((CinemaMoviePhotoComb)v.getTag());
                    updateFocus(v);
                }
                else
                {
                    vg.removeView(photoOverlay);
                }
                break;

            case R.id.local_cinema:
                if (localMovieHighlight != null)
                    localMovieHighlight.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
                break;

        }
        // Runs for every view this class listens to. The indicator gets the green frame while any
        // of them has focus and loses its background (resource 0) when focus leaves. The animation
        // is restarted only if none is attached or the attached one has ended.
        indicatorView.setBackgroundResource(hasFocus ? R.drawable.green_rect : 0);
        if (indicatorView.getAnimation() == null || indicatorView.getAnimation().hasEnded())
            indicatorView.startAnimation(indicatorAnimation);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.picture_item)
        {
            CinemaMoviePhotoComb photoEntity = (CinemaMoviePhotoComb)v.getTag();
            if (!photoEntity.isPic())
            {
                // the built player takes the trailer as a one-item anthology
                AnthologyEntity trailer = new AnthologyEntity();
                trailer.anthologyName = titleView.getText().toString();
                // All three quality URLs point to the same trailer address, so whichever quality
                // is chosen plays the same file.
                trailer.playUrlSt = trailer.playUrlHd = trailer.playUrlFhd = photoEntity.getUrl();
                VideoActivity.startWithEntity(getContext(), trailer);
            }
            // Whether or not a trailer started, the clicked item may also become the selected
            // photo, depending on ColorResolver.shouldSelectOnClick.
            if (ColorResolver.shouldSelectOnClick())
            {
                showPhoto(photoEntity);
                // The position comes from the clicked item's view holder, so the list selection
                // matches the item that was clicked.
                int position = photoList.getChildViewHolder(v).getAdapterPosition();
                photoList.setSelectedPosition(position);
                updateFocus(v);
            }
        }
        else if (v.getId() == R.id.local_cinema)
        {
            StatisticsManager.getInstance().onEvent("click_localmovie");
            Intent intent = new Intent(getContext(), NearbyCinemaActivity.class);
            // Expects setData to have stored a comb; the film title is passed under the extra key
            // hot_movie_name.
            intent.putExtra("hot_movie_name",headerComb.getTitle());
            getContext().startActivity(intent);
        }
    }

    public final void updateFocus(View focus)
    {
        // Repeated calls for the same view do nothing, so an item is never scaled up twice. A new
        // item is scaled up after the previous one is scaled back with the factor 1.1f.
        if (focusedView != focus)
        {
            if (focusedView != null)
                ScaleAnimUtil.scaleBack(focusedView, 1.1f);
            ScaleAnimUtil.scaleUp(focus);
            focusedView = focus;
        }
    }

}
