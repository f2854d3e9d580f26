/*
 * Holds one lookup result. DnsService.getNetIp fills ip, while exportIP is set and read only
 * through its own accessors.
 */
package com.melsanix.common.dns;

public class IpSet {
    public String ip;
    //导出IP地址
    public String exportIP;
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getExportIP() {
        return exportIP;
    }

    public void setExportIP(String exportIP) {
        this.exportIP = exportIP;
    }
}
