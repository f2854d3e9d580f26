package com.ixraren.dataservice.api.carousel;

public class OTTCarouselProgramDataImp {
}
