package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * The next or running game: its state (see ZenithGameStatus), reward, and its times in server ms (countdown, start, video start).
 */
public class ZenithGameInfo {
    private Integer gameStatus;
    private String gameReward;
    private Long countDownTime;
    private Long gameStartTime;
    private Long videoStartTime;

    public Integer getGameStatus() {
        return gameStatus;
    }

    public String getGameReward() {
        return gameReward;
    }

    public Long getCountDownTime() {
        return countDownTime;
    }

    public Long getGameStartTime() {
        return gameStartTime;
    }

    public Long getVideoStartTime() {
        return videoStartTime;
    }

    /** The start time, or def when the server sent none. */
    public long getGameStartTime(long def) {
        return gameStartTime == null ? def : gameStartTime;
    }

    /** A game is announced: it has a start time. */
    public boolean isValid() {
        return gameStartTime != null;
    }
}
