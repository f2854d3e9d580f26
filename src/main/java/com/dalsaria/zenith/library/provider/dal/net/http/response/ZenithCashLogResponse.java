package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLog;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Answer of /v1/cashlog/.
 */
public class ZenithCashLogResponse extends ZenithBaseHttpResponse {
    @SerializedName("list")
    private List<ZenithCashLog> cashLogItems;
    @SerializedName("qrcodeurl")
    private String qrCodeUrl;
    @SerializedName("iscontract")
    private Integer isContract;
    @SerializedName("description")
    private String description;
    @SerializedName("icon")
    private String icon;

    public List<ZenithCashLog> getCashLogItems() {
        return cashLogItems;
    }

    public void setCashLogItems(List<ZenithCashLog> cashLogItems) {
        this.cashLogItems = cashLogItems;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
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
