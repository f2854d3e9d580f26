package com.norlelor.tvapi.tv3.result.model;

import com.norlelor.tvapi.tv2.model.VIPType;
import com.norlelor.tvapi.type.PackageType;
import com.norlelor.tvapi.type.UserType;

import java.io.Serializable;

/**
 * One VIP info of a login result (User.vip_info, tv_vip_info, tv_tennis_vip and
 * CommonUserInfo.vip_info): type "0" is no VIP; status "1" valid, "2" locked, "3" overdue;
 * vipType is the VIP's kind (VIPType's codes, "1" the tennis VIP).
 */
public class GalaVipInfo implements Serializable {
    public String type = "0";
    public String status = "";
    public String vipType = VIPType.VIP_TYPE_COMMON_VIP;

    public PackageType getPackageType() {
        return type == null || type.equals("0") ? PackageType.NO_PACKAGE : PackageType.VIP_PACKAGE;
    }

    /**
     * The kinds this info grants: a valid tennis VIP is tennis, any other valid VIP is the TV VIP
     * (litchi), and an overdue one is litchiOverdue. No VIP gives a UserType with no flag.
     */
    public UserType getUserType() {
        UserType userType = new UserType();
        if (getPackageType() == PackageType.NO_PACKAGE) {
            return userType;
        }
        if ("1".equals(status)) {
            if (VIPType.VIP_TYPE_TENNIS_VIP.equals(vipType)) {
                userType.setTennis(true);
            } else {
                userType.setLitchi(true);
            }
        } else if ("3".equals(status)) {
            userType.setLitchiOverdue(true);
        }
        return userType;
    }
}
