package com.ixraren.ottplayer.util;

public class CollectionUtils {
}
