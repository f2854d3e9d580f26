package com.ixraren.ottplayer.videoview.util;

public class WeakHandler<T> {
}
