package base.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tv.wellavex.TV_application;

import java.io.IOException;
import java.io.InputStream;

import base.cache.BitmapCache;
import base.page.PageView;

/**
 * Base of the old screens. It keeps the screen in front, so that app-wide code (the package
 * receiver) can hand events to it: getInstance() is the latest screen created (a bare holder
 * before any), getCurrentActivity() the one that is resumed now, or null.
 */
public class BaseActivity extends Activity {
    /** The latest screen created; the old search centre's pages and tab cursor read it. */
    public static BaseActivity instance;
    private static Activity currentActivity;
    private PageView pageView;

    public static synchronized BaseActivity getInstance() {
        if (instance == null) {
            instance = new BaseActivity();
        }
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (currentActivity == this) {
            currentActivity = null;
        }
    }

    /** Shows the page as the screen's content. */
    protected void setPageView(PageView view) {
        pageView = view;
        setContentView(view);
    }

    protected PageView getPageView() {
        return pageView;
    }

    /** The pictures the old screens draw from the app's assets, kept once loaded. */
    public ImageCache getImageCache() {
        return ImageCache.instance;
    }

    @SuppressWarnings("unchecked")
    protected <T> T findView(int id) {
        return (T) findViewById(id);
    }

    /** Pictures from the app's assets by file name, cached in memory. */
    public static final class ImageCache {
        static final ImageCache instance = new ImageCache();
        private final BitmapCache cache = new BitmapCache();

        public synchronized Bitmap getBitmap(String name) {
            Bitmap bitmap = cache.get(name);
            if (bitmap == null) {
                Context context = TV_application.getInstance();
                try (InputStream in = context.getAssets().open(name)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    return null;
                }
                if (bitmap != null) {
                    cache.put(name, bitmap);
                }
            }
            return bitmap;
        }
    }
}
