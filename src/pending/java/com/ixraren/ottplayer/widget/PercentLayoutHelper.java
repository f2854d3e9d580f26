package com.ixraren.ottplayer.widget;

public interface PercentLayoutHelper {
}
