package shell.parser;

import android.text.TextUtils;

import com.dalsaria.carpo.shell.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/*
 * shell 返回：
 * List of devices attached
 * 7d71740d	device
 * 82024b18	offline
 */
public class DevicesParser extends OutputParser<DeviceBean> {
    @Override
    public DeviceBean parse(List<String> strings) {
        DeviceBean deviceBean = new DeviceBean();
        if (null != strings && !strings.isEmpty()) {
            // Only output whose first line is the adb header is parsed. Anything else returns a
            // DeviceBean with no device list set.
            if ("List of devices attached".equalsIgnoreCase(strings.get(0).trim())) {
                // This changes the caller's list by removing the header from it.
                strings.remove(0);
                List<DeviceBean.DeviceEntry> temp = new ArrayList<>();
                for (String str : strings) {
                    if (TextUtils.isEmpty(str)) {
                        continue;
                    } else {
                        // Splits on runs of whitespace, so "7d71740d<tab>device" gives [7d71740d,
                        // device].
                        String arr[] = str.split("\\s{1,}");
                        DeviceBean.DeviceEntry device = deviceBean.new DeviceEntry();

                        device.setName(arr[0]);
                        // Any state other than device, e.g. offline, maps to offline.
                        device.setStatus("device".equalsIgnoreCase(arr[1])?DeviceBean.EmDeviceStatus.online:DeviceBean.EmDeviceStatus.offline);
                        temp.add(device);
                    }
                }
                deviceBean.setDevices(temp);
            }
        }

        return deviceBean;
    }
}
