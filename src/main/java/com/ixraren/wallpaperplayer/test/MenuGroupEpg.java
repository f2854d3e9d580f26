/*
 * Builds the program menu: a preset catalog is added at once, then each provider's catalog is
 * built in the background and appended when ready. Selecting an item with a URL records that URL
 * and starts playback on the test bed.
 */
package com.ixraren.wallpaperplayer.test;

import android.os.Handler;
import android.os.Looper;

import com.ixraren.base.debug.Log;
import com.ixraren.base.menu.MenuGroup;
import com.ixraren.base.util.thread.WorkThread;
import com.ixraren.player.core.PlayCatalog.Group;
import com.ixraren.player.core.PlayCatalog.Item;
import com.ixraren.player.menu.PlayCatalogMenuGroup;
import com.ixraren.player.provider.PlayProviderFactory;

public class MenuGroupEpg extends MenuGroup {

	MenuGroupEpg(TestBed testBed) {
		super("epg", "节目");
		mTestBed = testBed;
		add(new PlayCatalogMenuGroup("preset", Preset.sGroup));
		buildEpgGroup();
	}

	TestBed mTestBed;

	/**
	 * When the base selection succeeds, the selected entry's object is read as a catalog Item, and
	 * only a non-null URL triggers playback; the method reports true either way.
	 */
	@Override
	public boolean setSelection(int[] path, int position) {
		if (super.setSelection(path, position)) {
			String url = ((Item) getSelectedItem().object).getProp(Item.PROP_URL);
			if (url != null) {
				object = url;
				mTestBed.play(url);
			}
		}
		return true;
	}
	
    // builds provider catalogs on the work thread, adds them on the main thread
    private void buildEpgGroup() {
    		WorkThread.getHandler().post(new Runnable() {
    			private Handler mMainHandler = new Handler(Looper.getMainLooper());
    			
    			@Override
    			public void run() {
    				for (String key : PlayProviderFactory.getNames()) {
                Log.d(TAG, "buildEpgGroup " + key);
	            PlayProviderFactory f = PlayProviderFactory.get(key);
	            final String name = key.replaceAll("://.*", "");
	            try {
	            		final Group group = f.buildEpgGroup(mTestBed.mActivity);
	            		if (group != null) {
	            			mMainHandler.post(new Runnable() {
						@Override
						public void run() {
							Log.d(TAG, "buildEpgGroup " + String.valueOf(group));
			            add(new PlayCatalogMenuGroup(name, group));
			            // Notifying the adapter after the add lets the visible menu show the new
			            // group.
			            mTestBed.mMenuAdpater.notifyDataSetChanged();
						}
					});
	            		}
        		} catch (Throwable e) {
    	            // A failure in one provider is logged and the loop moves on to the next.
    	            Log.w(TAG, "buildEpgGroup", e);
        		}
    			}
    		}
    	});
    }
    
    protected static final String TAG = "MenuGroupEpg";
}
