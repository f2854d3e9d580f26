/*
 * Serializable holder of four int values with plain getters and setters. Only getInterval adds
 * logic, replacing a zero interval with 6.
 */
package com.ixraren.ottplayer.entity.play;

import com.ixraren.protocols.utils.LogUtils;

import java.io.Serializable;

public class Img implements Serializable{
    /** 高度 */
    public int height;
    /** 间隔 */
    public int interval;
    public int rowNum;
    public int columnNum;
    public int getColumnNum() {
        return columnNum;
    }
    public int getHeight() {
        return height;
    }
    /**
     * Zero, which is also the value before setInterval is called, is logged and replaced with 6 in
     * the field itself, so later reads return 6 without logging; negative values pass through
     * unchanged.
     */
    public int getInterval() {
        if(interval==0) {
            LogUtils.d("Img--", "[getInterval][interval][0]");
            interval = 6;
        }
        return interval;
    }
    public int getRowNum() {
        return rowNum;
    }
    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }
    public void setHeight(int height) {
        this.height = height;
    }
    public void setInterval(int interval) {
        this.interval = interval;
    }
    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }



}
