package com.ixraren.xplayer.streamsdk;

public class StreamSDKUtil {
}
