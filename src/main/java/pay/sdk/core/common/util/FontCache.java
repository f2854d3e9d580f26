package pay.sdk.core.common.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

/** Typefaces from the assets, each loaded once. */
public class FontCache {

	public static final FontCache INSTANCE = new FontCache();

	public final HashMap<String, Typeface> fonts = new HashMap<String, Typeface>();

	public static FontCache getInstance() {
		return INSTANCE;
	}

	/** The typeface of the asset at path; the default one when the asset can't be read. */
	public synchronized Typeface getTypeface(AssetManager assets, String path) {
		Typeface tf = fonts.get(path);
		if (tf == null) {
			try {
				tf = Typeface.createFromAsset(assets, path);
			} catch (RuntimeException e) {
				tf = Typeface.DEFAULT;
			}
			fonts.put(path, tf);
		}
		return tf;
	}
}
