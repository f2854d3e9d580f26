package com.ixraren.dataservice.epg.data.loader;

public interface IVideoLoader {
}
