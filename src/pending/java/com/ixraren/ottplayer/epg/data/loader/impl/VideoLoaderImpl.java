package com.ixraren.ottplayer.epg.data.loader.impl;

public class VideoLoaderImpl {
}
