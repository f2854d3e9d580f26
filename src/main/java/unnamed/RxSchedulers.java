package unnamed;

import com.dalsaria.flames.provider.support.bridge.compat.SchedulerCompat;

/** SchedulerCompat under the name the Java callers use; its members are SchedulerCompat's. */
public class RxSchedulers extends SchedulerCompat {
}
