package com.ixraren.protocols.databean;

/** One P2P SDK buffer-time mismatch of a play's statistics (VideoProps.p2psdk_err_info). */
public class P2PSdkErrorInfo {
    private long set_bt;
    private long p2psdk_bt;
    private String err_time;
    private int err_no;

    public long getSet_bt() {
        return set_bt;
    }

    public void setSet_bt(long set_bt) {
        this.set_bt = set_bt;
    }

    public long getP2psdk_bt() {
        return p2psdk_bt;
    }

    public void setP2psdk_bt(long p2psdk_bt) {
        this.p2psdk_bt = p2psdk_bt;
    }

    public String getErr_time() {
        return err_time;
    }

    public void setErr_time(String err_time) {
        this.err_time = err_time;
    }

    public int getErr_no() {
        return err_no;
    }

    public void setErr_no(int err_no) {
        this.err_no = err_no;
    }
}
