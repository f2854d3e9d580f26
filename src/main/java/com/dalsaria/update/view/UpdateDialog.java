/*
 * Shows an update prompt as an Activity built from the UpdateInfo carried in the launching Intent.
 * It offers these choices: install the new build directly, open the store app or download it, skip
 * this version, or cancel. initData reads the Intent flags and registers a package-install
 * receiver and a download listener. initViews then sizes and fills the views, and initButtons
 * picks the visible buttons and records each choice in savedVisibility. A download click goes
 * through startDownload, which posts message 1 to hide the controls. The listener then drives the
 * progress bar and posts 2, 3 or 4, which restore the controls from savedVisibility.
 */
package com.dalsaria.update.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.downloader.entities.DownloadEntry;
import com.dalsaria.update.R;
import com.dalsaria.update.Update;
import com.dalsaria.update.UpdateManager;
import com.dalsaria.update.model.UpdateInfo;
import com.dalsaria.update.download.DownloadPolicy;
import com.dalsaria.update.util.AppUtil;
import com.dalsaria.update.util.ImageLoader;
import com.dalsaria.update.util.Logger;
import com.dalsaria.update.util.ScreenUtil;
import com.dalsaria.update.util.StatisticsReporter;
import com.dalsaria.update.util.ViewHelper;

import com.dalvino.downloader.DownloadManager;
import downloader.engine.core.listener.DownloadListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click and focus listener, so every button routes through the single
 * onClick and onFocusChange below, which tell the views apart by reference.
 */
public class UpdateDialog extends Activity implements View.OnClickListener, View.OnFocusChangeListener {
    public Button nowButton;
    public Button skipButton;
    public Button marketButton;
    public Button cancelButton;
    public ImageView skipIcon;

    public TextView contentText;
    public TextView tipText;
    public RoundDrawableProgressBar progressBar;
    /**
     * Flipped by each skip-button click. updateSkipIcon reads it to choose the icon, and finish
     * reads it to decide whether to store this version's id as skipped.
     */
    public boolean skipChecked;
    public boolean isSystemApp;
    /**
     * Set in initData to the same value as detailUrl and sent as the "url" extra when the receiver
     * opens the store after it is installed.
     */
    public String apkUrl;
    /** The detail address of the last update shown, for the store app once it is installed. */
    public static String detailUrl;
    /**
     * Set when a download completes so that installIfPermitted can start the install again on a
     * later resume.
     */
    public File apkFile;
    /**
     * Set in initData: only the flag "1" makes it true. initButtons and onKeyDown unbox it, so
     * both must run after initData.
     */
    public Boolean forceUpdate;
    /**
     * Set to this in initData, then used as the Context by the handler, the listener and the
     * reporters.
     */
    public UpdateDialog activity;

    /**
     * True only when the market flag is "0". initButtons then hides the market button and shows
     * only the now button.
     */
    public Boolean hideNowUpdate;
    /**
     * True while the running download is the store app and false for the update itself. It decides
     * whether completion posts message 2 or 4, and which toast and button the error path uses.
     */
    public Boolean marketPending = false;
    /**
     * Cleared only by an unrecognised market flag. When it is false and hideNowUpdate is false,
     * the now button is hidden and the market button stands alone.
     */
    public Boolean canUpdateNow = true;
    /**
     * Replaced in initData by the serialized "apkMessage" extra.
     */
    public UpdateInfo updateInfo = new UpdateInfo();
    public TextView progressText;
    public PackageInstalledReceiver receiver;
    /**
     * Maps each button and the skip icon to the visibility initButtons chose.
     * setControlsVisible(true) restores exactly that layout after a download hid everything, and
     * views missing from the map are never touched.
     */
    public Map<View, Integer> savedVisibility = new HashMap<>();

    /**
     * Registered in initData for every ACTION_PACKAGE_ADDED broadcast with the "package" scheme,
     * so onReceive must filter out packages other than the store.
     */
    public class PackageInstalledReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            // A package broadcast carries a "package:<name>" URI, so the scheme-specific part is
            // the installed package name.
            String packageName = intent.getData().getSchemeSpecificPart();
            // Uses the same argument as onClick, so both places resolve the same store package
            // name.
            String marketPackName = updateInfo.getMarketInfo().getPackageName("com.dalvino");

            if (Intent.ACTION_PACKAGE_ADDED.equals(intentAction) && marketPackName.equals(packageName)) {
                //市场安装完成后打开其详情页
                StatisticsReporter.reportUpdate(context, updateInfo, 0, true);
                Intent intent1 = new Intent();
                intent1.setAction("com.dalvino.action.act.detail");
                // apkUrl holds the update's detail URL, so the freshly installed store opens the
                // same page the market button opens when the store is already present.
                intent1.putExtra("url", apkUrl);
                intent1.putExtra("transfer", "DBUpdate");
                intent1.setPackage(marketPackName);
                // startActivity throws when no matching activity exists in the store package;
                // catching it keeps the broadcast from crashing the app.
                try {
                    context.startActivity(intent1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Built on the main thread while the activity is constructed, so its messages run on the UI
     * thread. The codes are: 1 hides the controls for a download, 2 ends an update download, 3
     * reports a failure, 4 ends a store download.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setControlsVisible(false);
                    break;
                case 2:
                    //下载完成
                    setControlsVisible(true);
                    // The button gets the install-now label back and takes focus, so one key press
                    // can start the update again.
                    nowButton.setText(R.string.dbup_right_away);
                    nowButton.requestFocus();
                    break;
                case 3:
                    //出现错误
                    setControlsVisible(true);
                    // marketPending tells which download failed, so the toast and the focused
                    // button match it.
                    if (marketPending) {
                        Toast.makeText(activity, R.string.dbup_download_mk_err, Toast.LENGTH_SHORT).show();
                        marketButton.setText(R.string.dbup_to_market);
                        marketButton.requestFocus();
                    } else {
                        Toast.makeText(activity, R.string.dbup_download_err, Toast.LENGTH_SHORT).show();
                        // With canUpdateNow false the now button is hidden, so focus goes to the
                        // market button instead.
                        if (canUpdateNow) {
                            nowButton.setText(R.string.dbup_retry);
                            nowButton.requestFocus();
                        } else {

                            marketButton.requestFocus();
                        }
                    }
                    break;
                case 4:
                    //市场下载完成
                    setControlsVisible(true);
                    marketButton.setText(R.string.dbup_to_market);
                    marketButton.requestFocus();
                    break;
                default:
                    break;
            }
        }
    };

    // 显示按钮时恢复其原有可见性，下载中则隐藏按钮并显示进度
    private void setControlsVisible(boolean isEnabled) {
        // showProgress resets the bar to 0 on both show and hide, so a later download never starts
        // from a stale value.
        showProgress(!isEnabled);
        // A restore uses the recorded value rather than VISIBLE. For example, in forced mode
        // skipButton goes back to GONE, not to visible.
        for (View view : savedVisibility.keySet()) {
            if (isEnabled) {
                view.setVisibility(savedVisibility.get(view));
                continue;
            }
            view.setVisibility(View.GONE);
        }
    }

    private void showProgress(boolean show) {
        setProgressValue(0);
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
        }
    }


    /**
     * Added to the shared DownloadManager in initData and removed in onDestroy, so it only fires
     * while this activity exists.
     */
    public DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onDownloadChanged(DownloadEntry downloadEntry) {
            if (downloadEntry == null) {
                return;
            }

            // Any status still in progress only mirrors the entry's progress, cast to int, into
            // the bar and the percentage text.
            switch (downloadEntry.status) {
                case idle:
                case waiting:
                case connecting:
                case downloading:
                case pauseding:
                case resumed:
                    setProgressValue((int) downloadEntry.progress);
                    Logger.info("progress" + (int) downloadEntry.progress);
                    break;
                case completed: {
                    setProgressValue(100);
                    Logger.info("completed");
                    // The local file is looked up from the manager's config by the entry's URL,
                    // then handed to onDownloadComplete for installing.
                    File file = DownloadManager.getInstance(activity).getConfig().getDownloadFile(downloadEntry.url, activity);
                    Logger.info("file:" + file.getPath());
                    onDownloadComplete(file);
                    break;
                }
                // Any status not listed above counts as a failure: the manager's download is
                // cancelled, and message 3 restores the buttons with an error toast.
                default: {
                    DownloadManager.getInstance(activity).cancel();
                    Logger.info("下载失败：" + downloadEntry.url);
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                    break;
                }
            }
        }
    };

    private void setProgressValue(int progress) {
        progressBar.setCurrent(progress);
        // For progress 37 the text reads "下载37%", because the doubled %% prints a literal percent
        // sign.
        progressText.setText(String.format("下载%d%%", progress));
    }

    /**
     * Picks one of three images: the selected variant when focused and checked, the plain skip
     * icon when checked but unfocused, and the unskip icon when unchecked, whatever the focus.
     */
    private void updateSkipIcon(boolean isFocus) {
        if (isFocus) {
            if (skipChecked) {
                skipIcon.setImageResource(R.drawable.icon_skip_selected);
            } else {
                skipIcon.setImageResource(R.drawable.icon_unskip);
            }
        } else {
            if (skipChecked) {
                skipIcon.setImageResource(R.drawable.icon_skip);
            } else {
                skipIcon.setImageResource(R.drawable.icon_unskip);
            }
        }
    }

    /**
     * Reads forceUpdate, hideNowUpdate and canUpdateNow from initData and tipText from initViews,
     * so it must run after both. Every visibility set here is written into savedVisibility too,
     * and the two must stay in step or the restore after a download shows the wrong buttons.
     */
    private void initButtons() {
        skipIcon = (ImageView) findViewById(R.id.iv_update_skip);

        skipIcon.setLayoutParams(ViewHelper.createLayoutParams(360, 490, 40, 40));


        skipButton = (Button) findViewById(R.id.btn_gone);
        skipButton.setOnFocusChangeListener(this);
        skipButton.setOnClickListener(this);
        skipButton.setLayoutParams(ViewHelper.createLayoutParams(330, 470, 340, 80));
        skipButton.setPadding(ScreenUtil.scaleWidth(86), 0, 0, 0);
        skipButton.setTextSize(ScreenUtil.scaleFont(28));
        {
            // The skip button's inner rectangle is transparent, while the later layers for the
            // market, cancel and now buttons use a white one.
            Drawable drawable = ViewHelper.createLayers(
                    ViewHelper.createGradient(Color.parseColor("#2FA0E3"),
                            Color.parseColor("#1CC2C1"), ScreenUtil.scaleWidth(4)),
                    ViewHelper.createRoundRect(Color.TRANSPARENT, ScreenUtil.scaleWidth(4)));

            skipButton.setBackgroundDrawable(drawable);
        }

        nowButton = (Button) findViewById(R.id.btn_now);
        marketButton = (Button) findViewById(R.id.btn_market);

        {
            Drawable drawable = ViewHelper.createLayers(
                    ViewHelper.createGradient(Color.parseColor("#2FA0E3"),
                            Color.parseColor("#1CC2C1"), ScreenUtil.scaleWidth(4)),
                    ViewHelper.createRoundRect(Color.WHITE, ScreenUtil.scaleWidth(4)));

            marketButton.setBackgroundDrawable(drawable);
        }

        cancelButton = (Button) findViewById(R.id.btn_cancel);
        {
            Drawable drawable = ViewHelper.createLayers(
                    ViewHelper.createGradient(Color.parseColor("#2FA0E3"),
                            Color.parseColor("#1CC2C1"), ScreenUtil.scaleWidth(4)),
                    ViewHelper.createRoundRect(Color.WHITE, ScreenUtil.scaleWidth(4)));

            cancelButton.setBackgroundDrawable(drawable);
        }


        cancelButton.setOnClickListener(this);
        nowButton.setOnClickListener(this);

        {
            Drawable drawable = ViewHelper.createLayers(
                    ViewHelper.createGradient(Color.parseColor("#2FA0E3"),
                            Color.parseColor("#1CC2C1"), ScreenUtil.scaleWidth(4)),
                    ViewHelper.createRoundRect(Color.WHITE, ScreenUtil.scaleWidth(4)));

            nowButton.setBackgroundDrawable(drawable);
        }

        {
            Drawable drawable = ViewHelper.createLayers(
                    ViewHelper.createGradient(Color.parseColor("#2FA0E3"),
                            Color.parseColor("#1CC2C1"), ScreenUtil.scaleWidth(4)),
                    ViewHelper.createRoundRect(Color.WHITE, ScreenUtil.scaleWidth(4)));

            marketButton.setBackgroundDrawable(drawable);
        }
        marketButton.setOnClickListener(this);

        // Forced mode hides skip, its icon and cancel and shows the tip, leaving no dismiss
        // button. Back-key handling in onKeyDown covers the rest.
        if (forceUpdate) {
            //强制升级

            nowButton.setTextSize(ScreenUtil.scaleFont(42));
            marketButton.setTextSize(ScreenUtil.scaleFont(42));
            skipButton.setVisibility(View.GONE);
            skipIcon.setVisibility(View.GONE);
            savedVisibility.put(skipButton, View.GONE);
            savedVisibility.put(skipIcon, View.GONE);

            tipText.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            savedVisibility.put(cancelButton, View.GONE);
            // Each branch has three layouts: now and market together, market alone when
            // canUpdateNow is false, or now alone when hideNowUpdate is true.
            if (!hideNowUpdate) {
                marketButton.setVisibility(View.VISIBLE);
                savedVisibility.put(marketButton, View.VISIBLE);

                if (canUpdateNow) {
                    nowButton.setVisibility(View.VISIBLE);
                    savedVisibility.put(nowButton, View.VISIBLE);

                    nowButton.requestFocus();
                    nowButton.setLayoutParams(ViewHelper.createLayoutParams(145, 570, 280, 100));
                    marketButton.setLayoutParams(ViewHelper.createLayoutParams(455, 570, 400, 100));

                } else {
                    marketButton.setLayoutParams(ViewHelper.createLayoutParams(326, 570, 400, 100));
                    nowButton.setVisibility(View.GONE);
                    savedVisibility.put(nowButton, View.GONE);
                    marketButton.requestFocus();
                }
            } else {
                marketButton.setVisibility(View.GONE);
                nowButton.setVisibility(View.VISIBLE);

                savedVisibility.put(marketButton, View.GONE);
                savedVisibility.put(nowButton, View.VISIBLE);

                nowButton.setLayoutParams(ViewHelper.createLayoutParams(360, 570, 280, 100));
                nowButton.requestFocus();
            }
        } else {
            // In normal mode skip, its icon and cancel are always offered, and the tip text is
            // hidden.
            skipButton.setVisibility(View.VISIBLE);
            skipIcon.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            savedVisibility.put(skipButton, View.VISIBLE);
            savedVisibility.put(skipIcon, View.VISIBLE);
            savedVisibility.put(cancelButton, View.VISIBLE);

            tipText.setVisibility(View.GONE);
            if (!hideNowUpdate) {
                marketButton.setVisibility(View.VISIBLE);
                savedVisibility.put(marketButton, View.VISIBLE);

                // With three buttons in a row, the text drops to the smaller 36 scale so the
                // labels fit the narrower widths.
                if (canUpdateNow) {
                    marketButton.setTextSize(ScreenUtil.scaleFont(36));
                    nowButton.setTextSize(ScreenUtil.scaleFont(36));
                    cancelButton.setTextSize(ScreenUtil.scaleFont(36));
                    marketButton.setLayoutParams(ViewHelper.createLayoutParams(326, 570, 348, 100));
                    cancelButton.setLayoutParams(ViewHelper.createLayoutParams(704, 570, 204, 100));
                    nowButton.setLayoutParams(ViewHelper.createLayoutParams(92, 570, 204, 100));
                    nowButton.setVisibility(View.VISIBLE);
                    savedVisibility.put(nowButton, View.VISIBLE);
                    nowButton.requestFocus();

                } else {

                    nowButton.setVisibility(View.GONE);
                    savedVisibility.put(nowButton, View.GONE);
                    marketButton.setTextSize(ScreenUtil.scaleFont(42));
                    cancelButton.setTextSize(ScreenUtil.scaleFont(42));
                    marketButton.setLayoutParams(ViewHelper.createLayoutParams(145, 570, 400, 100));
                    cancelButton.setLayoutParams(ViewHelper.createLayoutParams(575, 570, 280, 100));
                    marketButton.requestFocus();
                }
            } else {
                nowButton.setVisibility(View.VISIBLE);
                savedVisibility.put(nowButton, View.VISIBLE);
                cancelButton.setTextSize(ScreenUtil.scaleFont(42));
                nowButton.setTextSize(ScreenUtil.scaleFont(42));
                marketButton.setVisibility(View.GONE);
                savedVisibility.put(marketButton, View.GONE);
                cancelButton.setLayoutParams(ViewHelper.createLayoutParams(515, 570, 280, 100));
                nowButton.setLayoutParams(ViewHelper.createLayoutParams(205, 570, 280, 100));
                nowButton.requestFocus();
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private void initViews() {

        ImageView ivTop = (ImageView) findViewById(R.id.iv_update_top);
        ivTop.setLayoutParams(ViewHelper.createLayoutParams(460, 200, 1000, 195));

        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        View devider = findViewById(R.id.tv_divider);


        contentText = (TextView) findViewById(R.id.tv_content);
        TextView versionText = (TextView) findViewById(R.id.tv_version);

        tipText = (TextView) findViewById(R.id.tv_ts);

        {

            topLayout.setBackgroundDrawable(ViewHelper.createRoundRect(Color.parseColor("#D1DDE8") ,
            ScreenUtil.scaleWidth(4)));
            topLayout.setLayoutParams(ViewHelper.createLayoutParams(460, 245, 998, 725));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(1, ScreenUtil.scaleHeight(260));
            layoutParams.setMargins(ScreenUtil.scaleHeight(260), ScreenUtil.scaleHeight(200), 0, 0);

            devider.setLayoutParams(layoutParams);

        }

        // 描述
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW , devider.getId());
            layoutParams.setMargins(ScreenUtil.scaleWidth(54) ,ScreenUtil.scaleHeight(22),ScreenUtil.scaleWidth(54) , 0);

            contentText.setTextSize(ScreenUtil.scaleFont(30));
            contentText.setLayoutParams(ViewHelper.createLayoutParams(291, 200, 640, 247));
        }


        // The content is built as a size line, then a description heading line, then the
        // description itself.
        String textContent = getString(R.string.dbup_size) + "：" + updateInfo.getSize() + "\n" + "更新说明：" + "\n" + updateInfo.getDescription();
        contentText.setText(textContent);

        // The scrolling movement method and the focusable setting let a focused description scroll
        // with the keys. onFocusChange widens its scrollbar while it has focus.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        contentText.setFocusable(true);

        contentText.setOnFocusChangeListener(this);

        // setScrollBarSize exists only from API 16, hence the version check here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentText.setScrollBarSize(ScreenUtil.scaleWidth(2));
        }
        contentText.setScrollbarFadingEnabled(false);

        versionText.setTextSize(ScreenUtil.scaleFont(30));

        versionText.setLayoutParams(ViewHelper.createLayoutParams(80, 370, 150, ViewGroup.LayoutParams.MATCH_PARENT));

        versionText.setText("V" + updateInfo.getVersionName());


        {
            {
                tipText.setTextSize(ScreenUtil.scaleFont(28));
                tipText.setLayoutParams(ViewHelper.createLayoutParams(291, 495, 504, ViewGroup.LayoutParams.MATCH_PARENT));
                tipText.bringToFront();
            }
        }


        progressText = (TextView) findViewById(R.id.tv_download_progress);
        progressText.setLayoutParams(ViewHelper.createLayoutParams(0, 630, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressText.setTextSize(ScreenUtil.scaleFont(30));
        final ImageView appIcon = (ImageView) findViewById(R.id.iv_app_icon);

        appIcon.setLayoutParams(ViewHelper.createLayoutParams(80, 200, 150, 150));

        // Loads the icon asynchronously and keeps the layout's default image when no drawable
        // arrives.
        ImageLoader.load(updateInfo.getIconUrl(), this, new ImageLoader.ImageCallback() {
            @Override
            public void onImageLoaded(String url, Drawable drawable) {
                if (drawable != null) {
                    appIcon.setImageDrawable(drawable);
                }
            }
        });

        progressBar = (RoundDrawableProgressBar) findViewById(R.id.pb_download_progress);
        progressBar.setLayoutParams(ViewHelper.createLayoutParams(90, 590, 820, 20));
        // A max of 100 makes the bar's value a percentage, matching the 0 to 100 values
        // setProgressValue passes in.
        progressBar.setMax(100L);

        initButtons();
    }

    /**
     * Must run before initViews, because the views read updateInfo and the flags set here.
     */
    private void initData() {
        activity = this;
        Intent intent = getIntent();
        updateInfo = (UpdateInfo) intent.getSerializableExtra("apkMessage");
        isSystemApp = intent.getBooleanExtra("IS_SYSTEM_APP", false);


        apkUrl = updateInfo.getDetailUrl();
        detailUrl = apkUrl;


        // Only "1" forces the update. "0" and any other value leave it optional.
        switch (updateInfo.getForceFlag()) {
            case "0":
                forceUpdate = false;
                break;
            case "1":
                forceUpdate = true;
                break;
            default:
                forceUpdate = false;
                break;
        }

        // "0" shows only the now button and "1" shows both buttons. Any other value shows only the
        // market button, because canUpdateNow is cleared.
        switch (updateInfo.getMarketFlag()) {
            case "0":
                hideNowUpdate = true;
                break;
            case "1":
                hideNowUpdate = false;
                break;
            default:
                hideNowUpdate = false;
                canUpdateNow = false;
                break;
        }
        receiver = new PackageInstalledReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        // Paired with the unregisterReceiver call in onDestroy, and both must stay in step.
        activity.registerReceiver(receiver, intentFilter);

        DownloadManager.getInstance(activity).addListener(downloadListener);
    }

    /**
     * On Android O and later, resets "after_apply_permission" to 0 each time the dialog is
     * created. installIfPermitted then installs nothing until the flag becomes nonzero again.
     */
    private void clearPermissionFlag() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SharedPreferences.Editor editor = getSharedPreferences("isSkip", MODE_PRIVATE).edit();
            editor.putInt("after_apply_permission", 0);
            editor.apply();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.db_update_dialog_update);


        initData();

        initViews();

        try {
            if (Update.updateCallback != null) {
                Update.updateCallback.onUpdateDialogShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        UpdateManager.getInstance().onDialogCreated(this);

        clearPermissionFlag();
    }

    @Override
    public void onDestroy() {
        // Tears down what initData set up: the receiver, then the listener. It then cancels any
        // running download, so nothing keeps going after the dialog is gone.
        super.onDestroy();
        activity.unregisterReceiver(receiver);
        DownloadManager.getInstance(activity).removeListener(downloadListener);
        try {
            DownloadManager.getInstance(activity).cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (Update.updateCallback != null) {
                Update.updateCallback.onUpdateDialogDismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Runs on every finish path, such as cancel or back, so the skip choice is saved however
        // the dialog closes. The code 3 report is sent only when skip is checked.
        super.finish();
        if (skipChecked) {
            StatisticsReporter.reportUpdate(activity, updateInfo, 3, false);
            SharedPreferences prefer = getSharedPreferences("isSkip", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefer.edit();
            String skip = prefer.getString("skip", "");
            if (!skip.contains(updateInfo.getId())) {
                // Ids build up comma-separated: an empty value becomes ",42", then ",42,57" after
                // a second skipped version. An id already found in the string is not added again.
                skip += "," + updateInfo.getId();
                editor.putString("skip", skip);
                Logger.debugWithTag("onClick", "skip" + skip);
                editor.apply();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a key press counts. Without a forced update the dialog just
        // closes; a forced update in a system app ignores the key, and otherwise the dialog
        // finishes and then exits.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            StatisticsReporter.reportUpdate(activity, updateInfo, 4, false);
            if (!forceUpdate) {
                finish();
            } else if (isSystemApp) {
                return true;
            } else {
                finish();
                Handler handler = new Handler();
                // Runs Update.getInstance().exit() 200 ms after finish, on a new Handler tied to
                // the current thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Update.getInstance().exit();
                    }
                }, 200);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Moves focus from the skip button straight to the now button when down is pressed,
            // then still lets the default key handling run.
            if (skipButton.hasFocus()) {
                nowButton.requestFocus();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called each time the activity returns to the foreground, so a downloaded APK can be
        // installed once the permission is in place.
        installIfPermitted();
    }

    /**
     * Below Android O it does nothing. On O and later, an app targeting O needs
     * canRequestPackageInstalls, and then the flag must be nonzero and a finished apkFile must
     * exist. Any Throwable is printed rather than thrown.
     */
    private void installIfPermitted() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }
            int targetSdkVersion = getApplicationInfo().targetSdkVersion;
            if (targetSdkVersion >= Build.VERSION_CODES.O) {
                boolean canInstall = getPackageManager().canRequestPackageInstalls();
                if (!canInstall) {
                    return;
                }
            }

            SharedPreferences prefer = getSharedPreferences("isSkip", MODE_PRIVATE);
            boolean applied = prefer.getInt("after_apply_permission", 0) != 0;

            if (applied && apkFile != null) {
                AppUtil.installApk(this, apkFile);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (nowButton == view) {
            // Checks install permission before any download, so the user gets an error toast
            // rather than an APK they cannot install.
            if (!ViewHelper.canInstallPackages(this)) {
                showDownloadError();
                return;
            }
            //立即更新
            StatisticsReporter.reportUpdate(activity, updateInfo, 2, false);
            marketPending = false;
            startDownload(false);
        } else if (cancelButton == view) {
            //取消
            StatisticsReporter.reportUpdate(activity, updateInfo, 4, false);
            finish();
        } else if (skipButton == view) {
            //跳过该版本
            skipChecked = !skipChecked;
            updateSkipIcon(true);
        } else if (marketButton == view) {
            //跳转市场
            StatisticsReporter.reportUpdate(activity, updateInfo, 1, false);
            String marketPackageName = updateInfo.getMarketInfo().getPackageName("com.dalvino");
            // If the store is missing, the store APK itself is downloaded. If it is installed, its
            // detail page opens at once through an explicit package intent.
            if (!isPackageInstalled(activity, marketPackageName)) {
                //检测未安装市场
                if (!ViewHelper.canInstallPackages(this)) {
                    showDownloadError();
                    return;
                }
                //下载市场
                marketPending = true;
                startDownload(true);
                Toast.makeText(activity, R.string.dbup_downloading_mk, Toast.LENGTH_SHORT).show();
                return;
            } else {
                Intent intent = new Intent();
                intent.setAction("com.dalvino.action.act.detail");
                intent.putExtra("url", updateInfo.getDetailUrl());
                intent.putExtra("transfer", "DBUpdate");
                intent.setPackage(marketPackageName);
                startActivity(intent);
            }
        }
    }

    private void showDownloadError() {
        Toast.makeText(this, R.string.dbup_download_err, Toast.LENGTH_SHORT).show();
    }

    /**
     * If DownloadPolicy declines, it returns without hiding anything. If the policy check throws,
     * the exception is printed and the controls are still hidden through message 1.
     */
    public void startDownload(boolean isMarket) {
        try {
            boolean willDownload = DownloadPolicy
                    .shouldStartDownload(activity, updateInfo, isMarket);
            if (!willDownload) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Every focus change first resets the scrollbar to the 2 scale, then the branches below
        // adjust it for the view involved.
        contentText.setScrollBarSize(ScreenUtil.scaleWidth(2));
        contentText.setScrollbarFadingEnabled(false);
        if (v == skipButton) {
            updateSkipIcon(hasFocus);

        } else if (v == contentText) {
            // The description's scrollbar grows to the 10 scale while it is focused and shrinks to
            // 1 when focus leaves.
            if (hasFocus) {
                contentText.setScrollBarSize(ScreenUtil.scaleWidth(10));
            } else {
                contentText.setScrollBarSize(ScreenUtil.scaleWidth(1));
            }
        }
    }


    /**
     * Scans every installed package and compares names without regard to case. An empty list gives
     * false.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }

    private void onDownloadComplete(File paramFile) {
        // marketPending picks message 2 for the update or message 4 for the store, so the matching
        // button comes back with focus.
        if (!marketPending) {
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = 4;
            handler.sendMessage(message);
        }
        // Keeping the file lets installIfPermitted retry the install on a later resume if this
        // first attempt cannot go through.
        apkFile = paramFile;
        Toast.makeText(activity, "下载完成，准备安装", Toast.LENGTH_SHORT).show();
        AppUtil.installApk(activity, paramFile);
    }
}
