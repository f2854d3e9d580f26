/*
 * Uninstall outcome. isSuccess is false unless the first output line starts with "Success".
 */
package shell.bean;

public class UninstallBean {
    /**
     * 是否卸载成功
     */
    public boolean isSuccess;
    /**
     * The first output line, kept as the raw result. It stays null for empty output.
     */
    public String result;

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    @Override
    public String toString() {
        return "UninstallBean{" +
                "isSuccess=" + isSuccess +
                ", result='" + result + '\'' +
                '}';
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
