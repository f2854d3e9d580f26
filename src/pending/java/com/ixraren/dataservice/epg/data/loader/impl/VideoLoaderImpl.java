package com.ixraren.dataservice.epg.data.loader.impl;

public class VideoLoaderImpl {
}
