package com.dalsaria.www.cache;

import android.widget.ImageView;

/** Loads a picture into an ImageView through the shared loader of DBSCacheMannager. */
public class CacheMannager {

    private static CacheMannager instance;

    public static synchronized CacheMannager getInstance() {
        if (instance == null) {
            instance = new CacheMannager();
        }
        return instance;
    }

    public void loadImage(String path, ImageView imageView) {
        DBSCacheMannager.getInstance().loadImage(path, imageView, null);
    }
}
