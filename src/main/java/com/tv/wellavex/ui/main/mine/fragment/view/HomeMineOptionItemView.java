/*
 * Renders one fixed-size option tile on the mine page and runs its action. setData stores a
 * HomeItemEntity and binds its title and an icon chosen by its ixId. The OK key later calls
 * openOption, which dispatches on the same ixId string, from 1 to 8, to start an activity, open a
 * link or show the about dialog. Focus changes swap the background between a flat rounded color
 * and an orange gradient with a matching zoom, and direction keys are delegated to FocusNavUtil.
 */
package com.tv.wellavex.ui.main.mine.fragment.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.ui.feedback.FeedbackActivity;
import com.tv.wellavex.ui.login.NewLoginActivity;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.main.mine.collect_new.CollectNewActivity;
import com.tv.wellavex.ui.main.nav_edit.NavEditActivity;
import com.tv.wellavex.ui.mySet.problem.ProblemActivity;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;

import app.focus.ViewAnimations;
import app.jump.route.JumpDispatcher;
import app.mysetting.dialog.AboutDialog;
import app.util.AppLauncher;
import app.util.DrawableFactory;
import app.util.FocusNavUtil;
import app.util.ResourceUtil;
import app.util.StoragePaths;
import app.autosize.ScreenScaler;
import app.install3.UpdateChecker;
import app.common.track.StatsTracker;

/**
 * @file HomeMineOptionItemView.java
 * @brief
 * @details 我的选项
 */
public class HomeMineOptionItemView extends KSBaseView implements KSBaseView.FocusCallback {

    public ImageView iconView;
    public TextView titleView;
    /**
     * Null until setData runs; openOption returns early while it is null.
     */
    public HomeItemEntity entity = null;
    /**
     * Created on first use in showAboutDialog and reused for later shows.
     */
    public AboutDialog aboutDialog = null;

    public HomeMineOptionItemView(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        // Sets the unfocused background, inflates and scales the layout, and fixes the tile size
        // at 414 by 232 through ScreenScaler; registering this as the focus callback routes focus
        // and key events to the overrides below.
        setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(2131034377), 0f));
        View contentView = inflateLayout(2131427578);
        ScreenScaler.scaleViewTree(contentView);
        ScreenScaler.setLayoutSize(this, 414, 232);
        iconView = findViewById(2131231806);
        titleView = findViewById(2131231807);
        setKsBaseFocusInterface(this);
    }

    /**
     * @brief
     * @details 设置数据
     */
    public void setData(HomeItemEntity data) {
        entity = data;
        bindEntity(entity);
    }

    /**
     * @brief bindEntity
     * @details 设值
     */
    public final void bindEntity(HomeItemEntity entity) {
        // entity must be non-null here, as getTitle is called without a check.
        titleView.setText(entity.getTitle());
        setOptionIcon(entity.getIxId());
    }

    /**
     * @brief openOption
     * @details 打开该选项
     */
    public void openOption() {
        if (this.entity == null) {
            return;
        }

        // Ids 1 and 8 both track click_shoucang and open CollectNewActivity, with 8 adding a pos
        // extra of 3. Id 2 opens the login page for a logged-out user and the payrecord link
        // otherwise. Unknown ids do nothing.
        switch (this.entity.getIxId()) {
            case "1":
                StatsTracker.getInstance().trackEvent("click_shoucang");
                AppLauncher.startActivityByClass(getContext(), CollectNewActivity.class);
                break;
            case "2":
                if (!TV_application.getInstance().getUserInfo().isLogin()) {
                    NewLoginActivity.start(getContext());
                } else {
                    JumpDispatcher.openLink(getContext(), "dbys://payrecord");
                }
                break;
            case "3":
                //观影券
                VipCardListActivity.start(getContext());
                break;
            case "4":
                //吐槽
                openFeedback();
                break;
            case "5":
                //自定义导航栏
                AppLauncher.startActivityByClass(getContext(), NavEditActivity.class);
                break;
            case "6":
                //使用帮助
                ProblemActivity.Companion.start(getContext());
                break;
            case "7":
                //关于我们
                showAboutDialog();
                break;
            case "8":
                StatsTracker.getInstance().trackEvent("click_shoucang");
                Intent intent = new Intent(getContext(), CollectNewActivity.class);
                intent.putExtra("pos",3);
                AppLauncher.startIntent(getContext(), intent);
                break;
            default:
                break;
        }
    }

    /**
     * @brief showAboutDialog
     * @details 关于软件
     */
    public final void showAboutDialog() {
        // When StoragePaths.dirReady is set, the update check starts instead of the about dialog.
        // Both branches cast the context to KSMainActivity, so the view must be hosted there or a
        // ClassCastException follows.
        if (StoragePaths.dirReady) {
            UpdateChecker.startUpdate((KSMainActivity)(getContext()), true);
        } else {
            if (aboutDialog == null) {
                aboutDialog = new AboutDialog(getContext(), 2131755205);
                aboutDialog.setOwnerActivity((KSMainActivity) getContext());
            }
            aboutDialog.show();
        }

        // The click is tracked in both branches.
        StatsTracker.getInstance().trackEvent("click_about");
    }

    public final void openFeedback() {
        FeedbackActivity.launch(getContext());
    }

    /**
     * @brief setOptionIcon
     * @details 设置图标
     */
    private void setOptionIcon(String position) {
        // -1 marks no match, so an unknown id leaves the current icon background untouched, which
        // matters when the view is rebound; a null id throws from the switch.
        int id = -1;
        switch (position) {
            case "1":
                //收藏
                id = 2131165687;
                break;
            case "2":
                id = 2131165689;
                break;
            case "3":
                //观影券
                id = 2131165693;
                break;
            case "4":
                //吐槽
                id = 2131165691;
                break;
            case "5":
                //自定义导航栏
                id = 2131165688;
                break;
            case "6":
                //帮助
                id = 2131165690;
                break;
            case "7":
                //关于
                id = 2131165686;
                break;
            case "8":
                id = 2131165692;
                break;
            default:
                break;
        }

        if (id != -1) {
            iconView.setBackground(ResourceUtil.getDrawableSafe(id));
        }
    }

    @Override
    public void onFocusGained() {
        // The gradient runs left to right across two orange tones with corner radius
        // scaleWidth(0); zoomIn and zoomOut share the 1.05 factor so losing focus undoes this
        // zoom.
        setBackground(DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(0), GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xFFF19F02, 0xFFFE7A00}));
        ViewAnimations.zoomIn(this, 1.05f);
    }

    @Override
    public void onFocusLost() {
        setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(2131034377), 0f));
        ViewAnimations.zoomOut(this, 1.05f);
    }

    @Override
    public boolean onDownKey() {
        // Direction keys defer to FocusNavUtil, and its boolean result is returned as this key's
        // handled flag.
        return FocusNavUtil.focusOuterLast(this, 1);
    }

    @Override
    public boolean onLeftKey() {
        return FocusNavUtil.moveBackwardAtStart(this);
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this, 1);
    }

    @Override
    public boolean onOkKey() {
        // Any exception from openOption is swallowed and true is returned, so OK is always
        // consumed even when nothing opens.
        try {
            openOption();
        } catch (Exception e) {
        }
        return true;
    }
}
