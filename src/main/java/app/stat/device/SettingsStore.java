/*
 * Wraps one SharedPreferences file, named after the canonical class name of StatisticsManager2, as
 * a process-wide singleton. Every write goes through saveString or removeKey, and each of these
 * commits at once. List-like values are kept as one string joined with !#@#!, which appendString
 * and appendList extend and StatisticsDispatcher splits again. When the store is built with a null
 * context, every read returns its default and every write is skipped with a log line.
 */
package app.stat.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;

import statistics.StatisticsManager2;

public class SettingsStore {
  public static final String prefsName = StatisticsManager2.class.getCanonicalName();
  public static SettingsStore instance;
  public SharedPreferences.Editor editor;
  public SharedPreferences prefs;

  public SettingsStore(Context context) {
    if (context != null) {
      prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
      editor = prefs.edit();
    }
  }

  /**
   * The first call's context creates the instance; later calls return that instance and ignore
   * their argument, so a null context on the first call leaves the store without preferences for
   * the rest of the process.
   */
  public static SettingsStore getInstance(Context context) {
    if (instance == null) {
      synchronized (SettingsStore.class) {
        if (instance == null) {
          instance = new SettingsStore(context);
        }
      }
    }
    return instance;
  }

  /**
   * A missing key reads as "", which callers test with isEmpty or equals("").
   */
  public final String getValue(String name) {
    String value = readString(name, "");
    StatLog.debug("get key:" + name + '=' + value);
    return value;
  }

  @TargetApi(9)
  public final void commit() {
    if (editor == null) {
      StatLog.debug("Settings are null");
      return;
    }
    editor.commit();
  }

  /**
   * An old value "a" plus the value "b" gives "a!#@#!b"; with no old value, the value is stored
   * alone.
   */
  public final void appendString(String key, String value) {
    String oldValue = readString(key, "");
    StringBuffer buffer = new StringBuffer();
    if (!TextUtils.isEmpty(oldValue)) {
      buffer.append(oldValue);
      buffer.append("!#@#!");
      buffer.append(value);
      value = buffer.toString();
    }
    // The buffer is emptied here so it can be reused for the log line.
    buffer.delete(0, buffer.length());
    StatLog.debug(buffer.append("save append v1:").append(key).append('=').append(value).toString());
    saveString(key, value);
  }

  /**
   * An old value "a" with the list [b, c] gives "a!#@#!b!#@#!c". Every element is cast to String.
   */
  public final void appendList(String key, List value) {
    String oldValue = readString(key, "");
    StringBuffer buffer = new StringBuffer();
    if (!TextUtils.isEmpty(oldValue)) {
      buffer.append(oldValue);
      buffer.append("!#@#!");
    }
    for (int i = 0; i < value.size(); i++) {
      buffer.append((String) value.get(i));
      if (i < value.size() - 1) {
        buffer.append("!#@#!");
      }
    }
    saveString(key, buffer.toString());
    StatLog.debug("save append v2 :" + key + "=" + buffer);
  }

  /**
   * Like saveString, this commits at once.
   */
  public final void removeKey(String key) {
    StatLog.debug(new StringBuffer().append("remove key:").append(key).toString());
    if (this.editor == null) {
      StatLog.debug("Settings are null");
      return;
    }
    this.editor.remove(key);
    commit();
  }

  public final void overwriteValue(String key, String newValue) {
    StatLog.debug(new StringBuffer().append("save cover key:").append(key).append('=').append(newValue).toString());
    saveString(key, newValue);
  }

  /**
   * Any exception from getString, such as a ClassCastException when the key holds a value that is
   * not a String, makes this return defaultValue.
   */
  public final String readString(String key, String defaultValue) {
    if (this.editor == null) {
      StatLog.debug("Settings are null");
      return defaultValue;
    }
    try {
      return this.prefs.getString(key.toString(), defaultValue);
    } catch (Exception e) {
      e.printStackTrace();
      return defaultValue;
    }
  }

  /**
   * Returns false only when there are no preferences, and true otherwise.
   */
  public final boolean saveString(String key, String value) {
    if (this.editor == null) {
      StatLog.debug("Settings are null");
      return false;
    }
    this.editor.putString(key.toString(), value);
    commit();
    return true;
  }
}
