/*
 * Copies a TvTrackInfo into a Parcelable snapshot so track details can be sent across a binder.
 * The constructor reads each property of the given track once and flattens it: enum values become
 * their names, a missing boolean becomes false, a missing frame rate becomes 0.0, and the
 * resolution becomes a Bundle with Width and Height. writeToParcel and readFromParcel share one
 * fixed field order, and getProp rebuilds typed values from the stored fields. The copy is
 * read-only, because setProp changes nothing and returns false.
 */
package com.ixraren.framework.tv.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.framework.tv.Key;
import com.ixraren.framework.tv.MutableKey;
import com.ixraren.framework.tv.TvSystem;
import com.ixraren.framework.tv.TvTrackInfo;
import com.ixraren.framework.tv.TvTrackInfo;
import com.ixraren.framework.tv.TvTrackInfo;
import com.ixraren.framework.tv.TvTrackInfo;
import com.ixraren.framework.tv.TvTrackInfo;
import com.ixraren.framework.tv.TvTrackInfo;
import com.ixraren.framework.tv.TvTrackInfo;
import com.ixraren.framework.tv.TvTrackInfo;

public class ITvTrackInfoEntity extends TvTrackInfo implements Parcelable {

	/**
	 * Enum-typed properties are stored by name() so they parcel as plain Strings; getProp turns
	 * them back with valueOf.
	 */
	private String mType;
	private int mId;
	private String mDescription;
	private String mLanguage;
	private String mSubtitleFormat;
	private String mAudioChannel;
	private String mAudioFormat;
	/**
	 * Primitive storage means a missing flag and false look the same after copying; the same
	 * applies to a frame rate of 0.0.
	 */
	private boolean mAudioIsAd;
	private String mAudioStandard;
	private double mVideoFrameRate;
	/**
	 * Holds the ints "Width" and "Height", or null when the track has no resolution.
	 */
	private Bundle mVideoResolution;
	private boolean mVideoInterlace;
	private String mVideoStandard;
	/**
	 * Set only by the tracking constructor and never written to the parcel, so a copy read from a
	 * Parcel has it null.
	 */
	private TvTrackInfo mTvTrackInfo;

	public ITvTrackInfoEntity(TvTrackInfo tvTrackInfo) {
		mTvTrackInfo = tvTrackInfo;

		// The type comes from getType() rather than from PROP_TYPE.
		mType = (tvTrackInfo.getType() == null) ? null : tvTrackInfo.getType()
				.name();

		// The Integer is unboxed into an int, so the track must supply an ID.
		mId = tvTrackInfo.getProp(TvTrackInfo.PROP_ID);
		mDescription = tvTrackInfo.getProp(TvTrackInfo.PROP_DESCRIPTION);
		TvSystem.Language language = tvTrackInfo
				.getProp(TvTrackInfo.PROP_LANGUAGE);
		mLanguage = (language == null) ? null : language.name();
		TvTrackInfo.AudioChannel audioChannel = tvTrackInfo
				.getProp(TvTrackInfo.PROP_AUDIO_CHANNEL);
		mAudioChannel = (audioChannel == null) ? null : audioChannel.name();
		TvTrackInfo.AudioFormat audioFormat = tvTrackInfo
				.getProp(TvTrackInfo.PROP_AUDIO_FORMAT);
		mAudioFormat = (audioFormat == null) ? null : audioFormat.name();
		Boolean isAd = tvTrackInfo.getProp(TvTrackInfo.PROP_HAS_AD);
		// For example, a null PROP_HAS_AD gives false, and Boolean.TRUE gives true.
		mAudioIsAd = isAd != null ? isAd.booleanValue() : false;
		TvTrackInfo.AudioStandard audioStandard = tvTrackInfo
				.getProp(TvTrackInfo.PROP_AUDIO_STANDARD);
		mAudioStandard = (audioStandard == null) ? null : audioStandard.name();
		Double videoFrameRate = tvTrackInfo
				.getProp(TvTrackInfo.PROP_VIDEO_FRAME_RATE);
		mVideoFrameRate = videoFrameRate != null ? videoFrameRate.doubleValue()
				: 0.0;
		TvTrackInfo.Size size = tvTrackInfo.getProp(TvTrackInfo.PROP_VIDEO_RESOLUTION);
		if (size == null) {
			mVideoResolution = null;
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("Width", size.getWidth());
			bundle.putInt("Height", size.getHeight());
			mVideoResolution = bundle;
		}

		Boolean interlace = tvTrackInfo
				.getProp(TvTrackInfo.PROP_VIDEO_INTERLACE);
		mVideoInterlace = interlace != null ? interlace.booleanValue() : false;
		TvTrackInfo.VideoStandard videoStandard = tvTrackInfo
				.getProp(TvTrackInfo.PROP_VIDEO_STANDARD);
		mVideoStandard = (videoStandard == null) ? null : videoStandard.name();
		TvTrackInfo.SubtitleFormat subtitleFormat = tvTrackInfo
				.getProp(TvTrackInfo.PROP_SUBTITLE_FORMAT);
		mSubtitleFormat = (subtitleFormat == null) ? null : subtitleFormat
				.name();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes 13 fields, with booleans as bytes 1 or 0; readFromParcel must read the same types in
	 * the same order, or every later field is misread.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mType);
		dest.writeInt(mId);
		dest.writeString(mDescription);
		dest.writeString(mLanguage);
		dest.writeString(mAudioChannel);
		dest.writeString(mAudioFormat);
		dest.writeByte((byte) (mAudioIsAd ? 1 : 0));
		dest.writeString(mAudioStandard);
		dest.writeDouble(mVideoFrameRate);
		dest.writeBundle(mVideoResolution);
		dest.writeByte((byte) (mVideoInterlace ? 1 : 0));
		dest.writeString(mVideoStandard);
		dest.writeString(mSubtitleFormat);
	}

	private void readFromParcel(Parcel source) {
		mType = source.readString();
		mId = source.readInt();
		mDescription = source.readString();
		mLanguage = source.readString();
		mAudioChannel = source.readString();
		mAudioFormat = source.readString();
		mAudioIsAd = source.readByte() != 0;
		mAudioStandard = source.readString();
		mVideoFrameRate = source.readDouble();
		// The resolution Bundle holds only ints, so the default loader is enough.
		mVideoResolution = source.readBundle();
		mVideoInterlace = source.readByte() != 0;
		mVideoStandard = source.readString();
		mSubtitleFormat = source.readString();
	}

	/**
	 * Parcel readers such as Bundle.CREATOR-style callers use this to rebuild entities through the
	 * Parcel constructor.
	 */
	public static final Parcelable.Creator<ITvTrackInfoEntity> CREATOR = new Parcelable.Creator<ITvTrackInfoEntity>() {
		@Override
		public final ITvTrackInfoEntity createFromParcel(Parcel source) {
			return new ITvTrackInfoEntity(source);
		}

		@Override
		public final ITvTrackInfoEntity[] newArray(int size) {
			return new ITvTrackInfoEntity[size];
		}
	};

	public ITvTrackInfoEntity(Parcel source) {
		readFromParcel(source);
	}

	/**
	 * Keys are compared by identity, so only the exact TvTrackInfo constants match, and any other
	 * key returns null. Enum.valueOf throws IllegalArgumentException if a stored name has no
	 * constant on the reading side. For example, a resolution Bundle holding Width 1920 and Height
	 * 1080 yields Size(1920, 1080), and a missing Bundle key reads as 0.
	 */
	@Override
	public <E> E getProp(Key<E> key) {
		E value = null;
		if (key == TvTrackInfo.PROP_ID) {
			value = (E) (Integer) mId;
		} else if (key == TvTrackInfo.PROP_TYPE) {
			value = (E) (mType == null ? null : Enum.valueOf(
					TvTrackInfo.Type.class, mType));
		} else if (key == TvTrackInfo.PROP_DESCRIPTION) {
			value = (E) mDescription;
		} else if (key == TvTrackInfo.PROP_LANGUAGE) {
			value = (E) (mLanguage == null ? null : Enum.valueOf(
					TvSystem.Language.class, mLanguage));
		} else if (key == TvTrackInfo.PROP_AUDIO_CHANNEL) {
			// This is the static Enum.valueOf reached through the enum type, so it behaves like
			// the PROP_LANGUAGE branch.
			value = (E) (mAudioChannel == null ? null : TvTrackInfo.AudioChannel.valueOf(
					TvTrackInfo.AudioChannel.class, mAudioChannel));
		} else if (key == TvTrackInfo.PROP_AUDIO_FORMAT) {
			value = (E) (mAudioFormat == null ? null : TvTrackInfo.AudioFormat.valueOf(
					TvTrackInfo.AudioFormat.class, mAudioFormat));
		} else if (key == TvTrackInfo.PROP_HAS_AD) {
			value = (E) (Boolean) mAudioIsAd;
		} else if (key == TvTrackInfo.PROP_AUDIO_STANDARD) {
			value = (E) (mAudioStandard == null ? null : TvTrackInfo.AudioStandard.valueOf(
					TvTrackInfo.AudioStandard.class, mAudioStandard));
		} else if (key == TvTrackInfo.PROP_VIDEO_FRAME_RATE) {
			value = (E) (Double) mVideoFrameRate;
		} else if (key == TvTrackInfo.PROP_VIDEO_RESOLUTION) {
			value = (E) (mVideoResolution == null ? null : new TvTrackInfo.Size(
					mVideoResolution.getInt("Width"),
					mVideoResolution.getInt("Height")));
		} else if (key == TvTrackInfo.PROP_VIDEO_INTERLACE) {
			value = (E) (Boolean) mVideoInterlace;
		} else if (key == TvTrackInfo.PROP_VIDEO_STANDARD) {
			value = (E) (mVideoStandard == null ? null : TvTrackInfo.VideoStandard.valueOf(
					TvTrackInfo.VideoStandard.class, mVideoStandard));
		} else if (key == TvTrackInfo.PROP_SUBTITLE_FORMAT) {
			value = (E) (mSubtitleFormat == null ? null : TvTrackInfo.SubtitleFormat
					.valueOf(TvTrackInfo.SubtitleFormat.class, mSubtitleFormat));
		}
		return value;
	}

	@Override
	public TvTrackInfo.Type getType() {
		// The value comes back from the stored name rather than from the original track.
		return getProp(TvTrackInfo.PROP_TYPE);
	}

	@Override
	public <E> boolean setProp(MutableKey<E> key, E value) {
		return false;
	}

}
