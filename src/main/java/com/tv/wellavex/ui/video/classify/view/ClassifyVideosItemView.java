/*
 * Shows one poster tile for a SearchDataBean in the classify grid. setData stores the bean and
 * fills in the poster, title, corner tag and score badge. Focus gain and loss zoom the tile, show
 * or hide a white stroke frame, and switch the title style. The OK key follows one of two paths,
 * chosen by the primarySynClassroom flag: a classroom-app path that uses appEntity, or the detail
 * page.
 */
package com.tv.wellavex.ui.video.classify.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvino.downloader.entities.DownloadEntry;
import com.wellavex.provider.dal.net.http.entity.AppEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import app.focus.ViewAnimations;
import app.util.ToastUtils;
import app.util.PlayUtils;
import app.util.DrawableFactory;
import unnamed.ActivityLauncher;
import net.calnovan.NetworkUtil2;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.download.dialog.DownloadDialog;
import app.router.JumpHelper;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ClassifyVideosItemView extends KSBaseView implements KSBaseView.FocusCallback {
    public SearchDataBean data;

    public ImageView posterImage;
    public TextView scoreView;
    public ImageView tagImage;
    public VideoItemTitleView titleView;
    public View focusFrame;
    public HomeAppEntity appEntity;
    /**
     * Selects which path onOkKey takes. It is set only through setPrimarySynClassroom.
     */
    public boolean primarySynClassroom;

    public ClassifyVideosItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * Called from the constructor. Registering this view as the focus interface is what makes
     * KSBaseView call onFocusGained and onFocusLost.
     */
    public final void initView() {
        View root = inflateLayout(2131427428);
        ScreenScaler.scaleViewTree(root);
        posterImage = findViewById(R.id.image_poster);
        tagImage = findViewById(R.id.item_other_image_tag);
        scoreView = findViewById(R.id.item_classify_videos_score);
        titleView = findViewById(R.id.view_item_title);
        focusFrame = findViewById(R.id.item_classify_videos_focus);
        RelativeLayout infoBar = findViewById(R.id.item_classify_videos_info_bar);
        setKsBaseFocusInterface(this);

    }

    public final void bindData() {
        // A null bean skips binding, so the tile keeps whatever it showed before.
        if (data == null) {
            return;
        }
        ImageLoader.loadImage(data.getPic(), posterImage);
        titleView.setTitle(data.getTitle());
        PlayUtils.loadCornerImage(data.getTag(), data.getPlay_source(), tagImage);
        updateScore();
    }

    /**
     * Reads data without a null check. It is reached only through bindData, after that method has
     * checked data.
     */
    public final void updateScore() {
        String score = data.getScore();
        // A score of "-1" hides the badge. Any other value shows it on a background with three
        // corners rounded by a scaled 5 and one square corner.
        if ("-1".equals(score)) {
            scoreView.setVisibility(GONE);
        } else {
            scoreView.setVisibility(VISIBLE);
            Drawable scoreBg = DrawableFactory.createCornerRadiiDrawable(ResourceUtil.getColorSafe(2131034361), ScreenScaler.scaleWidth(5),
                    ScreenScaler.scaleWidth(5), ScreenScaler.scaleWidth(5), 0.0F);
            BackgroundUtil.setBackground(scoreView, scoreBg);
            // TextUtils.isEmpty covers null as well. A null, empty, "0" or "0.0" score is shown as
            // "6.0", while any other text such as "8.5" is shown unchanged.
            if (TextUtils.isEmpty(score)) {
                scoreView.setText("6.0");
            } else {
                if ("0.0".equals(score) || "0".equals(score)) {
                    scoreView.setText("6.0");
                } else {
                    scoreView.setText(score);
                }
            }
        }
    }

    public void setData(SearchDataBean data) {
        this.data = data;
        bindData();
    }

    @Override
    public void onFocusGained() {
        ViewAnimations.zoomInDefault(this);
        BackgroundUtil.setBackground(focusFrame, DrawableFactory.createWhiteStrokeDrawable(getContext()));
        titleView.showFocusTitle();
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOutDefault(this);
        BackgroundUtil.setBackground(focusFrame, null);
        titleView.hideFocusTitle();
    }

    public void setjumpApp(HomeAppEntity appEntity) {
        this.appEntity = appEntity;
    }

    public void setPrimarySynClassroom(boolean primaryJunior) {
        this.primarySynClassroom = primaryJunior;
    }

    public void setPlayerVip(String is_pay) {

    }

    /**
     * Returning true consumes the key. The only false return is the offline case below.
     */
    @Override
    public boolean onOkKey() {
        if (primarySynClassroom) {
            // With no app entity or no jump config, the classroom app is launched through
            // ActivityLauncher, given a single AppEntity that carries a fixed app id, the product
            // name and the bean's aid as param2.
            if (appEntity == null || data.getJumpConfig() == null) {
                List<AppEntity> appList = new ArrayList<>();
                // This local shadows the appEntity field, so the launch call below reads the
                // local's product name.
                AppEntity appEntity = new AppEntity();
                appEntity.setAppid("5198");
                appEntity.setProduct_name("小学同步课堂");
                appEntity.setParam2(data.getAid());
                appList.add(appEntity);
                ActivityLauncher.launch(getContext(), appList, data.getCatid(), appEntity.getProduct_name());
                return true;
            } else {
                // If the app's package is installed, a toast is shown and the jump config is
                // followed. Otherwise the app must be downloaded, which needs a network
                // connection.
                if (PackageUtil.isAppInstalled(getContext(), appEntity.getPackname())) {
                    ToastUtils.showToast("正在打开播放器");
                    JumpHelper.jump(getContext(), data.getJumpConfig());
                } else {
                    if (!NetworkUtil2.isNetworkConnected()) {
                        ToastUtils.showToast(ResourceUtil.getStringSafe(2131689637));
                        // Offline, the key is left unconsumed after the toast is shown.
                        return false;
                    }
                    DownloadEntry downloadEntry = PlayUtils.toDownloadEntry(appEntity);
                    DownloadDialog dialog = new DownloadDialog(getContext(), downloadEntry, appEntity.getApptitle(), data.getJumpConfig(), null);
                    dialog.show();
                    // The context is cast to Activity, so this view must live in an Activity
                    // context, or a ClassCastException is thrown here.
                    dialog.startBlur((Activity) getContext());
                }
            }
        } else {
            // getFullscreen("3") must return a decimal integer string, or Integer.parseInt throws
            // NumberFormatException.
            PlayUtils.openDetailPage(getContext(), data.getIs_aqyplayer(), Integer.parseInt(data.getFullscreen("3")), data.getAid(), data.getPlayer(), "1");
        }
        return true;
    }

}
