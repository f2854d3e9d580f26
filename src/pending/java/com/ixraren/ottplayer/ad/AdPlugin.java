package com.ixraren.ottplayer.ad;

public class AdPlugin {
}
