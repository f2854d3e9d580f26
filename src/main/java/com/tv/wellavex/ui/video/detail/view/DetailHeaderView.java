/*
 * Fills a movie detail header and keeps its favourite (collect) state. onViewAdded captures each
 * direct child by id as the layout adds it and attaches the click, focus and key listeners, so
 * setMovieInfo and the other setters work only once those children exist. setMovieInfo writes the
 * text fields, score and poster. On server channels it then asks the collect presenter for the
 * favourite state, which comes back through onCollectInfo into setCollect. The collected flag is
 * shared by click handling, focus styling and setCollect. The play button is tied to the first
 * PlayerItemHolder, which shows a PlayerItemPresenter's install and download progress in a
 * circular loader.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvino.downloader.entities.DownloadEntry;
import com.norlelor.video.lib.framework.core.utils.BitmapUtils;
import com.wellavex.provider.dal.net.http.entity.album.CollectInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailMovieInfoEntity;
import com.wellavex.provider.dal.net.http.response.album.CollectInfoResponse;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.CollectData;
import com.tv.wellavex.common.view.CircleLoadingView;
import com.tv.wellavex.ui.base.event.BaseHeadFocusEvent;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;

import app.net.ApiRequests;
import app.video.detail.CollectInfoListener;
import app.detail.player.PlayerItemPresenter;
import app.video.detail.di.CollectInfoPresenter;
import app.util.BroadcastSender;
import app.util.ChannelUtils;
import app.util.DrawableFactory;
import app.util.ToastUtils;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.focus.ViewAnimations;
import app.http.callback.HttpCallback;
import app.event.EventDispatcher;

import java.util.List;

import okhttp3.Call;

public class DetailHeaderView extends RelativeLayout implements View.OnFocusChangeListener, View.OnClickListener, CollectInfoListener, View.OnKeyListener {

    public TextView title;
    public TextView typeView;
    public TextView directorView;
    public TextView actorView;
    public TextView collectText;
    public TextView scoreView;
    public ImageView posterView;
    public ImageView expandIcon;
    public TextView descView;
    public View expandBar;
    public DetailMovieInfoEntity movieInfo;
    /**
     * Text shown in descView, with the description title prefixed; the same string is handed to
     * the link listener on click.
     */
    public String descText;
    /**
     * Last state applied by setCollect; false until the first reply or toggle. It picks the
     * request code, the toast wording and the icon.
     */
    public boolean collected;
    public ImageView collectIcon;
    /**
     * Built with this view as its CollectInfoListener, so answers to loadCollectInfo arrive in
     * onCollectInfo.
     */
    public final CollectInfoPresenter collectCallback = new CollectInfoPresenter(this);
    /**
     * Three holders exist, but only index 0 is bound (onViewAdded, setPlayerItems) and played
     * (onClick).
     */
    public final PlayerItemHolder[] playerItems = {new PlayerItemHolder(), new PlayerItemHolder(), new PlayerItemHolder()};

    public DetailHeaderView(Context context) {
        this(context, null);
    }

    public DetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DrawableFactory.createFocusDrawable(getContext());
        DrawableFactory.createFrameDrawable(getContext());
        // Children scale to 1.09 on focus; without these two calls the enlarged buttons would be
        // clipped at the header's edges.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Fades from 0 to 1 while sliding up from 38 scaled pixels below its place, over 250 ms with
     * deceleration, and holds the end state.
     */
    private Animation getEpisodeAnim() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, ScreenScaler.scaleHeight(38), 0);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setFillAfter(true);
        animationSet.setDuration(250);
        return animationSet;
    }

    /**
     * Needs the views found by onViewAdded, or the setText calls below fail. A null entity changes
     * nothing and keeps the earlier movie.
     */
    public DetailHeaderView setMovieInfo(DetailMovieInfoEntity movieInfo) {
        if (movieInfo == null) {
            return this;
        }
        this.movieInfo = movieInfo;
        // Empty or null title, director and actor all fall back to the default_info string.
        title.setText(TextUtils.isEmpty(movieInfo.getTitle()) ? getResources().getString(R.string.default_info) : movieInfo.getTitle());
        directorView.setText(TextUtils.isEmpty(movieInfo.getDirector()) ? getResources().getString(R.string.default_info) : movieInfo.getDirector());
        setMovieType(movieInfo);
        actorView.setText(TextUtils.isEmpty(movieInfo.getAct()) ? getResources().getString(R.string.default_info) : movieInfo.getAct());

        descText = movieInfo.getDesc();
        if (TextUtils.isEmpty(descText)) {
            descText = getResources().getString(R.string.default_info);
            // No description means nothing to expand, so the expand bar is hidden.
            expandBar.setVisibility(View.GONE);
        } else {
            // Line breaks are removed so the text wraps as one paragraph; "A\r\nB" becomes "AB".
            descText = descText.replaceAll("[\r\n]", "");
            descText = getContext().getResources().getString(R.string.description_title) + descText;
        }

        descView.setText(descText);
        // setDes decides after layout whether the expand controls are shown.
        setDes(descText);

        // "-1" hides the score. Empty, "0" and "0.0" all show as "6.0". Any other string, such as
        // "7.5", is shown as given.
        if ("-1".equals(movieInfo.getScore())) {
            scoreView.setVisibility(INVISIBLE);
        } else {

            String scoreText = (TextUtils.isEmpty(movieInfo.getScore()) || "0".equals(movieInfo.getScore()) || "0.0".equals(movieInfo.getScore())) ? "6.0" : movieInfo.getScore();
            scoreView.setText(scoreText);
        }

        ImageLoader.loadImage(movieInfo.getImg(), posterView, R.drawable.default_image_normal);
        // On local-collect channels no lookup is made, and the icon keeps whatever setCollect last
        // set.
        if (!ChannelUtils.isLocalCollectChannel()) {
            collectCallback.loadCollectInfo("collect_info", movieInfo.getAid(), "1");
        }
        return this;
    }

    /**
     * Only the first presenter is bound; a non-null list must hold at least one element because
     * get(0) is read.
     */
    public DetailHeaderView setPlayerItems(List<PlayerItemPresenter> items) {
        if (items != null) {
            playerItems[0].bindData(items.get(0));
        }
        return this;
    }

    /**
     * The post runs after descView is laid out, when getLayout can report ellipsizing. If the last
     * line was cut short, the text was truncated and the expand icon and bar are shown. If there
     * is still no layout, their visibility stays as it was.
     */
    private void setDes(String info) {
        descView.setText(info);
        descView.post(() -> {
            Layout layout = descView.getLayout();
            if (layout != null) {
                // Truncation shows as an ellipsis on the last visible line, so only that line is
                // checked.
                int ellipsisCount = layout.getEllipsisCount(descView.getLineCount() - 1);
                if (ellipsisCount > 0) {
                    expandIcon.setVisibility(VISIBLE);
                    expandBar.setVisibility(VISIBLE);
                } else {
                    expandIcon.setVisibility(GONE);
                    expandBar.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * A category starting with "VIP" gets only its first three characters coloured; "VIP Drama"
     * colours "VIP" and leaves " Drama" as is.
     */
    private void setMovieType(DetailMovieInfoEntity info) {
        if (TextUtils.isEmpty(info.getCat())) {
            typeView.setText(getResources().getString(R.string.default_info));
        } else {
            String type = info.getCat();
            if (type.startsWith("VIP")) {
                SpannableString spannableString = new SpannableString(type);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F19F02")), 0, "VIP".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                typeView.setText(spannableString);
            } else {
                typeView.setText(type);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the bar and the description pass the whole descText to the listener. Nothing
            // happens if no listener is set or no movie has been loaded yet.
            case R.id.detail_expand_bar:
            case R.id.detail_desc:
                if (userClickListener != null) {
                    if (!TextUtils.isEmpty(descText)) {
                        userClickListener.onLinkRequested(descText);
                    }
                }
                break;
            case R.id.detail_play:
                // Playing is delegated to the presenter bound to the first holder.
                bindPlayerItem(playerItems[0]);
                break;
            case R.id.detail_collect:
                // Clicks before setMovieInfo has run have no aid to send and are ignored.
                if (movieInfo == null) return;
                StatsTracker.getInstance().trackEvent("click_detail_shoucang");
                // On this channel favourites are kept by a local broadcast instead of the server
                if (ChannelUtils.isLocalCollectChannel()) {
                    if (collected) {
                        BroadcastSender.sendCancelCollectBroadcast(getContext(), movieInfo.getAid());
                    } else {
                        BroadcastSender.sendCollectBroadcast(getContext(), movieInfo.getAid(), movieInfo.getTitle(), movieInfo.getImg());
                    }
                    // The local path flips the state at once, with no reply to wait for.
                    toggleCollect();
                } else {
                    // "2" asks the server to cancel and "1" to collect, chosen from the state
                    // before the click. The view flips only when the reply has result true. The
                    // toast wording is also chosen from the pre-flip state, so it is read before
                    // the state flips.
                    ApiRequests.postCollect("vedio_collect", movieInfo.getAid(), collected ? "2" : "1", new HttpCallback<CollectData>() {
                        @Override
                        public void onResponse(String s) {

                        }

                        @Override
                        public void onSuccess(CollectData collectData) {
                            if (collectData != null && collectData.isResult()) {
                                ToastUtils.showToastIfNotEmpty(isCollected(DetailHeaderView.this) ? "取消成功" : "收藏成功");
                                // Flipped with hasFocus true, so an uncollected result shows the
                                // focused icon on the button just clicked.
                                DetailHeaderView.this.setCollect(!isCollected(DetailHeaderView.this), false, true);
                            } else {
                                ToastUtils.showToastIfNotEmpty(isCollected(DetailHeaderView.this) ? "取消失败" : "收藏失败");
                            }
                        }

                        @Override
                        public void onFailure(Call call, Exception e) {
                            // A failed request leaves collected and the icon unchanged.
                            ToastUtils.showToastIfNotEmpty(isCollected(DetailHeaderView.this) ? "取消失败" : "收藏失败");
                        }
                    });
                }
                break;
        }
    }

    /**
     * The toast is chosen before the flip; the new state is drawn as focused.
     */
    public final void toggleCollect() {
        ToastUtils.showToastIfNotEmpty(collected ? "取消成功" : "收藏成功");
        setCollect(!collected, false, true);
    }

    /**
     * Static accessor the anonymous HTTP callback uses to read the current flag at reply time.
     */
    public static boolean isCollected(DetailHeaderView view) {
        return view.collected;
    }

    public static void toggleCollectOf(DetailHeaderView view) {
        view.toggleCollect();
    }

    /**
     * Does nothing if the holder never received a presenter through bindData.
     */
    public final void bindPlayerItem(PlayerItemHolder holder) {
        PlayerItemPresenter item = holder.controller;
        if (item != null) {
            item.performAction(true);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.detail_desc:
                // While focused, the description is white and the expand controls are hidden. On
                // losing focus it turns grey again and setDes decides anew whether they return.
                if (hasFocus) {
                    descView.setTextColor(0xffffffff);
                    expandBar.setVisibility(GONE);
                    expandIcon.setVisibility(GONE);
                } else {
                    descView.setTextColor(Color.parseColor("#999999"));
                    setDes(descText);
                }
                break;
            case R.id.detail_collect:
                // Zooms the button to 1.09 and picks the focused icon variant that matches the
                // collected flag.
                if (hasFocus) {
                    ViewAnimations.zoomIn(view, 1.09f);
                    collectText.setTextColor(0xffffffff);
                    if (collected) {
                        collectIcon.setImageResource(R.drawable.detail_collected_icon_focus);
                    } else {
                        collectIcon.setImageResource(R.drawable.detail_uncollect_icon_focus);
                    }
                } else {
                    collectText.setTextColor(Color.parseColor("#CCCCCC"));
                    ViewAnimations.zoomOut(view, 1.09f);
                    if (collected) {
                        collectIcon.setImageResource(R.drawable.detail_collected_icon_focus);
                    } else {
                        collectIcon.setImageResource(R.drawable.detail_uncollect_icon_normal);
                    }
                }
                break;
            case R.id.detail_play:
                if (hasFocus) {
                    ViewAnimations.zoomIn(view, 1.09f);
                } else {
                    ViewAnimations.zoomOut(view, 1.09f);
                }
                break;

        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only descView gets this listener. D-pad up posts the head focus event and consumes the
        // key, so the normal upward focus search does not run; other keys and key-up fall through.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            EventDispatcher.getInstance().post(new BaseHeadFocusEvent(4));
            return true;
        }
        return false;
    }

    /**
     * Runs for each direct child the layout adds, storing it in a field by id. Deeper views are
     * reached only through findViewById on the collect and play children. A field whose id is
     * absent stays null.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        switch (child.getId()) {
            case R.id.detail_play:
                // The play button's title and progress views go to the first holder, which
                // bindData then fills.
                playerItems[0].bindViews(child);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.detail_expand_bar:
                child.setOnClickListener(this);
                expandBar = child;
                break;
            case R.id.detail_title:
                title = (TextView) child;
                break;
            case R.id.detail_collect:
                collectIcon = child.findViewById(R.id.detail_collect_icon);
                collectText = child.findViewById(R.id.detail_collect_text);
                child.setOnFocusChangeListener(this);
                child.setOnClickListener(this);
                break;
            case R.id.detail_info:
                TextView infoView = (TextView) child;
                break;
            case R.id.detail_score:
                scoreView = (TextView) child;
                break;
            case R.id.detail_type:
                typeView = (TextView) child;
                break;
            case R.id.detail_director:
                directorView = (TextView) child;
                break;
            case R.id.detail_actor:
                actorView = (TextView) child;
                break;
            case R.id.detail_desc:
                descView = (TextView) child;
                child.setOnFocusChangeListener(this);
                child.setOnClickListener(this);
                child.setOnKeyListener(this);
                break;
            case R.id.detail_poster:
                posterView = (ImageView) child;
                break;
            case R.id.detail_expand_icon:
                expandIcon = (ImageView) child;
                break;
        }
    }

    /**
     * A collected state always shows the focused collected icon. An uncollected state picks the
     * focused or normal icon from hasFocus. fromServer is not read here.
     */
    public void setCollect(boolean isCollect, boolean fromServer, boolean hasFocus) {
        collected = isCollect;
        if (isCollect) {
            collectText.setText(R.string.collected_text);
            collectIcon.setImageDrawable(getResources().getDrawable(R.drawable.detail_collected_icon_focus));
        } else {
            collectText.setText(R.string.uncollect_text);
            if (hasFocus) {
                collectIcon.setImageDrawable(getResources().getDrawable(R.drawable.detail_uncollect_icon_focus));
            } else {
                collectIcon.setImageDrawable(getResources().getDrawable(R.drawable.detail_uncollect_icon_normal));
            }
        }
    }

    @Override
    public void onCollectInfo(CollectInfoResponse info) {
        // Only type "1" counts as collected, and any other value clears the flag. A reply with no
        // items leaves the state unchanged.
        CollectInfoEntity collectInfo = info.getItems();
        if (collectInfo != null) {
            setCollect(!TextUtils.isEmpty(collectInfo.getType()) && "1".equals(collectInfo.getType()), true, false);
        }
    }

    /**
     * Null by default, and description clicks do nothing until a listener is set.
     */
    public UserClickListener userClickListener;

    public void setUserClickListener(UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    public interface UserClickListener {
        void onLinkRequested(String link);
    }


    /**
     * Inner class, so it uses the header's context and visibility constants. bindViews must run
     * before bindData, and bindData registers the holder with its presenter for later status,
     * download and message callbacks.
     */
    public class PlayerItemHolder implements PlayerItemPresenter.DownloadStateListener {
        public View itemView;
        public TextView titleView;
        public TextView msgView;
        public PlayerItemPresenter controller;
        public CircleLoadingView progressView;

        public PlayerItemHolder() {
        }

        /**
         * A null view is ignored, and bindData then returns early because itemView is still null.
         */
        public void bindViews(View itemView) {
            if (itemView == null) {
                return;
            }
            this.itemView = itemView;
            titleView = itemView.findViewById(R.id.detail_player_item_title);
            progressView = itemView.findViewById(R.id.detail_player_item_progress);
        }

        /**
         * Type 0 shows the play icon and the anthology message. Other types load the app icon and
         * the DRM text, but only when info is present.
         */
        public void bindData(PlayerItemPresenter controller) {
            if (itemView == null || controller == null) {
                return;
            }
            this.controller = controller;
            titleView.setText(controller.getPlayerItemDetail().getTitle());
            if (controller.getPlayerItemDetail().getType() == 0) {
                progressView.setImageBitmap(BitmapUtils.getBitmap(getContext(), R.drawable.play_icon));
                if (!TextUtils.isEmpty(controller.getViewModel().getAnthologyMsg())) {
                    if (msgView != null) {
                        msgView.setText(controller.getViewModel().getAnthologyMsg());
                        msgView.setVisibility(VISIBLE);
                    }
                }
            } else {
                if (controller.getPlayerItemDetail().getInfo() != null) {
                    ImageLoader.loadBitmap(controller.getPlayerItemDetail().getInfo().getAppico(), bitmap -> progressView.setImageBitmap(bitmap));
                    if (!TextUtils.isEmpty(controller.getPlayerItemDetail().getDrm_info())) {
                        if (msgView != null) {
                            msgView.setText(controller.getPlayerItemDetail().getDrm_info());
                            msgView.setVisibility(VISIBLE);
                        }
                    }
                }
            }
            // The item is shown and the progress drawn from the current state before the holder
            // registers, so the first callback starts from up-to-date progress.
            itemView.setVisibility(VISIBLE);
            onStatusChanged();
            controller.addListener(this);
        }

        @Override
        public void onMessage(String message) {
            // With no message view bound, messages are dropped.
            if (msgView == null) {
                return;
            }
            msgView.setText(controller.getViewModel().getAnthologyMsg());
            if (!TextUtils.isEmpty(message)) {
                msgView.setText(message);
                msgView.setVisibility(VISIBLE);
            } else {
                msgView.setVisibility(INVISIBLE);
            }
        }

        @Override
        public void onStatusChanged() {
            progressView.setVisibility(VISIBLE);
            if (controller.isInstalled()) {
                progressView.setPercent(100);
            } else {
                progressView.setPercent(0);
                refreshAppStatus();
            }
        }

        @Override
        public void onEntryChanged(DownloadEntry entry) {
            // Downloading shows entry.progress cast to int, dropping any fraction. Completed sets
            // 100 and error sets 0. Other statuses leave the circle as it is.
            switch (entry.status) {
                case downloading:
                    progressView.setPercent((int) entry.progress);
                    progressView.setVisibility(VISIBLE);
                    break;
                case completed:
                    progressView.setPercent(100);
                    break;
                case error:
                    progressView.setPercent(0);
                    break;
            }
        }

        public final void refreshAppStatus() {
            // Looked up by package name and app id. Waiting shows 0, downloading only makes the
            // circle visible without changing its percent, and downloaded shows 100. Any other
            // status changes nothing.
            DownloadAppStatusUtils.EnumAppStatus status = DownloadAppStatusUtils.getInstance().getAppStatus(controller.getPlayerItemDetail().getInfo().getPackname(), controller.getPlayerItemDetail().getInfo().getAppid());
            switch (status) {
                case AppStatus_downloadTask_wait:
                    progressView.setPercent(0);
                    break;
                case AppStatus_downloadTask_downloading:
                    progressView.setVisibility(VISIBLE);
                    break;
                case AppStatus_downloadTask_downloaded:
                    progressView.setPercent(100);
                    break;
            }
        }
    }
}
