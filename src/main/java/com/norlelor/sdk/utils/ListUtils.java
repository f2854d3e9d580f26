package com.norlelor.sdk.utils;

/**
 * The SDK's list helpers under the name its player code imports: the same as the framework's.
 */
public class ListUtils extends com.norlelor.video.lib.framework.core.utils.ListUtils {
}
