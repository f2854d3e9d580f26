package com.norlelor.sdk.player;

/**
 * Holds the settings for one precache request. Every field is public, so the getters and setters
 * are a convenience and callers may bypass them.
 */
public class PrecacheVideoInfo {
    public String mTvId;
    public long mStartTime;
    public int mDefinition;
    public int mVideoType;
    /**
     * Starts at -1 rather than Java's default 0, so a caller that never sets the audio type passes
     * -1 on.
     */
    public int mAudioType = -1;
    /**
     * Also starts at -1, matching the default stated on setChannelType; the other int fields start
     * at 0.
     */
    public int mChannelType = -1;
    public boolean mIsVip;
    public String mLanguageId;
    public boolean mUseAbsStartPlayer;
    public int mPrecacheMode;
    public int mBitStreamLevel;
    public boolean mIsSkipHeadAndTail;
    /**
     * Each instance gets its own Parameter at construction, so getExtraParams returns non-null
     * unless null is passed to setExtraParams.
     */
    public Parameter mExtraParams = Parameter.createInstance();

    /**
     * @return the videoType
     */
    public int getVideoType() {
        return mVideoType;
    }

    /**
     * @param videoType the videoType to set
     */
    public void setVideoType(int videoType) {
        this.mVideoType = videoType;
    }

    /**
     * @return the definition
     */
    public int getDefinition() {
        return mDefinition;
    }

    /**
     * @param definition the definition to set
     */
    public void setDefinition(int definition) {
        this.mDefinition = definition;
    }

    /**
     * Gets the programme ID.
     * 
     * @return the programme ID.
     */
    public String getTvId() {
        return mTvId;
    }

    /**
     * Sets the programme ID.
     * 
     * @param tvId the programme ID.
     */
    public void setTvId(String tvId) {
        this.mTvId = tvId;
    }
    
    /**
     * Gets the start time of PrecacheSession.
     * 
     * @return the start time of PrecacheSession.
     */
    public long getStartTime() {
        return mStartTime;
    }

    /**
     * Sets the start time of PrecacheSession.
     * 
     * @param startTime the start time of PrecacheSession.
     */
    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }
    
    /**
     * 
     * @return if it is vip video 
     */
    public boolean isVip() {
        return mIsVip;
    }

    /**
     * set the parameter isVip 
     * @param isVip if it is vip video
     */
    public void setVip(boolean isVip) {
        this.mIsVip = isVip;
    }
    
    /**
     * get video language id. reference {@link com.norlelor.sdk.player.constants.Language}
     * @return language id
     */
    public String getLanguageId() {
        return mLanguageId;
    }

    /**
     * set video language id. reference {@link com.norlelor.sdk.player.constants.Language}
     * @param languageId language id
     */
    public void setLanguageId(String languageId) {
        this.mLanguageId = languageId;
    }
    
    /**
     * get parameter useAbsStartPlayer 
     * @return if it use abs start player 
     */
    public boolean getUseAbsStartPlayer() {
        return mUseAbsStartPlayer;
    }

    /**
     * set parameter useAbsStartPlayer
     * @param useAbsStartPlayer use abs start player 
     */
    public void setUseAbsStartPlayer(boolean useAbsStartPlayer) {
        this.mUseAbsStartPlayer = useAbsStartPlayer;
    }
    
    /**
     * get precache mode 
     * @return precache mode
     * @see PrecacheMode 
     */
    public int getPrecacheMode() {
        return mPrecacheMode;
    }

    /**
     * set precache mode 
     * @see PrecacheMode 
     */
    public void setPrecacheMode(int mode) {
        this.mPrecacheMode = mode;
    }

    /**
     * 获取音轨类型
     *
     * @return com.norlelor.sdk.player.constants.AudioStream#AUDIO_TYPE*
     */
    public int getAudioType() {
        return mAudioType;
    }

    /**
     * 设置音轨类型
     *
     * @param audioType 类型
     * @see com.norlelor.sdk.player.constants.AudioStream#AUDIO_TYPE*
     */
    public void setAudioType(int audioType) {
        // Stored as given with no range check; the same holds for every setter in this class.
        this.mAudioType = audioType;
    }

    /**
     * 获取声道类型
     *
     * @return com.norlelor.sdk.player.constants.AudioStream#AUDIO_CHANNEL*
     */
    public int getChannelType() {
        return mChannelType;
    }

    /**
     * 多声道设置，默认为-1
     *
     * @param channelType 类型
     * @see com.norlelor.sdk.player.constants.AudioStream#AUDIO_CHANNEL*
     */
    public void setChannelType(int channelType) {
        this.mChannelType = channelType;
    }

    public int getBitStreamLevel() {
        return mBitStreamLevel;
    }

    public void setBitStreamLevel(int bitStreamLevel) {
        this.mBitStreamLevel = bitStreamLevel;
    }

    /**
     * get parameter isSkipHeadAndTail
     * @return if head and tail are skipped
     */
    public boolean getIsSkipHeadAndTail() {
        return mIsSkipHeadAndTail;
    }

    /**
     * set the parameter isSkipHeadAndTail
     * @param isSkipHeadAndTail true or false
     */
    public void setSkipHeadAndTail(boolean isSkipHeadAndTail) {
        this.mIsSkipHeadAndTail = isSkipHeadAndTail;
    }

    /**
     * set the parameter extra params
     * @param extraParams extra params configure by user defined
     */
    public void setExtraParams(Parameter extraParams) {
        // Stores the given object itself with no copy and no null check, so later changes by the
        // caller show up here.
        this.mExtraParams = extraParams;
    }

    /**
     * get the parameter extra params
     * @return the precache params
     */
    public Parameter getExtraParams() {
        // Returns the live Parameter, not a copy; values put into it change this info directly.
        return mExtraParams;
    }
}
