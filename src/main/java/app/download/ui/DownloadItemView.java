/*
 * Builds one app tile for a download grid, drives the app's download, install and launch from
 * clicks, and mirrors download progress on screen. setData binds an AppInfo and calls
 * refreshState, which shows either the installed badge or a paused ring. onClick then launches an
 * installed app, resumes or pauses an existing entry, installs a finished APK, or enqueues a new
 * entry from buildDownloadEntry. The inner DownloadWatcher is registered with DownloadManager only
 * while the tile is attached to a window; it keeps updates for this tile's package and feeds
 * DownloadProgressView and updateStatus. nameView and statusView share one spot, so the code shows
 * only one of them at a time.
 */
package app.download.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.entities.DownloadStatus;
import com.dalvino.downloader.notify.DataWatcher;
import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.File;

import app.device2.PackageUtils;
import app.device2.DrawableFactory;
import app.device2.ScreenAdapter;
import app.installer.ApkInstaller;

import app.recommend.view.AppInfo;

public class DownloadItemView extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener {

    public ImageView iconView;
    public TextView nameView;
    public DownloadProgressView progressButton;
    public TextView statusView;
    /**
     * Set by setData. onClick and buildDownloadEntry tolerate null here; the other methods expect
     * it to be set.
     */
    public AppInfo itemData;
    /**
     * Holds the entry created by the last click that found no existing entry. The shown code
     * otherwise looks entries up through DownloadManager rather than reading this field.
     */
    public DownloadEntry downloadEntry;
    public View focusFrame;
    /**
     * Name shown while the tile is unfocused; setData computes it.
     */
    public String shortName;
    public TextView installedLabel;
    /**
     * Inner class instance, so its callbacks update this tile's own views.
     */
    private final DownloadWatcher downloadWatcher = new DownloadWatcher();

    public DownloadItemView(Context context) {
        this(context, null);
    }

    public DownloadItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        setFocusable(true);
        setOnClickListener(this);
        // The icon is 119x119 scaled units at offset 36/21. The ring overlay below is 120x120 at
        // 35/20, so it covers the icon with one extra unit on every side.
        LayoutParams rl = new LayoutParams(ScreenAdapter.getInstance().scaleX(119), ScreenAdapter.getInstance().scaleY(119));
        rl.setMargins(ScreenAdapter.getInstance().scaleX(36), ScreenAdapter.getInstance().scaleY(21)
                , ScreenAdapter.getInstance().scaleX(36), ScreenAdapter.getInstance().scaleY(59));
        iconView = new ImageView(getContext());
        iconView.setLayoutParams(rl);
        addView(iconView);


        LayoutParams rl2 = new LayoutParams(ScreenAdapter.getInstance().scaleX(120), ScreenAdapter.getInstance().scaleY(120));
        rl2.setMargins(ScreenAdapter.getInstance().scaleX(35), ScreenAdapter.getInstance().scaleY(20)
                , ScreenAdapter.getInstance().scaleX(35), ScreenAdapter.getInstance().scaleY(60));
        progressButton = new DownloadProgressView(getContext());
        progressButton.setLayoutParams(rl2);
        addView(progressButton);


        // Same width and top margin (154) as nameView, so both occupy one slot and the code swaps
        // their visibility.
        LayoutParams rl3 = new LayoutParams(ScreenAdapter.getInstance().scaleX(150), LayoutParams.WRAP_CONTENT);
        rl3.setMargins(ScreenAdapter.getInstance().scaleX(20), ScreenAdapter.getInstance().scaleY(154)
                , ScreenAdapter.getInstance().scaleX(20), 0);
        statusView = new TextView(getContext());
        statusView.setGravity(Gravity.CENTER);
        statusView.setTextSize(ScreenAdapter.getInstance().scaleDp(30));
        statusView.setMaxLines(1);
        statusView.setMaxEms(5);
        statusView.setEllipsize(TextUtils.TruncateAt.END);
        statusView.setTextColor(Color.WHITE);
        statusView.setLayoutParams(rl3);
        addView(statusView);

        LayoutParams rl4 = new LayoutParams(ScreenAdapter.getInstance().scaleX(150), LayoutParams.WRAP_CONTENT);
        rl4.setMargins(ScreenAdapter.getInstance().scaleX(20), ScreenAdapter.getInstance().scaleY(154)
                , ScreenAdapter.getInstance().scaleX(20), 0);
        nameView = new TextView(getContext());
        nameView.setTextSize(ScreenAdapter.getInstance().scaleDp(30));
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit. It only scrolls while the view is selected, which
        // onFocusChange sets.
        nameView.setMarqueeRepeatLimit(-1);
        nameView.setGravity(Gravity.CENTER);
        nameView.setLayoutParams(rl4);
        nameView.setTextColor(Color.WHITE);
        addView(nameView);


        // Badge sits in the top-right corner: left margin 110 plus width 80 ends at 190, the
        // tile's width.
        LayoutParams rl5 = new LayoutParams(ScreenAdapter.getInstance().scaleX(80), ScreenAdapter.getInstance().scaleY(34));
        rl5.setMargins(ScreenAdapter.getInstance().scaleX(110), ScreenAdapter.getInstance().scaleY(0)
                , ScreenAdapter.getInstance().scaleX(0), ScreenAdapter.getInstance().scaleY(166));
        installedLabel = new TextView(getContext());
        installedLabel.setTextSize(ScreenAdapter.getInstance().scaleDp(22));
        installedLabel.setText("已安装");
        installedLabel.setTextColor(Color.WHITE);
        installedLabel.setGravity(Gravity.CENTER);
        installedLabel.setBackgroundDrawable(DrawableFactory.createRoundRectCorners(Color.parseColor("#FF4EA5AD"), 0, 6, 0, 6));
        installedLabel.setLayoutParams(rl5);
        addView(installedLabel);

        setLayoutParams(new LayoutParams(ScreenAdapter.getInstance().scaleX(190), ScreenAdapter.getInstance().scaleY(200)));
        setBackgroundDrawable(DrawableFactory.createRoundRect(Color.parseColor("#33FFFFFF"), 6));

        // Every item registers its own watcher. The watcher ignores entries for other packages.
        // The watcher is registered while the tile is attached to a window.
        DownloadManager.getInstance(getContext()).addObserver(ApkInstaller.getInstance());

        // The ring stays hidden until a download is resumed, started or reports progress.
        progressButton.setVisibility(GONE);
        setOnFocusChangeListener(this);
        // Covers the whole 190x200 tile. onFocusChange adds it as the last child, so it draws
        // above the others.
        focusFrame = new View(getContext());
        focusFrame.setLayoutParams(new LayoutParams(ScreenAdapter.getInstance().scaleX(190)
                , ScreenAdapter.getInstance().scaleY(200)));
        focusFrame.setBackgroundDrawable(DrawableFactory.createBorderedLayer(getContext(), Color.WHITE
                , 4, Color.WHITE, 4, 0, 6));

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so a tile that is off screen stops receiving
        // updates.
        DownloadManager.getInstance(getContext()).addObserver(downloadWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        DownloadManager.getInstance(getContext()).removeObserver(downloadWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        if (this.itemData == null) {
            return;
        }

        // The installed check comes first, so an installed app is launched whatever its download
        // state. When the package has no launch intent, the click does nothing.
        if (PackageUtils.isPackageInstalled(DalsariaAdManager.getInstance().getApplicationContext(),itemData.getPackageName())) {
            Intent intent = DalsariaAdManager.getInstance().getApplicationContext().getPackageManager().getLaunchIntentForPackage(itemData.getPackageName()
            );
            if (intent != null) {
                getContext().startActivity(intent);
            }
            return;
        }

        // Looked up by download id, whereas the watcher matches updates by package name.
        DownloadEntry getEntry = DownloadManager.getInstance(getContext()).queryDownloadEntry(itemData.getDownloadId());

        if (getEntry != null) {
            switch (getEntry.status) {
                // The ring is shown at once, before the first progress update arrives.
                case idle:
                case paused:
                    progressButton.setVisibility(VISIBLE);
                    DownloadManager.getInstance(getContext()).resume(getEntry);
                    break;
                // Both the running and the pausing state request a pause.
                case downloading:
                case pauseding:
                    DownloadManager.getInstance(getContext()).pause(getEntry);
                    break;
                // The APK path is derived from the entry's URL through the manager's config. If
                // the file exists it is installed under the entry's package name. Otherwise the
                // record is deleted and a fresh entry is added, which restarts the download.
                // Statuses without a case, such as waiting, leave the click with no effect.
                case completed:
                    String apkpath = DownloadManager.getInstance(getContext()).getConfig().getDownloadFile(getEntry.url, getContext()).getAbsolutePath();
                    if (!TextUtils.isEmpty(apkpath)) {
                        if (new File(apkpath).exists()) {
                            ApkInstaller.getInstance().installPackage(apkpath, getEntry.packName);
                        } else {
                            DownloadManager.getInstance(getContext()).deleteDownloadEntry(true, getEntry.url, getEntry.id);
                            DownloadManager.getInstance(getContext()).add(buildDownloadEntry());
                        }
                    }
                    break;
            }
        } else {
            // No entry yet: enqueue one, then show the ring and swap the status text in for the
            // name until the watcher reports.
            downloadEntry = buildDownloadEntry();
            DownloadManager.getInstance(getContext()).add(downloadEntry);
            progressButton.setVisibility(VISIBLE);
            statusView.setText("等待下载");
            statusView.setVisibility(VISIBLE);
            nameView.setVisibility(GONE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (focusFrame.getParent() == null) {
                addView(focusFrame);
            }
        } else {
            if (focusFrame.getParent() != null) {
                removeView(focusFrame);
            }
        }
        // Expects setData to have run. While focused, the full name scrolls as a marquee;
        // otherwise the short name shows.
        nameView.setText(hasFocus ? itemData.getName() : shortName);
        nameView.setSelected(hasFocus);
    }

    public void setData(AppInfo info) {
        progressButton.setVisibility(GONE);
        statusView.setVisibility(GONE);
        nameView.setVisibility(VISIBLE);
        itemData = info;
        // Example: a 7-character name "ABCDEFG" becomes "ABCDE...". Length counts UTF-16 units.
        if (itemData.getName().length() > 5) {
            shortName = itemData.getName().substring(0, 5) + "...";
        } else {
            shortName = itemData.getName();
        }
        nameView.setText(shortName);

        // A null icon leaves the previously set bitmap in place.
        Bitmap icon = itemData.getIcon();
        if (icon != null) {
            iconView.setImageBitmap(icon);
        }

        refreshState();
    }

    /**
     * 刷新应用当前状态
     */
    public final void refreshState() {
        // Returns early when the app is installed, leaving the ring and status as setData reset
        // them.
        if (PackageUtils.isPackageInstalled(getContext(),itemData.getPackageName())) {
            installedLabel.setVisibility(VISIBLE);
            return;
        }
        installedLabel.setVisibility(GONE);

        DownloadEntry entry = DownloadManager.getInstance(getContext()).queryDownloadEntry(itemData.getDownloadId());
        if (entry == null) {
            return;
        }
        String msg = entry.name + "当前下载状态" + entry.status;
        // Only a paused entry shows the ring, in its pause state. Any other status hides the ring
        // until the watcher reports.
        if (entry.status == DownloadStatus.paused) {
            progressButton.setVisibility(VISIBLE);
            progressButton.showPauseState();
        } else {
            progressButton.setVisibility(GONE);
        }
    }

    /**
     * Returns null when no data is bound. getPath must hold a decimal integer, or parseInt throws
     * NumberFormatException.
     */
    public DownloadEntry buildDownloadEntry() {
        DownloadEntry entry = null;
        if (this.itemData != null) {
            entry = new DownloadEntry(itemData.getDownloadId(),
                    itemData.getDownloadUrl(),
                    itemData.getName(),
                    itemData.getVersionName(),
                    itemData.getPackageName(),
                    Integer.parseInt(itemData.getPath()),
                    itemData.getMd5(),
                    itemData.getLabel(),
                    itemData.getFilePath());
        }

        return entry;
    }

    public class DownloadWatcher extends DataWatcher {
        @Override
        public void notifyUpdate(DownloadEntry entry) {
            if (entry == null) {
                return;
            }
            // The manager passes every entry to every watcher, so updates for other packages are
            // dropped here.
            if (!entry.packName.equals(itemData.getPackageName())) {
                return;
            }
            String msg = "下载进度" + ((int) entry.progress);
            switch (entry.status) {
                // resumeProgress must run before setDownloadProgress, because a frozen ring drops
                // new values.
                case downloading:
                    progressButton.setVisibility(VISIBLE);
                    progressButton.resumeProgress();
                    progressButton.setDownloadProgress(entry.progress);
                    updateStatus(entry.status);
                    break;
                case pauseding:
                    updateStatus(entry.status);
                    break;
                case paused:
                    progressButton.showPauseState();
                    updateStatus(entry.status);
                    break;
                // updateStatus hides the name and shows an empty status for completed. The next
                // lines reverse that, so the tile shows its name again and the ring disappears.
                case completed:
                    updateStatus(entry.status);
                    statusView.setVisibility(GONE);
                    nameView.setVisibility(VISIBLE);
                    progressButton.hide();
                    break;
            }
        }
    }

    /**
     * Always swaps the name out for the status text. Statuses without a case, such as completed,
     * leave the text empty.
     */
    public final void updateStatus(DownloadStatus status) {
        String msg = "修改状态文字" + status.name();
        nameView.setVisibility(GONE);
        statusView.setVisibility(VISIBLE);
        String statusStr = "";
        switch (status) {
            case idle:
                // An idle entry shows the full name in the status slot.
                statusStr = itemData.getName();
                break;
            case waiting:
                statusStr = "等待下载";
                break;
            case pauseding:
            case paused:
                statusStr = "暂停下载";
                break;
            case downloading:
                statusStr = "下载中";
                break;
        }
        statusView.setText(statusStr);
    }
}
