/*
 * Wires a test activity to one or more video views and a tree menu. The constructor registers the
 * test and error providers and sets up the first view's player and spots task. It builds the menu
 * when a menu view exists, then registers with the console. Play stacks are named views in
 * mPlayStacks; the mode set's play-stack property picks the one that getVideoView, getPlayer and
 * play address. mVideoView tracks the view in the main slot, which createPlayStack and
 * switchPlayStack rearrange.
 */
package com.ixraren.wallpaperplayer.test;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.ixraren.base.debug.Console;
import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.menu.MenuGroup;
import com.ixraren.base.menu.PropertySetMenuGroup;
import com.ixraren.base.view.ViewUtils;
import com.ixraren.base.widget.TreeAdapter;
import com.ixraren.base.widget.TreeView;
import com.ixraren.player.PlaySpotsTask;
import com.ixraren.player.WallpaperPlayer;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.provider.PlayProviderFactory;
import com.ixraren.player.widget.WallpaperVideoView;
import com.ixraren.wallpaperplayer.R;
import com.ixraren.wallpaperplayer.TestWallpaperActivity;
import com.ixraren.wallpaperplayer.view.menu.MenuSuperGroupAdapter;
import com.ixraren.wallpaperplayer.view.menu.MenuUIFactory;

import java.util.Map;
import java.util.TreeMap;

public class TestBed implements Dumpable {
	
	private static final String TAG = "TestBed";
	
	Activity mActivity;
	
	TestLayout mTestLayout;
	
	View mMenuView;
	TreeView<TreeAdapter> mMenuTree;
	TreeAdapter mMenuAdpater;
	MenuGroup mMenuRootGroup;
	MenuGroupEpg mMenuEpg;
	MenuGroupAssist mMenuAssist;
	MenuGroupConfig mMenuConfig;
	MenuGroupInfo mMenuInfo;
	MiscSet mMiscSet;
	
	WallpaperVideoView mVideoView;
	/**
	 * A TreeMap keeps the names sorted, and the mode set lists them in that order.
	 */
	Map<String, WallpaperVideoView> mPlayStacks;
	/**
	 * Player of the first view only; switching stacks does not change it.
	 */
	WallpaperPlayer mWallpaperPlayer;
	
	PlaySpotsTask mSpotsTask;
	
	PlayPackage mTestConfig = new TestConfig();
	
	public TestBed(Activity activity, TestLayout testLayout) {
		
		mActivity = activity;
		mTestLayout = testLayout;
		
		mVideoView = testLayout.getVideoView();
		mMenuView = testLayout.getMenuView();
		mMenuTree = (TreeView<TreeAdapter>)mMenuView;

        mPlayStacks = new TreeMap<String, WallpaperVideoView>();
		mPlayStacks.put("主栈", mVideoView);
		
		PlayProviderFactory.register("test:///", new TestPlayProvider.Factory());
		PlayProviderFactory.register("error:///", new ErrorPlayProvider.Factory());
		
        mWallpaperPlayer = mVideoView.getPlayer();
		mWallpaperPlayer.setPlayerConfig(PlayPackage.PROP_CAN_RESUME, true);
		
		mSpotsTask = new PlaySpotsTask(mActivity);
		mWallpaperPlayer.setSpotsTask(mSpotsTask);
		
		// Without a menu view this is skipped, but getVideoView, getPlayer and play read
		// mMenuAssist, which only setupMenu creates.
		if (mMenuView != null) {
			setupMenu();
		}
		
		Console.getInstance().registerModule("testbed", this);
		
	}
	
	/* package */ void setupMenu() {
		
		mMenuEpg = new MenuGroupEpg(this);
		mMenuAssist = new MenuGroupAssist(this);
		mMenuConfig = new MenuGroupConfig(this);
		mMenuInfo = new MenuGroupInfo(this);
		mMiscSet = new MiscSet(this);
		
		mMenuRootGroup = new MenuGroup("");
		mMenuRootGroup.add(mMenuEpg);
		mMenuRootGroup.add(mMenuAssist);
		mMenuRootGroup.add(mMenuConfig);
		mMenuRootGroup.add(mMenuInfo);
		mMenuRootGroup.add(new PropertySetMenuGroup("misc", "杂项", mMiscSet));
		
		mMenuTree.setSelector(R.drawable.player_item_focus_bak);
		
		mMenuAdpater = new MenuSuperGroupAdapter(new MenuUIFactory(mActivity), mMenuRootGroup);
		mMenuTree.setAdapter(mMenuAdpater);
		
		mMenuTree.setOnItemSelectedListener(new TreeView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(TreeView<?> parent, View view, int[] pppp, long id) {
				// The root group may redirect the selection; if it returns a different array
				// (compared by identity), the tree moves to and checks the new path.
				int[] pppp2 = mMenuRootGroup.getSelection(pppp);
				if (pppp2 != pppp) {
					parent.setSelection(pppp2);
					parent.setItemChecked(pppp2, true);
				}
			}
		});
		
		mMenuTree.setOnItemClickListener(new TreeView.OnItemClickListener() {
			@Override
			public void onItemClick(TreeView<?> parent, View view, int[] pppp, long id) {
				// A click passes the path to the menu groups and marks it checked.
				mMenuRootGroup.setSelection(pppp);
				parent.setItemChecked(pppp, true);
			}
		});
	}
	
	/* package */ WallpaperVideoView getVideoView() {
		String playStackName = mMenuAssist.mModeSet.getProp(ModeSet.PROP_PLAY_STACK);
        return mPlayStacks.get(playStackName);
	}
	
	/* package */ WallpaperPlayer getPlayer() {
        String playStackName = mMenuAssist.mModeSet.getProp(ModeSet.PROP_PLAY_STACK);
		return mPlayStacks.get(playStackName).getPlayer();
	}
	
	/* package */ String createPlayStack() {
	    // count is the size before the new view is added, so the first extra stack gets suffix 1;
	    // at that point the main view also switches to interaction type 2.
	    int count = mPlayStacks.size();
	    if (count == 1) mVideoView.setUICtrlType(2);
	    WallpaperVideoView videoView = new WallpaperVideoView(mActivity);
	    videoView.setUICtrlType(2);
	    videoView.setPlayStack("stack " + count);
	    String name = "次栈 " + count;
	    mPlayStacks.put(name, videoView);
	    Rect pos = new Rect(100, 100, 420, 280);
	    // N is how many 400-pixel columns fit. With width 1920, N = 1800 / 400 = 4, so count 5
	    // lands in column 0, row 1, at (100, 325, 420, 505).
	    int N = (mTestLayout.getWidth() - 120) / 400;
	    pos.offset(400 * ((count - 1) % N), 225 * ((count - 1) / N));
	    // Removing the main view lets the new view go in at size minus 2, with the main view
	    // re-added right after it at size minus 1.
	    mTestLayout.removeView(mVideoView);
	    mTestLayout.addView(videoView, mPlayStacks.size() - 2);
	    ViewUtils.setPosition(videoView, pos);
	    mTestLayout.addView(mVideoView, mPlayStacks.size() - 1);
	    return name;
	}
	
	/* package */ void switchPlayStack(String playStackName) {
        WallpaperVideoView videoView = mPlayStacks.get(playStackName);
        // Selecting the stack already in the main slot does nothing.
        if (videoView == mVideoView) return;
        
        Rect pos1 = new Rect();
        Rect pos2 = new Rect();
        WallpaperVideoView mainView = mVideoView;
        // The index is read before either view is removed. The two views then trade child slots
        // and bounds, and mVideoView follows the selected view.
        int index = mTestLayout.indexOfChild(videoView);
        ViewUtils.getPosition(mainView, pos1);
        ViewUtils.getPosition(videoView, pos2);
        mTestLayout.removeView(mainView);
        mTestLayout.removeView(videoView);
        mTestLayout.addView(mainView, index);
        mTestLayout.addView(videoView, mPlayStacks.size() - 1);
        ViewUtils.setPosition(mainView, pos2);
        ViewUtils.setPosition(videoView, pos1);
        mVideoView = videoView;
	}
	
	/* package */ void setSpots(String spots) {
		// Replays the current EPG selection with the new spots.
		play((String)mMenuEpg.object, spots);
	}

	/* package */ void play(String url) {
		play(url, (String)mMenuAssist.mSpotsGroup.object);
	}
	
	public void play(String url, String spots) {
		// An empty or null url is ignored, and spots reach the task before playback starts.
		if (TextUtils.isEmpty(url)) return;
		mSpotsTask.set(spots);
		
		WallpaperPlayer player = getPlayer();

		if (!mMenuAssist.mModeSet.getProp(
				ModeSet.PROP_NEW_WINDOW, false)) {
			if (!mMenuAssist.mModeSet.getProp(
					ModeSet.PROP_AUTO_TEST, false)) {
				player.play(url, mMenuConfig.mVideoSetting);
			} else {
				// Each auto-test play builds a new TestExecutor, which registers itself on the
				// current player, and a TestStatistician, then plays with the sampling config.
				new TestExecutor(player);
				new TestStatistician(player);
				player.play(url, mTestConfig);
			}
		} else {
			((TestWallpaperActivity)mActivity).playNewWindow(url, spots);
		}
	}
	
	public void remove() {
		getPlayer().remove();
	}
	
	public void setConfig(String tag1, String tag2, String text) {
		
		Log.d(TAG, "setConfig(" + tag1 + ", " + tag2 + ", " + text + ")");
		
		// Routes by tag1. default goes to the global config, and empty, package or null go to the
		// user config. menu joins tag2 and text into a path, so mode plus PLAY_STACK selects
		// [mode, PLAY_STACK]. Other tags are ignored.
		if ("default".equals(tag1)) {
			mMenuConfig.mGlobalConfig.setProp(tag2, text);
		} else 
		if ("".equals(tag1) || "package".equals(tag1) || tag1 == null) {
			mMenuConfig.mUserConfig.setProp(tag2, text);
		} else
		if ("menu".equals(tag1)) {
			mMenuRootGroup.setSelection((tag2 + "/" + text).split("/"));
		}
	}

	/* package */ void editSmallWindow() {
		mMenuView.setVisibility(View.INVISIBLE);
		mTestLayout.editEnter();
	}
	
	public void toggleMenu() {
		// Focus follows visibility, so key input goes to the menu when it is shown and to the main
		// video view when it is hidden.
		if (mMenuView.getVisibility() != View.VISIBLE) {
			mMenuView.setVisibility(View.VISIBLE);
			mMenuView.requestFocus();
		} else {
			mMenuView.setVisibility(View.INVISIBLE);
			mVideoView.requestFocus();
		}
	}

	@Override
	public void dump(Dumpper dumpper) {
		
		dumpper.dump("mVideoView", mVideoView);
		dumpper.dump("mMenuView", mMenuView);
		dumpper.dump("mMenuRootGroup", mMenuRootGroup);
		dumpper.dump("mMenuAdpater", mMenuAdpater);
		dumpper.dump("mWallpaperPlayer", mWallpaperPlayer);
		dumpper.dump("mPlayStacks", mPlayStacks);
		dumpper.dump("mSpotsTask", mSpotsTask);
		dumpper.dump("mTestConfig", mTestConfig);
		
		dumpper.dump("mMenuAssist", mMenuAssist);
		dumpper.dump("mMenuConfig", mMenuConfig);
		dumpper.dump("mMenuInfo", mMenuInfo);
		dumpper.dump("mMiscSet", mMiscSet);
	}

	static class TestConfig extends PlayPackage {
		TestConfig() {
			// Auto-test playback samples with the extra bundle from TestSampler's shared config.
			setProp(PROP_VISIT_METHOD, VisitMethod.SAMPLING);
			setProp(PROP_EXTRA, TestSampler.sConfig.mBundle);
		}
	}
	
}
