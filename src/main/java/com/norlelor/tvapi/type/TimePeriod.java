package com.norlelor.tvapi.type;

/**
 * Where a user's VIP time stands (User.getTimePeriod: status "1", "2", "3", else INVALID).
 */
public enum TimePeriod {
    VALID, LOCKED, OVERDUE, INVALID
}
