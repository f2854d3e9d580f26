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
            // Only output containing the adb header line is parsed; lines before it (such as
            // daemon startup messages) are skipped. Anything else returns a
            // DeviceBean with no device list set.
            int header = -1;
            for (int i = 0; i < strings.size(); i++) {
                if ("List of devices attached".equalsIgnoreCase(strings.get(i).trim())) {
                    header = i;
                    break;
                }
            }
            if (header >= 0) {
                // This changes the caller's list by removing the header and any lines before it.
                strings.subList(0, header + 1).clear();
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
