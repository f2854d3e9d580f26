/*
 * Holds the parsed reply of the app-info request: a code and a message, plus an AppInfo with
 * storage credentials and location. AppInfoDataBeanParser fills the AppInfo only when the code is
 * "0". ALiYunLogLoadStrategy reads the AppInfo to build its OSS client, pick the bucket and form
 * the link it reports after an upload. ErrorInfo can carry a whole reply. Setters return the
 * instance, so values can be chained.
 */
package com.zenderex.logupdate.http;

public class AppInfoRequest {
    public String msg;
    public String code;
    /**
     * Stays null unless the parser saw code "0"; toString then prints an empty string instead of
     * "null".
     */
    public AppInfo data;

    public String getCode() {
        return code;
    }

    public AppInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns this so setter calls can be chained on one bean.
     */
    public AppInfoRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public AppInfoRequest setData(AppInfo data) {
        this.data = data;
        return this;
    }

    public AppInfoRequest setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    @Override
    public String toString() {
        return "AppInfoRequest{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", data=" + (data == null ? "" : data.toString()) +
                '}';
    }

    /**
     * Temporary OSS access data. The field names are capitalized to match the JSON keys the parser
     * reads, such as "AccessKeyId", and a key missing from the JSON arrives here as "" through
     * optString.
     */
    public static class AppInfo {
        public String SecurityToken;
        public String AccessKeyId;
        public String AccessKeySecret;
        /**
         * Kept as the raw string from the reply; nothing in this class parses or checks it.
         */
        public String Expiration;
        /**
         * Used by ALiYunLogLoadStrategy.create both as the client endpoint and, through its host
         * part, for the client's header setting.
         */
        public String Endpoint;
        public String BucketName;
        /**
         * Prefix of the link reported after a successful upload, formed as Domain + "/" +
         * objectKey.
         */
        public String Domain;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public String getBucketName() {
            return BucketName;
        }

        public String getDomain() {
            return Domain;
        }

        public String getEndpoint() {
            return Endpoint;
        }

        public String getExpiration() {
            return Expiration;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public AppInfo setAccessKeyId(String accessKeyId) {
            AccessKeyId = accessKeyId;
            return this;
        }

        public AppInfo setAccessKeySecret(String accessKeySecret) {
            AccessKeySecret = accessKeySecret;
            return this;
        }

        public AppInfo setBucketName(String bucketName) {
            BucketName = bucketName;
            return this;
        }

        public AppInfo setDomain(String domain) {
            Domain = domain;
            return this;
        }

        public AppInfo setEndpoint(String endpoint) {
            Endpoint = endpoint;
            return this;
        }

        public AppInfo setExpiration(String expiration) {
            Expiration = expiration;
            return this;
        }

        public AppInfo setSecurityToken(String securityToken) {
            SecurityToken = securityToken;
            return this;
        }

        @Override
        public String toString() {
            return "AppInfo{" +
                    "SecurityToken='" + SecurityToken + '\'' +
                    ", AccessKeyId='" + AccessKeyId + '\'' +
                    ", AccessKeySecret='" + AccessKeySecret + '\'' +
                    ", Expiration='" + Expiration + '\'' +
                    ", Endpoint='" + Endpoint + '\'' +
                    ", BucketName='" + BucketName + '\'' +
                    '}';
        }
    }
}
