package com.norlelor.data.carousel;

/**
 * A tag (group) of carousel channels that CarouselInfo holds.
 */
public class CarouselTag {
}
