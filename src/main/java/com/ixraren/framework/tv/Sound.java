/*
 * Sound declares typed property keys for sound settings and keeps them in one static registry, so
 * a key can be found from its name string. Each key is a MutableKey built from a name, the class
 * of its value (Mode, Boolean, Integer or one of the nested enums) and an owner class. The static
 * block then files every key under the string its getName() reports. getKey looks up a single key
 * by that name, and getKeyMap exposes the whole registry in registration order. The class is
 * abstract with a protected constructor, so subclasses supply the instance behaviour, such as
 * setDBXTvMode.
 */
package com.ixraren.framework.tv;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Sound extends TvProperties {
    /**
     * Protected, so only subclasses or code in this package can construct an instance; the class
     * declares no instance fields of its own.
     */
    protected Sound() {
    }

    /**
     * Reads the registry filled by the static block. A name that no registered key reports gives
     * null, because Map.get returns null for an absent key, so callers must check the result
     * before using it. Matching is exact and case-sensitive.
     */
    public static Key getKey(String name) {
        return mKeys.get(name);
    }

    /**
     * Returns the registry map itself rather than a copy, so iteration follows the put order of
     * the static block, starting with PROP_MODE and ending with PROP_SOUND_EFFECT_DRC. Any change
     * a caller makes to the returned map is also seen by later getKey calls.
     */
    public static Map<String, Key> getKeyMap() {
        return mKeys;
    }

    /**
     * A LinkedHashMap keeps insertion order, which gives getKeyMap its stable order. Static
     * initializers run in text order, so this map must exist before the static block's put calls
     * run and must not be reassigned after them.
     */
    private static Map<String, Key> mKeys = new LinkedHashMap<String, Key>();

    /**
     * The field holds whatever the last chained setter returns. Java erases the type argument at
     * run time, so the Class passed to setGenericClass is the only run-time record of the value
     * type these declarations give.
     */
    public static final MutableKey<Mode> PROP_MODE = new MutableKey<Mode>("PROP_MODE")
            .setGenericClass(Mode.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Boolean> PROP_AUTO_VOLUME_CONTROL = new MutableKey<Boolean>("PROP_AUTO_VOLUME_CONTROL")
            .setGenericClass(Boolean.class)
            .setOwnerClass(Sound.class);
    /**
     * The equalizer, balance, MAXX, bass and treble keys below all hold Integer values. Nothing in
     * these declarations bounds those values, so any range has to be enforced where the values are
     * written or read.
     */
    public static final MutableKey<Integer> PROP_EQUALIZER_120HZ = new MutableKey<Integer>("PROP_EQUALIZER_120HZ")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Integer> PROP_EQUALIZER_500HZ = new MutableKey<Integer>("PROP_EQUALIZER_500HZ")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Integer> PROP_EQUALIZER_1_5KHZ = new MutableKey<Integer>("PROP_EQUALIZER_1_5KHZ")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Integer> PROP_EQUALIZER_5KHZ = new MutableKey<Integer>("PROP_EQUALIZER_5KHZ")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Integer> PROP_EQUALIZER_10KHZ = new MutableKey<Integer>("PROP_EQUALIZER_10KHZ")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Integer> PROP_BALANCE = new MutableKey<Integer>("PROP_BALANCE")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Integer> PROP_MAXX_EQUALIZER_100HZ = new MutableKey<Integer>("PROP_MAXX_EQUALIZER_100HZ")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Integer> PROP_MAXX_EQUALIZER_250HZ = new MutableKey<Integer>("PROP_MAXX_EQUALIZER_250HZ")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Integer> PROP_MAXX_EQUALIZER_500HZ = new MutableKey<Integer>("PROP_MAXX_EQUALIZER_500HZ")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Integer> PROP_MAXX_EQUALIZER_1KHZ = new MutableKey<Integer>("PROP_MAXX_EQUALIZER_1KHZ")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Integer> PROP_MAXX_EQUALIZER_4KHZ = new MutableKey<Integer>("PROP_MAXX_EQUALIZER_4KHZ")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Integer> PROP_MAXX_EQUALIZER_10KHZ = new MutableKey<Integer>("PROP_MAXX_EQUALIZER_10KHZ")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Integer> PROP_BASS = new MutableKey<Integer>("PROP_BASS")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Integer> PROP_TREBLE = new MutableKey<Integer>("PROP_TREBLE")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Integer> PROP_MAXX_3D = new MutableKey<Integer>("PROP_MAXX_3D")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Integer> PROP_MAXX_DIALOG = new MutableKey<Integer>("PROP_MAXX_DIALOG")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Boolean> PROP_DBX_SONIC = new MutableKey<Boolean>("PROP_DBX_SONIC")
            .setGenericClass(Boolean.class)
            .setOwnerClass(Sound.class);
    /**
     * PROP_DBX_VOLUME takes a DBXVolumeMode rather than a number, so its value is one of the three
     * constants NORMAL, NIGHT or OFF.
     */
    public static final MutableKey<DBXVolumeMode> PROP_DBX_VOLUME = new MutableKey<DBXVolumeMode>("PROP_DBX_VOLUME")
            .setGenericClass(DBXVolumeMode.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Boolean> PROP_DBX_SURROUND = new MutableKey<Boolean>("PROP_DBX_SURROUND")
            .setGenericClass(Boolean.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<AvSoundMode> PROP_AV_SOUND_MODE = new MutableKey<AvSoundMode>("PROP_AV_SOUND_MODE")
            .setGenericClass(AvSoundMode.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Boolean> PROP_TOUCH_SOUND_EFFECTS = new MutableKey<Boolean>("PROP_TOUCH_SOUND_EFFECTS")
            .setGenericClass(Boolean.class)
            .setOwnerClass(TvSystem.class);
    public static final MutableKey<Boolean> PROP_3D_SOUND_EFFECTS = new MutableKey<Boolean>("PROP_3D_SOUND_EFFECTS")
            .setGenericClass(Boolean.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<SpeakerRoute> PROP_SPEAKER_ROUTE = new MutableKey<SpeakerRoute>("PROP_SPEAKER_ROUTE")
            .setGenericClass(SpeakerRoute.class)
            .setOwnerClass(Sound.class);

    /**
     * These two keys are declared here, but the static block registers them last, after
     * PROP_AD_ABSOLUTE_VOLUME, with PROP_ENABLE_DOLBY_DAP put before PROP_SOUND_EFFECT_DRC.
     */
    public static final MutableKey<Boolean> PROP_SOUND_EFFECT_DRC = new MutableKey<Boolean>("PROP_SOUND_EFFECT_DRC")
            .setGenericClass(Boolean.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Boolean> PROP_ENABLE_DOLBY_DAP = new MutableKey<Boolean>("PROP_ENABLE_DOLBY_DAP")
            .setGenericClass(Boolean.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Boolean> PROP_DOLBY_BASS_ENHANCE = new MutableKey<Boolean>("PROP_DOLBY_BASS_ENHANCE")
            .setGenericClass(Boolean.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Boolean> PROP_DOLBY_VIRTUAL_SURROUND = new MutableKey<Boolean>("PROP_DOLBY_VIRTUAL_SURROUND")
            .setGenericClass(Boolean.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Boolean> PROP_DOLBY_DIALOGUE_ENHANCE = new MutableKey<Boolean>("PROP_DOLBY_DIALOGUE_ENHANCE")
            .setGenericClass(Boolean.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Boolean> PROP_DOLBY_VOLUME_BALANCE = new MutableKey<Boolean>("PROP_DOLBY_VOLUME_BALANCE")
            .setGenericClass(Boolean.class)
            .setOwnerClass(Sound.class);
    /**
     * Both mute keys share the SoundMuteType value type, so the same constant, for example BYUSER,
     * can be given to either key.
     */
    public static final MutableKey<SoundMuteType> PROP_ENABLE_MUTE_TYPE = new MutableKey<SoundMuteType>("PROP_ENABLE_MUTE_TYPE")
            .setGenericClass(SoundMuteType.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<SoundMuteType> PROP_DISABLE_MUTE_TYPE = new MutableKey<SoundMuteType>("PROP_DISABLE_MUTE_TYPE")
            .setGenericClass(SoundMuteType.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Boolean> PROP_AD_ENABLED = new MutableKey<Boolean>("PROP_AD_ENABLED")
            .setGenericClass(Boolean.class)
            .setOwnerClass(Sound.class);
    public static final MutableKey<Integer> PROP_AD_ABSOLUTE_VOLUME = new MutableKey<Integer>("PROP_AD_ABSOLUTE_VOLUME")
            .setGenericClass(Integer.class)
            .setOwnerClass(Sound.class);

    static {
        // A key declared above but left out here still exists as a field, but getKey and getKeyMap
        // never return it. If two keys reported the same name, the later put would replace the
        // earlier entry and the map would hold one fewer key.
        mKeys.put(PROP_MODE.getName(), PROP_MODE);
        mKeys.put(PROP_AUTO_VOLUME_CONTROL.getName(), PROP_AUTO_VOLUME_CONTROL);
        mKeys.put(PROP_EQUALIZER_120HZ.getName(), PROP_EQUALIZER_120HZ);
        mKeys.put(PROP_EQUALIZER_500HZ.getName(), PROP_EQUALIZER_500HZ);
        mKeys.put(PROP_EQUALIZER_1_5KHZ.getName(), PROP_EQUALIZER_1_5KHZ);
        mKeys.put(PROP_EQUALIZER_5KHZ.getName(), PROP_EQUALIZER_5KHZ);
        mKeys.put(PROP_EQUALIZER_10KHZ.getName(), PROP_EQUALIZER_10KHZ);
        mKeys.put(PROP_BALANCE.getName(), PROP_BALANCE);
        mKeys.put(PROP_MAXX_EQUALIZER_100HZ.getName(), PROP_MAXX_EQUALIZER_100HZ);
        mKeys.put(PROP_MAXX_EQUALIZER_250HZ.getName(), PROP_MAXX_EQUALIZER_250HZ);
        mKeys.put(PROP_MAXX_EQUALIZER_500HZ.getName(), PROP_MAXX_EQUALIZER_500HZ);
        mKeys.put(PROP_MAXX_EQUALIZER_1KHZ.getName(), PROP_MAXX_EQUALIZER_1KHZ);
        mKeys.put(PROP_MAXX_EQUALIZER_4KHZ.getName(), PROP_MAXX_EQUALIZER_4KHZ);
        mKeys.put(PROP_MAXX_EQUALIZER_10KHZ.getName(), PROP_MAXX_EQUALIZER_10KHZ);
        mKeys.put(PROP_BASS.getName(), PROP_BASS);
        mKeys.put(PROP_TREBLE.getName(), PROP_TREBLE);
        mKeys.put(PROP_MAXX_3D.getName(), PROP_MAXX_3D);
        mKeys.put(PROP_MAXX_DIALOG.getName(), PROP_MAXX_DIALOG);
        mKeys.put(PROP_DBX_SONIC.getName(), PROP_DBX_SONIC);
        mKeys.put(PROP_DBX_VOLUME.getName(), PROP_DBX_VOLUME);
        mKeys.put(PROP_DBX_SURROUND.getName(), PROP_DBX_SURROUND);
        mKeys.put(PROP_AV_SOUND_MODE.getName(), PROP_AV_SOUND_MODE);
        mKeys.put(PROP_TOUCH_SOUND_EFFECTS.getName(), PROP_TOUCH_SOUND_EFFECTS);
        mKeys.put(PROP_3D_SOUND_EFFECTS.getName(), PROP_3D_SOUND_EFFECTS);
        mKeys.put(PROP_SPEAKER_ROUTE.getName(), PROP_SPEAKER_ROUTE);
        mKeys.put(PROP_DOLBY_BASS_ENHANCE.getName(), PROP_DOLBY_BASS_ENHANCE);
        mKeys.put(PROP_DOLBY_VIRTUAL_SURROUND.getName(), PROP_DOLBY_VIRTUAL_SURROUND);
        mKeys.put(PROP_DOLBY_DIALOGUE_ENHANCE.getName(), PROP_DOLBY_DIALOGUE_ENHANCE);
        mKeys.put(PROP_DOLBY_VOLUME_BALANCE.getName(), PROP_DOLBY_VOLUME_BALANCE);
        mKeys.put(PROP_ENABLE_MUTE_TYPE.getName(), PROP_ENABLE_MUTE_TYPE);
        mKeys.put(PROP_DISABLE_MUTE_TYPE.getName(), PROP_DISABLE_MUTE_TYPE);
        mKeys.put(PROP_AD_ENABLED.getName(), PROP_AD_ENABLED);
        mKeys.put(PROP_AD_ABSOLUTE_VOLUME.getName(), PROP_AD_ABSOLUTE_VOLUME);
        mKeys.put(PROP_ENABLE_DOLBY_DAP.getName(), PROP_ENABLE_DOLBY_DAP);
        mKeys.put(PROP_SOUND_EFFECT_DRC.getName(), PROP_SOUND_EFFECT_DRC);
    }

    /**
     * Value type of PROP_MODE, so a mode is chosen by constant rather than by number.
     */
    public static enum Mode {
        NEWS,
        STANDARD,
        USER,
        MUSIC,
        THEATER,
        NIGHT,
        SPORT,
        GAME
    }

    /**
     * Value type of PROP_ENABLE_MUTE_TYPE and PROP_DISABLE_MUTE_TYPE. INTERNAL1 to INTERNAL3 are
     * the only constants without a trailing note.
     */
    public static enum SoundMuteType {
        MUTE_PERMANENT,      //Permanent mute
        MOMENT,              //Instantly mute
        BYUSER,              //Mute by user input
        BYSYNC,              //Mute by AV sync
        BYVCHIP,             //Mute by V-Chip
        BYBLOCK,             //Mute by channel block
        INTERNAL1,
        INTERNAL2,
        INTERNAL3,
        DURING_LIMITED_TIME, //Mute during a limited time
        MHEGAP,              //Mute by MHEG application
        CI,                  //Mute by CI
        SCAN,                //Mute by scan
        SOURCESWITCH,        //Mute by source switch
        USER_SPEAKER,        //Mute by user at speaker
        USER_HP,             //Mute by user at headphone
        USER_SPDIF,          //Mute by user at spdif
        USER_SCART1,         //Mute by user at scart1
        USER_SCART2,         //Mute by user at scart2
        MUTE_ALL,            //Mute all
        MUTE_USER_DATA_IN    //Mute data in
    }

    public static enum DBXMode {
        STANDARD,
        THEATER,
        MUSIC,
        NIGHT,
        USER
    }

    public static enum DBXVolumeMode {
        NORMAL,
        NIGHT,
        OFF
    }


    public static enum ISO639_Audio_Type {
        VI,  /// visually impaired
        HI,  /// hearing impaired
        CE   /// clean effects
    }

    /**
     * Value type of PROP_AV_SOUND_MODE, which is a different set from Mode. It has NORMAL, MOVIE
     * and DEMONSTRATION, which Mode lacks, and it lacks Mode's NEWS, STANDARD, MUSIC and THEATER.
     */
    public static enum AvSoundMode {
        NORMAL,
        MOVIE,
        NIGHT,
        GAME,
        SPORT,
        DEMONSTRATION,
        USER
    }

    /**
     * Value type of PROP_SPEAKER_ROUTE, with exactly two choices.
     */
    public static enum SpeakerRoute {
        INNER_SPEAKER,
        OUTER_SPEAKER
    }

    /**
     * Abstract, so each subclass supplies the body. All three settings arrive as plain ints rather
     * than through the typed keys above, and nothing in this class checks their ranges.
     */
    public abstract int setDBXTvMode(int sound_mode, int speaker_delay, int surround_level);
}
