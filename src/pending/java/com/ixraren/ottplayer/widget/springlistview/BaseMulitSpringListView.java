package com.ixraren.ottplayer.widget.springlistview;

public class BaseMulitSpringListView {
}
