package com.dalsaria.zenith.library.provider.bll.event;

/** The server answered with the slayers code: the round is taken over by the slayers view. */
public class ZenithSlayersEvent {
}
