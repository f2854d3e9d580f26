/*
 * Hosts an ImageGridFragment as the whole content view of the activity.
 */
package com.tv.wellavex.util.BitMapFun;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageGridActivity extends FragmentActivity {
	private static final String TAG = "ImageGridFragment";
	private GridView key;
	private ArrayList<HashMap<String, Object>> mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final FragmentManager fm = getSupportFragmentManager();
		// The lookup by tag lets a fragment that the fragment manager has already restored, for
		// example after a rotation, be reused instead of having a second copy added on top of it.
		Fragment fragment = fm.findFragmentByTag(TAG);
		if (fragment == null) {
			final FragmentTransaction ft = fm.beginTransaction();
			fragment = new ImageGridFragment();
			ft.add(android.R.id.content, fragment,TAG);
			ft.commit();
		}
	}
}
