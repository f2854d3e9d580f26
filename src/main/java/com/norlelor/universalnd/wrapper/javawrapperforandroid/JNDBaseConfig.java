package com.norlelor.universalnd.wrapper.javawrapperforandroid;

/**
 * The common base of the network-diagnosis configs that JNDPlayerMgr hands to the native
 * library; each check's config adds its own fields.
 */
public class JNDBaseConfig {
}
