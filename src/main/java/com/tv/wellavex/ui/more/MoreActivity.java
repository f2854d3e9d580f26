/*
 * Shows a screen with a zhushou app item and a market app item, keeping their install state in
 * step with package changes and marking the market item with a count of apps that can be updated.
 * onCreate builds the views and registers the activity with the PackageChangeNotifier singleton,
 * and onDestroy removes it again. Each onResume refreshes both items, clears the update count and
 * asks the presenter for the app list. The list comes back through onAppListLoaded, which counts
 * updates and fills each item's AppInfo once.
 */
package com.tv.wellavex.ui.more;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.PackageModel;
import app.packagewatch.PackageChangeNotifier;
import com.tv.wellavex.ui.main.base.BaseActivity;
import com.tv.wellavex.ui.more.model.AppInfo;
import com.dalsaria.andes.bean.AppInfoList;
import com.tv.wellavex.ui.more.view.AppItemView;
import com.tv.wellavex.ui.more.view.AppListListener;
import unnamed.AppInstallChecker;

import java.util.Observable;
import java.util.Observer;

/**
 * Screen with the market and zhushou app items; observes PackageChangeNotifier from onCreate until
 * onDestroy.
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener, Observer, ActionListener, AppListListener
{
	/**
	 * Number of installed apps in loaded lists whose server code is higher than the installed
	 * versionCode; onResume sets it back to 0 before each request.
	 */
	private int updatableCount;
	/**
	 * Filled from the first non-null list only; later loads keep the first value.
	 */
	private AppInfo marketInfo;
	private AppItemView marketItem;
	private AppInfo wellavexInfo;
	private ImageView logoView;
	private AppItemView zhushouItem;
	private AppInfo zhushouInfo;
	private RelativeLayout container;
	private RelativeLayout zhushouContainer;
	private MorePresenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		presenter = new MorePresenter(this);
		PackageChangeNotifier.getInstance().addObserver(this);

		container = (RelativeLayout) findViewById(R.id.rl_more_container);

		ImageView backView = (ImageView) findViewById(R.id.view_back);
		android.support.v4.app.LayoutScaler.a(backView, 20, 37, 70, 60, 0, 0);
		backView.setOnClickListener(this);

		TextView kindView = (TextView) findViewById(R.id.tv_more_kind);
		android.support.v4.app.LayoutScaler.a(kindView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 20, 50, 0, 0);
		android.support.v4.app.LayoutScaler.a(kindView, 36.0F);
		kindView.setOnClickListener(this);

		logoView = (ImageView) findViewById(R.id.view_more_logo);
		android.support.v4.app.LayoutScaler.a(logoView, 236, 44, 70, 0, 0, 50);

		zhushouContainer = new RelativeLayout(this);
		container.addView(zhushouContainer);
		android.support.v4.app.LayoutScaler.a(zhushouContainer, 444, 576, 93, 255, 0, 0);

		zhushouItem = new AppItemView(this, "com.dalsaria.zhushou");
		zhushouItem.setListener(this);
		container.addView(zhushouItem);
		android.support.v4.app.LayoutScaler.a(zhushouItem, 444, 576, 523, 255, 0, 0);

		marketItem = new AppItemView(this, "com.dalvino");
		marketItem.updateInstallState("com.dalvino");
		marketItem.setListener(this);
		container.addView(marketItem);
		android.support.v4.app.LayoutScaler.a(marketItem, 444, 576, 953, 255, 0, 0);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		zhushouItem.refresh();
		marketItem.refresh();

		// onAppListLoaded only adds to this count, so without the reset every resume would count
		// the same updates again.
		updatableCount = 0;
		presenter.requestAppList();
	}

	@Override
	public void onDestroy()
	{
		// Removing the observer before super.onDestroy stops the singleton notifier from calling
		// update on, and keeping a reference to, a destroyed activity.
		PackageChangeNotifier.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object data)
	{
		if (observable instanceof PackageChangeNotifier && data instanceof PackageModel)
		{
			PackageModel model = (PackageModel) data;
			String packageName = model.getPackageName();
			// Only added and removed actions reach refreshInstallStatus; any other action returns
			// without touching the items.
			switch (model.getAction())
			{
			case Intent.ACTION_PACKAGE_ADDED:
				// Any added package is launched if it has a launcher activity, not only the two
				// packages shown on this screen.
				Intent launcher = getPackageManager().getLaunchIntentForPackage(packageName);
				// packages without a launcher activity have no launch intent
				if (launcher != null)
				{
					startActivity(launcher);
				}
				break;
			case Intent.ACTION_PACKAGE_REMOVED:
				break;
			default:
				return;
			}
			refreshInstallStatus();
		}
	}

	/**
	 * 刷新安装状态
	 */
	private void refreshInstallStatus()
	{
		if (zhushouItem != null)
			zhushouItem.updateInstallState("com.dalsaria.zhushou");
		if (marketItem != null)
			marketItem.updateInstallState("com.dalvino");
	}

	@Override
	public void onClick(View v)
	{

	}

	@Override
	public final void onRetry()
	{
		presenter.requestAppList();
	}

	@Override
	public final void onAppListLoaded(AppInfoList apps)
	{
		if (apps != null)
		{
			// count installed apps whose server version is newer
			for (AppInfo appInfo : apps.getList())
			{
				PackageInfo pi = AppInstallChecker.getInstalledPackageInfo(appInfo.getBaoming());
				if (pi != null)
				{
					// appcode must be a decimal string, since parseInt throws
					// NumberFormatException otherwise. Example: appcode "12" against an installed
					// versionCode of 10 counts one update.
					int netVersionCode = Integer.parseInt(appInfo.getAppcode());
					int versionCode = pi.versionCode;
					if (netVersionCode > versionCode)
					{
						updatableCount++;
					}
				}
			}
			if (marketInfo == null)
			{
				marketInfo = apps.getMarket();
				marketItem.setAppInfo(marketInfo);
			}
			if (zhushouInfo == null)
			{
				zhushouInfo = apps.getZhushou();
				zhushouItem.setAppInfo(zhushouInfo);
			}
			if (wellavexInfo == null)
			{
				wellavexInfo = apps.getWellavex();
			}
			// With a count of 0 setUpdateCount is not called, so the market item keeps whatever
			// count it showed before.
			if (updatableCount > 0)
			{
				marketItem.setUpdateCount(updatableCount);
			}
		}
	}

	@Override
	public final void onDataEmpty()
	{

	}

}
