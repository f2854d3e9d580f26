/*
 * Shows one search result poster card and acts on it when OK is pressed. The constructor picks a
 * small or large set of sizes. setData loads the poster, the corner icon and the title, and
 * setStatisticParam supplies the positions and guess-key flag used in reports. Focus zooms the
 * card and shows its focus title, and losing focus reverses both. On OK the card sends click
 * reports, then opens a payment screen, plays a direct URL, starts an external app or opens a
 * detail page, depending on the entity.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultVideoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;

import app.net.ApiRequest;
import app.net.StatisticsApi;
import app.focus.ViewAnimations;
import app.crypto.PlayStats;
import app.util.AppLauncher;
import app.util.PlayUtils;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.util.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class NewSearchResultVideoView extends KSFocusBaseView implements KSBaseView.FocusCallback {
    @BindView(R.id.search_result_video_root_rl) public KSRelativeLayout   videoViewRootRl;
    @BindView(R.id.search_result_video_iv)      public KSImageView        videoViewIv;
    @BindView(R.id.search_result_type_iv)       public KSImageView        typeIcon;
    @BindView(R.id.search_result_title)         public VideoItemTitleView titleView;

    /**
     * guess_key is added to the statistics map only when this is true. guessKey starts empty and
     * setData replaces it.
     */
    public boolean                  guessKeyEnabled;
    public String                   guessKey = "";
    public NewSearchResultVideoEntity videoEntity;
    public int                        modelPosition;
    public int                        contentPosition;
    /**
     * Fixed at construction. When true, initView applies the smaller card dimensions.
     */
    public final boolean smallLayout;

    public NewSearchResultVideoView(Context context, boolean small) {
        super(context);
        smallLayout = small;
        initView();
        // Registered after initView, so the zoom and title calls in the focus callbacks find bound
        // views.
        setKsBaseFocusInterface(this);
    }

    @Override public void onFocusGained() {
        ViewAnimations.zoomIn(this, 1.08f);
        titleView.showFocusTitle();
    }

    @Override public void onFocusLost() {
        ViewAnimations.zoomOut(this, 1.08f);
        titleView.hideFocusTitle();
    }

    public final void initView() {
        View contentView = inflateLayout(2131427614);
        // The explicit sizes below are set after the whole tree has been scaled.
        ScreenScaler.scaleViewTree(contentView);
        ButterKnife.bind(this, this);
        // In both sets the poster image is shorter than its container: by 65 in the small set (346
        // minus 281) and by 64 in the large set (430 minus 366).
        if (smallLayout) {
            // 模块的容器
            ScreenScaler.setLayoutMargins(this, 211, 354, 20, 20);
            // 海报的容器
            ScreenScaler.setLayoutSize(videoViewRootRl, 203, 346);
            // 实际海报
            ScreenScaler.setLayoutSize(videoViewIv, 203, 281);
        } else {
            // 模块的容器
            ScreenScaler.setLayoutMargins(this, 272, 438, 20, 20);
            // 海报的容器
            ScreenScaler.setLayoutSize(videoViewRootRl, 264, 430);
            // 实际海报
            ScreenScaler.setLayoutSize(videoViewIv, 264, 366);
        }

        titleView.setTitleDefaultBg();
        titleView.setTitleTextSize(32, 32);
    }

    /**
     * Needs videoEntity to be set, and onOkKey calls it only after a null check. Numeric ids are
     * joined to "" to make strings. search_key comes from PlayStats.searchKey, not from guessKey.
     */
    @NotNull public ArrayMap<String, String> getStatisticStringArrayMap() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("function", "home_res");
        arrayMap.put("search_key", PlayStats.searchKey);
        if (guessKeyEnabled) {
            arrayMap.put("guess_key", guessKey);
        }
        arrayMap.put("cid", "" + videoEntity.getTopId());
        arrayMap.put("content_id", "" + videoEntity.getAid());
        arrayMap.put("content_name", videoEntity.getTitle());
        arrayMap.put("source", "" + videoEntity.getIs_aqyplayer());
        arrayMap.put("model_position", "" + modelPosition);
        arrayMap.put("content_position", "" + contentPosition);
        return arrayMap;
    }

    /**
     * The key stored here is later sent as soukey when OK is pressed. Each call replaces the
     * entity, so a card can be rebound.
     */
    public void setData(NewSearchResultVideoEntity videoEntity, String guessKey) {
        this.guessKey = guessKey;
        this.videoEntity = videoEntity;
        ImageLoader.loadImage(videoEntity.getImg(), videoViewIv);
        PlayUtils.loadCornerImage(videoEntity.getTag(), videoEntity.getPlay_source(), typeIcon);
        titleView.setTitle(videoEntity.getTitle());
    }

    /**
     * Always returns true, so the OK key is consumed even when no entity is set.
     */
    @Override public boolean onOkKey() {
        if (videoEntity != null) {
            // Before any navigation, the guess key and the aid are each passed through
            // ApiRequest.decrypt and sent by POST to the search click URL.
            Map<String, String> params = new HashMap<>();
            // 搜索词
            params.put("soukey", ApiRequest.decrypt(guessKey));
            // 点击影片的id
            params.put("aid", ApiRequest.decrypt(String.valueOf(videoEntity.getAid())));
            StatisticsApi.sendRequest(URLs.SEARCH_RESULT_CLICK_URL, RequestMethod.POST, params);
            StatsTracker.getInstance().trackEvent("click_search_result");
            ArrayMap<String, String> param = getStatisticStringArrayMap();
            // The same click is also sent as an event carrying the statistics map and the current
            // time.
            StatisticsHttpManager.getInstance().sendEvent("dbys_search", "click", System.currentTimeMillis(), param);
            // Only an entry whose getIs_vip returns "1" goes to the payment screen. Its link
            // interceptor returns false for every link.
            if (videoEntity.getIs_vip("0").equals("1")) {
                PayLogicActivity.start(getContext(), videoEntity.getGoods(), "", videoEntity.getPic(), new PayLogicActivity.LinkInterceptor() {
                    @Override public boolean handleLink(PaymentVideoInfo.LinkBean linkBean) {
                        return false;
                    }
                });
            } else {
                // For other entries a non-empty play URL plays directly: a new AnthologyEntity
                // carries the aid, title and URL into VideoActivity.
                if (!TextUtils.isEmpty(videoEntity.getPlayUrl())) {
                    StatsTracker.getInstance().trackEvent("APP_caihong");
                    StatsTracker.getInstance().trackEvent("APP_waibudiaoyong");
                    AnthologyEntity anthologyEntity = new AnthologyEntity();
                    anthologyEntity.aid = String.valueOf(videoEntity.getAid());
                    anthologyEntity.anthologyName = videoEntity.getTitle();
                    anthologyEntity.playUrlHd = videoEntity.getPlayUrl();
                    VideoActivity.startWithEntity(getContext(), anthologyEntity);
                } else if ("1".equals(videoEntity.ismv)) {
                    // With no play URL, an entry whose ismv is "1" opens in an external app
                    // package with its uuid13, aid and title.
                    AppLauncher.jumpToLiveApp(getContext(),
                                              "com.yusi.app.mv4tv",
                                              videoEntity.getUuid13(),
                                              String.valueOf(videoEntity.getAid()),
                                              videoEntity.getTitle());
                } else {
                    // All remaining entries open a detail page. Integer.parseInt throws if
                    // getFullscreen returns text that is not a number.
                    PlayUtils.openDetailPage(getContext(),
                                             videoEntity.getIs_aqyplayer(),
                                             Integer.parseInt(videoEntity.getFullscreen("3")),
                                             String.valueOf(videoEntity.getAid()),
                                             "",
                                             "4");
                }
            }
        }
        return true;
    }

    //**************************************数据统计方法**************************************
    public void setStatisticParam(int modelPosition, int contentPosition, boolean guessKeyEnabled) {
        // The row view calls this right after adding the card and before setData. The values are
        // read only when OK builds the statistics map.
        this.modelPosition = modelPosition;
        this.guessKeyEnabled = guessKeyEnabled;
        this.contentPosition = contentPosition;
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The cast needs margin layout params, so the card must already be in a parent. Left and right
     * scale by width and top and bottom by height, so the row's (0, 20, 30, 0) gives a scaled top
     * of 20 and a scaled right of 30.
     */
    public void setMargin(int left, int top, int right, int bottom) {
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin = ScreenScaler.scaleWidth(left);
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin = ScreenScaler.scaleHeight(top);
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).rightMargin = ScreenScaler.scaleWidth(right);
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin = ScreenScaler.scaleHeight(bottom);
    }
}
