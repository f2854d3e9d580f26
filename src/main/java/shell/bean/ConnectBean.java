/*
 * Result of an adb connect call. When ConnectParser finds no matching line, deviceName stays null
 * and isConnected stays false.
 */
package shell.bean;

//<
//    "connected to 10.251.0.16:5555",
//    "unable to connect to 10.251.0.16:1324"
//>
public class ConnectBean {
    /**
     * The text after "connected to " or "unable to connect to ", such as host:5555.
     */
    public String deviceName;
    public boolean isConnected;

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isConnected() {
        return isConnected;
    }


    @Override
    public String toString() {
        return "ConnectBean{" +
                "deviceName='" + deviceName + '\'' +
                ", isConnected=" + isConnected +
                '}';
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }
}
