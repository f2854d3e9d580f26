package com.norlelor.universalapi.wrapper.javawrapperforandroid;

/**
 * Data class of the universal network API wrapper; the native library (universal_api) that reads
 * it can't be had, so calls that reach it fail and the SDK's plain-Java paths answer.
 */
public class JAPIExcutionData {
	public long fuseDuration;
}
