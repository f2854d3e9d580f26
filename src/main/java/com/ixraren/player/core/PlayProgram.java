/*
 * Defines the typed property keys that one playable entry can carry, including its URL or file
 * descriptor, subtitle sources, head, tail and seek positions, duration, live schedule and jump
 * intent, and relies on the inherited property set to store those values and to read and write
 * them through a Parcel.
 */
package com.ixraren.player.core;

import android.app.PendingIntent;
import android.content.res.AssetFileDescriptor;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.base.util.parcel.BigArray;

/**
 * 播放节目信息, 时间与播放串控制
 */
public class PlayProgram extends PlayElement {

  private static final long serialVersionUID = -370004061720351487L;

  public static final PropKey<String> PROP_PLAY_URL = new PropKey<String>("播放链接");
  public static final PropKey<AssetFileDescriptor> PROP_PLAY_FD = new PropKey<AssetFileDescriptor>("播放描述符");

  /**
   * 链接集合
   */
  public static final PropKey<PlayURL[]> PROP_PLAY_URLS = new PropKey<PlayURL[]>("播放链接集");

  public static final PropKey<String> PROP_TEXT_URL = new PropKey<String>("字幕文件");

  /**
   * 字幕链接集合
   */
  public static final PropKey<String[]> PROP_TEXT_URLS = new PropKey<String[]>("字幕文件集");

  /**
   * 直播节目单
   */
  public static final PropKey<BigArray<PlayProgram>> PROP_LIVE_PROGRAMS = new PropKey<BigArray<PlayProgram>>("直播节目单");

  public static final PropKey<Integer> PROP_HEAD_POS = new PropKey<Integer>("片头位置");
  public static final PropKey<Integer> PROP_TAIL_POS = new PropKey<Integer>("片尾位置");

  /**
   * 拖动位置
   */
  public static final PropKey<Integer> PROP_SEEK_POS = new PropKey<Integer>("拖动位置");

  /**
   * 节目总时间
   */
  public static final PropKey<Integer> PROP_DURATION = new PropKey<Integer>("时长");

  /**
   * 直播当前节目在{@link #PROP_LIVE_PROGRAMS}中的位置
   */
  public static final PropKey<Integer> PROP_LIVE_INDEX = new PropKey<Integer>("直播当前节目");
  /**
   * 直播基础时间
   */
  public static final PropKey<Long> PROP_LIVE_TIME = new PropKey<Long>("直播基础时间");

  /**
   * 跳转PendingIntent, 跳转目标
   */
  public static final PropKey<PendingIntent> PROP_INTENT = new PropKey<PendingIntent>("跳转目标");

  /**
   * 解码标识, MIME类型
   */
  public static final PropKey<String> PROP_MINE_TYPE = new PropKey<String>("MIME类型");

  /**
   * 直播当前时间
   */
  public static final PropKey<Long> PROP_LIVE_CURRENT = new PropKey<Long>("直播当前时间");

  /**
   * 事件点
   */
  public static final PropKey<int[]> PROP_TIME_EVENT = new PropKey<int[]>("事件点");

  // ==========================================================================
  // Prop 索引
  // ==========================================================================

  public static int getPropIndex(PropKey<?> key) {
    // Index lookups use PropertySet's key table keyed by PlayProgram.class rather than
    // PlayPackage.class.
    return PropertySet.getKeyIndex(PlayProgram.class, key);
  }

  public static PropKey<?> getPropAt(int index) {
    return PropertySet.getKeyAt(PlayProgram.class, index);
  }

  public PlayProgram() {
  }

  /**
   * Builds a new program from another one through PlayElement's copy constructor. PlayPackage's
   * copy constructor calls this once for each list entry.
   */
  public PlayProgram(PlayProgram playPackage) {
    super(playPackage);
  }

  public PlayProgram(String url) {
    super(url);
  }

  public PlayProgram(String url, String id) {
    super(url, id);
  }

  // ==========================================================================
  // Parcel
  // ==========================================================================

  public static final Parcelable.Creator<PlayProgram> CREATOR = PropertySet.PropertySetCreattor.get(PlayProgram.class);

  /**
   * Fills the new program through the inherited readFromParcel. PlayPackage.readFromParcel decodes
   * each entry whose flag is 0 through PlayProgram.CREATOR, reading from the position right after
   * that flag.
   */
  public PlayProgram(Parcel in) {
    readFromParcel(in);
  }

}
