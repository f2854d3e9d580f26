package com.ixraren.dataservice.api.carousel.contract;

public interface LiveEventInfoCallback {
}
