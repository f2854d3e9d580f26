package com.ixraren.ottplayer.util;

public class TimeUtil {
}
