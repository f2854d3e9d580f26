/*
 * Holds the script name, script file, parameter file and inline parameters that drive an
 * interactive block's UI; InteractInteractiveBlockData fills it from either the UIInfo or the
 * luaInfo JSON object.
 */
package com.norlelor.video.player.interact.model.bean.interactiveblock;

public class InteractUIInfo {
    /**
     * lua源文件的名字
     */
    private String mLuaid;

    /**
     * lua源文件
     */
    private String mUIFile;

    /**
     * lua参数文件
     */
    private String mParaFile;

    /**
     * lua直接数据
     */
    private String mLuaPara;

    public String getLuaid() {
        return mLuaid;
    }

    public void setLuaid(String mLuaid) {
        this.mLuaid = mLuaid;
    }

    /**
     * getLuaFile and setLuaFile read and write mUIFile; there is no separate lua file field.
     */
    public String getLuaFile() {
        return mUIFile;
    }

    public void setLuaFile(String mUIFile) {
        this.mUIFile = mUIFile;
    }

    public String getParaFile() {
        return mParaFile;
    }

    public void setParaFile(String mParaFile) {
        this.mParaFile = mParaFile;
    }

    public String getLuaPara() {
        return mLuaPara;
    }

    public void setLuaPara(String mLuaPara) {
        this.mLuaPara = mLuaPara;
    }
}
