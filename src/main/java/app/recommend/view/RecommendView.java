/*
 * initScreenSize builds a dimmed backdrop, a rounded background image from the assets, a title,
 * the two buttons and a FrameLayout of six DownloadItemView slots. setRecommendAppData stores the
 * list in a static field and binds its first six entries to the slots in order. On an install, a
 * matching app has its download entry deleted, moves to the end of the list, and all slots are
 * rebound.
 */
package app.recommend.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.device2.DrawableFactory;
import app.device2.ScreenAdapter;
import app.download.ui.DownloadItemView;
import app.splash.view.SplashAdLayout;

import com.dalvino.downloader.DownloadManager;
import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Overlay that shows six recommended apps in two rows of three, plus 退出 and 再逛逛 buttons. It
 * listens for package installs while attached to a window.
 */
public class RecommendView extends SplashAdLayout {

    /**
     * Computed once when the class loads, from the ScreenAdapter singleton as it stands at that
     * moment.
     */
    public static final int ITEM_SPACING = ScreenAdapter.getInstance().scaleMin(45);
    public static final int SIDE_PADDING = ScreenAdapter.getInstance().scaleMin(70);
    public static final int ROW_SPACING = ScreenAdapter.getInstance().scaleMin(24);
    public TextView titleView;
    public FrameLayout buttonContainer;
    public FrameLayout.LayoutParams itemParams;
    public TextView exitButton;
    public TextView cancelButton;
    public List<DownloadItemView> items = new ArrayList<>();
    /**
     * Static, so one list is shared by all instances and read by every receiver; a new
     * setRecommendAppData call replaces it everywhere.
     */
    public static List<AppInfo> recommendApps;
    public DownloadItemView itemView;
    public PackageAddedReceiver packageReceiver;
    public ImageView adImage;

    public TextView getBtCancel() {
        return cancelButton;
    }

    public TextView getBtExit() {
        return exitButton;
    }

    public RecommendView(Context context) {
        this(context, null);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final ColorStateList buildTextColor() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_focused},
                new int[]{}
        };
        int[] colors = new int[]{
                0xFF000000,
                0xFF000000,
                0x99FFFFFF
        };
        return new ColorStateList(states, colors);

    }

    @Override
    public void initScreenSize(Context context) {

        //测试资源文件中是否存在背景图
        try (InputStream probe = context.getAssets().open("app_recom_ad_bg.png")) {
            Drawable.createFromStream(probe, "app_recom_ad_bg.png");
        } catch (Exception e) {
        }

        DownloadManager.getInstance(getContext());
        adImage = new ImageView(context);
        setBackgroundColor(0xCC000000);
        RelativeLayout.LayoutParams imagePa = ScreenAdapter.getInstance().createLayoutParams(480, 200, 960, 540);
        imagePa.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adImage.setLayoutParams(imagePa);
        loadBackground();
        addView(adImage);

        titleView = new TextView(context);
        RelativeLayout.LayoutParams titleParams = ScreenAdapter.getInstance().createLayoutParams(824, 226, -2, -2);
        titleView.setLayoutParams(titleParams);
        titleView.setTextSize(ScreenAdapter.getInstance().scaleDp(34));
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setText("为您推荐以下应用");
        addView(titleView);

        exitButton = createButton(ScreenAdapter.getInstance().createLayoutParams(580, 790, 280, 80), "退出");
        exitButton.setId(0X0000);
        addView(exitButton);
        cancelButton = createButton(ScreenAdapter.getInstance().createLayoutParams(1060, 790, 280, 80), "再逛逛");
        cancelButton.setId(0X111111);
        addView(cancelButton);

        buttonContainer = new FrameLayout(getContext());
        // Sits inside the 480, 200, 960, 540 background image, starting 82 below its top, with
        // side padding on both edges.
        RelativeLayout.LayoutParams containerParams = ScreenAdapter.getInstance().createLayoutParams(480, 282, 960, 424);
        buttonContainer.setLayoutParams(containerParams);
        buttonContainer.setPadding(SIDE_PADDING, 0, SIDE_PADDING, 0);
        addView(buttonContainer);
        for (int i = 0; i < 6; i++) {
            itemParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            itemView = new DownloadItemView(getContext());

            if (i < 3) {

                // Column c starts at ITEM_SPACING plus c steps of scaleMin(190) plus two spacings.
                // Where scaleMin returns its input, the columns start at 45, 325 and 605 inside
                // the 70 padding, and the second row starts 224 below the top.
                itemParams.setMargins(ITEM_SPACING + (ScreenAdapter.getInstance().scaleMin(190) + ITEM_SPACING * 2) * i, 0, 0, 0);


            } else {
                itemParams.setMargins(ITEM_SPACING + (i - 3) * (ScreenAdapter.getInstance().scaleMin(190) + ITEM_SPACING * 2), ScreenAdapter.getInstance().scaleMin(200) + ROW_SPACING, 0, 0);
            }
            itemView.setLayoutParams(itemParams);
            buttonContainer.addView(itemView);
            // items[i] is slot i: 0 to 2 form the top row and 3 to 5 the bottom row, the order
            // bindItems fills.
            items.add(i, itemView);

        }

        packageReceiver = new PackageAddedReceiver();
        // Registered on the application context in onAttachedToWindow, and
        // onDetachedFromWindow unregisters it.

    }

    public void loadBackground() {
        if (adImage != null) {
            try (InputStream in = getContext().getAssets().open("app_recom_ad_bg.png")) {

                // Decodes straight from the stream; if the asset is missing, the exception is
                // swallowed and the image stays empty over the dimmed backdrop.
                RoundedBitmapDrawable roundedDrawable =
                        RoundedBitmapDrawableFactory.create(getResources(), in);
                roundedDrawable.setCornerRadius(ScreenAdapter.getInstance().scaleMin(6));
                roundedDrawable.setAntiAlias(true);
                adImage.setImageDrawable(roundedDrawable);
            } catch (Exception e) {
            }
        }
    }


    public RecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize(context);
    }


    public final TextView createButton(RelativeLayout.LayoutParams params, String title) {

        TextView button = new TextView(getContext());
        ColorStateList textColor = buildTextColor();
        button.setTextColor(textColor);
        button.setLayoutParams(params);
        button.setText(title);
        button.setTextSize(ScreenAdapter.getInstance().scaleDp(32));
        button.setGravity(Gravity.CENTER);
        Drawable borderLayer = DrawableFactory.createBorderedLayer(getContext(), 0xFF000000, 8, 0xFFFFFFFF, 4, 0xFFFFFFFF, ScreenAdapter.getInstance().scaleMin(40));
        Drawable solidLayer = DrawableFactory.createRoundRect(0xFF3C4046, ScreenAdapter.getInstance().scaleMin(40));
        Drawable drawable = DrawableFactory.createFocusSelector(borderLayer, solidLayer);
        button.setBackgroundDrawable(drawable);
        return button;
    }

    /**
     * Binds entries 0 to 5 to slots 0 to 5, so recommendApps must hold at least six apps. Entries
     * after the sixth stay hidden until a move brings them forward.
     */
    public final void bindItems() {
        for (int i = 0; i < 6; i++) {

            items.get(i).setData(recommendApps.get(i));

        }
    }

    public void setRecommendAppData(List<AppInfo> apps) {
        // Stored by reference, so the caller's list is the one that the receiver reorders and
        // clearRecommendApps later empties.
        recommendApps = apps;
        bindItems();
    }


    /**
     * Empties the shared list in place before dropping it, so the caller's own list object is
     * cleared too.
     */
    public void clearRecommendApps() {
        if (recommendApps != null) {
            recommendApps.clear();
            recommendApps = null;
        }
    }

    public class PackageAddedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                String data = intent.getDataString();
                // Keeps the text after the first colon: package:com.example.app gives
                // com.example.app. With no colon, indexOf returns -1 and the whole string is kept.
                String packageName = data.substring(data.indexOf(":") + 1);
                if (recommendApps != null && recommendApps.size() > 0) {
                    for (AppInfo app : recommendApps) {

                        if (app.getPackageName().equals(packageName)) {
                            DownloadManager.getInstance(getContext()).deleteDownloadEntry(true, app.getDownloadId());
                            // 已安装的应用移到列表末尾
                            recommendApps.remove(app);
                            // remove above finds the first entry by package name. With seven or
                            // more apps, the installed one leaves the six visible slots and the
                            // seventh moves into slot 5; with exactly six, it moves to slot 5.
                            recommendApps.add(app);
                            refreshItems(RecommendView.this);
                            // Leaving the loop right after changing the list avoids the
                            // ConcurrentModificationException that the for-each iterator would
                            // throw on its next step.
                            break;
                        }
                    }
                }

            }
        }
    }

    public static void refreshItems(RecommendView recommendView) {
        recommendView.bindItems();
    }

    public void registerPackageReceiver(PackageAddedReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // ACTION_PACKAGE_ADDED broadcasts carry a package: URI, and a filter without a matching
        // data scheme would not match them.
        intentFilter.addDataScheme("package");
        // Uses the same DalsariaAdManager application context that onDetachedFromWindow
        // unregisters from, so both calls target one context.
        DalsariaAdManager.getInstance().getApplicationContext().registerReceiver(receiver,
                intentFilter);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the single receiver created in initScreenSize; the framework pairs each attach
        // with the detach that unregisters it.
        registerPackageReceiver(packageReceiver);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DalsariaAdManager.getInstance().getApplicationContext().unregisterReceiver(packageReceiver);
        // Clears the manager's exit-or-splash flag whenever the overlay leaves the window.
        DalsariaAdManager.getInstance().setExitOrSplashShowing(false);
    }
}
