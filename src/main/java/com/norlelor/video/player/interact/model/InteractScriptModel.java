/*
 * Downloads an interactive-video script bundle through LuaFacade, finds its index JSON among the
 * bundle's files, and parses it into an InteractVideoJsonData that is handed to a listener.
 * requestScript starts the load. The bundle callback stores the bundle and the parsed data in
 * fields that getBundle, getLuaContent and getPlayerInteractVideoJsonData read, so those return
 * null or empty until the download-end event has arrived. The bundle's script map is the shared
 * state that both the index lookup and the Lua lookups search by key substring. release clears
 * that state.
 */
package com.norlelor.video.player.interact.model;

import android.content.Context;
import android.text.TextUtils;

import com.norlelor.sdk.player.utils.LogUtils;
import com.norlelor.video.player.interact.GalaScriptLoader;
import com.norlelor.video.player.interact.InteractBundle;
import com.norlelor.video.player.interact.lua.LuaFacade;
import com.norlelor.video.player.interact.model.bean.InteractGlobleVar;
import com.norlelor.video.player.interact.model.bean.InteractOtherInfo;
import com.norlelor.video.player.interact.model.bean.InteractVideoJsonData;
import com.norlelor.video.player.interact.model.bean.interactiveblock.InteractBaseInfoData;
import com.norlelor.video.player.interact.model.bean.interactiveblock.InteractInteractiveBlockData;
import com.norlelor.video.player.interact.model.bean.playerblock.InteractPlayBlockData;
import com.norlelor.video.player.interact.utils.DebugLog;
import com.norlelor.video.player.interact.utils.InteractExceptionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class InteractScriptModel implements IInteractScriptModel {
    private static String TAG = "InteractScriptModel@";
    private static String SCRIPT_VERSON = "1";

    private Context mContext;
    private String mUrl;
    private IInteractScriptJsonDataListener mListener;
    private InteractBundle mInteractBundle;
    private InteractVideoJsonData mPlayerInteractVideoJsonData;

    /**
     * Set false at the start of every requestScript. It becomes true only after a successful
     * parse, once onJsonReady has returned; failures and release leave it unchanged.
     */
    final AtomicBoolean mUnpackSuccess = new AtomicBoolean(false);

    /**
     * Only the context and URL are kept; requestScript passes both to LuaFacade.loadBundle.
     */
    public InteractScriptModel(String url, String md5, Context context) {
        mContext = context;
        mUrl = url;
    }

    /**
     * Returns the first entry, in the map's iteration order, whose key contains index_1.2.json,
     * index_1.1.json or index.json, or null if none does. Matching is by substring, so a key such
     * as bundle/index_1.1.json matches; null entries are skipped.
     */
    private static Entry<String, byte[]> findIndexJson(Map<String, byte[]> map) {
        Set<Entry<String, byte[]>> entrys = map.entrySet();

        for (Entry<String, byte[]> entry : entrys) {
            if (entry != null && (entry.getKey().contains("index_1.2.json")
                    || entry.getKey().contains("index_1.1.json")
                    || entry.getKey().contains("index.json"))) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Returns the value of the first entry whose key contains fileName, decoded with the platform
     * default charset, or null when no key matches.
     */
    private static String findUIJson(Map<String, byte[]> map, String fileName) {
        Set<Entry<String, byte[]>> entrys = map.entrySet();

        for (Entry<String, byte[]> entry : entrys) {
            if (entry != null && entry.getKey().contains(fileName)) {
                return new String(entry.getValue());
            }
        }
        return null;
    }

    @Override
    public String getLuaContent(String fileName) {
        String luaScript = "";
        if (mInteractBundle != null) {
            Set<Entry<String, byte[]>> entrys = mInteractBundle.getScriptMap().entrySet();

            for (Entry<String, byte[]> entry : entrys) {
                if (entry != null && entry.getKey().contains(fileName)) {
                    luaScript = new String(entry.getValue());
                    break;
                }
            }
        }

        return luaScript;
    }

    @Override
    public InteractBundle getBundle() {
        return mInteractBundle;
    }

    public InteractVideoJsonData getPlayerInteractVideoJsonData() {
        return mPlayerInteractVideoJsonData;
    }

    /**
     * Builds the parsed model from the index JSON text, and null or empty input gives null. Each
     * top-level section (base, globle, interactBlockList, playBlockList, others) is optional; a
     * missing one leaves its setter uncalled. Any exception while parsing, such as malformed JSON,
     * is logged. It is rethrown as a RuntimeException when DebugLog.isDebug() is true; otherwise
     * the method returns null, so a partially filled result is never returned.
     */
    private static InteractVideoJsonData parserInteractVideoFile(String jsonData) {
        InteractVideoJsonData interactVideoJsonData = new InteractVideoJsonData();

        if (TextUtils.isEmpty(jsonData)) {
            interactVideoJsonData = null;
        } else {
            try {
                JSONObject jdata = new JSONObject(jsonData);
                if (jdata != null) {
                    if (jdata.optJSONObject("base") != null) {
                        JSONObject base = jdata.optJSONObject("base");
                        // 基础信息
                        Map<String, String> baseInfoMap = new HashMap<String, String>();
                        InteractBaseInfoData interactBaseInfoData = new InteractBaseInfoData();

                        // Missing keys in base default to empty strings.
                        interactBaseInfoData.setFileName(base.optString("filename", ""));
                        interactBaseInfoData.setFileVersion(base.optString("fileVersion", ""));

                        interactBaseInfoData.setProtocalVersion(base.optString("protocolVersion", ""));
                        interactBaseInfoData.setInteractMode(base.optString("interactMode", ""));
                        interactBaseInfoData.setPlayerType(base.optString("playerType", ""));

                        interactVideoJsonData.setBases(interactBaseInfoData);
                    }

                    if (jdata.optJSONObject("globle") != null) {
                        // 全局脚本定义
                        JSONObject globle = jdata.optJSONObject("globle");
                        JSONArray varListArray = globle.optJSONArray("varList");
                        List<InteractGlobleVar> varList = new ArrayList<InteractGlobleVar>();

                        if (varListArray != null && varListArray.length() > 0) {
                            for (int i = 0; i < varListArray.length(); i++) {
                                // Elements are cast directly, so a null or non-object element
                                // throws here, and the catch below turns that into a null result.
                                JSONObject child = (JSONObject) varListArray.get(i);
                                InteractGlobleVar temp = new InteractGlobleVar();
                                // optString without a default yields an empty string for a missing
                                // name or initValue.
                                temp.setName(child.optString("name"));
                                temp.setInitValue(child.optString("initValue"));

                                varList.add(temp);
                            }
                        }

                        interactVideoJsonData.setGlobles(varList);
                    }

                    if (jdata.optJSONArray("interactBlockList") != null) {
                        JSONArray blockJsonArray = jdata.optJSONArray("interactBlockList");
                        ArrayList<InteractInteractiveBlockData> mInteractBlocks = new ArrayList<InteractInteractiveBlockData>();

                        for (int i = 0; i < blockJsonArray.length(); i++) {
                            // Null slots are skipped, so the list can be shorter than the JSON
                            // array; for example, [{...}, null, {...}] yields two blocks.
                            if (blockJsonArray.isNull(i)) {
                                continue;
                            }

                            JSONObject blockJsonChild = (JSONObject) blockJsonArray.get(i);
                            InteractInteractiveBlockData temp = new InteractInteractiveBlockData();
                            temp.parser(blockJsonChild);

                            mInteractBlocks.add(temp);
                        }

                        interactVideoJsonData.setInteractBlocks(mInteractBlocks);
                    }

                    if (jdata.optJSONArray("playBlockList") != null) {
                        JSONArray blockPlayerArray = jdata.optJSONArray("playBlockList");
                        ArrayList<InteractPlayBlockData> mPlayBlocks = new ArrayList<InteractPlayBlockData>();

                        if (blockPlayerArray != null) {
                            for (int i = 0; i < blockPlayerArray.length(); i++) {
                                if (blockPlayerArray.isNull(i)) {
                                    continue;
                                }

                                JSONObject blockPlayerJsonChild = (JSONObject) blockPlayerArray.get(i);
                                InteractPlayBlockData temp = new InteractPlayBlockData();
                                temp.parser(blockPlayerJsonChild);

                                mPlayBlocks.add(temp);
                            }

                            interactVideoJsonData.setPlayBlocks(mPlayBlocks);
                        }
                    }

                    if (jdata.optJSONObject("others") != null) {
                        JSONObject others = jdata.optJSONObject("others");
                        InteractOtherInfo interactOtherInfo = new InteractOtherInfo();

                        interactOtherInfo.setCutAniPathForInsert(others.optString("cutAniPathForInsert", ""));
                        interactVideoJsonData.setInteractOtherInfo(interactOtherInfo);
                    }
                } else {
                    interactVideoJsonData = null;
                }
            } catch (Exception e) {
                InteractExceptionUtils.printStackTrace(TAG, e);
                if (DebugLog.isDebug()) {
                    throw new RuntimeException(e);
                }

                interactVideoJsonData = null;
            }
        }

        return interactVideoJsonData;
    }

    @Override
    public boolean requestScript(final IInteractScriptJsonDataListener listener) {
        boolean isNeedRequest = false;
        LogUtils.d(TAG, "requestScript listener=" + listener + ",url=" + mUrl);

        if (listener == null) {
            LogUtils.e(TAG, "requestScript listener null");
        } else {
            isNeedRequest = true;
            // Cleared before starting, so a success from an earlier request does not count for
            // this one.
            mUnpackSuccess.set(false);

            LuaFacade.loadBundle(mContext, mUrl, new GalaScriptLoader.ScriptLoaderCallback() {
                @Override
                public void onEvent(GalaScriptLoader.GalaScriptLoadEvent event, Object object) {
                    LogUtils.d(TAG, "requestScript(), onEvent(" + event + ")");
                    // Only the download-end event carries a result; other events are just logged.
                    if (event == GalaScriptLoader.GalaScriptLoadEvent.EVENT_DOWNLOAD_END) {
                        if (object == null) {
                            LogUtils.d(TAG, "parserInteractVideoFile success");

                            listener.onFailed(mUrl, "bundle is null");
                        } else {
                            // The bundle is stored before the index is checked, so getBundle and
                            // getLuaContent can read it even when the index is missing or fails to
                            // parse.
                            mInteractBundle = (InteractBundle) object;
                            Entry<String, byte[]> entryIndex = findIndexJson(mInteractBundle.getScriptMap());

                            if (entryIndex == null) {
                                LogUtils.e(TAG, "index.json  is null");
                                listener.onFailed(mUrl, "index.json  is null");
                            } else {
                                LogUtils.d(TAG, "key=" + entryIndex.getKey() + ", value=" + new String(entryIndex.getValue()));
                                InteractVideoJsonData interactVideoJsonData = parserInteractVideoFile(new String(entryIndex.getValue()));

                                if (interactVideoJsonData == null) {
                                    LogUtils.e(TAG, "parserInteractVideoFile failed");
                                    listener.onFailed(mUrl, "parserInteractVideoFile failed");
                                } else {
                                    // Stored before notifying, so the listener can already read it
                                    // through getPlayerInteractVideoJsonData; the success flag is
                                    // set only after onJsonReady returns.
                                    mPlayerInteractVideoJsonData = interactVideoJsonData;
                                    listener.onJsonReady(mUrl, interactVideoJsonData);
                                    mUnpackSuccess.set(true);

                                    LogUtils.d(TAG, "parserInteractVideoFile success");
                                }
                            }
                        }
                    }
                }
            });
        }

        return isNeedRequest;
    }

    /**
     * Afterwards getBundle and getPlayerInteractVideoJsonData return null and getLuaContent
     * returns an empty string. mUnpackSuccess is left as it is, and a download-end callback
     * arriving later would store fresh values again.
     */
    public void release() {
        LogUtils.i(TAG, "release()");
        mInteractBundle = null;
        mPlayerInteractVideoJsonData = null;
    }
}
