package com.norlelor.tvapi.type;

import java.io.Serializable;

/**
 * A user's VIP kinds, as User.getUserType merges them from the user's VIP infos: the TV VIP
 * (litchi), whether it has run out, and the tennis VIP.
 */
public class UserType implements Serializable {
    private boolean litchi;
    private boolean litchiOverdue;
    private boolean tennis;

    public boolean isLitchi() {
        return litchi;
    }

    public void setLitchi(boolean litchi) {
        this.litchi = litchi;
    }

    public boolean isLitchiOverdue() {
        return litchiOverdue;
    }

    public void setLitchiOverdue(boolean litchiOverdue) {
        this.litchiOverdue = litchiOverdue;
    }

    public boolean isTennis() {
        return tennis;
    }

    public void setTennis(boolean tennis) {
        this.tennis = tennis;
    }
}
