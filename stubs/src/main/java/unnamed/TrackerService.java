package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the BesTV tracker SDK's collection service (outside code): it checks its
 * permissions and counts its starts and runs; its upload server can't be had, so it sends nothing.
 */
public class TrackerService {
	public static final String[] permissions = { "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE" };
	private static TrackerService instance;
	public int starts;
	public int runs;

	public static synchronized TrackerService getInstance(Context context) {
		if (instance == null) {
			instance = new TrackerService();
		}
		return instance;
	}

	public static boolean hasPermissions(Context context, String[] names) {
		for (String name : names) {
			if (context.checkCallingOrSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public void start() {
		starts++;
	}

	public void execute(boolean now) {
		runs++;
	}
}
