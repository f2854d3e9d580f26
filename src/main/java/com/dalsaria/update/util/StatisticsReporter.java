/*
 * Reports update statistics and download errors to fixed HTTP endpoints. Each method gathers app
 * facts through AppUtil, the channel, model and ping host through Update, and device data through
 * DeviceInfo. It logs them, puts them in a map and hands the map to HttpClient.postAsync, which
 * sends it on its own thread and reports nothing back.
 */
package com.dalsaria.update.util;

import android.content.Context;
import android.os.Build;

import com.dalsaria.update.Update;
import com.dalsaria.update.model.UpdateInfo;
import com.dalsaria.update.net.HttpClient;

import device.core.info.DeviceInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class StatisticsReporter {

    /**
     * An operate of 0 means no statistics point and leaves the operate field out; a true
     * downnumSuccess adds downnum=success.
     */
    public static void reportUpdate(Context context,UpdateInfo updateInfo,int operate,Boolean downnumSuccess){
        try {


            // This log text is for reading only and is not what gets sent; it shows upatetype and
            // isupdate twice each, under two labels.
            Logger.debug("统计 应用名:"
                    +AppUtil.getAppName(context)
                    +"\n包名:"
                    +context.getPackageName()
                    +"\n版本号:"
                    +AppUtil.getVersionName(context)
                    +"\ncod:"
                    +AppUtil.getVersionCode(context,context.getPackageName())
                    +"\nchannel:"
                    +Update.getInstance().getChannel()
                    +"\nupatetype:"
                    +updateInfo.getUpdateType()
                    +"\nisupdate:"
                    +updateInfo.getIsUpdate()
                    +"\nsynchro:"
                    +updateInfo.getSynchro()
                    +"\n更新模式:"
                    +updateInfo.getUpdateType()
                    +"\n提示去应用市场更新:"
                    +updateInfo.getIsUpdate()
                    +"\nip:"
                    +AppUtil.getLocalIpAddress()
                    +"\nmac:"
                    +AppUtil.getMacAddress(context)
                    +"\nsdk:2.2.3"
            );

            // Values are sent in their string form. Only model, brand and manufacturer are
            // URL-encoded here, because postAsync joins the pairs as given.
            Map<String,Object> paramMap = new HashMap<>();
            paramMap.put("appname",AppUtil.getAppName(context));
            paramMap.put("packagename",context.getPackageName());
            paramMap.put("version",AppUtil.getVersionName(context));
            paramMap.put("appcode",AppUtil.getVersionCode(context,context.getPackageName()));
            paramMap.put("channel",Update.getInstance().getChannel());//渠道号
            paramMap.put("upatetype",updateInfo.getUpdateType());//更新模式
            paramMap.put("isupdate",updateInfo.getIsUpdate());//是否提示去市场更新
            paramMap.put("synchro",updateInfo.getSynchro());
            paramMap.put("ip",AppUtil.getLocalIpAddress());//ip
            paramMap.put("mac",AppUtil.getMacAddress(context));//mac
            paramMap.put("sdk","2.2.3");//sdk版本号
            // mmkey is the HashUtil hash of the package name followed by a fixed suffix.
            paramMap.put("mmkey", HashUtil.hash(context.getPackageName()+"<MMKEY_SALT>"));//秘钥，
            paramMap.put("model",URLEncoder.encode(Update.getInstance().getMode()));//电视机型号
            paramMap.put("brand",URLEncoder.encode(DeviceInfo.getBrand()));//品牌
            paramMap.put("manufacturer",URLEncoder.encode(android.os.Build.MANUFACTURER));//生产厂商


            if (operate!=0){
                paramMap.put("operate",operate);//统计点
            }

            // A null downnumSuccess fails unboxing here; the catch below swallows that, and
            // nothing is sent.
            if (downnumSuccess){
                paramMap.put("downnum","success");
            }


            HttpClient.postAsync("http://stats.example/sdk/sdktj" ,paramMap);



        }catch (Exception e){
            // Any failure while gathering fields, such as a null updateInfo, is only printed, so
            // callers never see an exception.
            e.printStackTrace();
        }
    }


    /**
     * Unlike reportUpdate, nothing here is caught, so an exception from a lookup reaches the
     * caller. A null context returns before anything is logged or sent.
     */
    public static void reportError(Context context,String url,int code,String response){

        if(context == null){
            return;
        }

        Logger.debug("错误统计 应用名:"
                +AppUtil.getAppName(context)
                +"\nurl:"+url
                +"\nmsg:"+"response.code():"+code+", response:"+response
                +"\ncdn:"+Update.pingHost
                +"\nvname:"+AppUtil.getVersionName(context)
                +"\npackagename:"+context.getPackageName()
                +"\nchanel:"+Update.getInstance().getChannel()

        );

        Map<String,Object> errorMap = new HashMap<>();
        errorMap.put("url",url);
        // msg joins the status code and the body into one text, for example "response.code():404,
        // response:Not Found".
        errorMap.put("msg","response.code():"+code+", response:"+response);
        errorMap.put("cdn",Update.pingHost);
        errorMap.put("vname",AppUtil.getVersionName(context));
        errorMap.put("packagename",context.getPackageName());
        errorMap.put("chanel",Update.getInstance().getChannel());
        // devid is sent with error reports only, not with update reports.
        errorMap.put("devid", DeviceInfo.getDeviceId(context));
        HttpClient.postAsync("http://api.example/api/down/down_analysis.php" ,errorMap);
    }
}
