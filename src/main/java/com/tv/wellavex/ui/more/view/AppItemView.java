package com.tv.wellavex.ui.more.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.activity.DownLoadActivity;
import com.tv.wellavex.ui.more.ActionListener;
import com.tv.wellavex.ui.more.model.AppInfo;

import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;
import unnamed.AppInstallChecker;

/**
 * An app tile of the "more" screen (written from MoreActivity's calls): the app's icon, name and
 * state (open or download) and a badge with the number of updatable apps. A click opens the app
 * when it is installed, else downloads it on the download screen; before the app list has come it
 * asks the screen to load the list again.
 */
public class AppItemView extends RelativeLayout implements View.OnClickListener {

    private final String packageName;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView stateView;
    private final TextView badgeView;
    private ActionListener listener;
    private AppInfo appInfo;
    private boolean installed;

    public AppItemView(Context context, String packageName) {
        super(context);
        this.packageName = packageName;
        setFocusable(true);
        setClickable(true);
        setOnClickListener(this);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(Color.parseColor("#3A7BD5")));
        background.addState(new int[]{}, new ColorDrawable(Color.parseColor("#2B2F3A")));
        setBackground(background);

        iconView = new ImageView(context);
        addView(iconView);
        ScreenScaler.setScaledLayout(iconView, 200, 200, 122, 100, 0, 0);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
        ScreenScaler.setScaledLayout(titleView, 444, 60, 0, 340, 0, 0);
        ScreenScaler.setScaledTextSize(titleView, 36f);

        stateView = new TextView(context);
        stateView.setTextColor(Color.WHITE);
        stateView.setGravity(Gravity.CENTER);
        addView(stateView);
        ScreenScaler.setScaledLayout(stateView, 444, 50, 0, 440, 0, 0);
        ScreenScaler.setScaledTextSize(stateView, 30f);

        badgeView = new TextView(context);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setBackgroundColor(Color.parseColor("#E53935"));
        badgeView.setVisibility(GONE);
        addView(badgeView);
        ScreenScaler.setScaledLayout(badgeView, 56, 56, 370, 18, 0, 0);
        ScreenScaler.setScaledTextSize(badgeView, 28f);

        updateInstallState(packageName);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /** Reads again whether the app is installed, and shows it. */
    public void updateInstallState(String packageName) {
        installed = AppInstallChecker.getInstalledPackageInfo(packageName) != null;
        stateView.setText(installed ? R.string.more_app_open : R.string.more_app_download);
    }

    public void refresh() {
        updateInstallState(packageName);
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
        if (appInfo != null) {
            titleView.setText(appInfo.getApptitle());
            ImageLoader.loadImage(appInfo.getAppico(), iconView);
        }
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /** The number of installed apps that the server has a newer version of; 0 hides the badge. */
    public void setUpdateCount(int count) {
        badgeView.setText(String.valueOf(count));
        badgeView.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (installed) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                context.startActivity(launch);
            }
        } else if (appInfo == null) {
            if (listener != null) {
                listener.onRetry();
            }
        } else {
            Intent download = new Intent(context, DownLoadActivity.class);
            download.putExtra("url", appInfo.getDownurl());
            download.putExtra("title", appInfo.getApptitle());
            download.putExtra("appid", appInfo.getAppid());
            download.putExtra("pn", packageName);
            download.putExtra("md5v", appInfo.getMd5v());
            context.startActivity(download);
        }
    }
}
