/*
 * Static helpers for playback screens: building corner badges for poster images, naming click
 * events, reading and writing settings kept in SpUtil (child lock, play mode, definition labels)
 * and picking the detail activity to open for a video type. Badges flow from loadCornerImage
 * through getPriceBadge and getSourceBadge into combineBitmaps, which also resizes the target view
 * through applyBitmapSize. VIP checks read the current user's vip list from the application
 * object. The class keeps no state of its own: stored values live in SpUtil and player settings go
 * into the HqPlayer singleton.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IntRange;

import com.dalvino.downloader.entities.DownloadEntry;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.wellavex.provider.dal.net.http.entity.AppBaseEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.login.VipInfoEntity;
import com.wellavex.provider.dal.net.http.entity.splash.DefinitionConfig;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.base.event.ChildLockChangedEvent;
import com.tv.wellavex.ui.fitness.FitnessDetailActivity;
import com.tv.wellavex.ui.musicdetail.MusicDetailActivity;
import com.tv.wellavex.ui.video.bestv.BesTVPlayDetailActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;
import com.tv.wellavex.ui.video.detail.SelfPlayerDetailActivity;
import com.tv.wellavex.ui.video.detail_fullscreen.PlayDetailFullScreenActivity;
import com.tv.wellavex.ui.video.maiduidui.BesTVMddPlayDetailActivity;
import com.tv.wellavex.ui.video.short_play.ShortPlayDetailActivity;

import app.provider.ProviderApplication;
import app.event.EventBus;
import dalsaria.player.hqplayer.HqPlayer;
import app.autosize.ScreenScaler;
import app.device.util.StringUtils2;
import app.json.GsonProvider;
import app.zip.collection.CollectionFinder;
import app.zip.collection.CollectionUtils;
import app.util.image.ImageLoader;

import java.util.List;

public class PlayUtils {


    /**
     * 设置角标
     */
    public static void loadCornerImage(String cornerImageUrl, String cpId, ImageView cornerImageView) {
        // A value starting with "other" carries a custom image URL after the first underscore. Any
        // other value, including null or empty, is treated as a built-in price badge key.
        if (!TextUtils.isEmpty(cornerImageUrl) && cornerImageUrl.startsWith("other")) {
            //自定义图片
            String[] dataArray = cornerImageUrl.split("_", 2);
            if (dataArray.length == 2) {
                String imageUrl = dataArray[1];
                // Only URLs starting with "http" are loaded; anything else leaves the current
                // image in place.
                if (imageUrl.startsWith("http")) {
                    // Loading is asynchronous, so the view is updated later in the callback, with
                    // the downloaded image on the left and the source badge on the right.
                    ImageLoader.loadBitmap(imageUrl, new ImageLoader.BitmapCallback() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            //合并角标图片和点播来源图片
                            Bitmap combinedBitmap = PlayUtils.mergeBitmaps(bitmap, getBadgeBitmap(cornerImageView.getContext(), cpId), cornerImageView);
                            cornerImageView.setImageBitmap(combinedBitmap);
                        }
                    });
                }
            }
        } else {
            //点播来源和角标组合图片
            Bitmap priceBadge = getPriceBadge(cornerImageView.getContext(), cornerImageUrl);
            // For an empty key getPriceBadge returns null, so combineBitmaps falls back to the
            // source badge alone. If both are null the view's image is cleared.
            cornerImageView.setImageBitmap(combineBitmaps(priceBadge, getBadgeBitmap(cornerImageView.getContext(), cpId), cornerImageView));
        }
    }

    /**
     * 获取角标图片
     *
     * @param cpId    点播来源
     */
    public static Bitmap getBadgeBitmap(Context context, String cpId) {
        return getSourceBadge(context, cpId);
    }

    /**
     * Same as combineBitmaps, with mainBitmap on the left and addBitmap on the right.
     */
    public static Bitmap mergeBitmaps(Bitmap mainBitmap, Bitmap addBitmap, View iv) {
        return combineBitmaps(mainBitmap, addBitmap, iv);
    }

    /**
     * 设置大小
     */
    public static void applyBitmapSize(Bitmap mainBitmap, View iv) {
        // Sizes the view to the bitmap's pixel dimensions passed through ScreenScaler. The view's
        // layout params must be MarginLayoutParams or the cast throws ClassCastException; null
        // params leave the view untouched.
        if (mainBitmap != null) {
            int width = mainBitmap.getWidth();
            int height = mainBitmap.getHeight();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) iv.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ScreenScaler.scaleWidth(width);
                layoutParams.height = ScreenScaler.scaleHeight(height);
                iv.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 合并图片
     *
     * @param mainBitmap 主图片
     * @param mergeRight 拼到右边的图片
     * @return 合并后的图片
     */
    public static Bitmap combineBitmaps(Bitmap mainBitmap, Bitmap mergeRight, View iv) {
        Bitmap bitmap = null;
        // The gap is passed through ScreenScaler.scaleWidth both for the total width and for the
        // right image's x offset, so the two stay consistent.
        int margin = 10;
        if (mainBitmap != null && mergeRight != null) {
            //合并2个图片
            int w1 = mainBitmap.getWidth();
            int h1 = mainBitmap.getHeight();
            int w2 = mergeRight.getWidth();
            int h2 = mergeRight.getHeight();

            // Example: a 100x40 main image and a 60x50 right image with a scaled margin of 10 give
            // a 170x50 result; the right image is drawn at x=110 and both images are aligned to
            // the top.
            int w = w1 + w2 + ScreenScaler.scaleWidth(margin);
            int h = Math.max(h1, h2);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            try {
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(mergeRight, w1 + ScreenScaler.scaleWidth(margin), 0, null);
                canvas.drawBitmap(mainBitmap, 0, 0, null);
                canvas.save();
                canvas.restore();
            } catch (Exception e) {
                // If drawing fails the result becomes null, so the view is not resized and the
                // caller receives null.
                bitmap = null;
                e.printStackTrace();
            }

        } else if (mainBitmap != null) {
            // When only one input is present, that same bitmap object is returned as the result.
            bitmap = mainBitmap;
        } else if (mergeRight != null) {
            bitmap = mergeRight;
        }

        // Every non-null result resizes iv, so callers must pass a view whose layout params are
        // margin params.
        if (bitmap != null) {
            applyBitmapSize(bitmap, iv);
        }

        return bitmap;
    }

    /**
     * 获取点播来源角标图片："bst"、"external"、"mdd"
     */
    public static Bitmap getSourceBadge(Context context, String key) {
        Bitmap bitmap = null;
        // A null key returns early, because switching on a null String throws
        // NullPointerException. Keys not listed leave the bitmap null.
        if (key == null) {
            return null;
        }
        switch (key) {
            case "bst":
                bitmap = BitmapFactory.decodeResource(context.getResources(), 2131165804);
                break;
            case "external":
                bitmap = BitmapFactory.decodeResource(context.getResources(), 2131165806);
                break;
            case "mdd":
                bitmap = BitmapFactory.decodeResource(context.getResources(), 2131165815);
                break;
        }
        return bitmap;
    }

    /**
     * 获取角标图片
     */
    public static Bitmap getPriceBadge(Context context, String key) {
        // A null or empty key yields null, which lets combineBitmaps use the source badge alone.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        int resId = -1;
        switch (key) {
            case "update":
                resId = 2131165811;
                break;
            case "pay":
                resId = 2131165809;
                break;
            case "prevue":
                resId = 2131165810;
                break;
            case "free":
                resId = 2131165807;
                break;
            case "serialize":
                resId = 2131165816;
                break;
            case "vipfirst":
                resId = 2131165814;
                break;
            case "vipall":
                resId = 2131165813;
                break;
            case "vip":
                resId = 2131165812;
                break;
            case "4k":
                resId = 2131165802;
                break;
            case "only":
                resId = 2131165805;
                break;
            case "album":
                resId = 2131165803;
                break;
        }

        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Maps a tab or section tag to a click event name and returns null for any tag not listed. The
     * tag must not be null, because the String switch throws NullPointerException on null.
     */
    public static String getClickEventName(String tag) {
        String target = null;
        switch (tag) {
            case "vip":
                target = "click_vip";
                break;
            case "home":
                target = "click_home";
                break;
            case "video":
                target = "click_video";
                break;
            case "live":
                target = "click_live";
                break;
            case "mine":
                target = "click_mine";
                break;
            case "film":
                target = "click_tabmovie";
                break;
            case "sport":
                target = "click_tab_sport";
                break;
            case "channel":
                target = "click_tab_pindao";
                break;
            case "variety":
                target = "click_tabzongyi";
                break;
            case "comic":
                target = "click_tab_dongman";
                break;
            case "teleplay":
                target = "click_tabtv";
                break;
            case "child":
                target = "click_shaoer";
                break;
            case "shortVideoTag":
                target = "click_xiaoshipin";
                break;
            case "fit":
                target = "click_tab_jianshen";
                break;
            case "app":
                target = "click_app";
                break;
        }
        return target;
    }

    /**
     * Copies the entity's fields by position into a DownloadEntry, so the argument order must
     * match the DownloadEntry constructor; src must not be null.
     */
    public static DownloadEntry toDownloadEntry(AppBaseEntity src) {
        return new DownloadEntry(src.getAppid(), src.getDownurl(),
                src.getApptitle(),
                src.getIcon(), src.getPackname(), src.getLength(), src.getMd5v(),
                src.getReurl(), src.getReurl2());
    }

    /**
     * 获取VIP过期时间
     */
    public static String getVipExpiry() {
        // Takes the user from TV_application and returns the expiry of the first vip entry whose
        // category is "1"; that expiry may itself be null. No user, no list or no match gives an
        // empty string.
        UserInfoEntity info = TV_application.getInstance().getUserInfo();
        if (info != null) {
            if (!CollectionUtils.isEmpty(info.getVipinfo())) {
                for (int i = 0; i < info.getVipinfo().size(); i++) {
                    if ("1".equals(info.getVipinfo().get(i).getCategory())) {//爱奇艺VIP
                        return info.getVipinfo().get(i).getExpiry();
                    }
                }
            }
        }
        return "";
    }

    /**
     * True only when a user exists, has a vip list, is logged in, and the entry CollectionFinder
     * finds for category has a non-empty expiry. The expiry text is never compared with the
     * current time. Unlike VipUtils.isVip, this also requires isLogin.
     */
    public static boolean isVipValid(String category) {
        UserInfoEntity userInfoEntity = ProviderApplication.getInstance().getUserInfo();
        if (userInfoEntity == null) {
            return false;
        }
        List<VipInfoEntity> vipInfoEntities = userInfoEntity.getVipinfo();
        if (vipInfoEntities == null || !userInfoEntity.isLogin()) {
            return false;
        }
        VipInfoEntity vipInfo = CollectionFinder.find(category, vipInfoEntities, (matchValue, item) ->
                StringUtils2.equalsSafe(item.getCategory(), matchValue));
        if (vipInfo == null) {
            return false;
        }
        return !StringUtils2.isEmpty(vipInfo.getExpiry());
    }

    /**
     * Stores the flag first and then posts ChildLockChangedEvent. The event is built with no
     * arguments, so subscribers read the value back through isChildLockOn.
     */
    public static void setChildLock(boolean childLock) {
        SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_CHILD_LOCK, childLock);
        EventBus.getInstance().post(new ChildLockChangedEvent());
    }

    /**
     * Defaults to off when nothing has been stored.
     */
    public static boolean isChildLockOn() {
        return SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_CHILD_LOCK, false);
    }

    /**
     * Returns 1 when no mode has been saved.
     */
    public static int getPlayMode() {
        return SpUtil.getInt(SpUtil.SpKey.SP_KEY_PLAY_MODE, 1);
    }

    /**
     * Saves the mode first, then configures the HqPlayer singleton for it; a value outside 1 to 3
     * is still saved.
     */
    public static void setPlayMode(@IntRange(from = 1, to = 3) int playMode) {
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_PLAY_MODE, playMode);
        // 小米电视 MiTV3S、MiTV4 在 Android 6.0（API 23）上单独处理
        HqPlayer.getInstance().setLooping(("MiTV3S".equals(Build.MODEL) || "MiTV4".equals(Build.MODEL))
                && Build.VERSION.SDK_INT == 23);
        // Looping has just been set on every call: true only for the two listed models on API 23,
        // false everywhere else. Mode 1 picks IJK_PLAYER_HARD below API 16 and EXO_PLAYER
        // otherwise; mode 2 picks IJK_PLAYER_SOFT with a start position of 5; mode 3 picks
        // SYSTEM_PLAYER. Any other value leaves the player types as they were.
        switch (playMode) {
            case 1:
                if (android.os.Build.VERSION.SDK_INT < 16) {
                    HqPlayer.getInstance().setPlayerTypes(new HqPlayerType[]{HqPlayerType.IJK_PLAYER_HARD});
                } else {
                    HqPlayer.getInstance().setPlayerTypes(new HqPlayerType[]{HqPlayerType.EXO_PLAYER});
                }
                break;
            case 2:
                HqPlayer.getInstance().setPlayerTypes(new HqPlayerType[]{HqPlayerType.IJK_PLAYER_SOFT});
                HqPlayer.getInstance().setStartPosition(5);
                break;
            case 3:
                HqPlayer.getInstance().setPlayerTypes(new HqPlayerType[]{HqPlayerType.SYSTEM_PLAYER});
                break;
        }
    }

    /**
     * 跳转点播详情页。
     */
    public static void openDetailPage(Context context, int videoType, int support,
                                      String videoId, String videoTitle, String definitionFeSupport) {
        // Dispatches on videoType. 1 opens the play detail screen or its full-screen form, 3 opens
        // BesTVPlayDetailActivity, 6 opens BesTVMddPlayDetailActivity, 0 opens DetailActivity, 2
        // opens the fitness screen, 4 the self-player screen, 5 the music screen and 7 the short
        // play screen. Any other type opens nothing.
        switch (videoType) {
            case 1: {
                // support 为 1 时全屏；为 2 时仅在爱奇艺VIP有效时全屏
                boolean fullScreen = false;
                // Any support value other than 1 or 2 keeps the normal screen.
                if (support == 1) {
                    fullScreen = true;
                } else if (support == 2) {
                    UserInfoEntity info = TV_application.getInstance().getUserInfo();
                    if (info != null && !CollectionUtils.isEmpty(info.getVipinfo())) {
                        for (VipInfoEntity item : info.getVipinfo()) {
                            // An entry counts only when its category is "1" and its expiry is
                            // non-empty; login state and the expiry date are not checked here.
                            if ("1".equals(item.getCategory()) && !StringUtils2.isEmpty(item.getExpiry())) {
                                fullScreen = true;
                                break;
                            }
                        }
                    }
                }
                if (fullScreen) {
                    PlayDetailFullScreenActivity.Companion.start(context, videoId, definitionFeSupport);
                    // This break leaves the switch, so the normal-screen start below is skipped.
                    break;
                }
                PlayDetailActivity.Companion.start(context, videoId, definitionFeSupport);
                break;
            }
            case 3:
                BesTVPlayDetailActivity.Launcher.start(context, videoId, videoTitle, definitionFeSupport);
                break;
            case 0:
                DetailActivity.start(context, videoId, videoTitle);
                break;
            case 2:
                FitnessDetailActivity.Companion.start(context, videoId, videoTitle);
                break;
            case 4:
                SelfPlayerDetailActivity.Launcher.start(context, videoId);
                break;
            case 5:
                MusicDetailActivity.Companion.start(context, videoId, definitionFeSupport);
                break;
            case 6:
                BesTVMddPlayDetailActivity.Companion.start(context, videoId, definitionFeSupport);
                break;
            case 7:
                ShortPlayDetailActivity.Companion.start(context, videoId);
                break;
        }
    }


    /**
     * Loads the regular picture rather than the countdown image.
     */
    public static void loadHomeImage(ImageView imageView, HomeItemEntity homeItemEntity) {
        loadHomeImage(imageView, homeItemEntity,false);
    }

    public static void loadHomeImage(ImageView imageView, HomeItemEntity homeItemEntity,boolean is_bg) {
        // The flags arrive as strings, and only exactly "1" counts as true.
        boolean mIsDoubleImg = "1".equals(homeItemEntity.getIs_double());
        //gif的处理
        boolean mIsGif = "1".equals(homeItemEntity.getIs_gif());

        String imageUrl = "";
        // is_bg selects the countdown image URL instead of the main picture.
        if (is_bg) {
            imageUrl = homeItemEntity.getCountDownImg();
        }else {
            imageUrl = homeItemEntity.getPic();
        }

        // Double-image items always use loadImage, even when they are also flagged as gif. So
        // is_double "1" with is_gif "1" goes to loadImage; only is_gif "1" on its own reaches
        // loadGif.
        if (mIsDoubleImg) {
            ImageLoader.loadImage(imageUrl, imageView);
        } else if (mIsGif) {
            ImageLoader.loadGif(imageUrl, imageView);
        } else {
            ImageLoader.loadImage(imageUrl, imageView);
        }

    }

    /**
     * Turns a short-play definition code into a display name. A label from the stored config's
     * xjShortPlay list comes first, then the built-in names for FD, LD, SD, HD and 4K, then one
     * fallback string. The config JSON is read and parsed with Gson on every call.
     */
    public static String getDefinitionName(String definition) {
        String definitionJson = SpUtil.getString(SpUtil.SpKey.SP_KEY_DEFINITION_CONFIG, "");
        String logMessage = "getShortPlayDefinitionName configJson:" + definitionJson;
        if (!TextUtils.isEmpty(definitionJson)) {
            DefinitionConfig definitionConfig = GsonProvider.getPlainGson().fromJson(definitionJson, DefinitionConfig.class);
            if (definitionConfig != null && !CollectionUtils.isEmpty(definitionConfig.getXjShortPlay())) {
                for (DefinitionConfig.DefinitionDetail detail : definitionConfig.getXjShortPlay()) {
                    // The first entry whose key equals definition wins, and the loop returns its
                    // value at once.
                    if (detail.getKey().equals(definition)) {
                        return detail.getValue();
                    }
                }
            }
        }

        // definition must not be null at this point, because a String switch throws
        // NullPointerException on null.
        switch (definition) {
            case "FD":
                return ResourceUtil.getStringSafe(2131689715);
            case "LD":
                return ResourceUtil.getStringSafe(2131689716);
            case "SD":
                return ResourceUtil.getStringSafe(2131689718);
            case "HD":
                return ResourceUtil.getStringSafe(2131689714);
            case "4K":
                return ResourceUtil.getStringSafe(2131689717);
        }

        // All unmatched codes share this one fallback name.
        return ResourceUtil.getStringSafe(2131689719);
    }

    /**
     * Same lookup as getDefinitionName, but against the config's mdd list with numeric codes. "0"
     * through "4" reuse the names for FD, LD, SD, HD and 4K in that order, so changing one of
     * those string resources changes both methods.
     */
    public static String getMddDefinitionName(String definition) {
        String definitionJson = SpUtil.getString(SpUtil.SpKey.SP_KEY_DEFINITION_CONFIG, "");
        String logMessage = "getMddDefinitionName configJson:" + definitionJson;
        if (!TextUtils.isEmpty(definitionJson)) {
            DefinitionConfig definitionConfig = GsonProvider.getPlainGson().fromJson(definitionJson, DefinitionConfig.class);
            if (definitionConfig != null && !CollectionUtils.isEmpty(definitionConfig.getMdd())) {
                for (DefinitionConfig.DefinitionDetail detail : definitionConfig.getMdd()) {
                    if (detail.getKey().equals(String.valueOf(definition))) {
                        return detail.getValue();
                    }
                }
            }
        }

        switch (definition) {
            case "0":
                return ResourceUtil.getStringSafe(2131689715);
            case "1":
                return ResourceUtil.getStringSafe(2131689716);
            case "2":
                return ResourceUtil.getStringSafe(2131689718);
            case "3":
                return ResourceUtil.getStringSafe(2131689714);
            case "4":
                return ResourceUtil.getStringSafe(2131689717);
        }

        return ResourceUtil.getStringSafe(2131689719);
    }
}
