package com.ixraren.ottplayer.util;

public class ThreadPoolUtils {
}
