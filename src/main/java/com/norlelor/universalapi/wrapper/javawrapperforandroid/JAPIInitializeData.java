package com.norlelor.universalapi.wrapper.javawrapperforandroid;

/**
 * Data class of the universal network API wrapper: the pingback settings handed to the native
 * library (universal_api), which can't be had.
 */
public class JAPIInitializeData {
}
