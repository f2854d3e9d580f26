package com.norlelor.sdk.player;

import com.norlelor.sdk.player.utils.BitStreamUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The video stream:
 * 
 * @see #mBrandType
 * @see #mBit
 * @see #mBid
 * @see #mCodecType
 * @see #mBr
 * @see #mFrameRate
 * @see #mDynamicRangeType
 * @see #mIsCuva
 * @see #mCtrlType
 * @see #mBenefitType
 * @see #mVipTypes
 * @see #mCertificateType
 */
public class VideoStream implements Cloneable, Comparable<VideoStream>
{
    /**
     * The brand type: 0: normal; 1: zqyh; 2: zqyh max
     */
    public int mBrandType;
    /**
     * The bit size: 8/10
     */
    public int mBit;
    /**
     * The backend bid: 0: unknown; 200: standard; 300: high; 500: 720p; 600: 1080p; 800: 4K; 860: high 4K; 1020: 8K
     */
    public int mBid;
    /**
     * The video codec type: -1: unknown; 0: H.264; 1: H211; 5: AV1
     */
    public int mCodecType;
    /**
     * The video definition: 0: unknown; 1: standard; 2: high; 4: 720P; 5: 1080P; 10: 4K; 32: high 4k; 41: 8k
     */
    public int mDefinition;
    /**
     * The video bit rate: 100: basic; 200: inter; 300: high
     */
    public int mBr;
    /**
     * The frameRate:25 30 50 ect
     */
    public int mFrameRate;
    /**
     * The video control type: -1: none; 0: vip; 1: login
     */
    public int mCtrlType;

    /**
     * The video width
     */
    public int mScreenWidth;

    /**
     * The video height
     */
    public int mScreenHeight;

    /**
     * The video bit rate
     */
    public int mBitRate;

    /** whether the CUVA sign is true */
    public boolean mIsCuva;

    /** 是否支持杜比 */
    public int mIsSupportDolby;

    /**
     * The dynamic range type: 0: SDR; 1: DOLBY VISION master; 2: HDR10; 3: DOLBY VISION; 4: EDR
     */
    public int mDynamicRangeType;

    /**
     * The user benefit type: 0: can play; 1: can not play; 2: preview; 3: limited free.
     */
    public int mBenefitType;

    /**
     * The vip types of this stream.
     */
    public List<Integer> mVipTypes = new ArrayList<>();

    /**
     * The user certification type: 0: NONE; 1: DR; 2: VIVID
     */
    public int mCertificateType;

    /**
     * whether to be ZQYH
     */
    public boolean mIsZqyh;

    /**
     * Starts non-null, but setMakeVersion can still store null.
     */
    public String mMakeVersion = "";

    /**
     * preview time
     */
    public int mVideoPreviewTime;

    public int mViewSceneId;

    public boolean mIsMixViewScene;

    public boolean mShowHdrVivid;

    /**
     * Starts null until setVid is called. It takes no part in equality, ordering or hashing.
     */
    public String mVid;

    /**
     * The clone in a mode of shallow copy. The member variables that reference to some other
     * objects, like instances of String and arrays, are not copied.
     *
     * @return Object An instance of VideoStream that is a shallow copy clone of this one
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The clone shares mVipTypes with this stream, so adding to one list shows in the other.
        return super.clone();
    }

    /**
     * Whether this stream equal to sourceStream or not.
     *
     * @param sourceStream source stream
     * @return true if equal
     */
    public boolean equal(VideoStream sourceStream) {
        // Looser than equals(). br and bit are ignored, so streams that differ only in bit rate
        // level, such as 100 vs 300, still match here.
        if(sourceStream == null) {
            return false;
        }

        return this.mBid == sourceStream.getBid() &&
               this.mDynamicRangeType == sourceStream.getDynamicRangeType() &&
               this.mFrameRate == sourceStream.getFrameRate();
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        // Exact class check, so a subclass instance never equals a plain VideoStream.
        if (obj == null || VideoStream.class != obj.getClass()) {
            return false;
        }
        VideoStream o = (VideoStream)obj;
        // Codec, brand, benefit, vip types, vid and the remaining fields are not compared.
        return this.mDynamicRangeType == o.mDynamicRangeType &&
                this.mBid == o.mBid &&
                this.mFrameRate == o.mFrameRate &&
                this.mBr == o.mBr &&
                this.mBit == o.mBit;
    }

    /**
     * Compares by bid, and by br when the bids are the same.
     *
     * @param videoStream A video stream is compared with this stream.
     * @return Return an integer: it returns a negative or zero or positive integer, respectively, when this is less than, equal to, or greater than the specified object.
     */
    @Override
    public int compareTo(VideoStream videoStream) {
        // Plain subtraction cannot overflow for the bid and br values listed above. Example: bid
        // 600 vs 800 gives -200, and equal bid 600 with br 300 vs 100 gives 200. A result of 0
        // does not imply equals(), because dynamic range, frame rate and bit are not compared. A
        // null argument throws NullPointerException.
        return (mBid == videoStream.getBid()) ? mBr - videoStream.getBr() : mBid - videoStream.getBid();
    }

    /**
     * Get the brand type of a specified stream.
     *
     * @return the brandType
     * @see BrandType
     */
    public int getVideoBrand() {
        return mBrandType;
    }

    /**
     * Get the bit size of a specified stream.
     *
     * @return the bit size
     * @see BitType
     */
    public int getBit() {
        return mBit;
    }

    /**
     * Get the bid of a specified stream.
     *
     * @return the bid
     * @see BidType
     */
    public int getBid() {
        return mBid;
    }

    /**
     * Get the definition of a specified stream.
     *
     * @return the definition
     * @see Definition
     */
    public int getDefinition() {
        return mDefinition;
    }

    /**
     * Get the video codec type of a specified stream.
     *
     * @return the codec type
     * @see CodecType
     */
    public int getCodecType() {
        return mCodecType;
    }

    /**
     * Get the video dynamic range type of a specified stream.
     *
     * @return the video dynamic range type
     * @see DynamicRangeType
     */
    public int getDynamicRangeType() {
        return mDynamicRangeType;
    }

    /**
     * Get the bit rate of a specified stream.
     *
     * @return the bit rate
     * @see BrType
     */
    public int getBr() {
        return mBr;
    }

    /**
     * Get the frame rate of a specified stream.
     *
     * @return the frame rate
     */
    public int getFrameRate() {
        return mFrameRate;
    }

    /**
     * Returns the control type.
     *
     * @return the control type
     * @see CtrlType
     */
    public int getCtrlType() {
        return mCtrlType;
    }

    /**
     * Check the current stream exists vip or not.
     *
     * @return {@code true} for vip.
     */
    public boolean isVip() {
        // CTRL_VIP is 0, the int default, so a stream whose control type was never set reports
        // true here.
        return mCtrlType == CtrlType.CTRL_VIP;
    }

    /**
     * Returns the cuva sign.
     *
     * @return {@code true} for enabling cuva sign.
     */
    public boolean isCuva() {
        return mIsCuva;
    }

    public String getMakeVersion() {
        return mMakeVersion;
    }

    public void setMakeVersion(String makeVersion) {
        mMakeVersion = makeVersion;
    }

    /**
     * Get the user benefit type of a specified stream.
     *
     * @return the benefit type
     * @see BenefitType
     */
    public int getBenefitType() {
        return mBenefitType;
    }

    /**
     * Get the vip types of a specified stream.
     *
     * @return the vip types
     */
    public List<Integer> getVipTypes() {
        // Returns the stored list, not a copy. It is null if setVipTypes(null) was called.
        return mVipTypes;
    }

    /**
     * Get the user certification type.
     *
     * @return the certificate type
     * @see CertificateType
     */
    public int getCertificateType(){
        return mCertificateType;
    }


    /**
     * Calculate the corresponding stream level by the match of the definition.
     *
     * @param definition
     *            definition video definition
     * @return bid, 720P for unmatched definitions
     */
    public static int transformDefinitionToBid(int definition) {
        // Only these seven definitions are matched. DEFINITION_UNKNOWN, DEFINITION_X1080P,
        // DEFINITION_1080P50 and any other value fall to BID_720P. Example: 10 gives 800 and 27
        // gives 500.
        switch(definition) {
            case Definition.DEFINITION_STANDARD:
                return BidType.BID_STANDARD;
            case Definition.DEFINITION_HIGH:
                return BidType.BID_HIGH;
            case Definition.DEFINITION_1080P:
                return BidType.BID_1080P;
            case Definition.DEFINITION_4K:
                return BidType.BID_4K;
            case Definition.DEFINITION_4K_HIGH:
                return BidType.BID_4K_HIGH;
            case Definition.DEFINITION_8K:
                return BidType.BID_8K;
            case Definition.DEFINITION_720P:
            default:
                return BidType.BID_720P;
        }
    }

    @Override
    public int hashCode() {
        // Uses only the bid. This stays consistent with equals() because equal streams share a
        // bid, but all streams of one bid land in the same hash bucket.
        return mBid;
    }

    /**
     * Returns whether this stream is a ZQYH stream.
     *
     * @return {@code true} for ZQYH.
     */
    public boolean isZqyh() {
        return mIsZqyh;
    }

    /**
     * Returns whether to show HDR vivid for this stream.
     *
     * @return {@code true} to show HDR vivid.
     */
    public boolean showHdrVivid() {
        return mShowHdrVivid;
    }

    /**
     * Directly displays the description of video stream, where below information is included:<br>
     * [bid, codec type, dynamic range,bit rate, math type]<br>
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("VideoStream@");
        // Prints the bid in hex, not an identity hash: bid 600 prints as VideoStream@258.
        sb.append(Integer.toHexString(hashCode()));
        sb.append("[");
        sb.append("bid=").append(BitStreamUtils.getBidName(mBid, mDefinition));
        sb.append(",codec=").append(BitStreamUtils.getCodecTypeName(mCodecType));
        sb.append(",dr=").append(BitStreamUtils.getDynamicRangeName(mDynamicRangeType));
        sb.append(",br=").append(BitStreamUtils.getBrName(mBr));
        sb.append(",fr=").append(mFrameRate);
        sb.append(",bit=").append(mBit);
        sb.append(",isCuva=").append(mIsCuva);
        sb.append(", mShowHdrVivid:").append(mShowHdrVivid);
        sb.append(", mBrandType:").append(mBrandType);
        sb.append(",ctrl=").append(BitStreamUtils.getCtrlTypeName(mCtrlType));
        sb.append(",benefit=").append(BitStreamUtils.getVideoBenefitTypeName(mBenefitType));
        sb.append(",vipTypes=").append(mVipTypes);
        sb.append(",certType:").append(mCertificateType);
        sb.append(",isZqyh:").append(mIsZqyh);
        sb.append(",mv:").append(mMakeVersion);
        sb.append(",previewTime:").append(mVideoPreviewTime);
        sb.append(",viewSceneId:").append(mViewSceneId);
        sb.append(",isMixView:").append(mIsMixViewScene);
        sb.append(",isSupDolby:").append(mIsSupportDolby);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Supported CUVA type
     */
    public interface CertificateType {
        int NONE = 0; //none

        int DR = 1;// DR

        int VIVID = 2;// vivid
    }

    /**
     * User benefit types:
     */
    public interface BenefitType {
        int CAN_PLAY = 0; //free will

        int CAN_NOT_PLAY = 1; //pay for

        int PREVIEW = 2; //limited preview

        int LIMITED_FREE = 3; //vip free with limited time
    }

    public interface ViewSceneChargesType {
        int FREE = 0; //free will

        /**
         * No value 1 is defined for this type.
         */
        int NEED_PAY = 2; //need pay
    }

    /**
     * User videoDefinition types:
     */
    public interface Definition {
        int DEFINITION_UNKNOWN = 0; //unknown

        int DEFINITION_STANDARD = 1; //standard

        int DEFINITION_HIGH = 2; //high

        int DEFINITION_720P = 4; //720P

        int DEFINITION_1080P = 5; //1080P

        /**
         * Same label as DEFINITION_1080P but a distinct value. transformDefinitionToBid maps it to
         * BID_720P.
         */
        int DEFINITION_X1080P = 6; //1080P

        int DEFINITION_4K = 10; //4K

        int DEFINITION_4K_HIGH = 32; //high 4K

        int DEFINITION_8K = 41; //8K

        /**
         * Out of numeric order, and unmatched by transformDefinitionToBid, so it becomes BID_720P.
         */
        int DEFINITION_1080P50 = 27; //1080P@50
    }

    public interface CtrlType {
        int CTRL_VIP = 0; //vip type

        int CTRL_LOGIN = 1; //login type

        int CTRL_NONE = -1; //none
    }

    public interface ViewScenePlayType {
        int CAN_PLAY = 0;
        int CAN_NOT_PLAY = 1;
    }

    public interface BidType {
        int BID_UNKNOWN = 0; //unknown type
        int BID_STANDARD = 200;
        int BID_HIGH = 300;
        int BID_720P = 500;
        int BID_1080P = 600;
        int BID_4K = 800;
        int BID_4K_HIGH = 860;
        int BID_8K = 1020;
    }

    public interface BrType {
        int BASIC = 100;
        int INTER = 200;
        int HIGH = 300;
    }

    public interface BitType {
        /**
         * The values are the bit depth itself, matching mBit's 8 or 10.
         */
        int BIT_8 = 8;
        int BIT_10 = 10;
    }

    public interface CodecType {
        int UNKNOWN = -1;// unknown
        int H211 = 1;

        /**
         * H264 is 0, the int default, so a stream whose codec was never set reads as H.264 rather
         * than UNKNOWN.
         */
        int H264 = 0; // h.264 stream
        int AV1 = 5;
    }

    public interface DynamicRangeType {
        int SDR = 0; // normal
        int DOLBY_VISION_MASTER = 1; // Dolby VISION master version
        int HDR10 = 2; // HDR10
        int DOLBY_VISION = 3; // Dolby VISION
        int EDR = 4; //EDR type
    }

    public interface BrandType {
        int NONE = 0;// non zqyh
        int ZQYH = 1;// zqyh
        int ZQYH_MAX = 2;// zqyh max
    }

    public boolean isMixViewScene() {
        return mIsMixViewScene;
    }

    /**
     * The name differs from the field: this sets mIsMixViewScene, which isMixViewScene reads.
     */
    public void setIsViewScene(boolean isViewScene) {
        mIsMixViewScene = isViewScene;
    }

    public int getViewSceneId() {
        return mViewSceneId;
    }

    public void setViewSceneId(int viewSceneId) {
        mViewSceneId = viewSceneId;
    }

    public int getPreviewTime() {
        return mVideoPreviewTime;
    }

    public void setVideoPreviewTime(int videoPreviewTime) {
        mVideoPreviewTime = videoPreviewTime;
    }

    /**
     * Separate from mBr, which holds a BrType level. This raw rate is not used by equals,
     * compareTo or toString.
     */
    public int getBitRate() {
        return mBitRate;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public void setBenefitType(int benefitType) {
        mBenefitType = benefitType;
    }

    public void setBid(int bid) {
        mBid = bid;
    }

    public void setBit(int bit) {
        mBit = bit;
    }

    public void setBitRate(int bitRate) {
        mBitRate = bitRate;
    }

    public void setBr(int br) {
        mBr = br;
    }

    public void setCertificateType(int certificateType) {
        mCertificateType = certificateType;
    }

    public void setCodecType(int codecType) {
        mCodecType = codecType;
    }

    public void setCtrlType(int ctrlType) {
        mCtrlType = ctrlType;
    }

    public void setDefinition(int definition) {
        mDefinition = definition;
    }

    public void setDynamicRangeType(int dynamicRangeType) {
        mDynamicRangeType = dynamicRangeType;
    }

    public void setFrameRate(int frameRate) {
        mFrameRate = frameRate;
    }

    public void setIsCuva(boolean isCuva) {
        mIsCuva = isCuva;
    }

    public void setIsZqyh(boolean isZqyh) {
        mIsZqyh = isZqyh;
    }

    public void setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    public void setVipTypes(List<Integer> vipTypes) {
        // Stores the caller's list itself, so later edits by the caller show through getVipTypes
        // and toString.
        mVipTypes = vipTypes;
    }

    public int getIsSupportDolby() {
        return mIsSupportDolby;
    }

    public void setIsSupportDolby(int isSupportDolby) {
        this.mIsSupportDolby = isSupportDolby;
    }

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

}
