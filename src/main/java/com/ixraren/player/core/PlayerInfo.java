/*
 * Holds player capabilities, such as factory and engine lists and panel and surface sizes, as
 * typed properties, and exposes the most recently constructed no-arg instance through a static
 * getter.
 */
package com.ixraren.player.core;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropertySet;

/**
 * 播放器信息
 */
public class PlayerInfo extends PropertySet {

	static private PlayerInfo sInstance;
	
    public static final PropKey<String[]> PROP_UI_FACTORIES = new PropKey<String[]>("主题工厂集");

    public static final PropKey<String[]> PROP_MEDIA_PLAYER_FACTORIES = new PropKey<String[]>("引擎集");

    public static final PropKey<String[]> PROP_MEDIA_PLAYER_CAPS = new PropKey<String[]>("引擎能力");

    public static final PropKey<Point> PROP_PANEL_SIZE = new PropKey<Point>("显示器尺寸");

    public static final PropKey<Point> PROP_SURFACE_SIZE = new PropKey<Point>("图层尺寸");

    public static final Parcelable.Creator<PlayerInfo> CREATOR = PropertySet.PropertySetCreattor
            .get(PlayerInfo.class);

    public PlayerInfo() {
    	// Each no-arg construction replaces the shared instance; the Parcel constructor leaves it
    	// unchanged, so getInstance returns null until a no-arg construction has run.
    	sInstance = this;
	}
    
    public static PlayerInfo getInstance() {
    	return sInstance;
    }

    public PlayerInfo(Parcel in) {
        readFromParcel(in);
    }
}
