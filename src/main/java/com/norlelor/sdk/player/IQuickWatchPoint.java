/*
 * Exposes a list of highlight ranges, where each QuickWatchLine holds a start and end position as
 * longs.
 */
package com.norlelor.sdk.player;

import java.util.List;

/**
 * 精彩片段接口
 */
public interface IQuickWatchPoint {
	/**
	 * 获取精彩片段列表
	 * @return 精彩片段列表
	 */
	List<QuickWatchLine> getQuickWatchLineList();

	/**
	 * 精彩片段类
	 */
	class QuickWatchLine {
		public long mStartPosition;
		public long mEndPosition;

		/**
		 * Stores both values as given and does not check that start is at most end. The fields
		 * stay public and mutable.
		 */
		public QuickWatchLine(long start, long end) {
			mStartPosition = start;
			mEndPosition = end;
		}

		@Override
		public String toString() {
			// For example, start 1000 and end 5000 give "{start:1000, end:5000}".
			StringBuilder builder = new StringBuilder();
			builder.append("{");
			builder.append("start:").append(mStartPosition);
			builder.append(", end:").append(mEndPosition);
			builder.append("}");

			return builder.toString();
		}
	}
}
