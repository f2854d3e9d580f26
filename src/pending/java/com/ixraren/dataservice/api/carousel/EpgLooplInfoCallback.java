package com.ixraren.dataservice.api.carousel;

public interface EpgLooplInfoCallback {
}
