package com.ixraren.ottplayer.widget.springlistview;

public class SpringViewMolde<T> {
}
