/*
 * Settings screen with a child-lock switch, a player choice, a clear-videos dialog and an
 * about/update entry. onCreate inflates the layout, then initViews reads the stored child lock
 * through PlayUtils to set the open/close buttons and the status text. After that, bindListeners
 * makes this activity the click, focus and key listener of the four items, so it must run second
 * because it uses the fields initViews fills. Clicks and center/enter keys lead to toggleSwitch,
 * showPlayerDialog, showDeleteDialog or showAboutDialog. setSwitchState is where the lock is
 * written and the three switch views are updated together, and focus changes move one shared
 * highlight frame onto the focused item.
 */
package com.tv.wellavex.ui.mySet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.base.BaseActivity;

import org.jetbrains.annotations.NotNull;

import app.mysetting.dialog.AboutDialog;
import app.install3.UpdateChecker;
import app.util.PlayUtils;
import app.util.PlayerConfig;
import app.util.StoragePaths;
import unnamed.DeleteVideoDialog;
import unnamed.FocusUtil;
import app.ui.dialog.PlayerTypeDialog;
import unnamed.StatisticsManager;
import app.util.ToastUtil;
import app.anim.ViewUtil;

/**
 * 设置界面，包括几个简单的设置选项
 */
public class MySetActivity extends BaseActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener, DeleteVideoDialog.DeleteVideoListener, PlayerTypeDialog.OnPlayerTypeListener {
    /**
     * Exactly one of openButton and closeButton is enabled at a time, matching
     * PlayUtils.isChildLockOn(); setSwitchState keeps this pairing.
     */
    public RelativeLayout rootLayout;//根布局

    //控制开关
    public View openButton;//开启
    public View closeButton;//关闭
    public TextView statusText;//当前状态
    public View switchItem;//开关控制容器

    //版本
    public TextView versionText;//版本号

    public View itemPlaceholder;//Item占位
    public View playerItem;//设置使用的播放器
    public View deleteItem;//清除
    public View aboutItem;//关于
    /**
     * One frame shared by all four items: onFocusChange shows it and moves it onto the focused
     * item, and hides it when that item loses focus.
     */
    public View focusHighlight;//焦点高亮框

    /**
     * Built lazily on the first about click that takes the dialog branch, then reused for later
     * shows.
     */
    public AboutDialog aboutDialog;//关于弹窗

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427385);

        initViews();
        bindListeners();
    }

    /**
     * 启动到这个Activity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MySetActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        rootLayout = findViewById(R.id.my_set_root);
        ViewUtil.scaleView(rootLayout);

        openButton = findViewById(R.id.my_set_open);
        closeButton = findViewById(R.id.my_set_close);
        statusText = findViewById(R.id.my_set_status);
        switchItem = findViewById(R.id.my_set_switch);

        versionText = findViewById(R.id.my_set_version);

        itemPlaceholder = findViewById(R.id.my_set_placeholder);
        playerItem = findViewById(R.id.my_set_player);
        deleteItem = findViewById(R.id.my_set_delete);
        aboutItem = findViewById(R.id.my_set_about);

        focusHighlight = findViewById(R.id.my_set_focus);

        //高亮框向四周扩大，并向左上方偏移
        ViewGroup.LayoutParams layoutParams = focusHighlight.getLayoutParams();
        // The frame grows 48 wide and 54 high. With the -24 left and top margins below, it
        // overhangs the item by 24 on the left, right and top and by 30 at the bottom (54 - 24).
        layoutParams.width += 48;
        layoutParams.height += 54;

        // Margins can only be set when the parent's params support them; otherwise only the size
        // grows.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.setMargins(-24, -24, 0, 0);

            // setMarginStart exists from API 17 on, and in layouts that resolve start margins it
            // takes precedence over the left margin set above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                marginLayoutParams.setMarginStart(-24);
            }
        }

        //更新默认当前值
        if (PlayUtils.isChildLockOn()) {
            openButton.setEnabled(true);
            closeButton.setEnabled(false);

            statusText.setText("开启");

        } else {
            openButton.setEnabled(false);
            closeButton.setEnabled(true);

            statusText.setText("关闭");
        }

        //显示版本名称
        versionText.setText(getResources().getString(R.string.current_version, "3.4.1"));
    }

    /**
     * 绑定监听者
     */
    public final void bindListeners() {
        //点击返回按钮
        findViewById(R.id.tv_title).setOnClickListener(this);
        // Both the title and the back view close the screen through the shared case in onClick.
        findViewById(R.id.my_set_back).setOnClickListener(this);

        //item点击相应
        switchItem.setOnClickListener(this);
        playerItem.setOnClickListener(this);
        deleteItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);

        //item焦点变化相应
        switchItem.setOnFocusChangeListener(this);
        playerItem.setOnFocusChangeListener(this);
        deleteItem.setOnFocusChangeListener(this);
        aboutItem.setOnFocusChangeListener(this);

        //item按键变化相应
        switchItem.setOnKeyListener(this);
        playerItem.setOnKeyListener(this);
        deleteItem.setOnKeyListener(this);
        aboutItem.setOnKeyListener(this);
    }

    /**
     * 处理item点击事件
     */
    @Override
    public void onClick(View v) {
        // Any view id not listed here is ignored.
        switch (v.getId()) {
            case R.id.my_set_back:
            case R.id.tv_title:
                finish();
                break;
            case R.id.my_set_switch://点击开关控制
                toggleSwitch();
                break;
            case R.id.my_set_player:
                showPlayerDialog();
                break;
            case R.id.my_set_delete://清除
                showDeleteDialog();
                break;
            case R.id.my_set_about://点击关于Item
                showAboutDialog();
                break;
        }
    }

    //点击关于item
    public final void showAboutDialog() {
        //开启升级时直接检查更新
        if (StoragePaths.dirReady) {
            // When StoragePaths.dirReady is true, the about item starts an update check instead of
            // showing the dialog; the click is logged in both branches.
            UpdateChecker.startUpdate(this, true);

        } else {//否则显示关于弹窗
            if (aboutDialog == null) {
                aboutDialog = new AboutDialog(this, 2131755179);
                aboutDialog.setOwnerActivity(this);
            }
            aboutDialog.show();
        }

        //统计
        StatisticsManager.getInstance().onEvent("click_about");
    }

    //点击开关Item
    public final void toggleSwitch() {
        // Reads the persisted state and writes its opposite, e.g. lock off leads to
        // setSwitchState(true), which enables openButton and shows "开启".
        if (PlayUtils.isChildLockOn()) {//如果是开启状态，点击后就是关闭
            setSwitchState(false);
        } else {//如果是关闭状态，点击后就是开启
            setSwitchState(true);
        }
    }

    //处理item选中后的颜色和高亮变化
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The focused item gets a translucent light tint (alpha 0x19 over a near-white grey) plus
        // the frame; losing focus clears both.
        if (hasFocus) {//获得焦点
            //显示高亮框
            focusHighlight.setVisibility(View.VISIBLE);

            //设置占位符背景颜色
            v.setBackgroundColor(Color.parseColor("#19EEEEEE"));

            //将高亮框移动到当前item
            FocusUtil.moveFocusBorder(focusHighlight, v);

        } else {//失去焦点
            //隐藏高亮框
            focusHighlight.setVisibility(View.GONE);

            //设置背景颜色为透明
            v.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 处理item按键事件
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled; key-up always falls through to the final return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.my_set_switch://开关
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            toggleSwitch();
                            return true;

                        // Left forces the lock off and right forces it on, each only when the
                        // state differs. Both cases break rather than return true, so the key
                        // still reaches default handling.
                        case KeyEvent.KEYCODE_DPAD_LEFT://按下的方位键左，就是关闭
                            if (PlayUtils.isChildLockOn()) {
                                setSwitchState(false);
                            }

                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT://按下的方位键右，就是开启
                            if (!PlayUtils.isChildLockOn()) {
                                setSwitchState(true);
                            }

                            break;
                    }
                    break;
                case R.id.my_set_delete:
                    switch (keyCode) {
                        // The delete item reacts only to center/enter; other keys fall through to
                        // default handling.
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            showDeleteDialog();
                            return true;
                    }
                    break;

                case R.id.my_set_about:
                    StatisticsManager.getInstance().onEvent("click_about");
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            showAboutDialog();
                            return true;
                    }
                    break;
            }
        }

        // Returning false leaves the event to the default handler, such as focus moves between
        // items.
        return false;
    }

    //设置开关状态
    public final void setSwitchState(boolean shortVideoState) {
        //保存设置
        PlayUtils.setChildLock(shortVideoState);

        //更新View
        openButton.setEnabled(shortVideoState);
        closeButton.setEnabled(!shortVideoState);

        statusText.setText(shortVideoState ? "开启" : "关闭");
    }

    //显示清除弹窗
    public final void showDeleteDialog() {
        // A new dialog is created on each call, and the delete type is set after show(). This
        // activity is registered as the listener for its result callbacks.
        DeleteVideoDialog deleteVideoDialog = new DeleteVideoDialog(this);
        deleteVideoDialog.show();
        deleteVideoDialog.setDeleteType(3);
        deleteVideoDialog.setOnDeleteVideoListener(this);
    }

    public PlayerTypeDialog playerTypeDialog;

    public final void showPlayerDialog() {
        // Built once from the player type stored in settings, converted from its ordinal via
        // PlayerConfig.playerTypeFromOrdinal; later calls reuse the same dialog.
        if (playerTypeDialog == null) {
            final int selectPlayerType = TV_application.getInstance().dataModule.getPlayerSettings().getPlayerType();
            playerTypeDialog = new PlayerTypeDialog(getHostContext(), PlayerConfig.playerTypeFromOrdinal(selectPlayerType));
            playerTypeDialog.onRadioItemSelected(this);
        }

        playerTypeDialog.show();
    }

    @Override
    public void onNetError() {
        // Both error callbacks only show a toast and change no state.
        ToastUtil.show(R.string.network_error);
    }

    @Override
    public void onServerError() {
        ToastUtil.show(R.string.server_error);
    }

    @Override
    public void onPlayerTypeSelected(@NotNull HqPlayerType type) {
        showToast("播放器设置成功");
        // The choice goes into PlayerConfig and its ordinal is persisted in player settings, which
        // is the value showPlayerDialog converts back when it builds the dialog.
        PlayerConfig.setPlayerType(type);
        TV_application.getInstance().dataModule.getPlayerSettings().setPlayerType(type.ordinal());
    }
}
