package com.ixraren.dataservice.api.carousel;

public interface SNEpgLooplInfoCallback {
}
