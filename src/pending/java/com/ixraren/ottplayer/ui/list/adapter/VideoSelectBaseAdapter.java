package com.ixraren.ottplayer.ui.list.adapter;

public class VideoSelectBaseAdapter {
}
