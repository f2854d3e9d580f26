/*
 * A base home row for app items, with two jobs. setData lays out the title for three cases (null,
 * empty or real text), resets the selection to the first position, and replaces the adapter items.
 * refreshInstalled hands one item to AppInstallLauncher together with a listener. When that
 * listener receives a package name, it marks matching row items as installed and redraws the row.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.AppBaseEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppVM;

import app.device.util.StringUtils2;
import lib.tv.app.util.install.AppInstallLauncher;
import app.download.dialog.DownloadDialog;
import app.autosize.ScreenScaler;

import java.util.List;

public class HomeAppBaseRowView extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM> {
    public HomeAppBaseRowView(Context context) {
        super(context);
    }

    @Override
    public void setData(String rowTitle, List<HomeAppRowVM.HomeAppItemDataVM> data) {
        // The method returns early only when both are null; if just one is null, the code below
        // still runs.
        if (adapter == null && titleView == null)
            return;

        // A null title is hidden with a 1-unit text size, and only a 22-unit top gap remains above
        // the items.
        if (rowTitle == null) {
            titleView.setTextSize(1);
            titleView.setVisibility(INVISIBLE);

            titleView.setTextSize(1);
            titleView.setText("");
            titleView.setVisibility(INVISIBLE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            lp.topMargin = ScreenScaler.scaleHeight(22);
            lp.bottomMargin = 0;
            titleView.setLayoutParams(lp);
        } else if (rowTitle.length() == 0) {
            titleView.setVisibility(INVISIBLE);
            titleView.setText("");
            titleView.setTextSize(1);

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            lp.topMargin = ScreenScaler.scaleHeight(22);
            lp.bottomMargin = 0;
            titleView.setLayoutParams(lp);
        } else {
            // A real title gets 43 units above and 29 below, with a scaled 36 text size.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            lp.topMargin = ScreenScaler.scaleHeight(43);
            lp.bottomMargin = ScreenScaler.scaleHeight(29);
            titleView.setLayoutParams(lp);
            titleView.setVisibility(VISIBLE);
            titleView.setText(rowTitle);
            ScreenScaler.setScaledTextSize(titleView, 36F);
        }
        // The selection is reset before the items change, so focus starts at the first item of the
        // new data.
        recyclerView.setSelectedPosition(0);
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    public static final String TAG2 = HomeAppBaseRowView.class.getSimpleName();

    public void refreshInstalled(HomeAppItemVM homeAppItemVM) {
        HomeItemEntity homeItemEntity = homeAppItemVM.getModel();
        HomeAppVM homeAppVM = homeAppItemVM.getViewVM();
        // The installed flag is read before launching and passed to AppInstallLauncher along with
        // the listener.
        boolean isInstalled = homeAppVM.isInstalled();

        // Without an app model, nothing is launched and no listener is created.
        if (homeAppVM.getModel() == null)
            return;

        // Marks every row item whose package has just been installed
        DownloadDialog.PackageListener listener = packageName -> {
            try {
                for (HomeAppRowVM.HomeAppItemDataVM vm : adapter.items) {
                    // Only the first item VM of each row entry is compared against the package
                    // name.
                    HomeAppItemVM itemVM = vm.getItemVMS().get(0);
                    HomeAppVM appVM = itemVM.getViewVM();
                    AppBaseEntity model = appVM.getModel();
                    if (model != null && StringUtils2.equalsSafe(model.getPackname(), packageName)) {
                        appVM.setInstalled(true);
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        };

        // The cast requires the view to live in an Activity context.
        AppInstallLauncher.launchHomeItem(isInstalled, (Activity) getContext(), homeItemEntity, listener);
    }
}
