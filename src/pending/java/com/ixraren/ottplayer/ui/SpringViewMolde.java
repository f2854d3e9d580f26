package com.ixraren.ottplayer.ui;

public class SpringViewMolde<T> {
}
