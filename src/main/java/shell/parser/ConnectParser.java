/*
 * Picks the first output line that is not an adb daemon startup message and reads the device name
 * and connection state from it. If every line is a daemon message, or the list is empty or null, a
 * ConnectBean with default fields is returned.
 */
package shell.parser;

import android.text.TextUtils;

import java.util.List;

import shell.bean.ConnectBean;

/*
 * adb connect " + ip
 * shell 返回：
  <
    "connected to 10.251.0.16:5555",
    "unable to connect to 10.251.0.16:1324"
  >
 */
public class ConnectParser extends OutputParser<ConnectBean> {
    @Override
    public ConnectBean parse(List<String> messages) {
        ConnectBean connectBean = new ConnectBean();
        if (null != messages && !messages.isEmpty()) {
            String message = "";
            // Leaves message set to the first line not starting with "* daemon". If the loop runs
            // out, message ends as "".
            for (String str : messages) {
                message = str;
                if (!message.startsWith("* daemon")) {
                    break;
                } else {
                    message = "";
                }
            }

            if (!TextUtils.isEmpty(message)) {
                // Tested before "connected to " because "unable to connect to X" does not contain
                // that phrase. "unable to connect to X" gives X and false.
                if (message.contains("unable to connect to ")) {
                    connectBean.setDeviceName(message.split("unable to connect to ")[1]);
                    connectBean.setConnected(false);
                } else if (message.contains("connected to ")) {
                    connectBean.setDeviceName(message.split("connected to ")[1]);
                    connectBean.setConnected(true);
                } else if (message.contains("already connected to ")) {
                    connectBean.setDeviceName(message.split("already connected to ")[1]);
                    connectBean.setConnected(true);
                }
            }
        }
        return connectBean;
    }

}
