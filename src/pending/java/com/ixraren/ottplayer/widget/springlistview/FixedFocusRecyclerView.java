package com.ixraren.ottplayer.widget.springlistview;

public class FixedFocusRecyclerView {
}
