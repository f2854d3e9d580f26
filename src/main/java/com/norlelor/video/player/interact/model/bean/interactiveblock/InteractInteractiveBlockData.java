/*
 * Model of one interactive block inside a play block: its id, timing, animation and control flags,
 * play state, show conditions, preload list and UI script info. parser fills everything from one
 * JSON object; afterwards the getters expose the values, and only the description and the
 * animation flag have setters. Field defaults apply to a block that was never parsed, and parser
 * applies the same defaults for missing keys. Plain string keys are read before a guarded section,
 * so a failure in the nested parts is logged and ends parsing without losing them.
 */
package com.norlelor.video.player.interact.model.bean.interactiveblock;

import com.norlelor.video.player.interact.model.bean.InteractShowConditionList;
import com.norlelor.video.player.interact.model.bean.preloadblock.InteractPreloadBlockInfo;
import com.norlelor.video.player.interact.utils.InteractExceptionUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InteractInteractiveBlockData {

    /**
     * 当前Blockid，作为JSON解析完成后的元数据的唯一标识
     */
    private String mBlockid;

    /**
     * 触点是否启用过场动画,0为不启用，1为启用，默认为0
     */
    private String mExeShowAnimation = "0";

    /**
     * 触点执行完后是否放松控制，默认为1
     */
    private String mIsRelaxControl = "1";

    /**
     * 藤节点触发的时间的进度,默认偏移为0
     */
    private String mStartTimeOffset = "0";

    /**
     * 触点所在的播放Blockid
     */
    private String mInPlayBlockid;

    /**
     * 此藤节点开始时间
     */
    private String mStartTime;

    /**
     * 此藤节点持续时间
     */
    private String mDuration;

    /**
     * 触点的描述
     */
    private String mDes;

    /**
     * 触点的播放状态
     */
    private String mPlayerState;

    /**
     * 交互的子类型
     */
    private String mInteractSubType;

    /**
     * 展现条件列表
     */
    private InteractShowConditionList mShowConditionList;

    /**
     * 预加载信息列表
     */
    private ArrayList<InteractPreloadBlockInfo> mPreloadBlockInfoList;

    /**
     * 交互子动画信息
     */
    private InteractUIInfo mUIInfo;

	/**
	 * Appending hashCode lets log lines from different block instances be told apart.
	 */
	private String TAG = "InteractInteractiveBlockData@" + hashCode();

    public InteractInteractiveBlockData() {
    }

    public String getBlockid() {
        return mBlockid;
    }

    public String getInPlayBlockid() {
        return mInPlayBlockid;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getDuration() {
        return mDuration;
    }

    public String getPlayerState() {
        return mPlayerState;
    }

    public ArrayList<InteractPreloadBlockInfo> getPreloadBlockInfoList() {
        return mPreloadBlockInfoList;
    }

    public InteractUIInfo getUIInfo() {
        return mUIInfo;
    }

    public String getDes() {
        return mDes;
    }

    public void setDes(String des) {
        mDes = des;
    }

    public String getExeShowAnimation() {
        return mExeShowAnimation;
    }

    public void setExeShowAnimation(String exeShowAnimation) {
        mExeShowAnimation = exeShowAnimation;
    }

    public InteractShowConditionList getShowConditionList() {
        return mShowConditionList;
    }

    public String getIsRelaxControl() {
        return mIsRelaxControl;
    }

    public String getInteractSubType() {
        return mInteractSubType;
    }

    public String getStartTimeOffset() {
        return mStartTimeOffset;
    }

    @Override
    public String toString() {
        return "PlayerInteractBlock{" +
                "mBlockid='" + mBlockid + '\'' +
                ", mInPlayBlockid='" + mInPlayBlockid + '\'' +
                ", mStartTime='" + mStartTime + '\'' +
                ", mDuration='" + mDuration + '\'' +
                ", mExeShowAnimation='" + mExeShowAnimation + '\'' +
                ", mDes='" + mDes + '\'' +
                ", mPlayerState='" + mPlayerState + '\'' +
                ", mShowConditionList=" + mShowConditionList +
                ", mPreloadBlockInfoList=" + mPreloadBlockInfoList +
                ", mUIInfo=" + mUIInfo +
                '}';
    }

    /**
     * A null object leaves every field at its initial value. Calling it again overwrites the plain
     * strings, the show condition list and the preload list, while play state and UI info are only
     * replaced when their JSON objects are present.
     */
    public void parser(JSONObject interactBlock) {
        if (interactBlock != null) {
            mBlockid = interactBlock.optString("blockid", "");
              mInPlayBlockid = interactBlock.optString("inPlayBlockid", "");
              mStartTime = interactBlock.optString("startTime", "");
            mDuration = interactBlock.optString("duration", "");
            mExeShowAnimation = interactBlock.optString("exeShowAnimation", "0");
            // The offset is read from the key "startOffset", not "startTimeOffset".
            mStartTimeOffset = interactBlock.optString("startOffset", "0");
            mIsRelaxControl = interactBlock.optString("isRelaxControl", "1");
            mInteractSubType = interactBlock.optString("interactSubType", "");

            mDes = interactBlock.optString("des", "");

            // Any exception below is logged under TAG and stops the remaining steps; for example,
            // a preload entry that is not an object throws at the cast, so later entries and the
            // UI info are skipped while entries already added stay.
            try {
                // Without a "state" object, mPlayerState keeps its previous value (null on first
                // parse) and the show condition list is parsed from a null array.
                JSONObject stateJsonObject = interactBlock.optJSONObject("state");
                if (stateJsonObject != null) {
                    mPlayerState = stateJsonObject.optString("playState");
                }

                JSONArray showConditionListArray = stateJsonObject != null
                        ? stateJsonObject.optJSONArray("showConditionList") : null;
                // A new list is created on every call, so once parsing reaches this point the show
                // conditions are non-null even when the JSON has none.
                mShowConditionList = new InteractShowConditionList();
                mShowConditionList.parse(showConditionListArray);

                JSONArray preLoadListArray = interactBlock.optJSONArray("preLoadList");
                // Replaces the old preload list instead of appending; null entries are skipped, so
                // [null, {"playerBlockid":"p2","preLoadTime":"5"}] yields one entry with block p2
                // and time "5".
                mPreloadBlockInfoList = new ArrayList<InteractPreloadBlockInfo>();
                if (preLoadListArray != null && preLoadListArray.length() > 0) {
                    for (int i = 0; i < preLoadListArray.length(); i ++) {
                        if (!preLoadListArray.isNull(i)) {
                            JSONObject preLoadBlockInfo = (JSONObject) preLoadListArray.get(i);
                            InteractPreloadBlockInfo preloadBlockInfo = new InteractPreloadBlockInfo();
                            preloadBlockInfo.setPlayerBlockid(preLoadBlockInfo.optString("playerBlockid"));
                            preloadBlockInfo.setPreLoadTime(preLoadBlockInfo.optString("preLoadTime"));
                            mPreloadBlockInfoList.add(preloadBlockInfo);
                        }
                    }
                }

                // UIInfo优先，缺失时使用旧的luaInfo
                JSONObject uiInfoObject = interactBlock.optJSONObject("UIInfo");
                // The UIInfo keys UIid, UIFile and UIPara go into the lua-named setters, while
                // paraFile has the same key in both formats. If neither object is present, mUIInfo
                // keeps its previous value, null on first parse.
                if (uiInfoObject != null) {
                    mUIInfo = new InteractUIInfo();
                    mUIInfo.setLuaid(uiInfoObject.optString("UIid", ""));
                    mUIInfo.setLuaFile(uiInfoObject.optString("UIFile", ""));
                    mUIInfo.setParaFile(uiInfoObject.optString("paraFile", ""));
                    mUIInfo.setLuaPara(uiInfoObject.optString("UIPara", ""));
                } else {
                    JSONObject luaInfo = interactBlock.optJSONObject("luaInfo");
                    if (luaInfo != null) {
                        mUIInfo = new InteractUIInfo();
                        mUIInfo.setLuaid(luaInfo.optString("luaid", ""));
                        mUIInfo.setLuaFile(luaInfo.optString("luaFile", ""));
                        mUIInfo.setParaFile(luaInfo.optString("paraFile", ""));
                        mUIInfo.setLuaPara(luaInfo.optString("luaPara", ""));
                    }
                }
            } catch (Exception e) {
				InteractExceptionUtils.printStackTrace(TAG, e);
            }

        }
    }
}
