/*
 * Holds one button's settings read from a JSON object. parse copies the string fields with
 * optString, which yields an empty string for a missing key. It builds a show-condition list only
 * when "showConditionList" is an array, and appends each action that InteractActionParser
 * resolves. It always creates a statistics object. The action list is made in the constructor and
 * returned by reference, so callers see every action parse adds.
 */
package com.norlelor.video.player.interact.model.bean.interactiveblock.uiinfoparam;

import com.norlelor.sdk.player.interact.InteractAction;
import com.norlelor.video.player.interact.model.bean.InteractActionParser;
import com.norlelor.video.player.interact.model.bean.InteractLuaStatistics;
import com.norlelor.video.player.interact.model.bean.InteractShowConditionList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InteractUIParamBtns {

    private String mId;
    private String mText;
    private String mDes;
    private String mIsDefaultSelected;
    private String mBackImgNormal;
    private String mMartType;
    /**
     * Stays null unless the JSON holds a "showConditionList" array, so callers of
     * getShowConditionList must handle null.
     */
    private InteractShowConditionList mShowConditionList;
    private List<InteractAction> mActionList;
    private InteractLuaStatistics mStatistics;

    /**
     * Creating the list here means getActionList is non-null even before parse runs. The list is
     * never cleared, so a second parse appends its actions after the first ones.
     */
    public InteractUIParamBtns() {
        mActionList = new ArrayList<>();
    }



    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getText() {
        return mText;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public String getDes() {
        return mDes;
    }

    public void setDes(String mDes) {
        this.mDes = mDes;
    }

    public String getIsDefaultSelected() {
        return mIsDefaultSelected;
    }

    public void setIsDefaultSelected(String mIsDefaultSelected) {
        this.mIsDefaultSelected = mIsDefaultSelected;
    }

    public String getBackImgNormal() {
        return mBackImgNormal;
    }

    /**
     * Only parse sets this field, from the JSON key "markType". There is no setter.
     */
    public String getMartType() {
        return mMartType;
    }

    public void setBackImgNormal(String mBackImgNormal) {
        this.mBackImgNormal = mBackImgNormal;
    }

    public InteractShowConditionList getShowConditionList() {
        return mShowConditionList;
    }

    public InteractLuaStatistics getStatistics() {
        return mStatistics;
    }

    public void setStatistics(InteractLuaStatistics mStatistics) {
        this.mStatistics = mStatistics;
    }

    public List<InteractAction> getActionList() {
        return mActionList;
    }

    public void parse(JSONObject json) {
        mId = json.optString("id");
        mText = json.optString("text");
        mDes = json.optString("des");
        // The key is "isDefaultSelect", not the field's name. The value stays a string and is not
        // converted to a boolean.
        mIsDefaultSelected = json.optString("isDefaultSelect");
        mBackImgNormal = json.optString("backImgNormal");
        mMartType = json.optString("markType");
        JSONArray showConditionList = json.optJSONArray("showConditionList");
        if (null != showConditionList) {
            mShowConditionList = new InteractShowConditionList();
            mShowConditionList.parse(showConditionList);
        }

        JSONArray actionList = json.optJSONArray("actionList");
        if(null != actionList) {
            // Non-object entries are skipped, and so are names the parser resolves to null. For
            // example, an array of an object, a number and an object yields at most two actions.
            for (int i = 0; i < actionList.length(); ++i) {
                JSONObject action = actionList.optJSONObject(i);
                if(null != action) {
                    // actionPara is null when the entry has no nested object under that key, and
                    // it is passed on as is.
                    InteractAction interactAction = InteractActionParser.parse(action.optString("actionName"),action.optJSONObject("actionPara"));
                    if(null != interactAction) {
                        mActionList.add(interactAction);
                    }
                }
            }
        }
        JSONObject sta = json.optJSONObject("statistics");
        // The statistics object is created even when "statistics" is absent, so getStatistics is
        // non-null after parse. In that case sta is null.
        mStatistics = new InteractLuaStatistics();
        mStatistics.parse(sta);

    }
}
