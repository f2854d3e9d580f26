/*
 * Shows a single-image ad in a SplashDialog and turns clicks and key presses into ViewCallback
 * events. canBind must run first: it wires listeners on the image, cancel and exit views, records
 * the clickable mode, opens the dialog and stores the context and app entry that handleClick later
 * reads. A click on the image opens an H5 page, launches an installed app or starts its download,
 * then closes the dialog, while the cancel and exit views report back or exit. onBindView releases
 * the view and clears its bitmap.
 */
package app.ad.exit;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import app.ad.exit.dialog.SplashDialog;
import app.recommend.view.AdItemView;
import app.recommend.view.AppInfo;
import app.ad.model.Advertisement;
import app.ads.sdk.view.splash.image.ImageProgress;
import app.ad.view2.ViewBinder;
import ad.storage.util.ClickIdProvider;
import app.ads.request.queue.EventReporter;
import app.ads.support.LoadingOverlay;
import app.device2.DownloadHelper;
import app.device2.PackageUtils;
import app.device2.StringUtils2;
import l.a.a.intents.IntentHelper;
import l.a.a.download.DownloadObserver;

public class SplashAdPresenter extends ViewBinder<AdItemView, ImageProgress> implements View.OnClickListener {

    /**
     * Copied from the advertisement's clickable value in canBind; 0 means the image ignores
     * clicks, 1 opens an H5 page, and any other value takes the app launch or download path.
     */
    public int clickState;
    public Advertisement data;
    public AppInfo item;

    public TextView closeView;
    public TextView okView;

    public SplashDialog dialog;
    public ImageView adImage;
    public Context context;

    //事件
    public EventReporter tracker = new EventReporter();

    /**
     * Returns true when the source is one of the three handled views and the dialog was dismissed,
     * false for any other view. An image click counts only when an ad is bound and clickState is
     * non-zero; otherwise it falls through to the cancel and exit checks and returns false.
     */
    public final boolean handleClick(View source) {
        if (source == adImage && data != null && clickState != 0) {
            // onConfirm fires before any navigation, for every accepted image click.
            callback.onConfirm();
            if (clickState == 1) {
                String valueH5UrlWithCids = StringUtils2.parseH5Url(data.getClickParams());
                LoadingOverlay mLoadingManager = LoadingOverlay.getInstance();
                mLoadingManager.init();
                mLoadingManager.openUrl(valueH5UrlWithCids, data.getIsFullscreen() == 1 ? true : false);
            } else if (DownloadObserver.isAutoInstall() && item != null) {
                // An installed app is launched and the jump reported with the click id; otherwise
                // its download starts. When auto-install is off or no app entry was bound, nothing
                // happens here, yet the dialog still closes below.
                if (PackageUtils.isPackageInstalled(context, item.getPackageName())) {
                    tracker.reportJump(data.getAdId(), ClickIdProvider.getClickId(), 0);
                    IntentHelper.launch(context, item.getReceiver());
                    Toast.makeText(context, "正在为你跳转至" + item.getName(), Toast.LENGTH_SHORT).show();
                } else {
                    DownloadHelper.startDownload(context, data, item);
                    Toast.makeText(context, "正在下载" + item.getName(), Toast.LENGTH_SHORT).show();
                }
            }
            SplashDialog.dismissDialog(dialog);
            return true;
        }
        if (source == closeView) {
            callback.onBack();
            SplashDialog.dismissDialog(dialog);
            return true;
        } else if (source == okView) {
            // Exit sets the ad manager's request flag before notifying the callback.
            DalsariaAdManager.setIsRequest(true);
            callback.onMessage("click exit");
            SplashDialog.dismissDialog(dialog);
            return true;
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        try {
            handleClick(v);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKey(final View v, int keyCode, KeyEvent event) {
        String tip = "onKey: " + event + "clickable " + clickState;
        // Only key-down events are handled here; all others go to the base class.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKey(v, keyCode, event);
        }
        // Back and Escape report back and close the dialog but still return false, so the event is
        // not marked as consumed.
        if (callback != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                callback.onBack();
                SplashDialog.dismissDialog(dialog);
            }
        }
        return false;
    }

    @Nullable
    @Override
    public AdItemView createView(@NonNull Context context) {
        return new AdItemView(context);
    }

    @Override
    public boolean canBind(AdItemView container, ImageProgress data) throws Throwable {

        // The advertisement comes from the entry's placement; without one, nothing is wired and
        // binding fails.
        this.data = data.getData().getAdvertisement();
        if (this.data == null) {
            return false;
        }
        Bitmap bitmap = data.getBitmap2();
        adImage = container.getAdImageView();
        adImage.setOnClickListener(this);
        adImage.setOnKeyListener(this);
        closeView = container.getBtCancel();
        closeView.setOnClickListener(this);
        closeView.setOnKeyListener(this);

        okView = container.getBtExit();
        okView.setOnClickListener(this);
        closeView.setFocusable(true);
        okView.setFocusable(true);
        okView.setOnKeyListener(this);
        container.setSplashAdTipVisible(false);
        // The advertisement's clickable value both sets the OK tip visibility and is stored in
        // clickState for handleClick.
        container.setOkTipVisible(clickState = this.data.getClickable());
        /**
        0：不可点击
        1：打开H5页面
        */
        if (clickState != 0) {
            // A clickable image takes initial focus so the confirm key reaches it; otherwise the
            // exit view does.
            adImage.setFocusable(true);
            adImage.requestFocus();
        } else {
            okView.requestFocus();
        }
        container.setAdTagHideEnable(this.data.getShowAdOrDefault(0) == 1);

        // The dialog opens only with a usable bitmap; a missing or recycled bitmap returns false
        // after the listeners have already been set.
        if (adImage != null && bitmap != null && !bitmap.isRecycled()) {

            container.setAdImageBitmap(bitmap);

            dialog = new SplashDialog(container.getContext());
            dialog.show();
            dialog.setDialogContent(container);

            context = container.getContext();
            item = this.data.getAppEntity();
            if (this.data != null && item != null) {
                // A download observer is registered only when the ad has an app entry, tying
                // download events to this ad's id and tracker.
                DownloadObserver.register(new DownloadObserver(this.data.getAdId(), this.data, tracker));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBindView(AdItemView view) throws Throwable {
        // Releases the view and drops its bitmap reference; a null view is ignored.
        if(view == null)return;
        view.release();
        view.setAdImageBitmap(null);
    }
}
