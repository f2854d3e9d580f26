/*
 * Holds one string, DETAIL_ID_EXTRA, with a getter, a setter and a toString that quotes it;
 * LinkPackage nests it as action_para.
 */
package com.ixraren.ottplayer.data.bean;

public class ActionPara {
    private String DETAIL_ID_EXTRA;

    public String getDETAIL_ID_EXTRA() {
        return DETAIL_ID_EXTRA;
    }

    public void setDETAIL_ID_EXTRA(String DETAIL_ID_EXTRA) {
        this.DETAIL_ID_EXTRA = DETAIL_ID_EXTRA;
    }

    @Override
    public String toString() {
        return "ActionPara{" +
                "DETAIL_ID_EXTRA='" + DETAIL_ID_EXTRA + '\'' +
                '}';
    }
}
