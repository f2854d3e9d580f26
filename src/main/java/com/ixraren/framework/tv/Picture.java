/*
 * Abstract picture-settings object whose adjustable settings are exposed as typed keys from
 * TvProperties, each tied to its value class and to Picture as owner. Enum-valued keys use the
 * nested enums as their value classes, and the static block indexes every key by name for getKey
 * and getKeyMap. The map field must precede the keys and the static block, since static
 * initializers run in textual order. The constructor is protected, so only subclasses create
 * instances.
 */
package com.ixraren.framework.tv;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Picture extends TvProperties {

	/**
	 * Insertion-ordered, so getKeyMap iterates in the order of the static block below, not the
	 * order of declaration.
	 */
	private static Map<String, Key> mKeys = new LinkedHashMap<String, Key>();

	/**
	 * Every picture key is a MutableKey, unlike Channel where most keys are plain Key.
	 */
	public static final MutableKey<Mode> PROP_MODE = new MutableKey<Mode>("PROP_MODE").setGenericClass(Mode.class).setOwnerClass(Picture.class);
	public static final MutableKey<ColorTemperature> PROP_COLOR_TEMPERATURE = new MutableKey<ColorTemperature>("PROP_COLOR_TEMPERATURE")
			.setGenericClass(ColorTemperature.class).setOwnerClass(Picture.class);
	public static final MutableKey<NoiseReduction> PROP_NOISE_REDUCTION = new MutableKey<NoiseReduction>("PROP_NOISE_REDUCTION")
			.setGenericClass(NoiseReduction.class).setOwnerClass(Picture.class);
	public static final MutableKey<Integer> PROP_BACKLIGHT = new MutableKey<Integer>("PROP_BACKLIGHT").setGenericClass(Integer.class).setOwnerClass(Picture.class);
	public static final MutableKey<Integer> PROP_BRIGHTNESS = new MutableKey<Integer>("PROP_BRIGHTNESS").setGenericClass(Integer.class).setOwnerClass(Picture.class);
	public static final MutableKey<Integer> PROP_CONTRAST = new MutableKey<Integer>("PROP_CONTRAST").setGenericClass(Integer.class).setOwnerClass(Picture.class);
	public static final MutableKey<Integer> PROP_SHARPNESS = new MutableKey<Integer>("PROP_SHARPNESS").setGenericClass(Integer.class).setOwnerClass(Picture.class);
	public static final MutableKey<Integer> PROP_SATURATION = new MutableKey<Integer>("PROP_SATURATION").setGenericClass(Integer.class).setOwnerClass(Picture.class);
	public static final MutableKey<Integer> PROP_TINT = new MutableKey<Integer>("PROP_TINT").setGenericClass(Integer.class).setOwnerClass(Picture.class);
	public static final MutableKey<Boolean> PROP_DYNAMIC_BACKLIGHT = new MutableKey<Boolean>("PROP_DYNAMIC_BACKLIGHT").setGenericClass(Boolean.class)
			.setOwnerClass(Picture.class);
	public static final MutableKey<DynamicContrast> PROP_DYNAMIC_CONTRAST = new MutableKey<DynamicContrast>("PROP_DYNAMIC_CONTRAST")
			.setGenericClass(DynamicContrast.class).setOwnerClass(Picture.class);
	public static final MutableKey<Boolean> PROP_ACTIVE_CONTRAST = new MutableKey<Boolean>("PROP_ACTIVE_CONTRAST")
			.setGenericClass(Boolean.class).setOwnerClass(Picture.class);
	public static final MutableKey<ZoomMode> PROP_ZOOM_MODE = new MutableKey<ZoomMode>("PROP_ZOOM_MODE").setGenericClass(ZoomMode.class).setOwnerClass(Picture.class);
	public static final MutableKey<MemcMode> PROP_MEMC_MODE = new MutableKey<MemcMode>("PROP_MEMC_MODE").setGenericClass(MemcMode.class).setOwnerClass(Picture.class);
	public static final MutableKey<VideoWindowType> PROP_VIDEO_WINDOW = new MutableKey<VideoWindowType>("PROP_VIDEO_WINDOW")
			.setGenericClass(VideoWindowType.class).setOwnerClass(Picture.class);
	public static final MutableKey<Boolean> PROP_WINDOW_VISIBLE = new MutableKey<Boolean>("PROP_WINDOW_VISIBLE").setGenericClass(Boolean.class)
			.setOwnerClass(Picture.class);
	public static final MutableKey<Boolean> PROP_FREEZE_IMAGE = new MutableKey<Boolean>("PROP_FREEZE_IMAGE").setGenericClass(Boolean.class)
			.setOwnerClass(Picture.class);
	public static final MutableKey<AvMode> PROP_AV_MODE = new MutableKey<AvMode>("PROP_AV_MODE").setGenericClass(AvMode.class).setOwnerClass(Picture.class);
	public static final MutableKey<AvPictureMode> PROP_AV_PICTURE_MODE = new MutableKey<AvPictureMode>("PROP_AV_PICTURE_MODE")
			.setGenericClass(AvPictureMode.class).setOwnerClass(Picture.class);

	/**
	 * Each constant carries a display label, and toString returns that label rather than the
	 * constant name, so code that shows or string-compares an AvMode gets the label, while valueOf
	 * still needs the constant name such as VIVID.
	 */
	public enum AvMode {
		AUTO("智能模式"), NORMAL("标准模式"), VIVID("鲜艳模式"), SPORT("体育模式"), MOVIE("影院模式"), EYEPROTECTION("护眼模式"), GAME("游戏模式"), USER("自定义模式");
		String name;

		private AvMode(String name) {
			this.name = name;
		}

		/**
		 * Returns the label, not name(); the two differ for every constant.
		 */
		public final String getName() {
			return this.name;
		}

		@Override
		public final String toString() {
			return this.name;
		}
	}

	/**
	 * Same constant names as AvMode minus AUTO, but with no display labels, so toString gives the
	 * constant name.
	 */
	public enum AvPictureMode {
		NORMAL, VIVID, SPORT, MOVIE, EYEPROTECTION, GAME, USER
	}

	public enum ColorTemperature {
		NORMAL, WARM, COOL
	}

	public enum DynamicContrast {
		BRIGHT, DARK, NORMAL, OFF
	}

	public enum MemcMode {
		OFF, LOW, HIGH, MIDDLE, BYPASS
	}

	/**
	 * Distinct from AvMode and AvPictureMode: its standard entry is STANDARD, not NORMAL, and
	 * ENERGY_SAVING exists only here, so converting between these enums by constant name fails for
	 * those values.
	 */
	public enum Mode {
		STANDARD, MOVIE, VIVID, ENERGY_SAVING, USER, SPORT, GAME
	}

	public enum NoiseReduction {
		AUTO, HIGH, LOW, MIDDLE, OFF
	}

	public enum VideoWindowType {
		MAIN_WINDOW, SUB_WINDOW;
	}

	public enum ZoomMode {
		/**
		 * The 16:9 and 4:3 constants start with an underscore because a Java identifier cannot
		 * begin with a digit.
		 */
		AUTO, _16X9, _4X3, FULLSCREEN, DOTBYDOT, JUSTSCAN
	}

	static {
		// Registration order differs from declaration order: PROP_ACTIVE_CONTRAST is put last, so
		// it comes last when iterating getKeyMap.
		mKeys.put(PROP_MODE.getName(), PROP_MODE);
		mKeys.put(PROP_COLOR_TEMPERATURE.getName(), PROP_COLOR_TEMPERATURE);
		mKeys.put(PROP_NOISE_REDUCTION.getName(), PROP_NOISE_REDUCTION);
		mKeys.put(PROP_BACKLIGHT.getName(), PROP_BACKLIGHT);
		mKeys.put(PROP_BRIGHTNESS.getName(), PROP_BRIGHTNESS);
		mKeys.put(PROP_CONTRAST.getName(), PROP_CONTRAST);
		mKeys.put(PROP_SHARPNESS.getName(), PROP_SHARPNESS);
		mKeys.put(PROP_SATURATION.getName(), PROP_SATURATION);
		mKeys.put(PROP_TINT.getName(), PROP_TINT);
		mKeys.put(PROP_DYNAMIC_BACKLIGHT.getName(), PROP_DYNAMIC_BACKLIGHT);
		mKeys.put(PROP_DYNAMIC_CONTRAST.getName(), PROP_DYNAMIC_CONTRAST);
		mKeys.put(PROP_ZOOM_MODE.getName(), PROP_ZOOM_MODE);
		mKeys.put(PROP_MEMC_MODE.getName(), PROP_MEMC_MODE);
		mKeys.put(PROP_VIDEO_WINDOW.getName(), PROP_VIDEO_WINDOW);
		mKeys.put(PROP_WINDOW_VISIBLE.getName(), PROP_WINDOW_VISIBLE);
		mKeys.put(PROP_FREEZE_IMAGE.getName(), PROP_FREEZE_IMAGE);
		mKeys.put(PROP_AV_MODE.getName(), PROP_AV_MODE);
		mKeys.put(PROP_AV_PICTURE_MODE.getName(), PROP_AV_PICTURE_MODE);
		mKeys.put(PROP_ACTIVE_CONTRAST.getName(), PROP_ACTIVE_CONTRAST);
	}

	/**
	 * Returns null for any name not put in the map, including Channel key names.
	 */
	public static Key getKey(String key) {
		return mKeys.get(key);
	}

	/**
	 * Returns the shared map itself, not a copy, so changes made through it are seen by getKey.
	 */
	public static Map<String, Key> getKeyMap() {
		return mKeys;
	}

	protected Picture() {
	}
}
