/*
 * Resolves a domain name to an IP address. It sends an HTTP GET to a fixed resolver address, with
 * the domain as the dn query parameter, and keeps the first answer that is not "0". getAddrsByName
 * runs getNetIp on a shared single-thread executor and passes the resulting IpSet to the callback
 * on that worker thread. getNetIp can also be called directly, and then blocks the caller until
 * the request ends.
 */
package com.melsanix.common.dns;

import com.melsanix.common.player.logic.common.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 地址解析服务
 */
public class DnsService {
    public static final String TAG = DnsService.class.getSimpleName();
    public OnDnsCallback dnsCallback;

    /**
     * Returns at once. If the lookup failed, the callback still gets an IpSet, but its ip may be
     * null. A null callback simply drops the result.
     */
    public static void getAddrsByName(final String domain, final OnDnsCallback dnsCallback) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                IpSet ipSet = getNetIp(domain);
                LogUtil.d(TAG + " --> getAddrsByName:" + ipSet.getIp());
                if (dnsCallback != null) {
                    dnsCallback.onResult(ipSet);
                }
            }
        });
    }

    public interface OnDnsCallback {
        void onResult(IpSet ipSet);
    }

    /**
     * A pool of one thread, so queued lookups run one after another in the order they were
     * submitted.
     */
    public static final Executor executorService = Executors.newFixedThreadPool(1);

    public static IpSet getNetIp(String domain) {
        IpSet ipSet = new IpSet();
        try {
            StringBuilder sb = new StringBuilder("http://119.29.29.29/d?dn=").append(domain);
            LogUtil.d(TAG + "--> Request DNS URL:" + sb.toString());
            URL url = new URL(sb.toString());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
                // Any status other than 200 leaves ipSet.ip null.
                if (conn.getResponseCode() == 200) {
                    InputStream is = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
                    StringBuilder sbr = new StringBuilder();
                    String line = null;
                    try {
                        while ((line = reader.readLine()) != null) {
                            sbr.append(line + "\n");
                        }
                    } finally {
                        reader.close();
                    }
                    String[] IpArr = sbr.toString().trim().split(";");
                    if (IpArr.length > 0) {
                        for (String s : IpArr) {
                            // An answer of "0" is skipped. If every element is "0", ip stays null.
                            if (!"0".equals(s)){
                                ipSet.setIp(s);
                                break;
                            }
                        }
                    }
                } else {
                    LogUtil.i(TAG + "--> Request DNS URL Error");
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG + "--> Request DNS URL Error" + e.toString());
        }
        return ipSet;
    }
}
