/*
 * Groups int constants in two holders: PsType codes 0 to 3, and BufferReasonType codes 0 to 2 with
 * -1 as the invalid marker.
 */
package com.norlelor.sdk.player;

/**
 * customized type define
 */
public interface ICustomType {

	public final static class PsType {

		public static final int PSTYPE_NORMAL = 0;

		public static final int PSTYPE_PREVIEW = 1;

		public static final int PSTYPE_VIP = 2;

		public static final int PSTYPE_CLOUD_MOVIE_HIGHEST = 3;
	}

	public final static class BufferReasonType {

		public static final int REASON_5 = 0;

		public static final int REASON_60 = 1;

		public static final int REASON_60_RESTORE = 2;

		public static final int REASON_INVALID = -1;
	}
}
