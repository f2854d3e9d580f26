package app.holder2;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.tv.wellavex.TV_application;

public class AppHolder {

    /**
     * Built when this class first loads, so the application instance must exist by then.
     */
    public static final AppConfig2 config = new AppConfig2(TV_application.getInstance());

    /** How the screens' images are cached (Glide's own choice per image). */
    public static final DiskCacheStrategy DEFAULT_STRATEGY = DiskCacheStrategy.AUTOMATIC;

    /** The round crop of avatars and logos. */
    public static final Transformation<Bitmap> glideTransform = new CircleCrop();

}
