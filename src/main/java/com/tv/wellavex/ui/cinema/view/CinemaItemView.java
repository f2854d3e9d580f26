/*
 * Shows one nearby cinema as a focusable item. initView inflates the layout and caches the title,
 * distance and movie-count views, setDataThen fills them from the bound entity, and onStateChanged
 * switches among three looks: focused, selected (focused earlier, now unfocused) and resting. The
 * hasFocused flag is the state shared by these steps: onStateChanged sets it on focus, and
 * onRelease and onStart clear it depending on which view the focus bean holds. The registered
 * MovieDataChangeListener receives the bound entity on first focus, on onFocusChanged and on
 * notifyMovieDataChange.
 */
package com.tv.wellavex.ui.cinema.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.FocusBaseView;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;

import unnamed.CinemaTitleFocusListener;
import unnamed.DrawableUtil;
import app.autosize.ScreenScaler;
import unnamed.ViewPropertyUtil;

/**
 * 影院视图
 */

public class CinemaItemView extends FocusBaseView<NearbyCinemaData.ResultEntity> {

    public MarqueeTextView marqueeTitle;

    public TextView distanceText;
    public TextView movieCountText;
    public MovieDataChangeListener movieDataChangeListener;

    public CinemaItemView(Context context) {
        super(context);
    }

    public static MarqueeTextView getMarqueeTitle(CinemaItemView view) {
        return view.marqueeTitle;
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.item_cinema_item, this);

        DrawableUtil.setBackground(this, R.drawable.selector_cinema_item_bg);

        marqueeTitle = (MarqueeTextView) findViewById(R.id.cinema_item_name_marquee);
        // onStateChanged passes every focus change to this listener before it changes the item's
        // look; the listener is built with a reference to this item.
        marqueeTitle.setOnChildFocusListener(new CinemaTitleFocusListener(this));
        distanceText = (TextView) findViewById(R.id.cinema_item_distance_text);
        movieCountText = (TextView) findViewById(R.id.cinema_item_movie_count_text);

        // Half alpha is the resting look of an item that has never been focused;
        // onStateChanged restores it only in that state.
        ViewPropertyUtil.setAlpha(distanceText, 0.5f);
        ViewPropertyUtil.setAlpha(movieCountText, 0.5f);
    }

    /**
     * One colour for all three texts: black while focused, white in the selected and resting
     * looks.
     */
    public void setTextColors(int color) {
        marqueeTitle.setTextColor(color);
        distanceText.setTextColor(color);
        movieCountText.setTextColor(color);
    }

    @Override
    public void onRestore() {
        super.onRestore();
    }

    /**
     * Left: hasFocused is cleared only when a left neighbour takes the focus, so the selected look can
     * outlive a move down to the posters.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        // Both checks must pass before the flag is cleared; with no focus bean, or no first view
        // in it, the selected look survives the release.
        if (focusBean != null && focusBean.getFirstView() != null) {
            hasFocused = false;
        }
    }

    public void notifyMovieDataChange() {
        // Skipped without error when no entity is bound yet or no listener was registered.
        if (data != null && movieDataChangeListener != null) {
            movieDataChangeListener.onDataChanged(data);
        }
    }

    public interface MovieDataChangeListener {
        void onDataChanged(NearbyCinemaData.ResultEntity resultEntity);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onFocusChanged(boolean hasChildFocused) {
        // Only the data is checked here, so a listener must be registered before focus changes
        // arrive on a bound item.
        if (data != null) {
            movieDataChangeListener.onDataChanged(data);
        }
    }

    @Override
    public void setDataThen() {
        if (data == null) return;
        marqueeTitle.setText(data.getName());
        // For example, a distance of 350 gives "距离：350米".
        distanceText.setText("距离：" + data.getDistance() + "米");
        // The count comes from the size of the movie list, so three movies give "3部在映影片";
        // getMovies must return a list, even an empty one.
        movieCountText.setText(data.getMovies().size() + "部在映影片");
    }

    public void setMovieDataChangeListener(MovieDataChangeListener movieDataChangeListener) {
        this.movieDataChangeListener = movieDataChangeListener;
    }

    /**
     * Once true, the item keeps the raised selected look after losing focus, until a move to a
     * neighbour (onRelease, onStart) clears it.
     */
    public boolean hasFocused = false;

    @Override
    public void onStateChanged(View v, boolean hasFocus) {
        if (marqueeTitle.getChildFocusListener() != null) {
            marqueeTitle.getChildFocusListener().onChildFocusChanged(hasFocus);
        }

        if (hasFocus) {
            // 首次获得焦点时通知影片数据变化
            if (!hasFocused && data != null)
                movieDataChangeListener.onDataChanged(data);
            setTextColors(Color.BLACK);
            // The flag is set after the check above, so the notification happens before the item
            // counts as focused.
            hasFocused = true;
            // The focused and selected looks sit at a scaled 188, and the resting look sits at
            // 170, so the item rises by 18 design units.
            v.setY(ScreenScaler.scaleHeight(188));
            ViewPropertyUtil.setAlpha(distanceText, 1.0f);
            ViewPropertyUtil.setAlpha(movieCountText, 1.0f);
            DrawableUtil.setBackground(this, R.drawable.selector_item_shadow);
        } else {
            // 曾获得焦点的条目失去焦点后仍保持选中样式
            if (hasFocused) {
                // The selected look keeps the focused position and full alpha but uses white text
                // and its own background.
                v.setY(ScreenScaler.scaleHeight(188));
                setTextColors(Color.WHITE);
                ViewPropertyUtil.setAlpha(distanceText, 1.0f);
                ViewPropertyUtil.setAlpha(movieCountText, 1.0f);
                DrawableUtil.setBackground(this, R.drawable.selector_cinema_item_selected);
            } else {
                // The resting look matches the state initView sets up: white text, half alpha and
                // the plain item background.
                setTextColors(Color.WHITE);
                v.setY(ScreenScaler.scaleHeight(170));
                ViewPropertyUtil.setAlpha(distanceText, 0.5f);
                ViewPropertyUtil.setAlpha(movieCountText, 0.5f);
                DrawableUtil.setBackground(this, R.drawable.selector_cinema_item_bg);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Mirrors onRelease but clears the flag only when the focus bean holds a second view.
        if (focusBean != null && focusBean.getSecondView() != null) {
            hasFocused = false;
        }
    }
}
