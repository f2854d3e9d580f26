package app.config;

import com.wellavex.provider.dal.net.http.response.MainPublicConfigResponse;

import java.util.ArrayList;
import java.util.List;

public final class AppConfig2{

	/**
	 * Shared mutable static list; it starts empty until something fills it.
	 */
	public static List<MainPublicConfigResponse.AppData> apps = new ArrayList<>();
	
}
