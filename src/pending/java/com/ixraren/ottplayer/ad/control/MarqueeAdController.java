package com.ixraren.ottplayer.ad.control;

public class MarqueeAdController {
}
