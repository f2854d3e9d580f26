/*
 * Abstract TV channel whose properties are addressed by typed keys from TvProperties, plus
 * program-guide and track-selection operations that subclasses supply. Each key is built with its
 * value class and Channel as owner, and the static block indexes the keys by name so getKey can
 * resolve a key from its string form.
 */
package com.ixraren.framework.tv;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Channel extends TvProperties {

	/**
	 * Must be declared before the keys and the static block, because static initializers run top
	 * to bottom and the map has to exist when the block fills it; LinkedHashMap keeps insertion
	 * order, which is the order getKeyMap iterates.
	 */
	private static Map<String, Key> mKeys = new LinkedHashMap<String, Key>();

	public static final Key<Integer> PROP_ID = new Key<Integer>("PROP_ID").setGenericClass(Integer.class).setOwnerClass(Channel.class);
	public static final Key<Integer> PROP_DISPLAY_NUMBER = new Key<Integer>("PROP_DISPLAY_NUMBER").setGenericClass(Integer.class).setOwnerClass(Channel.class);
	public static final Key<String> PROP_DISPLAY_NAME = new Key<String>("PROP_DISPLAY_NAME").setGenericClass(String.class).setOwnerClass(Channel.class);
	public static final Key<Integer> PROP_FREQUENCY = new Key<Integer>("PROP_FREQUENCY").setGenericClass(Integer.class).setOwnerClass(Channel.class);
	/**
	 * Locked, skipped and favorite are the only channel keys declared as MutableKey; all others
	 * are plain Key.
	 */
	public static final MutableKey<Boolean> PROP_LOCKED = new MutableKey<Boolean>("PROP_LOCKED").setGenericClass(Boolean.class).setOwnerClass(Channel.class);
	public static final Key<Boolean> PROP_SCRAMBLED = new Key<Boolean>("PROP_SCRAMBLED").setGenericClass(Boolean.class).setOwnerClass(Channel.class);
	public static final MutableKey<Boolean> PROP_SKIPED = new MutableKey<Boolean>("PROP_SKIPED").setGenericClass(Boolean.class).setOwnerClass(Channel.class);
	public static final MutableKey<Integer> PROP_FAVORITE = new MutableKey<Integer>("PROP_FAVORITE").setGenericClass(Integer.class).setOwnerClass(Channel.class);
	public static final Key<ServiceType> PROP_SERVICE_TYPE = new Key<ServiceType>("PROP_SERVICE_TYPE").setGenericClass(ServiceType.class)
			.setOwnerClass(Channel.class);
	public static final Key<Integer> PROP_INPUT_ID = new Key<Integer>("PROP_INPUT_ID").setGenericClass(Integer.class).setOwnerClass(Channel.class);

	static {
		mKeys.put(PROP_ID.getName(), PROP_ID);
		mKeys.put(PROP_DISPLAY_NUMBER.getName(), PROP_DISPLAY_NUMBER);
		mKeys.put(PROP_DISPLAY_NAME.getName(), PROP_DISPLAY_NAME);
		mKeys.put(PROP_FREQUENCY.getName(), PROP_FREQUENCY);
		mKeys.put(PROP_LOCKED.getName(), PROP_LOCKED);
		mKeys.put(PROP_SCRAMBLED.getName(), PROP_SCRAMBLED);
		mKeys.put(PROP_SKIPED.getName(), PROP_SKIPED);
		mKeys.put(PROP_FAVORITE.getName(), PROP_FAVORITE);
		mKeys.put(PROP_SERVICE_TYPE.getName(), PROP_SERVICE_TYPE);
		mKeys.put(PROP_INPUT_ID.getName(), PROP_INPUT_ID);
	}

	public enum ServiceType {
		AUDIO, AUDIO_VIDEO, DATA
	}

	/**
	 * Returns null for a name not registered in the static block, such as a Picture key name.
	 */
	public static Key getKey(String key) {
		return mKeys.get(key);
	}

	/**
	 * Hands out the shared map itself, so a caller that changes it changes what getKey returns.
	 */
	public static Map<String, Key> getKeyMap() {
		return mKeys;
	}

	public abstract List<Program> getCurrentAndNextPrograms();

	public abstract List<Program> getPrograms();

	public abstract TvTrackInfo getSelectedTrack(TvTrackInfo.Type type);

	public abstract List<TvTrackInfo> getTrackList();

	public abstract List<TvTrackInfo> getTrackListByType(TvTrackInfo.Type type);

	public abstract boolean selectTrack(TvTrackInfo track);
}
