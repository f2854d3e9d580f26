/*
 * Adapts one parsed UI button bean to the button interface, delegating most getters to it and
 * keeping the id of the interaction block it belongs to.
 */
package com.norlelor.video.player.interact.script.data;

import com.norlelor.sdk.player.interact.InteractAction;
import com.norlelor.video.player.interact.model.bean.interactiveblock.uiinfoparam.InteractUIParamBtns;

import java.util.List;

public class ISEButtonInfo implements IISEButtonInfo {

    private InteractUIParamBtns mInteractUIParamBtns;
    
    private String mInteractBlockId;

    public ISEButtonInfo(InteractUIParamBtns btn, String blockId) {
        mInteractUIParamBtns = btn;
        mInteractBlockId = blockId;
    }

    public InteractUIParamBtns getInteracUIPAramBtns() {
        return mInteractUIParamBtns;
    }

    @Override
    public List<InteractAction> getInteractActions() {
        // Getters dereference the bean directly, so a null bean given to the constructor throws
        // NullPointerException on first use.
        return mInteractUIParamBtns.getActionList();
    }

    @Override
    public String getId() {
        return mInteractUIParamBtns.getId();
    }

    @Override
    public String getText() {
        return mInteractUIParamBtns.getText();
    }

    @Override
    public String getInteractBlockId() {
        return mInteractBlockId;
    }

    @Override
    public boolean isDefaultSelect() {
        // Only the exact string "1" counts as selected; null, "0" or any other value gives false.
        return "1".equals(mInteractUIParamBtns.getIsDefaultSelected());
    }

    @Override
    public String getBackImgNormal() {
        return mInteractUIParamBtns.getBackImgNormal();
    }

    @Override
    public String getMarkType() {
        // Returns "vip" when the bean's value is "vip" in any case, such as "VIP", and "none" for
        // anything else, null included.
        return "vip".equalsIgnoreCase(mInteractUIParamBtns.getMartType()) ? "vip" : "none";
    }

}
