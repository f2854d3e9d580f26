/*
 * Describes one playable block parsed from JSON. parser reads the string fields with empty-string
 * defaults and trims vipType. It builds an EndAction only when "endAction" is an object. EndAction
 * splits a comma-separated action name list and resolves each name against the same JSON object.
 * An exception while parsing the end action is logged, and the fields read before it keep their
 * values.
 */
package com.norlelor.video.player.interact.model.bean.playerblock;

import android.text.TextUtils;

import com.norlelor.sdk.player.interact.InteractAction;
import com.norlelor.video.lib.framework.core.utils.LogUtils;
import com.norlelor.video.player.interact.model.bean.InteractActionParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InteractPlayBlockData {
    private String mBlockid;
    private String mFileName;
    private String mDes;
    private String mProperty;
    /**
     * Null when the block JSON has no "endAction" object.
     */
    private EndAction mEndAction;
    private String mVipType;

    public String getDes() {
        return mDes;
    }

    public String getProperty() {
        return mProperty;
    }

    public String getBlockid() {
        return mBlockid;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getVipType() {
        return mVipType;
    }

    public EndAction getEndAction() {
        return mEndAction;
    }

    /**
     * A null argument leaves every field unchanged.
     */
    public void parser(JSONObject blockjson) {
        if(blockjson != null) {
            mBlockid = blockjson.optString("blockid","");
            mFileName = blockjson.optString("filename","");
            mDes = blockjson.optString("des","");
            mProperty = blockjson.optString("property","");
            // Trimming means " 1 " is stored as "1".
            mVipType = blockjson.optString("vipType", "").trim();
            try {
                if (null != blockjson.optJSONObject("endAction")) {
                    // mEndAction is assigned before parse runs. If parse throws, the catch below
                    // leaves it holding whatever actions were added up to that point.
                    mEndAction = new EndAction();
                    JSONObject endAction = blockjson.optJSONObject("endAction");
                    mEndAction.parse(endAction);
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    @Override
    public String toString() {
        // Only the block id, file name and end action are printed. des, property and vipType are
        // left out.
        return "PlayerPlayBlock{" +
                "mBlockid='" + mBlockid + '\'' +
                ", mFileName='" + mFileName + '\'' +
                ", mEndAction=" + mEndAction +
                '}';
    }

    public static class RecoverShow{
        private String mInteractBlockid;


    }

    /**
     * Ordered list of actions to run when the block ends, built from a single JSON object.
     */
    public static class EndAction {

        private List<InteractAction> mActionList;

        public EndAction() {
            mActionList = new ArrayList<>();
        }


        public List<InteractAction> getActionList() {
            return mActionList;
        }

        /**
         * actionjson must be non-null. For "actionName":"a,b", the parser is called twice, once
         * with "a" and once with "b", and each call gets the whole actionjson. Names are not
         * trimmed, so "a, b" passes " b".
         */
        public void parse(JSONObject actionjson) {
            String actionStr = actionjson.optString("actionName");
            if (!TextUtils.isEmpty(actionStr)) {
                String[] actions = actionStr.split(",");
                for (int cur = 0; cur < actions.length; ++cur) {
                    InteractAction action = InteractActionParser.parse(actions[cur], actionjson);
                    if (action != null) {
                        mActionList.add(action);
                    }
                }
            }

        }
    }
}
