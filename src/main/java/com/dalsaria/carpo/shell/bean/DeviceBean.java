/*
 * Holds a list of device entries, each with a name and an online or offline status, and finds the
 * name of the first entry whose status is online.
 */
package com.dalsaria.carpo.shell.bean;

import java.util.List;

public class DeviceBean {

    public List<DeviceEntry> devices;

    public List<DeviceEntry> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceEntry> devices) {
        this.devices = devices;
    }

    /**
     * 根据设备状态online查找对应设备名称
     */
    public String getOnlineDeviceName() {
        // The result is the empty string when the list is null or holds no online entry; otherwise
        // it is the first online entry's name, which can itself be null.
        String deviceName = "";
        int onlineIndex = -1;
        if (getDevices() != null) {
            int index = 0;
            for (DeviceEntry deviceEntry : getDevices()) {
                // Enum constants are single instances, so == is a valid comparison; an entry with
                // a null status simply fails it.
                if (deviceEntry.getStatus() == EmDeviceStatus.online) {
                    onlineIndex = index;
                    break;
                }
                index++;
            }
            if (onlineIndex >= 0 && onlineIndex < getDevices().size()) {
                deviceName = getDevices().get(onlineIndex).getName();
            } else {
                deviceName = "";
            }
        }
        return deviceName;
    }

    @Override
    public String toString() {
        return "DeviceBean{" +
                "mDeviceList=" + devices +
                '}';
    }

    /**
     * Being a non-static inner class, each DeviceEntry instance is tied to an enclosing DeviceBean
     * instance.
     */
    public class DeviceEntry {
        public EmDeviceStatus status;
        public String name;

        public void setStatus(EmDeviceStatus status) {
            this.status = status;
        }

        public EmDeviceStatus getStatus() {
            return status;
        }

        @Override
        public String toString() {
            return "AdbClinentDevice{" +
                    "mStatus=" + status +
                    ", mDeviceName='" + name + '\'' +
                    '}';
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 设备运行状态
     */
    public enum EmDeviceStatus {
        online, offline
    }
}
