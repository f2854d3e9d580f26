package shell.parser;

import static org.junit.Assert.assertEquals;

import com.dalsaria.carpo.shell.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The output of "adb devices", which AdbInstaller reads to find the device to install on.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesParserTest {

    @Test
    public void devicesAreFoundAfterTheDaemonStartLines() {
        // adb starting its daemon prints two lines before the list
        DeviceBean bean = new DevicesParser().parse(new ArrayList<>(Arrays.asList(
                "* daemon not running. starting it now on port 5037 *",
                "* daemon started successfully *",
                "List of devices attached",
                "127.0.0.1:5555\tdevice",
                "")));

        assertEquals(1, bean.getDevices().size());
        assertEquals("127.0.0.1:5555", bean.getOnlineDeviceName());
    }
}
