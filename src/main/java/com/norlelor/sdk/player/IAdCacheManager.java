package com.norlelor.sdk.player;

import com.alibaba.fastjson.JSONObject;
import com.norlelor.video.lib.framework.core.utils.StringUtils;

/**
 * ad cache interfaces. <br>
 * <ul>
 * <li>addCacheStrategy - add cache strategy.</li>
 * <li>addTask - add cache task.</li>
 * <li>getCacheFilePath - get cache file path.</li>
 * <li>getRootPath - get the rootPath.</li>
 * <li>isCached - whether a task is cached.</li>
 * <li>setOnAdCacheInfoListenter - callback.</li>
 * </ul>
 */
public interface IAdCacheManager {
    void addCacheStrategy(IAdCacheStrategy o);
    void addTask(AdCacheTaskInfo task);
    String getCacheFilePath(AdCacheTaskInfo task);
    String getRootPath(int cache_point);
    boolean isCached(AdCacheTaskInfo task);
    void setOnAdCacheInfoListenter(OnAdCacheInfoListener listener);

    /**
     * A task description class of advertisement cached.
     */
    public static class AdCacheTaskInfo {
        /**
         * Key names used by toJsonString. Renaming one changes the emitted JSON.
         */
        public static final String JSON_KEY_URL = "url";
        public static final String JSON_KEY_ADCACHETYPE = "adCacheType";
        public static final String JSON_KEY_STARTTIME = "startTime";
        public static final String JSON_KEY_ENDTIME = "endTime";
        public static final String JSON_KEY_ISDELIVERY = "isDelivery";
        
        public String mUrl;
        public int mAdCacheType;
        public long mStartTimeSecond;
        public long mEndTimeSecond;
        public boolean isDelivery = false;

        public int getAdCacheType() {
            return mAdCacheType;
        }
        
        public String getUrl() {
            return mUrl;
        }

        public void setAdCacheType(int adCacheType) {
            this.mAdCacheType = adCacheType;
        }
        
        public void setDelivery(boolean isDelivery) {
            this.isDelivery = isDelivery;
        }

        public void setEndTimeSecond(long endTimeSecond) {
            this.mEndTimeSecond = endTimeSecond;
        }

        public void setStartTimeSecond(long startTimeSecond) {
            this.mStartTimeSecond = startTimeSecond;
        }

        public void setUrl(String adUrl) {
            this.mUrl = adUrl;
        }
        
        public String toJsonString() {
            JSONObject json = new JSONObject();
            // A null or empty URL is written as "", so the "url" key is always present with a
            // string value.
            json.put(JSON_KEY_URL, StringUtils.isEmpty(mUrl)?"":mUrl);
            json.put(JSON_KEY_ADCACHETYPE, mAdCacheType);
            json.put(JSON_KEY_STARTTIME, mStartTimeSecond);
            json.put(JSON_KEY_ENDTIME, mEndTimeSecond);
            // Always written, and false unless setDelivery was called.
            json.put(JSON_KEY_ISDELIVERY, isDelivery);
            return json.toJSONString();
        }
        
        @Override
        public String toString() {
            StringBuilder adCacheInfo = new StringBuilder();
            // No hashCode override here, so the hex part is the identity hash. Unlike
            // toJsonString, this prints a null mUrl as "null".
            adCacheInfo.append("AdCacheTaskInfo@").append(Integer.toHexString(hashCode()))
                       .append("{mAdCacheType=").append(mAdCacheType)
                       .append(", mUrl=").append(mUrl)
                       .append(", mStartTimeSecond=").append(mStartTimeSecond)
                       .append(", mEndTimeSecond=").append(mEndTimeSecond)
                       .append(", isDelivery=").append(isDelivery)
                       .append("}");
            return adCacheInfo.toString();
        }
    }

    /**
     * listener, 'onAdCacheInfo' will notify the adcache information.
     */
    public interface OnAdCacheInfoListener {
        void onAdCacheInfo(String callBackInfo);
    }

    /**
     * Strategies reach the manager through addCacheStrategy, and each reports the cache type it
     * applies to via getAdCacheType.
     */
    public interface IAdCacheStrategy {

        /**
         * cachePath is an absolute path
         * 
         * @return
         */
        String getCachePath();

        /**
         * The ad cache type of this strategy.
         */
        int getAdCacheType();

        /**
         * The minimum capacity should be retained, the unit of values could be MB.
         */
        long getMinFreeMBytes();

        /**
         * The maximum capacity that can be take up by caches, the unit of values could be MB.
         */
        long getMaxCacheMBytes();

        /**
         * The maximum number of cached items.
         */
        long getMaxCacheNum();

        /**
         * The sharing type of cached ads.
         */
        long getSharedType();
    }
}
