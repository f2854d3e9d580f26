/*
 * Turns a play URL into a PlayPackage and loads the package and its programs lazily. Construction
 * keeps the URL without its query, keeps the full URI, and routes prefixed query parameters into
 * the package or the provider config. getPackage loads the package on its first allowed call and
 * updates it on later calls; getProgram does the same for each program index, tracked by a flag
 * array created when the package loads. Both skip the work on a thread with a Looper, while
 * PlayTaskBox is calling listeners, or when an already loaded item is asked for with NO_UPDATE.
 * Subclasses supply the real work through the create, update, cancel and createConfigSet hooks.
 */
package com.ixraren.player.provider;

import android.net.Uri;
import android.os.Looper;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.prop.PropMutableKey;
import com.ixraren.base.prop.Property;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.player.PlayTaskBox;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayStatus.DataStatus;

import java.util.Arrays;
import java.util.List;

/**
 * 下列URL参数也会作为属性传入PlayPackage对象
 * <ul>
 * <li>prop.NAME，以prop.开头，表示是PlayPackage对象的属性mutable key，如prop.xx</li>
 * <li>config.NAME，以config.开头，表示是PlayPackage对象的属性，如config.xx</li>
 * <li>extra.NAME，以extra.开头，表示是PlayPackage对象的额外信息，如extra.xx</li>
 * <li>provider.NAME，以provider.开头，表示是PlayProvider对象的属性，如provider.xx</li>
 * </ul>
 */
public abstract class BasePlayProvider extends PlayProvider implements Dumpable {

  private static final String TAG = "BasePlayProvider";
  private String mUrl;
  private Uri mUri;
  private PropertySet mConfig;
  private PlayPackage mPackage;
  private boolean mLoaded;
  /**
   * One loaded flag per program index; it stays null until getPackage first loads the package, and
   * until then getProgram returns null.
   */
  private boolean[] mLoadeds;

  protected BasePlayProvider(String url) {
    mUrl = url.replaceAll("\\?.*", "");
    mUri = Uri.parse(url);
    mConfig = createConfigSet();
    // create is called from the constructor, before any subclass fields are initialized, so an
    // override cannot rely on them.
    mPackage = create(url);
    // Runs last because it writes into both mPackage and mConfig.
    applyParams();
  }

  protected BasePlayProvider(PlayPackage pkg) {
    String url = pkg.getUrl();
    mUrl = url.replaceAll("\\?.*", "");
    mUri = Uri.parse(url);
    mConfig = createConfigSet();
    mPackage = pkg;
    applyParams();
  }

  private void applyParams() {
    for (String key : mUri.getQueryParameterNames()) {
      String value = mUri.getQueryParameter(key);
      // The prefix is matched case-insensitively, but the name is cut from the original key, so
      // "Prop.Speed" looks up "Speed".
      if (key.toLowerCase().startsWith("prop.")) {
        // Unknown mutable keys are ignored; a known key has its string value converted to that
        // key's type.
        PropMutableKey propKey = mPackage.findMutableKey(key.substring(5));
        if (propKey != null)
          mPackage.setProp(propKey, Property.valueFromString(mPackage, propKey, value));
      } else if (key.toLowerCase().startsWith("config.")) {
        // The value is stored on the package as a raw string property.
        mPackage.setProp(key.substring(7), value);
      } else if (key.toLowerCase().startsWith("extra.")) {
        mPackage.putExtra().putString(key.substring(6), value);
      } else if (key.toLowerCase().startsWith("provider.")) {
        // These values become readable by subclasses through getConfig.
        mConfig.setProp(key.substring(9), value);
      }
    }
  }

  protected String getUriPath() {
    return mUri.getPath();
  }

  protected List<String> getUriPaths() {
    return mUri.getPathSegments();
  }

  protected <E> E getConfig(PropMutableKey<E> key) {
    return mConfig.getProp(key);
  }

  protected <E> E getConfig(PropMutableKey<E> key, E defaultValue) {
    return mConfig.getProp(key, defaultValue);
  }

  @Override
  public String getUrl() {
    return mUrl;
  }

  @Override
  public PlayPackage getBasePackage() {
    return mPackage;
  }

  @Override
  public PlayPackage getPackage(PlayInfo info) throws Exception {
    // Locking on the package makes concurrent callers load or update it one at a time.
    synchronized (mPackage) {
      // Work happens only off Looper threads and outside listener callbacks; NO_UPDATE suppresses
      // updates but never the first load.
      if (Looper.myLooper() == null && !PlayTaskBox.isCallingListeners() && (!mLoaded || info != NO_UPDATE)) {
        if (mLoaded)
          update(mPackage, info);
        else {
          load(mPackage, info);
          mLoaded = true;
          // Sized to the program count right after the load; programs added later are covered by
          // growing the array in getProgram.
          mLoadeds = new boolean[mPackage.getProgramCount()];
        }
      } else if (Looper.myLooper() != null) {
        Log.d(TAG, "getPackage, not load/update in looper thread");
      } else if (PlayTaskBox.isCallingListeners()) {
        Log.d(TAG, "getPackage, not load/update in callback thread");
      } else {
        Log.d(TAG, "getPackage, not update because force NO_UPDATE");
      }
    }
    return mPackage;
  }

  @Override
  public boolean cancelGetPackage() {
    return cancel();
  }

  @Override
  public PlayProgram getProgram(int index, PlayInfo info) throws Exception {
    PlayProgram program = null;
    // Returns null for an index at or past the program count, or before the package has been
    // loaded.
    if (index < mPackage.getProgramCount() && mLoadeds != null) {
      program = mPackage.getProgram(index);
      synchronized (mPackage) {
        // Grows under the package lock, e.g. with length 3, index 4 and 6 programs the new length
        // is max(5, 6) = 6.
        if (index >= mLoadeds.length)
          mLoadeds = Arrays.copyOf(mLoadeds, Math.max(index + 1, mPackage.getProgramCount()));
      }
      // The lock is per program, so different programs can load at the same time.
      synchronized (program) {
        if (Looper.myLooper() == null && !PlayTaskBox.isCallingListeners() && (!mLoadeds[index] || info != NO_UPDATE)) {
          if (mLoadeds[index])
            update(program, info);
          else {
            load(program, info);
            mLoadeds[index] = true;
          }
        } else if (Looper.myLooper() != null) {
          Log.d(TAG, "getProgram, not load/update in looper thread");
        } else if (PlayTaskBox.isCallingListeners()) {
          Log.d(TAG, "getProgram, not load/update in callback thread");
        } else {
          Log.d(TAG, "getProgram, not update because force NO_UPDATE");
        }
      }
    }
    return program;
  }

  @Override
  public boolean cancelGetProgram(int index) {
    // An index past the program count returns false without calling the program cancel hook.
    return index >= mPackage.getProgramCount() ? false : cancel(mPackage.getProgram(index));
  }

  protected PropertySet createConfigSet() {
    return new PropertySet() {

    };
  }

  protected PlayPackage create(String url) {
    return new PlayPackage(url);
  }

  /**
   * By default the first load is the same as an update, so a subclass overriding only update
   * covers both paths.
   */
  protected void load(PlayPackage pkg, PlayInfo playInfo) throws Exception {
    update(pkg, playInfo);
  }

  protected void update(PlayPackage pkg, PlayInfo playInfo) throws Exception {
    update(pkg);
  }

  protected void update(PlayPackage pkg) {
  }

  /**
   * Private, so a program's first load always goes through the update hook.
   */
  private void load(PlayProgram program, PlayInfo playInfo) throws Exception {
    update(program, playInfo);
  }

  protected void update(PlayProgram program, PlayInfo playInfo) throws Exception {
    update(program);
  }

  protected void update(PlayProgram program) {
  }

  protected boolean cancel() {
    return false;
  }

  protected boolean cancel(PlayProgram program) {
    return false;
  }

  @Override
  public DataStatus getDataStatus(int index) throws Exception {
    return null;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + " " + mUrl;
  }

  @Override
  public void dump(Dumpper dumpper) {
    // Includes the load flags, which shows which programs have been loaded.
    dumpper.dump("mUrl", mUrl);
    dumpper.dump("mUri", mUri);
    dumpper.dump("mConfig", mConfig);
    dumpper.dump("mPackage", mPackage);
    dumpper.dump("mLoaded", mLoaded);
    dumpper.dump("mLoadeds", mLoadeds);
  }

}
