package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.util.List;

/**
 * The player's cash log with the QR code of the cash-out page and its notice.
 */
public class ZenithCashLogInfo {
    private List<ZenithCashLog> cashLogItems;
    private String qrCodeUrl;
    private Integer isContract;
    private String description;
    private String icon;

    public ZenithCashLogInfo(List<ZenithCashLog> cashLogItems, String qrCodeUrl) {
        this.cashLogItems = cashLogItems;
        this.qrCodeUrl = qrCodeUrl;
    }

    public List<ZenithCashLog> getCashLogItems() {
        return cashLogItems;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public Integer getIsContract() {
        return isContract;
    }

    public void setIsContract(Integer isContract) {
        this.isContract = isContract;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
