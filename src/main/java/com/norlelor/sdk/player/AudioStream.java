/*
 * Describes one selectable audio track: audio type, channel layout, language, benefit and ctrl
 * codes, preview time and VIP types. Small constant interfaces give the int codes those fields
 * hold. Instances come either from the no-arg constructor plus setters or from the Builder, and
 * the two paths differ in their string defaults. equal is a narrow match on language and audio
 * type, and toString renders the codes through BitStreamUtils helpers.
 */
package com.norlelor.sdk.player;

import com.norlelor.sdk.player.utils.BitStreamUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AudioStream implements Serializable, Cloneable {
    /**
     * Fixing the id keeps serialized instances readable after changes that leave the fields
     * compatible.
     */
    public static final long serialVersionUID = -5074305702970736716L;
    public int mAudioType;
    public int mBenefitType;
    public int mChannelType;
    public int mCtrlType;
    public boolean mIsDefault;
    public String mLanguageId;
    public String mLanguageName;
    public String mMakeVersion;
    public int mPreviewTime;
    public List<Integer> mVipTypes;

    /**
     * AudioChannelType skips 0 and 6; the constructors' default channel of 0 matches none of these
     * constants.
     */
    public interface AudioChannelType {
        public static final int AUDIOCHANNEL_5_1 = 2;
        public static final int AUDIOCHANNEL_7_1 = 3;
        public static final int AUDIOCHANNEL_ATMOS = 4;
        public static final int AUDIOCHANNEL_ENHANCE_2_0 = 5;
        public static final int AUDIOCHANNEL_STEREO = 1;
        public static final int AUDIOCHANNEL_YUEYIN_5_1 = 7;
    }

    public interface AudioType {
        public static final int AAC = 2;
        public static final int DOLBY = 1;
        public static final int DTS = 3;
        public static final int NORMAL = 0;
    }

    public interface BenefitType {
        public static final int CAN_NOT_PLAY = 3;
        public static final int CAN_PLAY = 0;
        public static final int LIMITED_FREE = 2;
        public static final int PREVIEW = 1;
    }

    public interface CtrlType {
        public static final int CTRL_LOGIN = 1;
        public static final int CTRL_NONE = -1;
        public static final int CTRL_VIP = 0;
    }

    /**
     * Defaults: audio type 0 is AudioType.NORMAL, ctrl 0 is CTRL_VIP rather than CTRL_NONE,
     * benefit 0 is CAN_PLAY, the strings are empty and mIsDefault is false.
     */
    public AudioStream() {
        this.mAudioType = 0;
        this.mPreviewTime = 0;
        this.mChannelType = 0;
        this.mCtrlType = 0;
        this.mBenefitType = 0;
        this.mLanguageId = "";
        this.mLanguageName = "";
        this.mMakeVersion = "";
        this.mVipTypes = new ArrayList<>();
    }

    /**
     * Object.clone makes a shallow copy, so the clone and the original share the same mVipTypes
     * list.
     */
    @Override // java.lang.Object
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Matches on language id (null-safe, so two nulls count as equal) and audio type only;
     * channel, benefit, ctrl and the other fields are ignored. It is a separate method, not an
     * override of equals, so collections do not use it.
     */
    public boolean equal(AudioStream audioStream) {
        if (audioStream == null) {
            return false;
        }
        String str = this.mLanguageId;
        return (str == null ? audioStream.getLanguageId() == null : str.equals(audioStream.getLanguageId())) && this.mAudioType == audioStream.getAudioType();
    }

    public int getAudioType() {
        return this.mAudioType;
    }

    public int getBenefitType() {
        return this.mBenefitType;
    }

    public int getChannelType() {
        return this.mChannelType;
    }

    public int getCtrlType() {
        return this.mCtrlType;
    }

    public String getLanguageId() {
        return this.mLanguageId;
    }

    public String getLanguageName() {
        return this.mLanguageName;
    }

    public String getMakeVersion() {
        return this.mMakeVersion;
    }

    public int getPreviewTime() {
        return this.mPreviewTime;
    }

    public List<Integer> getVipTypes() {
        return this.mVipTypes;
    }

    public boolean isDefault() {
        return this.mIsDefault;
    }

    public void setAudioType(int i) {
        this.mAudioType = i;
    }

    public void setBenefitType(int i) {
        this.mBenefitType = i;
    }

    public void setChannelType(int i) {
        this.mChannelType = i;
    }

    public void setCtrlType(int i) {
        this.mCtrlType = i;
    }

    /**
     * Sets mPreviewTime whatever the audio type; it is the only setter on AudioStream for that
     * field.
     */
    public void setDolbyPreviewTime(int i) {
        this.mPreviewTime = i;
    }

    public void setIsDefault(boolean z) {
        this.mIsDefault = z;
    }

    public void setLanguageId(String str) {
        this.mLanguageId = str;
    }

    public void setLanguageName(String str) {
        this.mLanguageName = str;
    }

    public void setMakeVersion(String str) {
        this.mMakeVersion = str;
    }

    public void setVipTypes(List<Integer> list) {
        this.mVipTypes = list;
    }

    /**
     * The language part passes the whole object to BitStreamUtils, not just mLanguageId; hashCode
     * is not overridden, so the hex value is Object's identity hash.
     */
    @Override // java.lang.Object
    public String toString() {
        return "AudioStream@" + Integer.toHexString(hashCode()) + "[audio:" + BitStreamUtils.getAudioTypeName(this.mAudioType) + ",channel:" + BitStreamUtils.getAudioCtName(this.mChannelType) + ",language:" + BitStreamUtils.getAudioLanguageName(this) + ",benefit:" + BitStreamUtils.getAudioBenefitTypeName(this.mBenefitType) + ",ctrl:" + BitStreamUtils.getCtrlTypeName(this.mCtrlType) + ",mv:" + this.mMakeVersion + ",previewTime:" + this.mPreviewTime + ",vipTypes:" + this.mVipTypes + "]";
    }

    /**
     * Every field is first set to the same defaults as the no-arg constructor and then overwritten
     * from the builder. Builder strings start as null, so a stream built without languageId gets a
     * null mLanguageId rather than an empty string; equal still handles that. mIsDefault is not in
     * the builder and stays false.
     */
    public AudioStream(Builder builder) {
        this.mAudioType = 0;
        this.mPreviewTime = 0;
        this.mChannelType = 0;
        this.mCtrlType = 0;
        this.mBenefitType = 0;
        this.mLanguageId = "";
        this.mLanguageName = "";
        this.mMakeVersion = "";
        this.mVipTypes = new ArrayList<>();
        this.mAudioType = builder.audioType;
        this.mPreviewTime = builder.previewTime;
        this.mChannelType = builder.channelType;
        this.mCtrlType = builder.ctrlType;
        this.mBenefitType = builder.benefitType;
        // The builder's list reference is taken as is; passing null to vipTypes leaves mVipTypes
        // null.
        this.mVipTypes = builder.vipTypes;
        this.mLanguageId = builder.languageId;
        this.mLanguageName = builder.languageName;
        this.mMakeVersion = builder.makeVersion;
    }

    /**
     * Each setter returns the builder itself for chaining. build can be called more than once, and
     * every AudioStream it makes shares the builder's current vipTypes list.
     */
    public static class Builder {
        public int audioType;
        public int benefitType;
        public int channelType;
        public int ctrlType;
        public String languageId;
        public String languageName;
        public String makeVersion;
        public int previewTime;
        public List<Integer> vipTypes = new ArrayList<>();

        public Builder audioType(int i) {
            this.audioType = i;
            return this;
        }

        public Builder benefitType(int i) {
            this.benefitType = i;
            return this;
        }

        public AudioStream build() {
            return new AudioStream(this);
        }

        public Builder channelType(int i) {
            this.channelType = i;
            return this;
        }

        public Builder ctrlType(int i) {
            this.ctrlType = i;
            return this;
        }

        public Builder languageId(String str) {
            this.languageId = str;
            return this;
        }

        public Builder languageName(String str) {
            this.languageName = str;
            return this;
        }

        public Builder makeVersion(String str) {
            this.makeVersion = str;
            return this;
        }

        public Builder previewTime(int i) {
            this.previewTime = i;
            return this;
        }

        public Builder vipTypes(List<Integer> list) {
            this.vipTypes = list;
            return this;
        }
    }
}
