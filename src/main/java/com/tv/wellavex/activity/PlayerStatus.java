package com.tv.wellavex.activity;

/** The old player screens' player states. */
final class PlayerStatus {
    static final int PLAYER_IDLE = 0;
    static final int PLAYER_PREPARED = 2;

    private PlayerStatus() {
    }
}
