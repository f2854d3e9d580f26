package com.dalsaria.zenith.library.provider.bll.event;

/** The stored user changed (cards, account): listeners read it again. */
public class ZenithUpdateUserInfoEvent {
}
