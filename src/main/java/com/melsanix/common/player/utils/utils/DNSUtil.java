/*
 * Wraps DnsService host lookup behind a static switch, ISOP. When it is off, lookups answer with
 * an empty string; when it is on, the IP from the returned IpSet is passed on. Static flags are
 * read back through isUseHttpDns and isGlobalOpen.
 */
package com.melsanix.common.player.utils.utils;

import android.content.Context;

import com.melsanix.common.dns.DnsService;
import com.melsanix.common.dns.IpSet;

public class DNSUtil {
    public static boolean ISOP = false;
    public DNSCallback dnsCallback;
    public static int useHttpDns = 0;
    public static boolean globalOpen = false;
    public static String IS_OP = "HTTPDNS_IS_OPEN";

    public static void init(Context context) {}

    /**
     * With ISOP off, the callback runs before this returns; otherwise it runs whenever DnsService
     * answers, and a null IpSet produces no callback.
     */
    public static void getAddrsByName(String host, DNSCallback dnsCallback) {
        if (!ISOP) {
            if (dnsCallback != null) {
                dnsCallback.onResult("");
            }
            return;
        }
        DnsService.getAddrsByName(host, new DnsService.OnDnsCallback() {
            @Override
            public void onResult(IpSet ipSet) {
                if (ipSet != null) {
                    String ip = ipSet.getIp();
                    if (dnsCallback != null) {
                        dnsCallback.onResult(ip);
                    }
                }
            }
        });
    }

    public DNSCallback getDnsCallback() {
        return this.dnsCallback;
    }

    public void setDnsCallback(DNSCallback dnsCallback) {
        this.dnsCallback = dnsCallback;
    }


    /**
     * True only when useHttpDns is exactly 1 and ISOP is set.
     */
    public static boolean isUseHttpDns(){
        return (useHttpDns == 1) && ISOP ;
    }

    public static boolean isGlobalOpen(){
        return globalOpen;
    }


    public interface DNSCallback {
        void onResult(String str);
    }


}
