package com.norlelor.data.carousel;

/**
 * A channel of the carousel (live-like) list that CarouselInfo holds.
 */
public class CarouselChannel {
}
