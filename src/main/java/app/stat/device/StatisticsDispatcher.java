/*
 * Collects statistics records on a dedicated HandlerThread and persists them through
 * SettingsStore. The public entry points mostly just post a Message, and handleMessage does the
 * work on the worker thread, one message at a time. Stored values for each record kind are joined
 * with !#@#! and turned into maps of t, biz and sys. Each map is serialized as t=..&biz=..&sys=..
 * under a numbered ott_send_id_ key, and the key is listed in ott_sendQueue. Message 50003, queued
 * by the constructor, moves records left from earlier runs into that queue before later messages
 * are handled.
 */
package app.stat.device;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.ottstatistics.tools.StatisticConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.stat.config.ConfigLoader;

public final class StatisticsDispatcher {
  public ConfigLoader configManager;
  public Context context;
  /**
   * The sys part shared by every record. It is reloaded from ott_sysData in 50002 and 50003, and
   * addRecord drops records while it is empty.
   */
  public String sysData = "";
  public SettingsStore settings;
  /**
   * Set from the appConfig object of the fetched config in 50005; it becomes null when that object
   * cannot be read.
   */
  public JSONObject appConfig = null;
  public Handler worker;
  /**
   * Records, each a map with t, biz and sys. loadPending replaces this list each time it runs.
   */
  public List pending = new ArrayList();
  /**
   * Receives 60001 after config URLs are stored, and 60002 after an upload with mode 3.
   */
  public Handler callbackHandler;
  /**
   * Holds the last non-empty url passed to upload or sendPlayOnline; while it is empty, 50002 and
   * 50006 fill it from ott_upload_url.
   */
  public String uploadUrl = "";

  /**
   * Maps a key to the values waiting for 50007. PendingAddTask fills it and flushBatches empties
   * it, both on the worker thread.
   */
  public Map batches;

  public StatisticsDispatcher(Context context, Handler callbackHandler) {
    HandlerThread thread = new HandlerThread("deal-data-thread");
    // The thread must be started first, because getLooper waits until the thread has a looper.
    thread.start();
    worker = new DispatcherHandler(this, thread.getLooper());
    this.context = context;
    this.callbackHandler = callbackHandler;
    this.settings = SettingsStore.getInstance(context);
    this.configManager = ConfigLoader.getInstance(context);
    this.batches = new HashMap();
    // Because it is sent first, 50003 is handled before any message posted later to this worker.
    worker.sendEmptyMessage(50003);
  }

  // Appends every batched list of values to the settings entry of its key.
  public final void flushBatches() {
    // Each key's list goes into one appendList call, so each key gets one commit. Clearing the map
    // afterwards means the next PendingAddTask starts new lists.
    Iterator iterator = this.batches.keySet().iterator();
    while (iterator.hasNext()) {
      String name = (String) iterator.next();
      List batch = (List) this.batches.get(name);
      boolean notNull = batch != null;
      if (!batch.isEmpty() & notNull) {
        this.settings.appendList(name, batch);
      }
    }
    this.batches.clear();
  }

  /**
   * Reverses buildParamString: for "t=3&biz=X&sys=Y", bizIndex is 3 and sysIndex is 9, giving t
   * "3", biz "X" and sys "Y". Input that does not start with t=, lacks a marker, has an empty t,
   * or has an empty or misplaced biz part yields an empty map. Markers are found by their first
   * occurrence, so a biz value containing &sys= is cut at that point.
   */
  public static Map parseParamString(String input) {
    Map result = new HashMap();
    if (input.startsWith("t=")) {
      int bizIndex = input.indexOf("&biz=");
      int sysIndex = input.indexOf("&sys=");
      if ((bizIndex > 2) && (sysIndex > 0)) {
        int bizStart = bizIndex + "&biz=".length();
        if (bizStart >= sysIndex) {
          return result;
        }
        try {
          result.put("t", input.substring("t=".length(), bizIndex));
          result.put("biz", input.substring(bizStart, sysIndex));
          result.put("sys", input.substring(sysIndex + "&sys=".length()));
        } catch (Exception ignored) {
          return new HashMap();
        }
      }
    }
    return result;
  }

  /**
   * The record's t is the type's ordinal as a string. The record is skipped when input or sysData
   * is empty, so sysData has to be loaded before loadPending runs.
   */
  public final void addRecord(StatisticConstant.DataType type, String input) {
    if (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(sysData)) {
      Map map = new HashMap();
      map.put("t", String.valueOf(type.ordinal()));
      map.put("biz", input);
      map.put("sys", sysData);
      pending.add(map);
    }
  }

  /**
   * Posts the string as 50005, where it is passed to ConfigLoader.fetchConfig on the worker
   * thread.
   */
  public final void sendAppConfig(String configJson) {
    Message localMessage = Message.obtain();
    localMessage.what = 50005;
    localMessage.obj = configJson;
    worker.sendMessage(localMessage);
  }

  /**
   * Wraps one JSON object in an array, so {"a":1} becomes [{"a":1}]. Empty input gives "", and
   * text that does not parse gives "[]" because the array stays empty.
   */
  public static String wrapJson(String input) {
    if (input.length() <= 0) {
      return "";
    }
    JSONArray array = new JSONArray();
    try {
      JSONObject object = new JSONObject(input);
      array.put(object);
    } catch (JSONException error) {
      error.printStackTrace();
    }
    return array.toString();
  }

  /**
   * Serializes a record for the send queue: t "3", biz "X" and sys "Y" give "t=3&biz=X&sys=Y". If
   * any of the three is empty, only "t=" is returned, which parseParamString turns into an empty
   * map that 50002 then drops.
   */
  public static String buildParamString(Map map) {
    StringBuilder builder = new StringBuilder("t=");
    String type = (String) map.get("t");
    String biz = (String) map.get("biz");
    String sys = (String) map.get("sys");
    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(biz) && !TextUtils.isEmpty(sys)) {
      builder.append(type);
      builder.append("&biz=");
      builder.append(biz);
      builder.append("&sys=");
      builder.append(sys);
    }
    return builder.toString();
  }

  /**
   * The mode travels in arg1, and 50002 sends 60002 to the callback handler only when it is 3. An
   * empty url keeps the previous uploadUrl.
   */
  public final void upload(String url, int mode) {
    if (!TextUtils.isEmpty(url)) {
      this.uploadUrl = url;
    }
    Message localMessage = Message.obtain();
    localMessage.what = 50002;
    localMessage.arg1 = mode;
    worker.sendMessage(localMessage);
  }

  /**
   * Uses mode 0, so the stored value is overwritten.
   */
  public final void enqueue(String param, String biz) {
    enqueueKeyValue(param, biz, 0);
  }

  // Hands key and value to the worker thread; append 0 overwrites the stored value, otherwise it is appended.
  public final void enqueueKeyValue(String keyName, String value, int append) {
    // An empty key or value sends nothing.
    if (!TextUtils.isEmpty(keyName) && !TextUtils.isEmpty(value)) {
      Message localMessage = Message.obtain();
      localMessage.what = 50001;
      localMessage.arg1 = append;
      // 50001 splits this string at the first !#@#!, so the key must not contain it.
      localMessage.obj = new StringBuilder(keyName).append("!#@#!").append(value).toString();
      worker.sendMessage(localMessage);
    }
  }

  /**
   * Writes each record into the send queue through appendToQueue. Filtering applies only when
   * ConfigLoader.isEnabled is true and urlExtra is not empty; in that case, records for which
   * configManager.isAllowed returns true are skipped and the rest are queued.
   */
  public final void saveBatch(String urlExtra, List records) {
    int i = 0;
    boolean configEnabled = ConfigLoader.isEnabled(this.context);
    boolean urlNotEmpty = !TextUtils.isEmpty(urlExtra);
    if (configEnabled && urlNotEmpty) {
      i = 1;
    }
    Iterator<Map> iterator = records.iterator();
    while (iterator.hasNext()) {
      Map map = iterator.next();
      if (i != 0) {
        if (configManager.isAllowed(urlExtra, map)) {
          continue;
        }
        appendToQueue(buildParamString(map));
      } else {
        appendToQueue(buildParamString(map));
      }
    }
  }

  /**
   * Rebuilds pending from the settings entries for each kind. Each stored value is split by
   * splitBatches into JSON arrays of up to 20 objects, and each array becomes one record of that
   * kind. The page, click, search, exposure, custom event and play entries are then overwritten
   * with "", while the start time, end time and new page entries are removed.
   */
  public final void loadPending() {
    // Starting a new list drops any records left over from the previous message.
    pending = new ArrayList();
    String value = this.settings.getValue("ott_page");
    List splits;
    if (!TextUtils.isEmpty(value)) {
      splits = splitBatches(value, "!#@#!");
      for (String item : (List<String>) splits) {
        addRecord(StatisticConstant.DataType.ONPAUSE, item);
      }
      this.settings.overwriteValue("ott_page", "");
    }
    value = this.settings.getValue("ott_click");
    if (!value.equals("")) {
      splits = splitBatches(value, "!#@#!");
      for (String item : (List<String>) splits) {
        addRecord(StatisticConstant.DataType.CLICK, item);
      }
      this.settings.overwriteValue("ott_click", "");
    }
    value = this.settings.getValue("ott_search");
    if (!value.equals("")) {
      splits = splitBatches(value, "!#@#!");
      for (String item : (List<String>) splits) {
        addRecord(StatisticConstant.DataType.SERACH, item);
      }
      this.settings.overwriteValue("ott_search", "");
    }
    value = this.settings.getValue("ott_exposure");
    if (!value.equals("")) {
      splits = splitBatches(value, "!#@#!");
      for (String item : (List<String>) splits) {
        addRecord(StatisticConstant.DataType.EXPOSURE, item);
      }
      this.settings.overwriteValue("ott_exposure", "");
    }
    value = this.settings.getValue("ott_customevent");
    if (!value.equals("")) {
      splits = splitBatches(value, "!#@#!");
      for (String item : (List<String>) splits) {
        addRecord(StatisticConstant.DataType.CUSTOMEEVENT, item);
      }
      this.settings.overwriteValue("ott_customevent", "");
    }
    value = this.settings.getValue("ott_play");
    if (!value.equals("")) {
      splits = splitBatches(value, "!#@#!");
      for (String item : (List<String>) splits) {
        addRecord(StatisticConstant.DataType.PLAY, item);
      }
      this.settings.overwriteValue("ott_play", "");
    }
    value = this.settings.getValue("ott_appStartTime");
    if (!TextUtils.isEmpty(value)) {
      splits = splitBatches(value, "!#@#!");
      for (String item : (List<String>) splits) {
        addRecord(StatisticConstant.DataType.APPSTARTTIME, item);
      }
      this.settings.removeKey("ott_appStartTime");
    }
    value = this.settings.getValue("ott_appEndTime");
    if (!TextUtils.isEmpty(value)) {
      splits = splitBatches(value, "!#@#!");
      for (String item : (List<String>) splits) {
        addRecord(StatisticConstant.DataType.APPENDTIME, item);
      }
      this.settings.removeKey("ott_appEndTime");
    }
    value = this.settings.getValue("ott_page_new");
    if (!value.equals("")) {
      splits = splitBatches(value, "!#@#!");
      for (String item : (List<String>) splits) {
        addRecord(StatisticConstant.DataType.PAGEIN, item);
      }
      this.settings.removeKey("ott_page_new");
    }
  }

  // Stores the payload under the next ott_send_id_ key and lists that key in ott_sendQueue,
  // dropping the oldest entry once the queue holds more than 20 keys.
  public final void appendToQueue(String payload) {
    String value = this.settings.getValue("ott_sendQueue");
    // An empty queue starts again at index 1.
    if (TextUtils.isEmpty(value)) {
      this.settings.overwriteValue("ott_sendQueue", "ott_send_id_1");
      this.settings.overwriteValue("ott_send_id_1", payload);
      this.settings.commit();
      return;
    }
    StatLog.debug(value);
    try {
      // The queue is a comma-separated key list such as "ott_send_id_4,ott_send_id_5". The number
      // after the last underscore of the last key gives lastIndex 5, so the new key is
      // ott_send_id_6.
      String[] segments = value.split(",");
      String[] nameParts = segments[(segments.length - 1)].split("_");
      int lastIndex = Integer.parseInt(nameParts[(nameParts.length - 1)]);
      // For example, with 21 keys numbered 1 to 21, key 1 is removed, key 22 is appended, and
      // "ott_send_id_1," is cut from the list, leaving keys 2 to 22.
      if (segments.length > 20) {
        String[] firstNameParts = segments[0].split("_");
        int firstIndex = Integer.parseInt(firstNameParts[(firstNameParts.length - 1)]);
        this.settings.removeKey("ott_send_id_" + String.valueOf(firstIndex));
        int nextIndex = lastIndex + 1;
        value = (value + ",ott_send_id_" + String.valueOf(nextIndex)).replace(new StringBuilder("ott_send_id_").append(String.valueOf(firstIndex)).append(",").toString(), "");
        this.settings.overwriteValue("ott_sendQueue", value);
        this.settings.overwriteValue("ott_send_id_" + String.valueOf(nextIndex), payload);
        this.settings.commit();
      } else {
        int nextIndex = lastIndex + 1;
        value = value + ",ott_send_id_" + String.valueOf(nextIndex);
        this.settings.overwriteValue("ott_sendQueue", value);
        this.settings.overwriteValue("ott_send_id_" + String.valueOf(nextIndex), payload);
        this.settings.commit();
      }
    } catch (Throwable ignored) {
      this.settings.removeKey("sendQueue");
    }
  }

  public final void enqueueAppend(String keyName, String value) {
    enqueueKeyValue(keyName, value, 1);
  }

  /**
   * Unlike enqueueAppend, the value goes into batches, and 50007 writes it together with others
   * about 1500 ms after the first one is queued.
   */
  public final void postAppend(String keyName, String value) {
    Runnable task = new PendingAddTask(this, keyName, value);
    worker.post(task);
  }

  /**
   * Static accessors used by PendingAddTask.
   */
  public static Map getBatches(StatisticsDispatcher packet) {
    return packet.batches;
  }

  public static Handler getWorker(StatisticsDispatcher packet) {
    return packet.worker;
  }

  /**
   * Static so DispatcherHandler can call it with its owner; it runs on the worker thread, one
   * message at a time.
   */
  public static void handleMessage(StatisticsDispatcher packet, Message message) {
    switch (message.what) {
      case 50005: // load the remote configuration
        String urlString = (String) message.obj;
        // When ConfigLoader.isEnabled is false or fetchConfig returns null, nothing is stored and
        // no 60001 is sent.
        if (ConfigLoader.isEnabled(packet.context)) {
          ConfigLoader loader = packet.configManager;
          JSONObject root = loader.fetchConfig(urlString);
          if (root != null) {
            try {
              // getJSONObject throws JSONException when appConfig is missing or is not an object,
              // and the catch then sets appConfig to null.
              packet.appConfig = root.getJSONObject("appConfig");
              StatLog.debug("appConfigJson - " + packet.appConfig);
              if (packet.appConfig != null) {
                // optString gives "" for a missing key, so each URL is stored only when it is
                // present.
                String url = packet.appConfig.optString("log.url.sit");
                if (!TextUtils.isEmpty(url)) {
                  packet.settings.overwriteValue("ott_sitUrl", url);
                }
                url = packet.appConfig.optString("log.url.prd");
                if (!TextUtils.isEmpty(url)) {
                  packet.settings.overwriteValue("ott_prdUrl", url);
                }
                url = packet.appConfig.optString("log.url.pre");
                if (!TextUtils.isEmpty(url)) {
                  packet.settings.overwriteValue("ott_preUrl", url);
                }
                url = packet.appConfig.optString("accessing");
                if (!TextUtils.isEmpty(url)) {
                  packet.settings.overwriteValue("accessing", url);
                }
                // 60001 is sent only after the values above have been written.
                packet.callbackHandler.sendEmptyMessage(60001);
              }
              root.optJSONObject("sdkConfig");
            } catch (JSONException e) {
              packet.appConfig = null;
              e.printStackTrace();
            }
            break;
          }
        }
        break;
      case 50002: // send the stored records and the queued ones
        // Falls back to the stored ott_upload_url when no url has been given.
        if (TextUtils.isEmpty(packet.uploadUrl)) {
          packet.uploadUrl = packet.settings.getValue("ott_upload_url");
        }
        // sysData is read before loadPending because addRecord drops records while it is empty.
        packet.sysData = packet.settings.getValue("ott_sysData");
        packet.loadPending();
        // When loadPending finds nothing new, the stored queue is left as it is.
        if (!packet.pending.isEmpty()) {
          String value = packet.settings.getValue("ott_sendQueue");
          // Each queued entry is parsed back into a record and its key is removed; an entry that
          // does not give all three parts is dropped.
          String[] splits = value.split(",");
          int length = splits.length;
          for (int i = 0; i < length; i++) {
            String key = splits[i];
            String data = packet.settings.getValue(key);
            if (!TextUtils.isEmpty(data)) {
              Map map = parseParamString(data);
              if ((map != null) && (map.size() == 3)) {
                packet.pending.add(map);
              }
            }
            packet.settings.removeKey(key);
          }
          // The queue is emptied, so saveBatch requeues the new records and the old ones together
          // starting again at ott_send_id_1. For example, 2 new records plus 3 queued entries give
          // keys 1 to 5.
          packet.settings.overwriteValue("ott_sendQueue", "");
          packet.saveBatch(packet.uploadUrl, packet.pending);
        }
        if (message.arg1 == 3) {
          packet.callbackHandler.sendEmptyMessage(60002);
        }
        break;
      case 50003: // move stored records into the send queue
        StatLog.error("缓存未上报的数据");
        packet.sysData = packet.settings.getValue("ott_sysData");
        // Without sysData, addRecord would build nothing, and this branch empties the stored
        // entries instead.
        if (TextUtils.isEmpty(packet.sysData)) {
          packet.settings.overwriteValue("ott_useinfo", "");
          packet.settings.overwriteValue("ott_search", "");
          packet.settings.overwriteValue("ott_page", "");
          packet.settings.overwriteValue("ott_click", "");
          packet.settings.overwriteValue("ott_register", "");
          packet.settings.overwriteValue("ott_order", "");
          packet.settings.overwriteValue("ott_customevent", "");
          packet.settings.overwriteValue("ott_exposure", "");
          packet.settings.overwriteValue("ott_play", "");
        } else {
          // With sysData present, the stored entries become records and each one is appended to
          // the send queue.
          packet.loadPending();
          if (!packet.pending.isEmpty()) {
            Iterator record = packet.pending.iterator();
            while (record.hasNext()) {
              Map map = (Map) record.next();
              String parsePayload = buildParamString(map);
              packet.appendToQueue(parsePayload);
            }
          }
        }
        break;
      case 50001: // store a key and value
        String keyName = (String) message.obj;
        // obj is built by enqueueKeyValue as key, separator, value. 5 is the separator's length,
        // so "page!#@#!{..}" gives the key "page" and the value "{..}".
        if (keyName.contains("!#@#!")) {
          int splitIndex = keyName.indexOf("!#@#!");
          String key = keyName.substring(0, splitIndex);
          String data = keyName.substring(splitIndex + 5);
          int arg = message.arg1;
          SettingsStore store = packet.settings;
          // arg1 0 overwrites the stored value; any other value appends to it.
          if (arg == 0) {
            store.overwriteValue(key, data);
          } else {
            store.appendString(key, data);
          }
        }
        break;
      case 50006: { // send play-online data
        String playData = (String) message.obj;
        if (TextUtils.isEmpty(packet.uploadUrl)) {
          packet.uploadUrl = packet.settings.getValue("ott_upload_url");
        }
        StatLog.error("sendPlayOnline uploadUrl = " + packet.uploadUrl);
        if (!TextUtils.isEmpty(playData)) {
          // The play data becomes a JSON array holding one object, which is used as biz.
          String biz = wrapJson(playData);
          StatisticConstant.DataType type = StatisticConstant.DataType.PLAYONLINE;
          StatLog.error("create playOnline data");
          Map record = new HashMap();
          // The record stays empty when sysData is empty; sysData here is whatever the last 50002
          // or 50003 loaded.
          if (!TextUtils.isEmpty(packet.sysData) && !TextUtils.isEmpty(biz)) {
            record.put("t", String.valueOf(type.ordinal()));
            record.put("biz", biz);
            record.put("sys", packet.sysData);
          }
          if (!record.isEmpty()) {
            List records = new ArrayList();
            records.add(record);
            // The single record goes through saveBatch, so it is queued under the same filtering
            // as other records.
            packet.saveBatch(packet.uploadUrl, records);
          }
          break;
        }
        StatLog.error("send playOnlineinfo data blank ");
        break;
      }
      case 50007: // write the batched values
        // PendingAddTask posts this message with a 1500 ms delay.
        packet.flushBatches();
        break;
      default:
        break;
    }

  }

  // Groups the stored JSON objects into JSON arrays of at most 20 entries.
  public static List splitBatches(String data, String separator) {
    if (data.length() <= 0) {
      return new ArrayList();
    }
    JSONArray array = new JSONArray();
    List segments = new ArrayList();

    try {
      // For example, 45 parts give a chunkCount of 2, plus 1 for the remainder, so the chunks
      // cover parts 0-19, 20-39 and 40-44.
      if (data.contains(separator)) {
        String[] parts = data.split(separator);
        int size = parts.length;
        int chunkCount = size / 20;
        if (size % 20 != 0) {
          ++chunkCount;
        }
        for (int i = 0; i < chunkCount; ++i) {
          int start = i * 20;
          int next = (i + 1) * 20;
          if (size <= next) {
            next = size;
          }
          JSONArray chunk = new JSONArray();
          for (int j = start; j < next; ++j) {
            // A part that is not valid JSON is skipped on its own while the rest of its chunk is
            // kept, and a chunk with no valid parts adds nothing.
            try {
              JSONObject jsonObject = new JSONObject(parts[j]);
              chunk.put(jsonObject);
            } catch (JSONException skipped) {
              skipped.printStackTrace();
            }
          }
          if (chunk.length() > 0) {
            segments.add(chunk.toString());
          }
        }
      } else {
        // Without the separator, the whole string must be one JSON object; if it is not, the catch
        // returns an empty list.
        JSONObject jsonObject = new JSONObject(data);
        array.put(jsonObject);
        segments.add(array.toString());
      }
    } catch (Exception error) {
      error.printStackTrace();
    }

    return segments;
  }

  /**
   * Posts the data as 50006, and like upload, an empty url keeps the previous uploadUrl.
   */
  public final void sendPlayOnline(String url, String data) {
    if (!TextUtils.isEmpty(url)) {
      this.uploadUrl = url;
    }
    Message localMessage = Message.obtain();
    localMessage.what = 50006;
    localMessage.obj = data;
    worker.sendMessage(localMessage);
  }
}
