/*
 * Singleton around one ImageLoader that uses the app's files directory. It shows ad images through
 * a per-call ImageDisplayListener and marks ads as saved, fetching their images on a new
 * background thread.
 */
package com.dalsaria.ad;

import android.content.Context;
import android.widget.ImageView;

import com.dalsaria.ad.callback.ImageLoadCallback;
import app.util.image.ImageLoader;
import com.dalsaria.ad.entity.AdInfoEntity;

public class AdImageManager {

	private static AdImageManager instance;
	public Context context;
	ImageLoader imageLoader;
	private AdImageManager(Context context){
		imageLoader=ImageLoader.create(context, context.getFilesDir().toString());
		imageLoader.init();
	}
	
	private void loadImage(ImageView imageview ,String url){
		imageLoader.display(imageview, url);
	}
	
	public static AdImageManager getInstance(Context context){
		if(instance==null){
			synchronized (AdImageManager.class) {
				if(instance==null){
					instance= new AdImageManager(context);
				}
			}
		}
		return instance;
	}
	
	private void releaseLoader(){
		imageLoader.release();
	}
	
	public final void displayImage(ImageView imageview,String url,ImageLoadCallback callback){
		imageLoader.setListener(new ImageDisplayListener(this, url, callback, imageview)).display(imageview, url);
	}
	
	public final void saveAdImage(String adId){
		// Passes a null Context, so this relies on AdDatabase having already been created with a
		// real one.
		AdDatabase dabata=AdDatabase.getInstance(null);
		final AdInfoEntity entity=dabata.queryAdById(adId);
		// An unknown adId does nothing; otherwise the flag is set here and again in SaveAdRunnable
		// before the row is written.
		if(entity!=null){
			entity.setIsSave(1);
			final String imageUrl=entity.getAdImageUrl();
			new Thread(new SaveAdRunnable(this, imageUrl, entity)).start();
		}
	}
	
	
	public final void clearCache(String url){
		imageLoader.clearCache(url);
	}
	
}
