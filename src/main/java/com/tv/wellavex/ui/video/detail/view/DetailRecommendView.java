/*
 * Shows one related-title recommendation as a focusable poster card held in a
 * DalsariaHorizontalRecyclerView. setDataThen copies the title, corner badge, update text and
 * poster from the DetailRecommendEntity, coloring digits and dashes in the update text. The focus
 * hooks reveal the info layout and focus frame and zoom the card. When the entity marks the card
 * as the left or right edge and setParentView has supplied the list, onStart and onEnd post a jump
 * to another list position 50 ms later. onFocusChanged records a stats event and opens the
 * entity's detail page.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;

import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.PlayUtils;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;

import java.util.ArrayList;
import java.util.List;

public class DetailRecommendView extends LeanbackRelativeLayout<DetailRecommendEntity> {

    /** Poster image */
    public ImageView         posterImage,playSourceIcon;

    /** Focus frame */
    public ImageView         iconView;

    /**
     * Shown and hidden together with updateText.
     */
    public View              maskView;

    /** Info layout shown on focus */
    public RelativeLayout    infoLayout;

    /** Title view */
    public TextView          titleView;

    /** Subtitle view */
    public TextView          subtitleView;

    /** update status view */
    public TextView          updateText;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view.
     */
    public final Handler handler = new Handler();

    /**
     * Stays null until setParentView is called, and onStart and onEnd do nothing while it is null.
     */
    public DalsariaHorizontalRecyclerView recyclerView;

    public DetailRecommendView(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {

        inflateLayout(R.layout.detail_revelant_recommened_item_layout);
        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.detail_revelant_recommened_root);
        // Only the subtree under the root layout is scaled, before the child views are looked up.
        ScreenScaler.scaleViewTree(rootView);

        posterImage = (ImageView) findViewById(R.id.poster_image);
        titleView = (TextView) findViewById(R.id.title_view);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        infoLayout = (RelativeLayout) findViewById(R.id.info_layout);
        updateText = (TextView) findViewById(R.id.update_text);
        iconView = (ImageView) findViewById(R.id.icon_view);
        // The white stroke drawable is the focus frame, which onFocusEnter and onFocusLeave
        // toggle.
        BackgroundUtil.setBackgroundDrawable(iconView,DrawableFactory.createWhiteStrokeDrawable(getContext()));
        maskView = findViewById(R.id.mask_view);
        ImageView scoreView = (ImageView) findViewById(R.id.score_view);
        playSourceIcon = (ImageView) findViewById(R.id.play_source_icon);
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public void setDataThen() {

        if(data == null){
            return;
        }
        titleView.setText(data.getTitle());
        subtitleView.setText(data.getTitle());
        // Picks the corner badge from the entity's tag and play source.
        PlayUtils.loadCornerImage(data.getTag(), data.getPlay_source(), playSourceIcon);
        String updateMsg = data.getEpupdnm();
        // The update text and its mask are shown only when the entity has an update message.
        if (!TextUtils.isEmpty(updateMsg)) {
            setTextColor(updateMsg, updateText);
            updateText.setVisibility(VISIBLE);
            maskView.setVisibility(VISIBLE);
        } else {
            updateText.setVisibility(INVISIBLE);
            maskView.setVisibility(INVISIBLE);
        }

        ImageLoader.load(data.getImg(), posterImage);

        // An empty title hides the title view rather than leaving a blank line.
        if (!TextUtils.isEmpty(titleView.getText().toString())) {
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        if(data != null && data.isLeft() && recyclerView != null){
            // After a 50 ms delay, the left-edge card moves the list to the entity's recommend
            // index. The index is read when the runnable runs, and -1 means no jump.
            handler.postDelayed(() -> {
                int recommendIndex = data.getRecommendIndex();

                if(recommendIndex != -1){
                    recyclerView.setItemPosition(recommendIndex);
                }

            }, 50);
        }
    }

    @Override
    public void onEnd() {
        if(data != null && data.isRight() && recyclerView != null){
            // The right-edge card wraps the list back to position 0 after the same 50 ms delay.
            handler.postDelayed(() -> recyclerView.setItemPosition(0), 50);
        }
    }

    @Override
    public void onFocusEnter() {
        infoLayout.setVisibility(VISIBLE);
        iconView.setVisibility(VISIBLE);
        if(subtitleView != null){
            ViewAnimations.fadeAlpha(subtitleView, 1.0f, 0.0f, 200);
        }

        if(infoLayout != null){
            ViewAnimations.noOp(titleView, 62, 0, 200);
        }


        ViewAnimations.zoomIn(this, 1.08f);
        // Sets the title's selected state, which onFocusLeave clears again.
        titleView.setSelected(true);

    }

    @Override
    public void onFocusChanged(boolean focused) {

        // Records the stats event before opening the page. parseInt throws NumberFormatException
        // if getFullscreen("3") returns a non-numeric string.
        StatsTracker.getInstance().trackEvent("BestvDB_click_relevant");

        PlayUtils.openDetailPage(
                getContext(),
                data.getIs_aqyplayer(),
                Integer.parseInt(data.getFullscreen("3")),
                data.getId(), "", "3");
    }

    @Override
    public void onFocusLeave() {
        // Reverses onFocusEnter by hiding the info layout and frame, zooming out and clearing the
        // title's selected state.
        infoLayout.setVisibility(INVISIBLE);
        iconView.setVisibility(INVISIBLE);

        ViewAnimations.zoomOutDefault(this);
        titleView.setSelected(false);

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRestore() {
    }

    @Override
    public void onRelease() {
    }

    /**
     * Supplies the list that the edge jumps in onStart and onEnd move.
     */
    public void setParentView(DalsariaHorizontalRecyclerView parentView){
        this.recyclerView = parentView;
    }

    /**
     * Same coloring as the player tile, but the string is passed in. For example, "Ep 1-2" gets
     * one span each at indices 3, 4 and 5, and the result replaces the view's text.
     */
    public void setTextColor(String updateMsg, TextView textView) {
        if (TextUtils.isEmpty(updateMsg) || textView == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(updateMsg);
        if (!TextUtils.isEmpty(updateMsg)) {

            ForegroundColorSpan colorSpan;
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < updateMsg.length(); i++) {
                if (Character.isDigit(updateMsg.charAt(i)) || "-".equals(String.valueOf(updateMsg.charAt(i)))) {
                    list.add(i);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                colorSpan = new ForegroundColorSpan(Color.parseColor("#ffae00"));
                int index = list.get(i);
                builder.setSpan(colorSpan, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(builder);
        }
    }
}
