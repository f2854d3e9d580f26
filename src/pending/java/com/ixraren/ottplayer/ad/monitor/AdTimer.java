package com.ixraren.ottplayer.ad.monitor;

public class AdTimer {
}
