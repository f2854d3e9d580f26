package shell.bean;

/*
* 安装结果的 bean
* pm install -r 80x25/test1.apk
* pkg: /data/local/tmp/80x25/test1.apk
* Success
*
* 安装两个应用，安装一个成功，安装第二个失败了
* pm install -r 80x25/test.apk 80x25/com.km.hostlab-1.apk
* pkg: /data/local/tmp/80x25/test.apk
* pkg: /data/local/tmp/80x25/com.km.hostlab-1.apk
* DEBUG_CMP: INSTALL_FAILED_ALREADY_EXISTS: /data/app/com.km.hostlab-1.apk already exists
* Failure [INSTALL_FAILED_ALREADY_EXISTS: /data/app/com.km.hostlab-1.apk already exists]

* 安装包的时候，安装包没有在指定的目录，比如 /data/local/tmp
* pm install -f -r  /int/test.apk
* Failure [INSTALL_FAILED_VERSION_DOWNGRADE: Downgrade detected: -1 > 16777216]
*
* 安装不能通过的包
* pm install -r 80x25/test.apk
* pkg: /data/local/tmp/80x25/test.apk
* DEBUG_CMP: Package couldn't be installed in /data/app/com.km.hostlab-1.apk
* Failure [INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES]
*
* 作用是规范解析信息 并判断结果
*
*/
public class InstallBean {
    /**
     * apk文件名
     */
    public String apkFileName;
    /**
     * FAILURE 信息
     */
    public String failureMessage;
    /**
     * 错误信息
     */
    public String errMessage;

    /**
     * 是否安装成功
     */
    public boolean isSuccess;

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    /**
     * isSuccess and failureMessage are set independently. With several apks, one run can report
     * success together with a failure message.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    @Override
    public String toString() {
        return "InstallBean{" +
                "isSuccess=" + isSuccess +
                ", failureMessage='" + failureMessage + '\'' +
                ", apkFileName='" + apkFileName + '\'' +
                ", errMessage='" + errMessage + '\'' +
                '}';
    }

    public String getFailureMessage() {
        return failureMessage;
    }

    /**
     * Holds the text after "Failure", brackets and leading space included, e.g. "
     * [INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES]".
     */
    public void setFailureMessage(String failureMessage) {
        this.failureMessage = failureMessage;
    }

    /**
     * Last path segment of the pkg line, e.g. test1.apk.
     */
    public void setApkFileName(String apkFileName) {
        this.apkFileName = apkFileName;
    }
}
