package com.ixraren.ottplayer.widget.springlistview;

/** A row of the play settings: its label and whether it is the one in force. */
public class CheckedSettingItem {
    public String lable;
    public boolean checked;
}
