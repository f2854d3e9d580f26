package app.tv.core.stats;

import app.net.StatisticsApi;

/** The statistics reports under the name the home rows use; its members are StatisticsApi's. */
public class StatisticsManager extends StatisticsApi {
}
