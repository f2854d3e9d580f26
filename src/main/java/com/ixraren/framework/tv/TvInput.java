package com.ixraren.framework.tv;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base for one TV source. Its state is read through getProp with the Key constants below, and only
 * MutableKey constants can be written, because setProp accepts nothing else.
 */
public abstract class TvInput extends TvProperties {

    /**
     * LinkedHashMap keeps insertion order, so getKeyMap iterates in the order of the static block
     * below.
     */
    private static Map<String, Key> mKeys = new LinkedHashMap<String, Key>();

    /**
     * getId unboxes this value, so it must be set on every input.
     */
    public static final Key<Integer> PROP_ID = new Key("PROP_ID").setGenericClass(Integer.class)
            .setOwnerClass(TvInput.class);

    /**
     * Prop: PROP_NAME
     */
    public static final Key<String> PROP_NAME = new Key("PROP_NAME").setGenericClass(String.class)
            .setOwnerClass(TvInput.class);

    /**
     * Prop: PROP_TYPE
     * <p>
     * Possible values for this property:
     * {@link TvInput.Type#ATV}, {@link TvInput.Type#DTV}, {@link TvInput.Type#HDMI},
     * {@link TvInput.Type#COMPONENT}, {@link TvInput.Type#AV}, {@link TvInput.Type#VGA},
     * {@link TvInput.Type#MEDIA}
     * </p>
     */
    public static final Key<TvInput.Type> PROP_TYPE =
            new Key("PROP_TYPE").setGenericClass(TvInput.Type.class)
                    .setOwnerClass(TvInput.class);

    /**
     * Prop: PROP_EQUIPMENT_CONNECTED
     * <p>
     * Possible values for this property:
     * {@link Boolean}
     * </p>
     */
    public static final Key<Boolean> PROP_EQUIPMENT_CONNECTED =
            new Key("PROP_EQUIPMENT_CONNECTED").setGenericClass(Boolean.class).setOwnerClass(TvInput.class);

    /**
     * Prop: PROP_STATUS
     * <p>
     * Possible values for this property:
     * {@link TvInput.Status#CONNECTED}, {@link TvInput.Status#DISCONNECTED},
     * {@link TvInput.Status#HIDE}, {@link TvInput.Status#LOCKED}
     * </p>
     */
    public static final Key<TvInput.Status> PROP_STATUS =
            new Key("PROP_STATUS").setGenericClass(TvInput.Status.class).setOwnerClass(TvInput.class);

    /**
     * Prop: PROP_SIGNAL_STATUS
     * <p>
     * Possible values for this property:
     * {@link TvInput.SignalStatus#LOCKED}, {@link TvInput.SignalStatus#LOST},
     * {@link TvInput.SignalStatus#NORMAL}, {@link TvInput.SignalStatus#SCRAMBLE},
     * {@link TvInput.SignalStatus#UNSUPPORT}
     * </p>
     */
    public static final Key<TvInput.SignalStatus> PROP_SIGNAL_STATUS =
            new Key("PROP_SIGNAL_STATUS").setGenericClass(TvInput.SignalStatus.class).setOwnerClass(TvInput.class);

    /**
     * Signal strength of TV source.
     */
    public static final Key<Integer> PROP_SIGNAL_STRENGTH =
            new Key("PROP_SIGNAL_STRENGTH").setGenericClass(Integer.class).setOwnerClass(TvInput.class);

    /**
     * Signal strength threshold of treat as signal valid
     */
    public static final Key<Integer> PROP_SIGNAL_STRENGTH_THRESHOLD =
            new Key("PROP_SIGNAL_STRENGTH_THRESHOLD").setGenericClass(Integer.class).setOwnerClass(TvInput.class);


    /**
     * Prop: PROP_AUDIO_STANDARD
     */
    public static final MutableKey<TvInput.AudioStandard> PROP_AUDIO_STANDARD =
            new MutableKey("PROP_AUDIO_STANDARD").setGenericClass(TvInput.AudioStandard.class).setOwnerClass(TvInput.class);

    /**
     * Prop: PROP_SUPPORTED_AUDIO_STANDARD
     * <p>
     * Possible values for this property:
     * {@link ArrayList} of {@link TvInput.AudioStandard}
     * </p>
     */
    public static final Key<ArrayList<TvInput.AudioStandard>> PROP_SUPPORTED_AUDIO_STANDARD =
            new Key("PROP_SUPPORTED_AUDIO_STANDARD").setOwnerClass(TvInput.class);

    /**
     * Prop: PROP_VIDEO_STANDARD
     * <p>
     * Possible values for this property:
     * {@link TvInput.VideoStandard#AUTO}, {@link TvInput.VideoStandard#PAL_BGHI},
     * {@link TvInput.VideoStandard#NTSC_M}, {@link TvInput.VideoStandard#SECAM},
     * {@link TvInput.VideoStandard#NTSC_443}, {@link TvInput.VideoStandard#PAL_M},
     * {@link TvInput.VideoStandard#PAL_N}, {@link TvInput.VideoStandard#PAL_60}
     * </p>
     */
    public static final MutableKey<TvInput.VideoStandard> PROP_VIDEO_STANDARD =
            new MutableKey("PROP_VIDEO_STANDARD").setGenericClass(TvInput.VideoStandard.class)
                    .setOwnerClass(TvInput.class);

    /**
     * Prop: PROP_SUPPORTED_VIDEO_STANDARD
     * <p>
     * Possible values for this property:
     * {@link ArrayList} of {@link TvInput.VideoStandard}
     * </p>
     */
    public static final Key<ArrayList<TvInput.VideoStandard>> PROP_SUPPORTED_VIDEO_STANDARD =
            new Key("PROP_SUPPORTED_VIDEO_STANDARD").setOwnerClass(TvInput.class);

    /**
     * Prop: PROP_HDMI_EDID_VERSION
     * <p>
     * Possible values for this property:
     * {@link TvInput.HdmiVersion#EDID_DEFAULT}, {@link TvInput.HdmiVersion#EDID_1_4},
     * {@link TvInput.HdmiVersion#EDID_2_0}
     * </p>
     */
    public static final MutableKey<TvInput.HdmiVersion> PROP_HDMI_EDID_VERSION =
            new MutableKey("PROP_HDMI_EDID_VERSION").setGenericClass(TvInput.HdmiVersion.class)
                    .setOwnerClass(Picture.class);

    /**
     * Prop: PROP_HDMI_EDID_AUTO_SWITCH
     * <p>
     * Possible values for this property:
     * {@link Boolean#TRUE}, {@link Boolean#FALSE}
     * </p>
     */
    public static final MutableKey<Boolean> PROP_HDMI_EDID_AUTO_SWITCH =
            new MutableKey("PROP_HDMI_EDID_AUTO_SWITCH").setGenericClass(Boolean.class)
                    .setOwnerClass(Picture.class);

    /**
     * Prop: PROP_HDMI_EDID_SWITCH_SUPPORTED
     * <p>
     * Possible values for this property:
     * {@link Boolean#TRUE}, {@link Boolean#FALSE}
     * </p>
     */
    public static final Key<Boolean> PROP_HDMI_EDID_SWITCH_SUPPORTED =
            new Key("PROP_HDMI_EDID_SWITCH_SUPPORTED").setGenericClass(Boolean.class)
                    .setOwnerClass(Picture.class);

    /**
     * Prop: PROP_IS_HDMI_SIGNAL_MODE
     * <p>
     * Possible values for this property:
     * {@link Boolean#TRUE}, {@link Boolean#FALSE}
     * </p>
     */
    public static final Key<Boolean> PROP_IS_HDMI_SIGNAL_MODE =
            new Key("PROP_IS_HDMI_SIGNAL_MODE").setGenericClass(Boolean.class)
                    .setOwnerClass(Picture.class);

    static {
        // Static initialisers run in textual order, so this block must stay after the key fields.
        // Placed before them, each constant would still be null and getName() would throw.
        mKeys.put(PROP_ID.getName(), PROP_ID);

        mKeys.put(PROP_NAME.getName(), PROP_NAME);

        mKeys.put(PROP_TYPE.getName(), PROP_TYPE);

        mKeys.put(PROP_EQUIPMENT_CONNECTED.getName(), PROP_EQUIPMENT_CONNECTED);

        mKeys.put(PROP_STATUS.getName(), PROP_STATUS);

        mKeys.put(PROP_SIGNAL_STATUS.getName(), PROP_SIGNAL_STATUS);

        mKeys.put(PROP_SIGNAL_STRENGTH.getName(), PROP_SIGNAL_STRENGTH);

        mKeys.put(PROP_SIGNAL_STRENGTH_THRESHOLD.getName(), PROP_SIGNAL_STRENGTH_THRESHOLD);

        mKeys.put(PROP_AUDIO_STANDARD.getName(), PROP_AUDIO_STANDARD);

        mKeys.put(PROP_VIDEO_STANDARD.getName(), PROP_VIDEO_STANDARD);

        mKeys.put(PROP_HDMI_EDID_VERSION.getName(), PROP_HDMI_EDID_VERSION);

        mKeys.put(PROP_HDMI_EDID_AUTO_SWITCH.getName(), PROP_HDMI_EDID_AUTO_SWITCH);

        mKeys.put(PROP_HDMI_EDID_SWITCH_SUPPORTED.getName(), PROP_HDMI_EDID_SWITCH_SUPPORTED);

        mKeys.put(PROP_IS_HDMI_SIGNAL_MODE.getName(), PROP_IS_HDMI_SIGNAL_MODE);
    }

    /**
     * Returns null for a name that was never registered in the static block.
     */
    public static Key getKey(String name) {
        Key key = mKeys.get(name);
        return key;
    }

    /**
     * Returns the live map, not a copy, so changes made through it are seen by getKey.
     */
    public static Map<String, Key> getKeyMap() {
        return mKeys;
    }

    /**
     * Instances come only from subclasses.
     */
    protected TvInput() {

    }

    /**
     * Throws NullPointerException when PROP_ID holds null, because of unboxing to int.
     */
    public int getId() {
        return getProp(PROP_ID);
    }

    /**
     * Implemented per source by subclasses.
     */
    public abstract TvInputSetup getSetup();

    public abstract Picture getPicture();

    public abstract Sound getSound();

    /**
     * Values of PROP_AUDIO_STANDARD. toString gives the same text as name().
     */
    public enum AudioStandard {

        AUTO("AUTO"),

        BG("BG"),

        DK("DK"),

        I("I"),

        L("L"),

        M("M");

        String mName;

        AudioStandard(String name) {
            mName = name;
        }

        @Override
        public final String toString() {
            return mName;
        }

    }

    /**
     * Values of PROP_TYPE. getAnalogTv and getDigitalTv search for ATV and DTV.
     */
    public enum Type {

        ATV,

        DTV,

        AV,

        HDMI,

        COMPONENT,

        VGA,

        MEDIA;

    }

    /**
     * Values of PROP_VIDEO_STANDARD. toString gives only the family, so it is not unique.
     */
    public enum VideoStandard {

        AUTO("AUTO"),

        NTSC_443("NTSC"),

        NTSC_M("NTSC"),

        PAL_60("PAL"),

        PAL_BGHI("PAL"),

        PAL_M("PAL"),

        PAL_N("PAL"),

        SECAM("SECAM");

        String mName;

        /**
         * Several constants share one family string, e.g. NTSC_443 and NTSC_M both print "NTSC", so
         * use name() to round-trip through valueOf.
         */
        VideoStandard(String name) {
            mName = name;
        }

        @Override
        public final String toString() {
            return mName;
        }

    }

    /**
     * Values of PROP_STATUS. A change here between merges fires onInputStateChanged.
     */
    public enum Status {

        CONNECTED,
        DISCONNECTED,

        HIDE,

        LOCKED;

    }

    /**
     * Values of PROP_SIGNAL_STATUS. This LOCKED is distinct from TvInput.Status.LOCKED.
     */
    public enum SignalStatus {
        LOCKED,
        LOST,
        NORMAL,
        SCRAMBLE,
        UNSUPPORT;

    }

    /**
     * Values of PROP_HDMI_EDID_VERSION. EDID_DEFAULT leaves the version unforced.
     */
    public enum HdmiVersion {
        EDID_DEFAULT,
        EDID_1_4,
        EDID_2_0;
    }
}
