package com.ixraren.ottplayer.ad.utils;

public class SystemUtil {
}
