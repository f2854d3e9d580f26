package com.norlelor.sdk.utils;

/**
 * The SDK's string helpers under the name its player code imports: the same as the framework's.
 */
public class StringUtils extends com.norlelor.video.lib.framework.core.utils.StringUtils {
}
