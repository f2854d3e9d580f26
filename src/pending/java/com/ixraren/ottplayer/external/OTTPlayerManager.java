package com.ixraren.ottplayer.external;

public class OTTPlayerManager {
}
