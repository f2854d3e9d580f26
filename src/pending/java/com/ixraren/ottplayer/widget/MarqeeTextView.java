package com.ixraren.ottplayer.widget;

public class MarqeeTextView {
}
